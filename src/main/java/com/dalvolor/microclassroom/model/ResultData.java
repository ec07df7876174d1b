package com.dalvolor.microclassroom.model;

import java.io.Serializable;

/**
 * Outcome of creating a question or an answer: type "success" or "error", and a message.
 */
public class ResultData implements Serializable {

    private String type;
    private String message;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
