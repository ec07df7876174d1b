/*
 * Holder for the notices reply: a list of Notice entries, each with a title, content and add time,
 * all kept as strings. With no setters or constructors, its fields can be filled only by
 * reflection, such as Gson.
 */
package com.dalvolor.microclassroom.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's notices (messages screen).
 */
public class MyNoticeData implements Serializable {

    private List<Notice> notice;

    public List<Notice> getNotice() {
        return notice;
    }

    public class Notice implements Serializable {

        private String notice_title;
        private String notice_content;
        /**
         * Kept as text; nothing here parses it into a date.
         */
        private String add_time;

        public String getNotice_title() {
            return notice_title;
        }

        public String getNotice_content() {
            return notice_content;
        }

        public String getAdd_time() {
            return add_time;
        }
    }
}
