/*
 * Describes one teacher on the English page by id, name, avatar and the address of the teacher's
 * page, as four String fields with plain accessors.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A teacher on the English page; url is the teacher's page.
 */
public class EnglishTeacherBean implements Serializable {
    private String id;
    private String name;
    /**
     * Stored as set; nothing here checks that it is a usable image address.
     */
    private String avatar;
    private String url;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
