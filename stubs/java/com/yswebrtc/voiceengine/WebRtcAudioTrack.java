package com.yswebrtc.voiceengine;

/**
 * Stand-in for the renamed WebRTC WebRtcAudioTrack with its in-house audio-source setting.
 */
public class WebRtcAudioTrack {
    private static int audioSource;

    public static synchronized void setAudioSource(int source) {
        audioSource = source;
    }
}
