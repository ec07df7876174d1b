/*
 * Pairs the id of one calligraphy class with the name shown on its tab; both are plain Strings
 * with getters and setters.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A calligraphy class (tab).
 */
public class CalligraphyTypeBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
