package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * The count of new answers to the user's questions.
 */
public class ResultBean implements Serializable {
    private int new_answer;

    public int getNew_answer() {
        return new_answer;
    }

    public void setNew_answer(int new_answer) {
        this.new_answer = new_answer;
    }
}
