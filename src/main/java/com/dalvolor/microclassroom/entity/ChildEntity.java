/*
 * Holds one child item of a list: its id, display text, whether its video may be watched, a click
 * flag and a raw duration string. Values are stored as given, except that getVideo_long transforms
 * its field on the way out, so reading the duration does not return what setVideo_long stored.
 */
package com.dalvolor.microclassroom.entity;

import com.dalvolor.microclassroom.util.DateUtils;

public class ChildEntity {
    private String child;
    private String id;
    //是否可以看视频 false不可看，true可看
    private boolean video_status;

    /**
     * Click flag that stays 0 unless setIs_click is called, since neither constructor gives it a
     * new value.
     */
    private int is_click;

    //视频时长（秒）
    private String video_long;

    /**
     * Leaves video_long null, so getVideo_long returns "0" for items built this way.
     */
    public ChildEntity(String id, String child, boolean video_status) {
        this.child = child;
        this.video_status = video_status;
        this.id = id;
    }

    public ChildEntity(String id, String child, boolean video_status,String video_long) {
        this.child = child;
        this.video_status = video_status;
        this.id = id;
        this.is_click = is_click;
        this.video_long = video_long;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isVideo_status() {
        return video_status;
    }

    public void setVideo_status(boolean video_status) {
        this.video_status = video_status;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public int getIs_click() {
        return is_click;
    }

    public void setIs_click(int is_click) {
        this.is_click = is_click;
    }

    /**
     * Returns "0" for a null or empty value, or when parsing or formatting throws; for example
     * "12s" fails Integer.valueOf. Otherwise the parsed seconds go to DateUtils.formateTime and
     * its text is returned.
     */
    public String getVideo_long() {
        if (video_long != null && !video_long.equals("")) {
            try {
                return DateUtils.formateTime(Integer.valueOf(video_long));
            } catch (Exception e) {
                return "0";
            }
        }
        return "0";
    }

    public void setVideo_long(String video_long) {
        this.video_long = video_long;
    }
}
