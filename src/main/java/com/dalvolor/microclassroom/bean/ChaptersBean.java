/*
 * Models a chapter as a node in a tree: each instance has an id, title, numeric content type,
 * duration and path, and son holds child instances of the same class, so sections can nest to any
 * depth. The accessors only read and write fields.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A calligraphy chapter; content_type tells a video from a PDF/HTML page, son holds its sections.
 */
public class ChaptersBean implements Serializable {
    private String content_id;
    private String content_title;
    /**
     * A primitive int, so it reads 0 when never set.
     */
    private int content_type;
    /**
     * The duration is kept as text, so no unit or format is enforced here.
     */
    private String duration;
    private String path;
    /**
     * Null until set, so code that walks the tree needs a null check as well as an empty check.
     */
    private ArrayList<ChaptersBean> son;

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_title() {
        return content_title;
    }

    public void setContent_title(String content_title) {
        this.content_title = content_title;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ArrayList<ChaptersBean> getSon() {
        return son;
    }

    public void setSon(ArrayList<ChaptersBean> son) {
        this.son = son;
    }
}
