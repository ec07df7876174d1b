/*
 * Describes one news item: id, title, a detail address and a separate share address, browse count,
 * an attachment value and a pin marker. Every field except stick_type is a String, and each has
 * one getter and one setter with no logic.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A daily news item; stick_type marks the pinned ones.
 */
public class NewsBean implements Serializable {
    private String id;
    private String title;
    private String detail_url;
    /**
     * The share address is a separate field from detail_url, and the two may hold different
     * values.
     */
    private String detail_share_url;
    /**
     * The browse count is a String, so it is shown as received and must be parsed before any
     * counting.
     */
    private String browse_count;
    private String content_attach;
    /**
     * An int that defaults to 0 when never set, so an item without the field reads as stick_type
     * 0.
     */
    private int stick_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail_url() {
        return detail_url;
    }

    public void setDetail_url(String detail_url) {
        this.detail_url = detail_url;
    }

    public String getDetail_share_url() {
        return detail_share_url;
    }

    public void setDetail_share_url(String detail_share_url) {
        this.detail_share_url = detail_share_url;
    }

    public String getBrowse_count() {
        return browse_count;
    }

    public void setBrowse_count(String browse_count) {
        this.browse_count = browse_count;
    }

    public String getContent_attach() {
        return content_attach;
    }

    public void setContent_attach(String content_attach) {
        this.content_attach = content_attach;
    }

    public int getStick_type() {
        return stick_type;
    }

    public void setStick_type(int stick_type) {
        this.stick_type = stick_type;
    }
}
