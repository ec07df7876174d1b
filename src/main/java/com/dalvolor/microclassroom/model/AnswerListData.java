/*
 * Holds one page of answer-list data: a count and a list of AnswerData records, each describing a
 * question together with one answer to it. Every value is kept exactly as set, with no checks or
 * conversion, and most numbers and dates are stored as text. The records are non-static inner
 * classes, so each belongs to an enclosing AnswerListData instance, and serializing one also
 * serializes that enclosing object. Every class here implements Serializable, so that
 * serialization works.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.ArrayList;

public class AnswerListData implements Serializable{

    /**
     * Whole-list count held as an int, unlike the per-record count in AnswerData, which is a
     * String.
     */
    private int count;      //数目

    private ArrayList<AnswerData> data;   //列表

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this object. It is
     * null until setData runs.
     */
    public ArrayList<AnswerData> getData() {
        return data;
    }

    /**
     * Keeps the caller's list by reference.
     */
    public void setData(ArrayList<AnswerData> data) {
        this.data = data;
    }

    /**
     * One question-and-answer record. Counts such as answer_num, answers_agree and answers_against
     * are Strings, so callers must parse them (for example "12" to 12) and must cope with null or
     * non-numeric text.
     */
    public class AnswerData implements Serializable{

        private String id;   //id

        private String user_id;   //用户id

        private String faq_title;   //问题标题

        private String faq_explain;   //问题描述

        private String ask_date;   //询问日期

        /**
         * Stored as text like the other fields. Nothing in this class ties them to
         * study_type_name, study_level_name or study_subject_name, which are set separately.
         */
        private String study_type;

        private String study_level;

        private String study_subject;

        /**
         * Per-record count, kept as text and separate from the outer int count.
         */
        private String count;

        private String study_type_name;   //学习类型名称

        private String study_level_name;   //学习等级名称

        private String study_subject_name;   //学习科目

        private String question_check;   //审核状态

        private String answer_num;   //回答数量

        private String app_obj_id;   //教辅ID

        private String app_obj_type;   //教辅类型

        private String book_name;   //课本名称

        private String book_id;   //课本ID

        private String book_img;   //图片地址

        private String tag_id;   //标签ID

        /**
         * The element type comes from QuestionListData, not from the tagName class declared at the
         * bottom of this file, so the same tag objects fit both models.
         */
        private ArrayList<QuestionListData.tagName> tags;   //标签

        private String explain_pic;   //题目图片地址

        private String user_realname;   //提问者真实名字

        private String user_img;   //提问者头像

        private String answers_agree;   //赞同数

        private String answers_against;   //反对数

        private String answer_id;   //回答ID

        private String answer_user_realname;   //回答者真实名字

        private String answer_user_img;   //回答者头像

        private String answer_user_status;   //回答者状态

        private String answer_content;   //回答者内容

        private String answer_pic;   //回答者图片

        private String answer_date;   //回答时间

        /**
         * Width and height of the answer picture as ints. It is null when no size was set.
         */
        private Answer_pic_size answer_pic_size;

        public String getAnswer_date() {
            return answer_date;
        }

        /**
         * Setters in this record store the argument unchanged, null included, and the getters
         * return it as is.
         */
        public void setAnswer_date(String answer_date) {
            this.answer_date = answer_date;
        }

        public String getAnswer_content() {
            return answer_content;
        }

        public void setAnswer_content(String answer_content) {
            this.answer_content = answer_content;
        }

        public String getAnswer_id() {
            return answer_id;
        }

        public void setAnswer_id(String answer_id) {
            this.answer_id = answer_id;
        }

        public String getAnswer_user_status() {
            return answer_user_status;
        }

        public void setAnswer_user_status(String answer_user_status) {
            this.answer_user_status = answer_user_status;
        }

        /**
         * May be null, so check it before calling getWidth or getHeight.
         */
        public Answer_pic_size getAnswer_pic_size() {
            return answer_pic_size;
        }

        public void setAnswer_pic_size(Answer_pic_size answer_pic_size) {
            this.answer_pic_size = answer_pic_size;
        }

        /**
         * Null passes through. Other values come back exactly as stored.
         */
        public String getAnswer_pic() {
            return answer_pic;
        }

        public void setAnswer_pic(String answer_pic) {
            this.answer_pic = answer_pic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getFaq_title() {
            return faq_title;
        }

        public void setFaq_title(String faq_title) {
            this.faq_title = faq_title;
        }

        public String getFaq_explain() {
            return faq_explain;
        }

        public void setFaq_explain(String faq_explain) {
            this.faq_explain = faq_explain;
        }

        /**
         * Date text is returned as stored, with no parsing or format check here.
         */
        public String getAsk_date() {
            return ask_date;
        }

        public void setAsk_date(String ask_date) {
            this.ask_date = ask_date;
        }

        public String getStudy_type() {
            return study_type;
        }

        public void setStudy_type(String study_type) {
            this.study_type = study_type;
        }

        public String getStudy_level() {
            return study_level;
        }

        public void setStudy_level(String study_level) {
            this.study_level = study_level;
        }

        public String getStudy_subject() {
            return study_subject;
        }

        public void setStudy_subject(String study_subject) {
            this.study_subject = study_subject;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getStudy_type_name() {
            return study_type_name;
        }

        public void setStudy_type_name(String study_type_name) {
            this.study_type_name = study_type_name;
        }

        public String getStudy_level_name() {
            return study_level_name;
        }

        public void setStudy_level_name(String study_level_name) {
            this.study_level_name = study_level_name;
        }

        public String getStudy_subject_name() {
            return study_subject_name;
        }

        public void setStudy_subject_name(String study_subject_name) {
            this.study_subject_name = study_subject_name;
        }

        /**
         * Review status kept as raw text. This class does not interpret its values.
         */
        public String getQuestion_check() {
            return question_check;
        }

        public void setQuestion_check(String question_check) {
            this.question_check = question_check;
        }

        /**
         * Returns text, for instance "3". Integer.parseInt converts it and throws on null or
         * non-numeric input.
         */
        public String getAnswer_num() {
            return answer_num;
        }

        public void setAnswer_num(String answer_num) {
            this.answer_num = answer_num;
        }

        public String getApp_obj_id() {
            return app_obj_id;
        }

        public void setApp_obj_id(String app_obj_id) {
            this.app_obj_id = app_obj_id;
        }

        public String getApp_obj_type() {
            return app_obj_type;
        }

        public void setApp_obj_type(String app_obj_type) {
            this.app_obj_type = app_obj_type;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public String getBook_id() {
            return book_id;
        }

        public void setBook_id(String book_id) {
            this.book_id = book_id;
        }

        public String getBook_img() {
            return book_img;
        }

        public void setBook_img(String book_img) {
            this.book_img = book_img;
        }

        public String getTag_id() {
            return tag_id;
        }

        public void setTag_id(String tag_id) {
            this.tag_id = tag_id;
        }

        /**
         * Returns the stored list itself, so changes made through it affect this record.
         */
        public ArrayList<QuestionListData.tagName> getTags() {
            return tags;
        }

        public void setTags(ArrayList<QuestionListData.tagName> tags) {
            this.tags = tags;
        }

        public String getExplain_pic() {
            return explain_pic;
        }

        public void setExplain_pic(String explain_pic) {
            this.explain_pic = explain_pic;
        }

        public String getUser_realname() {
            return user_realname;
        }

        public void setUser_realname(String user_realname) {
            this.user_realname = user_realname;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        /**
         * The agree and against counts are text like answer_num and need the same parsing.
         */
        public String getAnswers_agree() {
            return answers_agree;
        }

        public void setAnswers_agree(String answers_agree) {
            this.answers_agree = answers_agree;
        }

        public String getAnswers_against() {
            return answers_against;
        }

        public void setAnswers_against(String answers_against) {
            this.answers_against = answers_against;
        }

        public String getAnswer_user_realname() {
            return answer_user_realname;
        }

        public void setAnswer_user_realname(String answer_user_realname) {
            this.answer_user_realname = answer_user_realname;
        }

        public String getAnswer_user_img() {
            return answer_user_img;
        }

        public void setAnswer_user_img(String answer_user_img) {
            this.answer_user_img = answer_user_img;
        }
    }

    /**
     * An unset width or height reads as 0, the int default, so a zero can mean either no value or
     * a real zero.
     */
    public class Answer_pic_size implements Serializable{
        private int width;

        private int height;


        public void setWidth(int width) {
            this.width = width;
        }

        public int getWidth() {
            return width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getHeight() {
            return height;
        }
    }

    /**
     * Same shape as QuestionListData.tagName, but AnswerData does not use this class for its tags
     * field.
     */
    public class tagName implements Serializable{

        private String tag_name;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }
    }
}
