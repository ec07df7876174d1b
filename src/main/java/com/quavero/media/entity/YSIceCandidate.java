package com.quavero.media.entity;

/**
 * An ICE candidate as signaling carries it: the candidate line, its m-line id and index.
 */
public class YSIceCandidate {
    public final String sdp;
    public final String sdpMid;
    public final int sdpMLineIndex;

    public YSIceCandidate(String sdp, String sdpMid, int sdpMLineIndex) {
        this.sdp = sdp;
        this.sdpMid = sdpMid;
        this.sdpMLineIndex = sdpMLineIndex;
    }
}
