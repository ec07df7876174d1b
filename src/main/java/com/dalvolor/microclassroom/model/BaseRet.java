package com.dalvolor.microclassroom.model;

import java.io.Serializable;

/**
 * The older backend's reply: errcode (0 = success), errmsg, and the payload in data.
 */
public class BaseRet<T> implements Serializable {

    private int errcode;
    private String errmsg;
    private T data;

    public T getData() {
        return data;
    }
}
