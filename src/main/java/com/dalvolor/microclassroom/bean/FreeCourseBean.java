/*
 * Holds the trial lesson's link and its image as two Strings with plain getters and setters,
 * neither checked nor changed.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * The free trial lesson offered on the English page.
 */
public class FreeCourseBean implements Serializable {
    private String url;
    private String image;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
