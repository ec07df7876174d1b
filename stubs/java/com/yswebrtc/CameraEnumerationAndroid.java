package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC CameraEnumerationAndroid with its in-house orientation setting.
 */
public class CameraEnumerationAndroid {
    private static int cameraOrientation;

    public static void setCameraOrientation(int orientation) {
        cameraOrientation = orientation;
    }
}
