/*
 * Carries one page of TradeRecordBean entries and total_page as two plain fields with getters and
 * setters.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of balance movements.
 */
public class TradeRecordResultBean implements Serializable {
    /**
     * Null until set, and stored by reference without a copy.
     */
    private ArrayList<TradeRecordBean> data;
    private int total_page;

    public ArrayList<TradeRecordBean> getData() {
        return data;
    }

    public void setData(ArrayList<TradeRecordBean> data) {
        this.data = data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
