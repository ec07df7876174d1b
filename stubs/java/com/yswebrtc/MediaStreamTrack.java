package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC MediaStreamTrack (com.yswebrtc is in-house and not published):
 * a track that only keeps whether it is enabled; no media flows.
 */
public class MediaStreamTrack {
    private boolean enabled = true;
    private boolean disposed;

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return !disposed;
    }

    public boolean enabled() {
        return enabled;
    }

    public void dispose() {
        disposed = true;
    }
}
