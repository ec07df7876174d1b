package com.quavero.media.entity;

/**
 * State of a remote video stream: no signal at all, frozen, or back after a freeze.
 */
public enum YS_VIDEO_STATE {
    YS_VIDEO_STATE_NoSignal,
    YS_VIDEO_STATE_FROZEN,
    YS_VIDEO_STATE_RESUME
}
