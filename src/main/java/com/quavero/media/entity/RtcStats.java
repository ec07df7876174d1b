/*
 * Mutable holder for one connection's traffic, bitrate, round-trip delay and call-duration
 * figures, with public fields that can be zeroed or summed with another instance.
 */
package com.quavero.media.entity;

public class RtcStats {

    public long outBytes; //发送字节数
    public long inBytes;//接收字节数
    public long outPackets;//发送包数
    public long inPackets;//接收包数
    public long outAudioBitRate;//发送音频码率
    public long inAudioBitRate; //接收码率
    public long outVideoBitRate;//发送视频码率
    public long inVideoBitRate;//接收视频码率
    public long audioDelay;//RTT音频时延
    public long videoDelay;//RTT视频时延
    public long duration;//通话时长

    @Override
    public String toString() {
        return "RtcStats{" +
                "outBytes=" + outBytes +
                ", inBytes=" + inBytes +
                ", outPackets=" + outPackets +
                ", inPackets=" + inPackets +
                ", outAudioBitRate=" + outAudioBitRate +
                ", inAudioBitRate=" + inAudioBitRate +
                ", outVideoBitRate=" + outVideoBitRate +
                ", inVideoBitRate=" + inVideoBitRate +
                ", audioDelay=" + audioDelay +
                ", videoDelay=" + videoDelay +
                ", duration=" + duration +
                '}';
    }

    /**
     * Zeroes every counter except duration, which keeps its current value.
     */
    public void reSet() {
        outBytes = 0;
        inBytes = 0;
        outPackets = 0;
        inPackets = 0;
        outAudioBitRate = 0;
        inAudioBitRate = 0;
        outVideoBitRate = 0;
        inVideoBitRate = 0;
        audioDelay = 0;
        videoDelay = 0;
    }

    /**
     * Adds each counter of the given stats into this one, field by field, with duration left
     * unchanged. For example, outBytes 50 plus an argument with outBytes 100 gives 150. Bitrates
     * and delays are summed as well, not averaged. A null argument throws NullPointerException.
     */
    public void add(RtcStats rtcStats) {
        outBytes += rtcStats.outBytes;
        inBytes += rtcStats.inBytes;
        outPackets += rtcStats.outPackets;
        inPackets += rtcStats.inPackets;
        outAudioBitRate += rtcStats.outAudioBitRate;
        inAudioBitRate += rtcStats.inAudioBitRate;
        outVideoBitRate += rtcStats.outVideoBitRate;
        inVideoBitRate += rtcStats.inVideoBitRate;
        audioDelay += rtcStats.audioDelay;
        videoDelay += rtcStats.videoDelay;
    }

}
