package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC RendererCommon: how a frame is fitted into its view.
 */
public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }

    /** Told of the first frame and of frame size changes. */
    public interface RendererEvents {
        void onFirstFrameRendered();

        void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);
    }
}
