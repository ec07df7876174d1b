/*
 * Carries the RechargeConfigBean of the recharge option that was tapped; it is set at construction
 * and can be read or replaced through getData and setData.
 */
package com.dalvolor.microclassroom.event;

import com.dalvolor.microclassroom.bean.RechargeConfigBean;

/**
 * 充值按钮点击
 */

public class RechargeClickEvent {
    private RechargeConfigBean data;

    public RechargeClickEvent(RechargeConfigBean data) {
        this.data = data;
    }

    public RechargeConfigBean getData() {
        return data;
    }

    public void setData(RechargeConfigBean data) {
        this.data = data;
    }
}
