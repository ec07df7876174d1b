package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector 2.2's PictureMimeType: media kinds as numbers (1 image, 2 video,
 * 3 audio) and the kind of a MIME type such as "image/jpeg".
 */
public final class PictureMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** The kind of a MIME type: 2 for video, 3 for audio, 1 (image) for anything else. */
    public static int pictureToVideo(String pictureType) {
        if (pictureType != null) {
            if (pictureType.startsWith("video")) {
                return TYPE_VIDEO;
            }
            if (pictureType.startsWith("audio")) {
                return TYPE_AUDIO;
            }
        }
        return TYPE_IMAGE;
    }
}
