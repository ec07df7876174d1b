/*
 * Wraps a single token String with a getter and setter; nothing else is stored.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A new access token.
 */
public class RefTokenBean implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
