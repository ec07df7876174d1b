/*
 * Describes a stream whose publish or subscribe has not finished, by stream id and peer id, with
 * the media it carries and how many retry rounds it has gone through. isPublish and isSubscribe
 * are separate flags, so nothing stops both being set or both being clear.
 */
package com.quavero.room.bean;

public class YSNotCompletStream {
    private boolean isPublish = false;
    private boolean isSubscribe = false;
    private boolean video;
    private boolean audio;
    private String streamid;
    private String peerid;
    /**
     * The constructor does not set it, so it begins at zero, and only setCount changes it.
     */
    private int count;//循环重试的次数
    public YSNotCompletStream(String streamid,String peerid, boolean video, boolean audio, boolean isPublish,boolean isSubscribe){
        this.streamid = streamid;
        this.peerid = peerid;
        this.video = video;
        this.audio = audio;
        this.isPublish=isPublish;
        this.isSubscribe=isSubscribe;
    }
    public String getStreamid() {
        return streamid;
    }
    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }
    public String getPeerid() {
        return peerid;
    }
    public void setPeerid(String peerid) {
        this.peerid = peerid;
    }
    public boolean isVideo() {
        return video;
    }
    public void setVideo(boolean video) {
        this.video = video;
    }
    public boolean isAudio() {
        return audio;
    }
    public void setAudio(boolean audio) {
        this.audio = audio;
    }
    public boolean isPublish() {
        return isPublish;
    }
    public void setPublish(boolean isPublish) {
        this.isPublish = isPublish;
    }
    public boolean isSubscribe() {
        return isSubscribe;
    }
    public void setSubscribe(boolean isSubscribe) {
        this.isSubscribe = isSubscribe;
    }
    public int getCount() {
        return count;
    }
    public void setCount(int count) {
        this.count = count;
    }
}
