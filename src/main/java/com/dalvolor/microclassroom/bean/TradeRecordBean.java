/*
 * Describes one balance movement by time added, trade name, a type description and amount, all
 * Strings kept as set with plain accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A balance movement.
 */
public class TradeRecordBean implements Serializable {
    private String add_time;
    private String trade_name;
    private String type_name_des;
    /**
     * The amount is text, so any sign or formatting in it passes through unchanged, and arithmetic
     * needs parsing first.
     */
    private String trade_amount;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getTrade_name() {
        return trade_name;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
    }

    public String getType_name_des() {
        return type_name_des;
    }

    public void setType_name_des(String type_name_des) {
        this.type_name_des = type_name_des;
    }

    public String getTrade_amount() {
        return trade_amount;
    }

    public void setTrade_amount(String trade_amount) {
        this.trade_amount = trade_amount;
    }
}
