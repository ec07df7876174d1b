package com.yswebrtc.voiceengine;

/**
 * Stand-in for the renamed WebRTC WebRtcAudioManager with its in-house stereo-input switch.
 */
public class WebRtcAudioManager {
    private static boolean stereoInput;

    public static synchronized void setStereoInput(boolean enable) {
        stereoInput = enable;
    }
}
