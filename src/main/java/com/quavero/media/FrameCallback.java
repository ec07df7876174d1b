/*
 * Callbacks a capture source uses to report camera start, stop, first frame and loss, plus each
 * local audio buffer, audio volume and captured video frame.
 */
package com.quavero.media;

import com.yswebrtc.VideoRenderer;

public interface FrameCallback {

    void onFirstVideoFrameCaptured();

    void onCapturerStarted();

    void onCapturerStopped();

    boolean onLocalAudioData(byte[] data, int bitsPerSample, int sampleRate, int channels, int frames);

    void onLocalAudioVolume(int volume);

    boolean onCaptureVideoFrame(VideoRenderer.I420Frame frame);

    void CameraLost(String msg);

    void onCameraDisconnected();
}
