package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * An operation's own result: code "0" is success, msg says why not.
 */
public class ResultDataBean implements Serializable {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
