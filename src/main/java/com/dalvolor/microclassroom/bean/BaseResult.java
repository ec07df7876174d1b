package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * Only the envelope's error code, read before the payload's type is known.
 */
public class BaseResult implements Serializable {
    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
