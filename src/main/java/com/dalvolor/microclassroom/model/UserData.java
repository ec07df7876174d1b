/*
 * Mutable holder for the logged-in school user, with a getter and a setter per field. access_token
 * is the exception: it has a setter but no getter in this class. Serializable, so it can go into a
 * Bundle or Intent.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;

/**
 * The school-account user of the older screens, kept by the application after login.
 */
public class UserData implements Serializable {

    /**
     * All string fields start as null until they are set.
     */
    private String user_id;
    private String user_name;
    private String user_realname;
    private String user_call;
    private String school_name;
    private String user_iamge_url;
    private String access_token;
    /**
     * false until setLogin_state(true) is called.
     */
    private boolean login_state;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getUser_call() {
        return user_call;
    }

    public void setUser_call(String user_call) {
        this.user_call = user_call;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getUser_iamge_url() {
        return user_iamge_url;
    }

    public void setUser_iamge_url(String user_iamge_url) {
        this.user_iamge_url = user_iamge_url;
    }

    /**
     * Nothing in this class reads the token back.
     */
    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    /**
     * Returns the primitive value, so an unset state reads as false, not null.
     */
    public boolean getLogin_state() {
        return login_state;
    }

    public void setLogin_state(boolean login_state) {
        this.login_state = login_state;
    }
}
