package com.quavero.room.bean;

/**
 * Shared traffic counters for stats reports. The quality constants run from 1 (excellent) to 6
 * (down), so a larger value means worse quality, and none is defined for 0.
 */
public class YSBaseStatsReport {
    public long bitsPerSecond;
    public long packetsLost;
    public long totalPackets;
    public long currentDelay;
    // 网络质量
    /**
     * yisheng rtc engine quality enum
     */
    //! Network quality is excellent.
    public static final int YS_NET_QUALITY_EXCELLENT = 1;
    //! Network quality is quite good, but the bitrate may be slightly lower than excellent.
    public static final int YS_NET_QUALITY_GOOD = 2;
    //! Users can feel the communication slightly impaired.
    public static final int YS_NET_QUALITY_ACCEPTED = 3;
    //! Users cannot communicate smoothly.
    public static final int YS_NET_QUALITY_BAD = 4;
    //! Users can barely communicate.
    public static final int YS_NET_QUALITY_VERYBAD = 5;
    //! The network is disconnected and users cannot communicate at all.
    public static final int YS_NET_QUALITY_DOWN = 6;

    /**
     * Zeroes all four counters so a subclass can reuse the same object for the next report.
     */
    protected void clear(){
            bitsPerSecond = 0L;
            packetsLost = 0L;
            totalPackets = 0L;
            currentDelay = 0L;
    }

    @Override
    public String toString() {
        // Produces, for example, "bitsPerSecond = 500000,packetsLost = 3,totalPackets =
        // 1200,currentDelay = 40".
        return "bitsPerSecond = " + bitsPerSecond + ",packetsLost = " + packetsLost+ ",totalPackets = " + totalPackets +
                ",currentDelay = " + currentDelay;
    }
}
