/*
 * Holds the signed-in user's profile and session data: id, token, full and short mobile numbers,
 * nickname, avatar, sex, VIP flag, and the VIP start and end times. It has an explicit empty
 * constructor and one getter and setter per field, with no checks or derived values, so callers
 * decide whether membership is still current.
 */
package com.dalvolor.microclassroom.bean;

import java.io.Serializable;

/**
 * The signed-in user as the server sends it after a login or a profile change; stored as JSON
 * under user_info. is_vip 1 is a member until vip_end_time (Unix seconds).
 */
public class UserBean implements Serializable {
    private String user_id;
    /**
     * The token lives in the same object as the profile, so wherever this object is stored, the
     * token goes with it.
     */
    private String token;
    private String user_mobile;
    /**
     * short_mobile is a separate field from user_mobile, and neither is derived from the other
     * here.
     */
    private String short_mobile;
    private String user_nice_name;
    private String user_avatar;
    /**
     * Both ints default to 0 when never set.
     */
    private int user_sex;
    private int is_vip;
    private long vip_start_time;
    /**
     * The times are long seconds, so a millisecond clock must be divided by 1000 before comparing;
     * for example, 5,000,000 ms becomes 5,000 and is then compared with vip_end_time.
     */
    private long vip_end_time;

    /**
     * Sets nothing, leaving Strings null, ints 0 and longs 0.
     */
    public UserBean() {
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getShort_mobile() {
        return short_mobile;
    }

    public void setShort_mobile(String short_mobile) {
        this.short_mobile = short_mobile;
    }

    public String getUser_nice_name() {
        return user_nice_name;
    }

    public void setUser_nice_name(String user_nice_name) {
        this.user_nice_name = user_nice_name;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(String user_avatar) {
        this.user_avatar = user_avatar;
    }

    public int getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(int user_sex) {
        this.user_sex = user_sex;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public long getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(long vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }
}
