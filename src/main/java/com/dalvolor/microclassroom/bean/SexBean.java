/*
 * Pairs a user_sex string with a sex_type string, both given to the constructor and changeable
 * through setters; nothing in the class checks or interprets either value.
 */
package com.dalvolor.microclassroom.bean;

public class SexBean {
    private String user_sex;
    private String sex_type;

    public SexBean(String user_sex, String sex_type) {
        this.user_sex = user_sex;
        this.sex_type = sex_type;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getSex_type() {
        return sex_type;
    }

    public void setSex_type(String sex_type) {
        this.sex_type = sex_type;
    }
}
