package com.quavero.room;

/**
 * YSVideoMirrorMode is used to set video mirror.
 */

public enum  YSVideoMirrorMode {
    /**The mirror mode is determined by the SDK.**/
    YSVideoMirrorModeAuto,
    /**enable video mirror.**/
    YSVideoMirrorModeEnable,
    /**disable video mirror.**/
    YSVideoMirrorModeDisabled
}
