/*
 * Carries one page of the user's QuestionBean entries and total_page as plain fields with
 * accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's questions.
 */
public class UserQuestioinBean implements Serializable {
    /**
     * Null until set; the list given to the setter is stored itself, not a copy.
     */
    private ArrayList<QuestionBean> question_list;
    private int total_page;

    public ArrayList<QuestionBean> getQuestion_list() {
        return question_list;
    }

    public void setQuestion_list(ArrayList<QuestionBean> question_list) {
        this.question_list = question_list;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }
}
