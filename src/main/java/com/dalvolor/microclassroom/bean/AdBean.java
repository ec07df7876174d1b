/*
 * Plain data holder for one ad: image address, target address, target type and title, each with a
 * getter and setter. Serializable lets it be passed whole between components.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A launch ad; ad_url_type 2 opens ad_url in the web view.
 */
public class AdBean implements Serializable {
    private String ad_img;
    private String ad_url;
    /**
     * As an int it reads 0 when it was never set.
     */
    private int ad_url_type;
    private String ad_title;

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public String getAd_url() {
        return ad_url;
    }

    public void setAd_url(String ad_url) {
        this.ad_url = ad_url;
    }

    public int getAd_url_type() {
        return ad_url_type;
    }

    public void setAd_url_type(int ad_url_type) {
        this.ad_url_type = ad_url_type;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }
}
