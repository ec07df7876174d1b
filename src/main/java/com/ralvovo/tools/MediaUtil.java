package com.ralvovo.tools;

import java.util.HashSet;
import java.util.Set;

/**
 * The media files (mp3 / mp4 addresses) shared during the current class; a class that starts or
 * ends starts from none.
 */
public class MediaUtil {
    private static final Set<String> mediaUrls = new HashSet<>();

    public static void clearMediaUrls() {
        synchronized (mediaUrls) {
            mediaUrls.clear();
        }
    }
}
