/*
 * Holds one article entry. The getters for article_from, summery and title trim surrounding
 * whitespace and turn null into "", so their results can be shown directly; id and url come back
 * as stored and may be null.
 */
package com.dalvolor.microclassroom.bean;

public class SinologyBean {
    private String id;
    private String article_from;
    private String article_from_html;
    private String summery;
    private String title;
    private String url;

    public String getArticle_from() {
        // Example: a stored value of "  Source \n" is returned as "Source".
        return article_from != null ? article_from.trim() : "";
    }

    public void setArticle_from(String article_from) {
        this.article_from = article_from;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSummery() {
        return summery != null ? summery.trim() : "";
    }

    public void setSummery(String summery) {
        this.summery = summery;
    }

    public String getTitle() {
        return title != null ? title.trim() : "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
