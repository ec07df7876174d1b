/*
 * Holds three values with plain accessors: ask_amount kept as a String, and
 * remain_free_question_number and status as ints. Both ints read 0 until set, and no setter checks
 * its input.
 */
package com.dalvolor.microclassroom.bean;

public class AskQuestionStatusBean {

    private String ask_amount;
    private int remain_free_question_number;
    private int status;

    public String getAsk_amount() {
        return ask_amount;
    }

    public void setAsk_amount(String ask_amount) {
        this.ask_amount = ask_amount;
    }

    public int getRemain_free_question_number() {
        return remain_free_question_number;
    }

    public void setRemain_free_question_number(int remain_free_question_number) {
        this.remain_free_question_number = remain_free_question_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
