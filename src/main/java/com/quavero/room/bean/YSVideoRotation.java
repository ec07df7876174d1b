/*
 * Maps each supported video rotation to its angle in degrees, returned by getValue; only 0, 90,
 * 180 and 270 exist.
 */
package com.quavero.room.bean;

/**
 * 视频渲染的画面
 */
public enum  YSVideoRotation {

    RTCVideoRotation_0(0),
    RTCVideoRotation_90(90),
    RTCVideoRotation_180(180),
    RTCVideoRotation_270(270);

    private final int value;

    YSVideoRotation(int code) {
        value = code;
    }

    public int getValue() {
        return value;
    }
}
