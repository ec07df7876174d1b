/*
 * Tracks how many times something failed for one stream of one peer. The fields are public, so the
 * getters and setters are optional, and failCount starts at zero.
 */
package com.quavero.room.bean;

public class FailCountStruct {
    public String peerid;
    public String streamid;
    public int failCount;

    public FailCountStruct(){

    }


    public String getPeerid() {
        return peerid;
    }

    public void setPeerid(String peerid) {
        this.peerid = peerid;
    }

    public String getStreamid() {
        return streamid;
    }

    public void setStreamid(String streamid) {
        this.streamid = streamid;
    }

    public int getFailCount() {
        return failCount;
    }

    public void setFailCount(int failCount) {
        this.failCount = failCount;
    }
}
