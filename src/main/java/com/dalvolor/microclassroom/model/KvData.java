package com.dalvolor.microclassroom.model;

import java.io.Serializable;

/**
 * A key and the title shown for it (tab titles of the Q&A and ranking pagers).
 */
public class KvData implements Serializable {

    private String key;
    private String name;

    public KvData(String key, String name) {
        this.key = key;
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
