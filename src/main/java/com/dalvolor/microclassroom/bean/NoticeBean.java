/*
 * Holds a notice's title, content and int status as plain fields; the class itself does not decide
 * whether the notice is shown.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * A notice shown in a dialog; status 1 means it is to be shown.
 */
public class NoticeBean implements Serializable {
    private String notice_title;
    private String notice_content;
    /**
     * Defaults to 0 when never set, which is not the value 1 that marks a notice to be shown.
     */
    private int status;

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
