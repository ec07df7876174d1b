/*
 * Holds the text, image, link and request values for one share action. Of the two constructors,
 * one fills only an image id and a name and the other fills nothing, so every other field comes
 * from its setter. Getters return fields exactly as stored, with no defaults or trimming, so unset
 * strings come back null. Because it implements Serializable, an instance can be written and
 * restored with standard Java object serialization.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

public class ShareDataBean implements Serializable {
    /**
     * An int rather than a String, so an unset id reads as 0, not null.
     */
    private int share_img_id;
    private String share_name;
    private String share_title;
    private String share_text;
    private String share_img_path;
    private String share_img_url;
    private String share_url;
    private String share_title_url;

    /**
     * These five fields are plain strings set by their setters; nothing in the class builds or
     * checks them.
     */
    private String dodo_post_share_url;
    private String dodo_share_log_url;
    private String type;
    private String token;
    private String id;

    /**
     * Sets only the image id and name; all remaining fields stay null until set.
     */
    public ShareDataBean(int share_img_id, String share_name) {
        this.share_img_id = share_img_id;
        this.share_name = share_name;
    }

    /**
     * Leaves every field at its default, null for the strings and 0 for share_img_id.
     */
    public ShareDataBean() {
    }

    public int getShare_img_id() {
        return share_img_id;
    }

    public void setShare_img_id(int share_img_id) {
        this.share_img_id = share_img_id;
    }

    public String getShare_name() {
        return share_name;
    }

    public void setShare_name(String share_name) {
        this.share_name = share_name;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_title_url() {
        return share_title_url;
    }

    public void setShare_title_url(String share_title_url) {
        this.share_title_url = share_title_url;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_img_path() {
        return share_img_path;
    }

    public void setShare_img_path(String share_img_path) {
        this.share_img_path = share_img_path;
    }

    public String getShare_img_url() {
        return share_img_url;
    }

    public void setShare_img_url(String share_img_url) {
        this.share_img_url = share_img_url;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getDodo_post_share_url() {
        return dodo_post_share_url;
    }

    public void setDodo_post_share_url(String dodo_post_share_url) {
        this.dodo_post_share_url = dodo_post_share_url;
    }

    public String getDodo_share_log_url() {
        return dodo_share_log_url;
    }

    public void setDodo_share_log_url(String dodo_share_log_url) {
        this.dodo_share_log_url = dodo_share_log_url;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
