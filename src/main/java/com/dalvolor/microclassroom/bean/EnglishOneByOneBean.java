/*
 * Groups one FreeCourseBean with a list of EnglishTeacherBean entries. The getters return the
 * stored references, so the list stays null until setTeacher_list is called.
 */
package com.dalvolor.microclassroom.bean;

import java.util.ArrayList;

public class EnglishOneByOneBean {

    private FreeCourseBean free_course;
    private ArrayList<EnglishTeacherBean> teacher_list;

    public ArrayList<EnglishTeacherBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(ArrayList<EnglishTeacherBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public FreeCourseBean getFree_course() {
        return free_course;
    }

    public void setFree_course(FreeCourseBean free_course) {
        this.free_course = free_course;
    }
}
