/*
 * Carries one lesson's schedule and room values as plain fields with getters and setters.
 * getStatus_info is the only accessor with logic: it picks a status label, shortens start and end
 * times that carry a zero seconds part, and joins the label, date, weekday and time range into one
 * display string.
 */
package com.dalvolor.microclassroom.bean;

public class MyCourseLessonBean {
    private String date;
    private String end_time;
    private String lson_title;
    private String mp4recordurl;
    private int room_status;
    private String start_time;
    /**
     * Only the value 1 is singled out: getStatus_info shows the completed label 已完成 for it and the
     * pending label 待上课 for any other value, including the default 0.
     */
    private int status;
    private String status_info;
    private String week_day;
    private String lson_slot;//第几课时
    private String room_number;//教室房间号
    private String confuser_pwd;
    private String coach_user_id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLson_title() {
        return lson_title;
    }

    public void setLson_title(String lson_title) {
        this.lson_title = lson_title;
    }

    public String getMp4recordurl() {
        return mp4recordurl;
    }

    public void setMp4recordurl(String mp4recordurl) {
        this.mp4recordurl = mp4recordurl;
    }

    public int getRoom_status() {
        return room_status;
    }

    public void setRoom_status(int room_status) {
        this.room_status = room_status;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWeek_day() {
        return week_day;
    }

    public void setWeek_day(String week_day) {
        this.week_day = week_day;
    }

    public String getLson_slot() {
        return lson_slot;
    }

    public void setLson_slot(String lson_slot) {
        this.lson_slot = lson_slot;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public String getConfuser_pwd() {
        return confuser_pwd;
    }

    public void setConfuser_pwd(String confuser_pwd) {
        this.confuser_pwd = confuser_pwd;
    }

    public String getCoach_user_id() {
        return coach_user_id;
    }

    public void setCoach_user_id(String coach_user_id) {
        this.coach_user_id = coach_user_id;
    }

    public String getStatus_info() {
        // Both labels end with a space, which separates them from the date in the returned string.
        String day = "待上课 ";
        if (status == 1)
            day = "已完成 ";
        // Drops a trailing ":00" seconds field, so "08:30:00" becomes "08:30". The shortened value is written
        // back into start_time and end_time, so the plain getters return it afterwards too.
        if (this.start_time.endsWith(":00") && this.start_time.indexOf(':') != this.start_time.lastIndexOf(':'))
            this.start_time = this.start_time.substring(0, this.start_time.length() - 3);
        // Each time needs two colons to be cut, so "09:15:00" loses its last three characters but
        // "09:00" is kept rather than shrinking to "09". start_time and end_time must be non-null
        // here, since endsWith is called on them directly.
        if (this.end_time.endsWith(":00") && this.end_time.indexOf(':') != this.end_time.lastIndexOf(':'))
            this.end_time = this.end_time.substring(0, this.end_time.length() - 3);

        // With status 1, start "08:30:00" and end "09:15:00", the result is the completed label,
        // the date, a space, week_day, a space and "08:30-09:15"; a null date or week_day shows as
        // the text null.
        return day + date + " " + this.week_day + " " + this.start_time + "-" + end_time;
    }
}
