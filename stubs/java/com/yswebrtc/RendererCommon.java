package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC RendererCommon: how a frame is fitted into its view.
 */
public class RendererCommon {
    public enum ScalingType { SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED }
}
