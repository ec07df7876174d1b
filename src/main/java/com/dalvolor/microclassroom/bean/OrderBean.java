/*
 * Describes one VIP purchase: order number, title, amount, time added, payment type and payment
 * status. Five fields are Strings kept exactly as set; only pay_status is an int. The accessors
 * only read and write the fields.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A VIP order in the purchase record.
 */
public class OrderBean implements Serializable {
    private String order_sn;
    private String order_title;
    /**
     * The amount is text, so sums or comparisons need parsing first.
     */
    private String order_amount;
    /**
     * The time is kept as a String, so no format or time zone is applied here.
     */
    private String add_time;
    private String pay_type;
    /**
     * Defaults to 0 when never set.
     */
    private int pay_status;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getOrder_title() {
        return order_title;
    }

    public void setOrder_title(String order_title) {
        this.order_title = order_title;
    }

    public String getOrder_amount() {
        return order_amount;
    }

    public void setOrder_amount(String order_amount) {
        this.order_amount = order_amount;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
}
