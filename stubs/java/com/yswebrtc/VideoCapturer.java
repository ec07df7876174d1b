package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC VideoCapturer interface.
 */
public interface VideoCapturer {
    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
