/*
 * Describes one English course in a list by id, name, cover and price, each a String with a plain
 * getter and setter.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * An English course in the list.
 */
public class EnglishCourseBean implements Serializable {
    private String id;
    private String course_name;
    private String course_cover;
    /**
     * The price is a String, so it must be parsed before any arithmetic or numeric comparison, and
     * any text in it passes through unchanged.
     */
    private String course_price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getCourse_cover() {
        return course_cover;
    }

    public void setCourse_cover(String course_cover) {
        this.course_cover = course_cover;
    }

    public String getCourse_price() {
        return course_price;
    }

    public void setCourse_price(String course_price) {
        this.course_price = course_price;
    }
}
