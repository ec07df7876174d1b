package com.dalvolor.microclassroom.model;

import java.io.Serializable;

/**
 * Outcome of an action on the older backend: type "success" or "error", and a message.
 */
public class UniversalData implements Serializable {

    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
