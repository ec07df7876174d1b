/*
 * Holds a refund quote for an order: the amount and count that would come back, the list of
 * RefundType reasons, and a code and msg pair for the request's result, each a plain field with
 * accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * What a refund of an order would return, and the reasons to choose from.
 */
public class OrderRefundBean implements Serializable {
    /**
     * Both the amount and the count are Strings, so they must be parsed before any arithmetic.
     */
    private String refund_amount;
    private String refund_count;
    /**
     * Null until set; the list passed in is stored itself, not copied, so later changes to that
     * list show through here.
     */
    private ArrayList<RefundType> refund_reson_type;
    private String code;
    private String msg;

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(String refund_count) {
        this.refund_count = refund_count;
    }

    public ArrayList<RefundType> getRefund_reson_type() {
        return refund_reson_type;
    }

    public void setRefund_reson_type(ArrayList<RefundType> refund_reson_type) {
        this.refund_reson_type = refund_reson_type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
