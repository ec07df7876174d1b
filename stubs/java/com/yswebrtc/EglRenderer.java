package com.yswebrtc;

import android.graphics.Bitmap;

/**
 * Stand-in for the renamed WebRTC EglRenderer: only its frame-listener type, through which
 * SurfaceViewRenderer hands a bitmap of the next frame (there are no frames without media).
 */
public class EglRenderer {
    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
