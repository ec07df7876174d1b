package com.dalvolor.microclassroom.entity;

/**
 * A key and the text shown for it, such as a tab's code and title.
 */
public class KvItemData {
    private String key;
    private String value;

    public KvItemData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
