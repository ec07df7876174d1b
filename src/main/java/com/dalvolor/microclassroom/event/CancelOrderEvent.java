/*
 * Wraps the EnglishOrderBean whose cancellation is being announced; the order is given at
 * construction and can be read or replaced through the accessors.
 */
package com.dalvolor.microclassroom.event;

import com.dalvolor.microclassroom.bean.EnglishOrderBean;

/**
 * 取消
 */

public class CancelOrderEvent {
    private EnglishOrderBean data;

    public CancelOrderEvent(EnglishOrderBean data) {
        this.data = data;
    }

    public EnglishOrderBean getData() {
        return data;
    }

    public void setData(EnglishOrderBean data) {
        this.data = data;
    }
}
