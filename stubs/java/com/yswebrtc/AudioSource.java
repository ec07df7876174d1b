package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC AudioSource: a source with no microphone behind it.
 */
public class AudioSource {
    public void dispose() {
    }
}
