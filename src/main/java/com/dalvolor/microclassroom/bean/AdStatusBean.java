/*
 * Holds one integer status value behind a plain getter and setter, with no range check; it
 * defaults to 0 until set.
 */
package com.dalvolor.microclassroom.bean;

public class AdStatusBean {

    private int english_audition_status;

    public int getEnglish_audition_status() {
        return english_audition_status;
    }

    public void setEnglish_audition_status(int english_audition_status) {
        this.english_audition_status = english_audition_status;
    }
}
