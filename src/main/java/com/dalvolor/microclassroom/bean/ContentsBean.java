/*
 * Holds one analysed item of a book page: an id, a display label and a video flag, stored as set
 * with one getter and setter each.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * One analysed item of a book page in the contents list.
 */
public class ContentsBean implements Serializable {
    private String id;
    private String label;
    /**
     * Its getter uses the is-prefix form, isVideo_status, and the flag defaults to false.
     */
    private boolean video_status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isVideo_status() {
        return video_status;
    }

    public void setVideo_status(boolean video_status) {
        this.video_status = video_status;
    }
}
