package com.quavero.media.entity;

/**
 * Video codec asked for with the "ys_videocodec" init option; its value is the room codec number.
 */
public enum YS_VIDEO_CODEC {
    YS_VIDEO_CODEC_VP8(0),
    YS_VIDEO_CODEC_H264(2);

    private final int value;

    YS_VIDEO_CODEC(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
