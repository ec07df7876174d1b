/*
 * Describes one calligraphy course entry by id, logo and title, each a String held exactly as set,
 * with a getter and setter per field and no other behaviour.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A calligraphy course in a class's list.
 */
public class CalligraphyBean implements Serializable {
    /**
     * The id is a String, so any format is accepted unchanged.
     */
    private String course_id;
    /**
     * Stores whatever logo value is set; nothing here checks that it is a loadable address.
     */
    private String course_logo;
    private String course_title;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCourse_logo() {
        return course_logo;
    }

    public void setCourse_logo(String course_logo) {
        this.course_logo = course_logo;
    }

    public String getCourse_title() {
        return course_title;
    }

    public void setCourse_title(String course_title) {
        this.course_title = course_title;
    }
}
