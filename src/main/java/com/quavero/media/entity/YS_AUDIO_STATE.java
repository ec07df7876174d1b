package com.quavero.media.entity;

/**
 * State of a remote audio stream: no signal at all, frozen, or back after a freeze.
 */
public enum YS_AUDIO_STATE {
    YS_AUDIO_STATE_NoSignal,
    YS_AUDIO_STATE_FROZEN,
    YS_AUDIO_STATE_RESUME
}
