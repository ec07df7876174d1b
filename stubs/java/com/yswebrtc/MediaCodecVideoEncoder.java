package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC MediaCodecVideoEncoder: the hardware-codec switches.
 */
public class MediaCodecVideoEncoder {
    private static boolean vp8HwDisabled;
    private static boolean h264HwDisabled;

    public static void disableVp8HwCodec() {
        vp8HwDisabled = true;
    }

    public static void disableH264HwCodec() {
        h264HwDisabled = true;
    }
}
