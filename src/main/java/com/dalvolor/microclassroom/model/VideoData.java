/*
 * Holds one video as a flat record in which grade and subject are plain Strings rather than nested
 * objects. Alongside them it keeps the title, textbook page and number, image, id, score, hits,
 * price, three MP4 slots and a list of VideoNodeData. Two flags, isCheaked and firstVideoOfDay,
 * start false and are read back as last set. Every other value passes through its setter and
 * getter unchanged.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class VideoData implements Serializable {

    /**
     * setAddTime can assign this field without this. because its parameter addTime differs from
     * the field name only in case.
     */
    private String AddTime;
    private String book_name;
    /**
     * Plain Strings here, unlike the Book_grade and Book_subject objects in the other model
     * classes, so a value from those classes cannot be assigned here directly.
     */
    private String book_grade;
    private String book_subject;
    /**
     * Public, so it can be read or written directly as well as through getPrice and setPrice; both
     * routes touch the same field.
     */
    public String price;
    private String video_title;
    private String video_book_page;
    private String video_book_number;
    private String video_img;
    private String video_id;
    private String video_score;
    private String video_hits;

    private String mp4_1;
    private String mp4_2;
    private String mp4_3;
    /**
     * Has no toggle method, so flipping it takes setCheaked(!isCheaked()).
     */
    private boolean isCheaked;
    private boolean firstVideoOfDay;
    private List<VideoNodeData> video_node;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        AddTime = addTime;
    }

    public boolean isCheaked() {
        return isCheaked;
    }

    public void setCheaked(boolean cheaked) {
        isCheaked = cheaked;
    }

    /**
     * isFirstVideoOfDay and getFirstVideoOfDay both read this one field, so either name sees the
     * value last given to setFirstVideoOfDay.
     */
    public boolean isFirstVideoOfDay() {
        return firstVideoOfDay;
    }
    public boolean getFirstVideoOfDay() {
        return firstVideoOfDay;
    }

    public void setFirstVideoOfDay(boolean firstVideoOfDay) {
        this.firstVideoOfDay = firstVideoOfDay;
    }

    public void setBook_name(String name) {
        this.book_name = name;
    }

    public String getBook_name() {
        return this.book_name;
    }

    public void setBook_subject(String book_subject) {
        this.book_subject = book_subject;
    }

    public String getBook_subject() {
        return this.book_subject;
    }

    public void setBook_grade(String book_grade) {
        this.book_grade = book_grade;
    }

    public String getBook_grade() {
        return this.book_grade;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getVideo_title() {
        return this.video_title;
    }

    public void setVideo_book_page(String video_book_page) {
        this.video_book_page = video_book_page;
    }

    public String getVideo_book_page() {
        return this.video_book_page;
    }

    public void setVideo_book_number(String video_book_number) {
        this.video_book_number = video_book_number;
    }

    public String getVideo_book_number() {
        return this.video_book_number;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public String getVideo_img() {
        return this.video_img;
    }


    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_id() {
        return this.video_id;
    }


    public void setVideo_score(String video_score) {
        this.video_score = video_score;
    }

    public String getVideo_score() {
        return this.video_score;
    }


    public void setVideo_hits(String video_hits) {
        this.video_hits = video_hits;
    }

    public String getVideo_hits() {
        return this.video_hits;
    }


    public void setVideo_node(List<VideoNodeData> video_node) {
        this.video_node = video_node;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object; null until
     * set.
     */
    public List<VideoNodeData> getVideo_node() {
        return this.video_node;
    }


    public void setMp4_1(String mp4_1) {
        this.mp4_1 = mp4_1;
    }

    public String getMp4_1() {
        return this.mp4_1;
    }


    public void setMp4_2(String mp4_2) {
        this.mp4_2 = mp4_2;
    }

    public String getMp4_2() {
        return this.mp4_2;
    }


    public void setMp4_3(String mp4_3) {
        this.mp4_3 = mp4_3;
    }

    public String getMp4_3() {
        return this.mp4_3;
    }


}
