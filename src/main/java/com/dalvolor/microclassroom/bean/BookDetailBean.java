/*
 * Plain data holder for one answer page, with a getter and setter per field; Serializable lets it
 * be passed whole. It carries the analysis and answer texts, the ids and codes of the book, grade,
 * subject and version, page labels, and the ids of the pages before and after. It also holds the
 * video id, path and cover, plus the video_status and authorized flags.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * One page of a book's answers: analysis, answer, video and the neighbouring pages.
 */
public class BookDetailBean implements Serializable {
    private String analyze;
    private String answer;
    private String analyze_id;
    private String book_id;
    private String book_name;
    /**
     * The grade, subject and version codes are strings and are compared as text.
     */
    private String grade_code;
    private String subject_code;
    private String version_code;
    private String label;
    private String page;
    private String pageTitle;
    private String title;
    /**
     * The neighbour ids are plain strings and stay null when the data gives none.
     */
    private String next_id;
    private String prev_id;
    private String video_id;
    private String video_path;
    private String video_cover;
    /**
     * Both flags default to false, so data that lacks them reads as no video and not authorized.
     */
    private boolean video_status;
    private boolean authorized;

    public String getAnalyze() {
        return analyze;
    }

    public void setAnalyze(String analyze) {
        this.analyze = analyze;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnalyze_id() {
        return analyze_id;
    }

    public void setAnalyze_id(String analyze_id) {
        this.analyze_id = analyze_id;
    }

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }

    public String getBook_name() {
        return book_name;
    }

    public void setBook_name(String book_name) {
        this.book_name = book_name;
    }

    public String getGrade_code() {
        return grade_code;
    }

    public void setGrade_code(String grade_code) {
        this.grade_code = grade_code;
    }

    public String getSubject_code() {
        return subject_code;
    }

    public void setSubject_code(String subject_code) {
        this.subject_code = subject_code;
    }

    public String getVersion_code() {
        return version_code;
    }

    public void setVersion_code(String version_code) {
        this.version_code = version_code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNext_id() {
        return next_id;
    }

    public void setNext_id(String next_id) {
        this.next_id = next_id;
    }

    public String getPrev_id() {
        return prev_id;
    }

    public void setPrev_id(String prev_id) {
        this.prev_id = prev_id;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getVideo_cover() {
        return video_cover;
    }

    public void setVideo_cover(String video_cover) {
        this.video_cover = video_cover;
    }

    public boolean isVideo_status() {
        return video_status;
    }

    public void setVideo_status(boolean video_status) {
        this.video_status = video_status;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }
}
