/*
 * Holds one page number as a String, its list of ContentsBean entries and an int page status, plus
 * a page title derived from the page number.
 */
package com.dalvolor.microclassroom.bean;

import java.util.ArrayList;

public class BookContentsBean {

    private String page;
    private ArrayList<ContentsBean> analyze;
    private int page_status;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public ArrayList<ContentsBean> getAnalyze() {
        return analyze;
    }

    public void setAnalyze(ArrayList<ContentsBean> analyze) {
        this.analyze = analyze;
    }

    public int getPage_status() {
        return page_status;
    }

    public void setPage_status(int page_status) {
        this.page_status = page_status;
    }


    private String pageTitle;

    /**
     * This getter also changes the page field itself: null becomes empty, and a one-character
     * value gets a leading zero, so "7" is stored as "07" and the title is 第07页. An empty page
     * gives 第0页, and longer values such as "12" pass through unchanged.
     */
    public String getPageTitle() {
        if (page == null) {
            page = "";
        }
        page = page.length() == 1 ? "0" + page : page;
        pageTitle = "第" + (page.isEmpty() ? "0" : page) + "页";
        return pageTitle;
    }
}
