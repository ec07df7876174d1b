package com.dalvolor.microclassroom.model;

/**
 * Posted when the public question list must reload, with the filter it reloads with (grade,
 * subject and book type; empty for all).
 */
public class RefreshQaListEvent {

    private String grade;
    private String subject;
    private String type;

    public RefreshQaListEvent(String grade, String subject, String type) {
        this.grade = grade;
        this.subject = subject;
        this.type = type;
    }

    public String getGrade() {
        return grade;
    }

    public String getSubject() {
        return subject;
    }

    public String getType() {
        return type;
    }
}
