/*
 * Holds one timetable entry: course and lesson titles, teacher, room and status values, a week
 * label and a list of CourseFileBean items. Most accessors return their field as stored, but
 * getStart_date, getStart_time and getCourse_time build display text from begin_time and end_time
 * through DateTimeUtil.formatData. When begin_time is null, getStart_date and getStart_time fall
 * back to the stored start_date and start_time. A parse failure in these getters is caught and
 * yields an empty or label-only string instead of an exception.
 */
package com.dalvolor.microclassroom.bean;

import com.dalvolor.microclassroom.util.DateTimeUtil;

import java.util.ArrayList;

public class TimeTableBean {
    /**
     * Numeric text passed to Long.valueOf; when it is non-null it takes precedence over start_date
     * and start_time in their getters.
     */
    private String begin_time;
    private String cos_title;
    private String end_time;
    private String lson_slot;
    private String lson_title;
    private String mp4recordurl;
    private int room_status;
    private String schedule_id;
    private String course_time;// 靠client拼装的时间串
    private String start_date;
    private String start_time;
    private String tech_name;
    private String tech_cover;
    private String class_type;//上课方式
    private String minute;//预计时长
    private String confuser_pwd;
    private String room_number;
    private String coach_user_id;
    private int status;// 课程上课状态
    private String week;
    private ArrayList<CourseFileBean> schedule;

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getCos_title() {
        return cos_title;
    }

    public void setCos_title(String cos_title) {
        this.cos_title = cos_title;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLson_slot() {
        return lson_slot;
    }

    public void setLson_slot(String lson_slot) {
        this.lson_slot = lson_slot;
    }

    public String getLson_title() {
        // Turns a null title into "", so callers can show it without a null check.
        if (lson_title == null) return "";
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

    public String getSchedule_id() {
        return schedule_id;
    }

    public void setSchedule_id(String schedule_id) {
        this.schedule_id = schedule_id;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public String getTech_cover() {
        return tech_cover;
    }

    public void setTech_cover(String tech_cover) {
        this.tech_cover = tech_cover;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getConfuser_pwd() {
        return confuser_pwd;
    }

    public void setConfuser_pwd(String confuser_pwd) {
        this.confuser_pwd = confuser_pwd;
    }

    public String getRoom_number() {
        return room_number;
    }

    public void setRoom_number(String room_number) {
        this.room_number = room_number;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public ArrayList<CourseFileBean> getSchedule() {
        return schedule;
    }

    public void setSchedule(ArrayList<CourseFileBean> schedule) {
        this.schedule = schedule;
    }

    public String getCoach_user_id() {
        return coach_user_id;
    }

    public void setCoach_user_id(String coach_user_id) {
        this.coach_user_id = coach_user_id;
    }

    public String getStart_date() {
        if(begin_time != null) {
            try {
                // A begin_time that is not a number makes Long.valueOf throw; the exception is
                // caught and "" is returned.
                return DateTimeUtil.formatData("yyyy-MM-dd", Long.valueOf(begin_time));
            } catch (Exception e) {
                return "";
            }
        }else {
            // Used only when begin_time is null, and the stored value may itself be null.
            return start_date;
        }
    }

    public String getStart_time() {
        if(begin_time != null) {
            try {
                // The label 上课时间: is followed by the time as HH:mm; on a parse failure only the
                // label is returned.
                return "上课时间:" + DateTimeUtil.formatData("HH:mm", Long.valueOf(begin_time));
            } catch (Exception e) {
                return "上课时间:";
            }
        }else {
            // The stored start_time is returned as is, with no label added.
            return start_time;
        }
    }


    public String getCourse_time() {
        try {
            // Rebuilt on every call as the label, MM-dd, week, and an HH:mm-HH:mm range, e.g.
            // "上课时间: 03-05 <week> 08:30-09:15". A null begin_time or end_time makes Long.valueOf
            // throw NumberFormatException, so only the label is returned; note it has no trailing
            // space, unlike this success form.
            return "上课时间: " + DateTimeUtil.formatData("MM-dd", Long.valueOf(begin_time)) + " " + week + " " +
                    DateTimeUtil.formatData("HH:mm", Long.valueOf(begin_time)) + "-" + DateTimeUtil.formatData("HH:mm", Long.valueOf(end_time));
        } catch (Exception e) {
            return "上课时间:";
        }
    }
}
