/*
 * Carries one page of TeacherBean entries and total_page, an int defaulting to 0, through plain
 * getters and setters with no checks.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of teachers.
 */
public class SubjectTeacherBean implements Serializable {
    private ArrayList<TeacherBean> data;
    private int total_page;

    public ArrayList<TeacherBean> getData() {
        return data;
    }

    public void setData(ArrayList<TeacherBean> data) {
        this.data = data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
