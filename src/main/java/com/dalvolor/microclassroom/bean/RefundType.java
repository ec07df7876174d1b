/*
 * Pairs a refund reason's type value with its display name, both Strings with plain getters and
 * setters and no validation.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A reason for a refund.
 */
public class RefundType implements Serializable {
    private String type;
    private String name;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
