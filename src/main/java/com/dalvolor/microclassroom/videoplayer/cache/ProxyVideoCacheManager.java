package com.dalvolor.microclassroom.videoplayer.cache;

import android.content.Context;

/**
 * Hands the video player the URL to play a video from. The app played through a local caching
 * proxy (an AndroidVideoCache server); that library is not served, so this is a pass-through: the
 * player gets the video's own URL and streams it, with no cache on disk.
 */
public class ProxyVideoCacheManager {

    private static ProxyVideoCacheManager sProxy;

    private ProxyVideoCacheManager() {
    }

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (sProxy == null) {
            sProxy = new ProxyVideoCacheManager();
        }
        return sProxy;
    }

    /** The URL the player should open for the given video URL. */
    public String getProxyUrl(String url) {
        return url;
    }
}
