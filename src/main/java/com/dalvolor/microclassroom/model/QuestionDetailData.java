/*
 * Holds the full details of one question: its text, asker, study category, linked book and tags.
 * Unlike the list models, several numbers here are ints rather than Strings, so a numeric field
 * never set reads as 0 while a String field never set reads as null. Setters store values
 * unchanged and getters return them as is.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailData implements Serializable {

    /**
     * An int here, though the list models keep id as a String. Moving a value between them needs
     * parsing, for example "42" to 42.
     */
    private int id;   //id

    private String faq_title;   //问题标题

    private String faq_explain;   //问题描述

    /**
     * Held as an int, so it cannot hold values above 2147483647. This class does not define its
     * unit.
     */
    private int faq_time;   //日期（时间长）

    private int answer_num;   //回答数量

    /**
     * study_type is an int while study_level and study_subject are Strings. Keep these types when
     * filling the object.
     */
    private int study_type;

    private String study_level;

    private String study_subject;

    private String study_type_name;   //学习类型

    private String study_level_name;   //学习等级

    private String study_subject_name;   //学习科目

    /**
     * Review status as an int. It defaults to 0 when unset.
     */
    private int question_check;   //审核状态

    private String user_id;   //用户id

    /**
     * app_obj_id and book_id read 0 when unset, which cannot be told apart from a real 0.
     */
    private int app_obj_id;   //教辅ID

    private String app_obj_type;   //教辅类型

    private String user_realname;   //用户真实名字

    private String user_img;   //用户头像

    private String explain_pic;   //题目图片地址

    private int book_id;   //课本ID

    private String book_name;   //课本名称

    private String book_img;   //图片地址

    /**
     * Uses the Tags class below, not the tagName classes of the list models, although each holds
     * only a tag_name String.
     */
    private List<Tags> tags;   //标签


    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setFaq_title(String faq_title) {
        this.faq_title = faq_title;
    }

    public String getFaq_title() {
        return faq_title;
    }

    public void setFaq_explain(String faq_explain) {
        this.faq_explain = faq_explain;
    }

    public String getFaq_explain() {
        return faq_explain;
    }

    /**
     * Takes any int, including negatives, with no range check.
     */
    public void setFaq_time(int faq_time) {
        this.faq_time = faq_time;
    }

    public int getFaq_time() {
        return faq_time;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setStudy_type(int study_type) {
        this.study_type = study_type;
    }

    public int getStudy_type() {
        return study_type;
    }

    public void setStudy_level(String study_level) {
        this.study_level = study_level;
    }

    public String getStudy_level() {
        return study_level;
    }

    public void setStudy_subject(String study_subject) {
        this.study_subject = study_subject;
    }

    public String getStudy_subject() {
        return study_subject;
    }

    public void setQuestion_check(int question_check) {
        this.question_check = question_check;
    }

    public int getQuestion_check() {
        return question_check;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_obj_id(int app_obj_id) {
        this.app_obj_id = app_obj_id;
    }

    public int getApp_obj_id() {
        return app_obj_id;
    }

    public void setApp_obj_type(String app_obj_type) {
        this.app_obj_type = app_obj_type;
    }

    public String getApp_obj_type() {
        return app_obj_type;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_img() {
        return user_img;
    }

    public void setExplain_pic(String explain_pic) {
        this.explain_pic = explain_pic;
    }

    public String getExplain_pic() {
        return explain_pic;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_img(String book_img) {
        this.book_img = book_img;
    }

    public String getBook_img() {
        return book_img;
    }

    public void setStudy_type_name(String study_type_name) {
        this.study_type_name = study_type_name;
    }

    public String getStudy_type_name() {
        return study_type_name;
    }

    public void setStudy_level_name(String study_level_name) {
        this.study_level_name = study_level_name;
    }

    public String getStudy_level_name() {
        return study_level_name;
    }

    public void setStudy_subject_name(String study_subject_name) {
        this.study_subject_name = study_subject_name;
    }

    public String getStudy_subject_name() {
        return study_subject_name;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    /**
     * Returns the stored list itself, so callers share it with this object. It is null until
     * setTags runs.
     */
    public List<Tags> getTags() {
        return tags;
    }

    /**
     * Non-static inner class. Each Tags instance keeps a reference to its enclosing
     * QuestionDetailData, which is serialized along with it.
     */
    public class Tags implements Serializable {

        private String tag_name;

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public String getTag_name() {
            return tag_name;
        }

    }

}
