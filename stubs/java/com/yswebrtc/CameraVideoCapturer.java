package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC CameraVideoCapturer: a camera capturer and its event callbacks.
 */
public interface CameraVideoCapturer extends VideoCapturer {

    /** Result of a camera switch. */
    interface CameraSwitchHandler {
        void onCameraSwitchDone(boolean isFrontCamera);

        void onCameraSwitchError(String errorDescription);
    }

    /** Switches to the named camera; the handler may be null. */
    void switchCamera(String deviceName, CameraSwitchHandler handler);

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }
}
