package com.beltemex.bean;

/**
 * One class of the class list: its room (serial, password), picture, lesson name, teacher, course,
 * times and status.
 */
public class ClassListBean {
    private String serial;
    private String password;
    private String imageurl;
    private String periodname;
    private String nickname;
    private String teachername;
    private String coursename;
    private String starttime;
    private String endtime;
    /** 0 not started, 1 in class, 2 finished. */
    private int classstatus;
    /** 0 not started, 1 in class, 2 or 3 finished. */
    private int buttonstatus;

    public String getSerial() {
        return serial;
    }

    public String getPassword() {
        return password;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getPeriodname() {
        return periodname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getTeachername() {
        return teachername;
    }

    public String getCoursename() {
        return coursename;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getClassstatus() {
        return classstatus;
    }

    public int getButtonstatus() {
        return buttonstatus;
    }
}
