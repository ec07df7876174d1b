package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * The HTML of a calligraphy chapter.
 */
public class SfktDetailBean implements Serializable {
    private String html;

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }
}
