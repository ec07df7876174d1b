package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC StatsObserver.
 */
public interface StatsObserver {
    void onComplete(StatsReport[] reports);
}
