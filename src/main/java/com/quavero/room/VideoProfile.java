package com.quavero.room;

/**
 * Local video size and frame rate asked for with setVideoProfile.
 */
public class VideoProfile {
    public int width;
    public int height;
    public int maxfps;
}
