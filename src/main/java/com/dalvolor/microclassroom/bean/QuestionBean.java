/*
 * Holds one question with its text, grade, subject, status values and a comma-separated attachment
 * string. Several getters compute their result on each call instead of returning a field: grade
 * and subject are joined into one label, add_time is turned into a formatted date through
 * DateUtils, and up to three image entries are cut from content_attach.
 */
package com.dalvolor.microclassroom.bean;

import com.dalvolor.microclassroom.util.DateUtils;

import java.util.Date;

public class QuestionBean {
    private String question_id;
    private String add_time;
    private String content;
    private String content_attach;
    private String grade_name;
    private String grade_subject;
    private String image_1;
    private String image_2;
    private String image_3;
    private String subject_name;
    private int is_return;
    private String timeDay;
    private Boolean is_new;
    private int question_status;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_attach() {
        return content_attach;
    }

    public void setContent_attach(String content_attach) {
        this.content_attach = content_attach;
    }

    public String getGrade_name() {
        return grade_name;
    }

    public void setGrade_name(String grade_name) {
        this.grade_name = grade_name;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * Built on every call from the two names, so grade_name "G7" and subject_name "Math" give
     * "G7.Math"; a null part appears as the text null.
     */
    public String getGrade_subject() {
        return grade_name + "." + subject_name;
    }

    public int getIs_return() {
        return is_return;
    }

    public void setIs_return(int is_return) {
        this.is_return = is_return;
    }

    public String getTimeDay() {
        if (add_time != null) {
            // The code treats add_time as whole seconds: appending "000" turns it into
            // milliseconds for Date, so "12" becomes 12000 ms. Text that is not a number makes
            // Long.valueOf throw NumberFormatException.
            Date time = new Date(Long.valueOf(add_time + "000"));
            return DateUtils.format(time);
        }
        return "";
    }

    public String getImage_1() {
        // Returns the first comma-separated entry only when it is longer than 5 characters. For
        // "a.jpg,pic/b.png", image_1 is "" because "a.jpg" has exactly 5, while image_2 returns
        // "pic/b.png". A null attachment string gives "".
        if (content_attach != null && content_attach.split(",").length > 0 && content_attach.split(",")[0].length() > 5) {
            return content_attach.split(",")[0];
        }
        return "";
    }

    public String getImage_2() {
        // Same length rule for the second entry; with fewer than two entries the result is "".
        if (content_attach != null && content_attach.split(",").length > 1 && content_attach.split(",")[1].length() > 5) {
            return content_attach.split(",")[1];
        }
        return "";
    }

    public String getImage_3() {
        // Same rule for the third entry; entries after the third are not returned by any getter.
        if (content_attach != null && content_attach.split(",").length > 2 && content_attach.split(",")[2].length() > 5) {
            return content_attach.split(",")[2];
        }
        return "";
    }

    public Boolean getIs_new() {
        return is_new;
    }

    public void setIs_new(Boolean is_new) {
        this.is_new = is_new;
    }

    public int getQuestion_status() {
        return question_status;
    }

    public void setQuestion_status(int question_status) {
        this.question_status = question_status;
    }
}
