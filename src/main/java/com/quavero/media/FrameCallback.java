package com.quavero.media;

import com.yswebrtc.VideoRenderer;

/**
 * Callbacks from local capture: capturer lifecycle, captured audio and video frames, mic volume,
 * camera loss.
 */
public interface FrameCallback {

    void onFirstVideoFrameCaptured();

    void onCapturerStarted();

    void onCapturerStopped();

    boolean onLocalAudioData(byte[] audioSamples, int samples, int sampleRateHz, int channel, int bytesPerSample);

    void onLocalAudioVolume(int volume);

    boolean onCaptureVideoFrame(VideoRenderer.I420Frame frame);

    void CameraLost(String msg);

    void onCameraDisconnected();
}
