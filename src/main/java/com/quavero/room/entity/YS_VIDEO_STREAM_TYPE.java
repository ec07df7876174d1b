package com.quavero.room.entity;

/**
 * Which of a publisher's two streams to subscribe to: the full one or the small (":yssmall") one.
 */
public enum YS_VIDEO_STREAM_TYPE {
    YS_VIDEO_STREAM_BIG,
    YS_VIDEO_STREAM_SMALL
}
