package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A recharge choice: the money paid and the amount credited.
 */
public class RechargeConfigBean implements Serializable {
    private String money;
    private String recharge;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getRecharge() {
        return recharge;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }
}
