/*
 * Carries the EnglishOrderBean for a cancelled refund; it has the same shape as CancelOrderEvent,
 * so receivers tell them apart by type alone.
 */
package com.dalvolor.microclassroom.event;

import com.dalvolor.microclassroom.bean.EnglishOrderBean;

/**
 * 退款的取消
 */

public class CancelRefundOrderEvent {
    private EnglishOrderBean data;

    public CancelRefundOrderEvent(EnglishOrderBean data) {
        this.data = data;
    }

    public EnglishOrderBean getData() {
        return data;
    }

    public void setData(EnglishOrderBean data) {
        this.data = data;
    }
}
