/*
 * Describes one answering teacher by answer_user_id, name, avatar and the subject's code and name,
 * all Strings stored as set with one getter and setter each.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A teacher who answers questions for a subject.
 */
public class TeacherBean implements Serializable {
    private String answer_user_id;
    private String user_name;
    private String user_avatar;
    /**
     * The subject code and subject name are stored separately and are not checked against each
     * other.
     */
    private String subject_code;
    private String subject_name;

    public String getAnswer_user_id() {
        return answer_user_id;
    }

    public void setAnswer_user_id(String answer_user_id) {
        this.answer_user_id = answer_user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(String subject_code) {
        this.subject_code = subject_code;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }
}
