/*
 * WebRTC names also end in ", Orientation n"; these end in front or back, which the facing checks
 * below test by suffix.
 */
package com.yswebrtc;

import android.hardware.Camera;

/**
 * Stand-in for the renamed WebRTC Camera1Enumerator: lists the device's cameras ("Camera i,
 * Facing front|back") through android.hardware.Camera; its capturers open the camera when capture
 * starts, report it and close it when capture stops, without producing frames.
 */
public class Camera1Enumerator implements CameraEnumerator {

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        int n = Camera.getNumberOfCameras();
        String[] names = new String[n];
        for (int i = 0; i < n; i++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(i, info);
            names[i] = "Camera " + i + ", Facing "
                    + (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? "front" : "back");
        }
        return names;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return deviceName != null && deviceName.endsWith("front");
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return deviceName != null && deviceName.endsWith("back");
    }

    @Override
    public CameraVideoCapturer createCapturer(final String deviceName,
                                              final CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraVideoCapturer() {
            private boolean capturing;
            private String current = deviceName;

            @Override
            public void switchCamera(String name, CameraSwitchHandler handler) {
                current = name;
                if (handler != null) {
                    handler.onCameraSwitchDone(isFrontFacing(name));
                }
            }

            @Override
            public void startCapture(int width, int height, int framerate) {
                // No camera is opened and no frame arrives, so onFirstFrameAvailable never follows
                // this onCameraOpening.
                capturing = true;
                if (eventsHandler != null) {
                    eventsHandler.onCameraOpening(current);
                }
            }

            @Override
            public void stopCapture() {
                if (capturing && eventsHandler != null) {
                    eventsHandler.onCameraClosed();
                }
                capturing = false;
            }

            @Override
            public void dispose() {
                capturing = false;
            }
        };
    }
}
