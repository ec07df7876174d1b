package com.quavero.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;

/**
 * Whether the room may use the microphone and the camera.
 */
public class RoomMediaUtils {

    public static boolean checkAudioPermission(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** Camera permission granted and a camera present. */
    public static boolean isCameraUseable(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && Camera.getNumberOfCameras() > 0;
    }
}
