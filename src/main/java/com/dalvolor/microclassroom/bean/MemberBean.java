/*
 * Holds VIP membership state: an int flag, start and end times as longs, and a list of VipTypeBean
 * options. It also derives an end-date label for display.
 */
package com.dalvolor.microclassroom.bean;

import com.dalvolor.microclassroom.util.DateUtils;

import java.util.ArrayList;

public class MemberBean {

    private int is_vip;
    private long vip_end_time;
    private long vip_start_time;
    private ArrayList<VipTypeBean> vip_config;

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public long getVip_start_time() {
        return vip_start_time;
    }

    public void setVip_start_time(long vip_start_time) {
        this.vip_start_time = vip_start_time;
    }

    public ArrayList<VipTypeBean> getVip_config() {
        return vip_config;
    }

    public void setVip_config(ArrayList<VipTypeBean> vip_config) {
        this.vip_config = vip_config;
    }

    /**
     * Only is_vip equal to 1 formats vip_end_time. The long is turned into a String by joining it
     * with "" and is then passed to DateUtils with a year-month-day pattern. Any other value,
     * including 0 when unset, returns fixed Chinese text saying that VIP membership is not yet
     * opened.
     */
    public String getEnd_date() {
        if (is_vip == 1) {
            return DateUtils.timeStamp2Date(vip_end_time + "", "yyyy-MM-dd");
        } else {
            return "暂未开通VIP会员";
        }
    }

}
