/*
 * Holds the reply to a new question, an is_pay flag, a message and the question_id, as plain
 * fields with accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * The answer to a new question: is_pay 0 accepted, 1 must be paid first.
 */
public class QuestionResultBean implements Serializable {
    /**
     * Defaults to 0 when never set, so a reply without the field reads as accepted rather than as
     * needing payment.
     */
    private int is_pay;
    private String message;
    private String question_id;

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
