/*
 * Pairs a news class id with its classify_name, the text for its tab, as two String fields with
 * plain accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A news class (tab).
 */
public class NewsTypeBean implements Serializable {
    private String id;
    private String classify_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassify_name() {
        return classify_name;
    }

    public void setClassify_name(String classify_name) {
        this.classify_name = classify_name;
    }
}
