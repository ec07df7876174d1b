/*
 * Wraps a page of course orders with the total page count and a code and message pair for the
 * request's own outcome, all plain fields with accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of course orders.
 */
public class EnglishOrderResultBean implements Serializable {
    /**
     * Null until set; code reading it must handle a null list as well as an empty one.
     */
    private ArrayList<EnglishOrderBean> data;
    private int total_page;
    /**
     * The code is text, so it is compared as a String and not as a number.
     */
    private String code;
    private String msg;

    public ArrayList<EnglishOrderBean> getData() {
        return data;
    }

    public void setData(ArrayList<EnglishOrderBean> data) {
        this.data = data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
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
