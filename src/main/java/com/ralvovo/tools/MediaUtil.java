package com.ralvovo.tools;

/**
 * The media files (mp3 / mp4 addresses) shared during the current class; a class that starts or
 * ends starts from none. Nothing in this build adds to that list, so there is nothing to clear.
 */
public class MediaUtil {

    public static void clearMediaUrls() {
    }
}
