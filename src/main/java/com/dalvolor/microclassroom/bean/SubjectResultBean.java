/*
 * Holds a subject reply made of one default SubjectBean, default_jq, and two SubjectBean lists,
 * jq_arr and subject_list. Each value is stored and returned as given and stays null until its
 * setter runs.
 */
package com.dalvolor.microclassroom.bean;

import java.util.ArrayList;

public class SubjectResultBean {
    private SubjectBean default_jq;
    private ArrayList<SubjectBean> jq_arr;
    private ArrayList<SubjectBean> subject_list;

    public SubjectBean getDefault_jq() {
        return default_jq;
    }

    public void setDefault_jq(SubjectBean default_jq) {
        this.default_jq = default_jq;
    }

    public ArrayList<SubjectBean> getJq_arr() {
        return jq_arr;
    }

    public void setJq_arr(ArrayList<SubjectBean> jq_arr) {
        this.jq_arr = jq_arr;
    }

    public ArrayList<SubjectBean> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(ArrayList<SubjectBean> subject_list) {
        this.subject_list = subject_list;
    }

}
