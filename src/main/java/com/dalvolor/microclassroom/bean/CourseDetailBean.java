/*
 * Holds the detail of one course set: ids, name, avatar, lesson count, refund text and protocol as
 * Strings, a list of tag strings, the list of CourseInfoBean options and one default_course. Every
 * accessor stores and returns the reference it is given, so a list passed to a setter or taken
 * from a getter is the same object the bean keeps.
 */
package com.dalvolor.microclassroom.bean;

import java.util.ArrayList;

public class CourseDetailBean {

    private String course_id;
    private String dodo_course_avatar;
    private String dodo_course_name;
    /**
     * lson_count is a raw String, so any arithmetic on it needs the caller to parse it first.
     */
    private String lson_count;
    private String refund_explain;
    private ArrayList<String> tags;
    private ArrayList<CourseInfoBean> course_list;
    /**
     * default_course is kept apart from course_list. Nothing here checks that it is one of the
     * list's elements or that either is non-null.
     */
    private CourseInfoBean default_course;
    private String protocol;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getDodo_course_avatar() {
        return dodo_course_avatar;
    }

    public void setDodo_course_avatar(String dodo_course_avatar) {
        this.dodo_course_avatar = dodo_course_avatar;
    }

    public String getDodo_course_name() {
        return dodo_course_name;
    }

    public void setDodo_course_name(String dodo_course_name) {
        this.dodo_course_name = dodo_course_name;
    }

    public String getLson_count() {
        return lson_count;
    }

    public void setLson_count(String lson_count) {
        this.lson_count = lson_count;
    }

    public String getRefund_explain() {
        return refund_explain;
    }

    public void setRefund_explain(String refund_explain) {
        this.refund_explain = refund_explain;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public ArrayList<CourseInfoBean> getCourse_list() {
        return course_list;
    }

    public void setCourse_list(ArrayList<CourseInfoBean> course_list) {
        this.course_list = course_list;
    }

    public CourseInfoBean getDefault_course() {
        return default_course;
    }

    public void setDefault_course(CourseInfoBean default_course) {
        this.default_course = default_course;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

}
