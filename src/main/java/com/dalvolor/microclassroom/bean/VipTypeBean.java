/*
 * Describes one VIP plan by id, name, payment type and order amount, all Strings held as set with
 * plain getters and setters.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A VIP plan.
 */
public class VipTypeBean implements Serializable {
    private String id;
    private String vip_name;
    private String pay_type;
    /**
     * The amount is text, so it is displayed as received and must be parsed before it is used in
     * any sum.
     */
    private String order_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }
}
