/*
 * Carries one page of time-table lessons and total_page as two plain fields with getters and
 * setters.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of lessons in the time table.
 */
public class TimeTableResultBean implements Serializable {
    /**
     * Null until set, and stored by reference without a copy.
     */
    private ArrayList<TimeTableBean> data;
    private int total_page;

    public ArrayList<TimeTableBean> getData() {
        return data;
    }

    public void setData(ArrayList<TimeTableBean> data) {
        this.data = data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
