/*
 * Carries one page of lessons for a course together with total_lson, an int that defaults to 0, as
 * plain fields with accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of lessons of one of the user's courses.
 */
public class MyCourseLessonResultBean implements Serializable {
    /**
     * Null until set; no copy is made, so the caller's list is the one stored.
     */
    private ArrayList<MyCourseLessonBean> data;
    private int total_lson;

    public ArrayList<MyCourseLessonBean> getData() {
        return data;
    }

    public void setData(ArrayList<MyCourseLessonBean> data) {
        this.data = data;
    }

    public int getTotal_lson() {
        return total_lson;
    }

    public void setTotal_lson(int total_lson) {
        this.total_lson = total_lson;
    }
}
