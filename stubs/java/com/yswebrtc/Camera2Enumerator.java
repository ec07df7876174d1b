package com.yswebrtc;

import android.content.Context;

/**
 * Stand-in for the renamed WebRTC Camera2Enumerator: Camera2 is reported unsupported, so the
 * caller takes Camera1Enumerator; if used anyway it lists the same cameras.
 */
public class Camera2Enumerator extends Camera1Enumerator {

    public Camera2Enumerator(Context context) {
        super(false);
    }

    public static boolean isSupported(Context context) {
        return false;
    }
}
