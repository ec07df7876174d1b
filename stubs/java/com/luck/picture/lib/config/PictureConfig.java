package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.2's PictureConfig: the request code the app uses for picks and
 * the selection modes.
 */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
