package com.belbezo.manage;

import com.belbezo.bean.ShareDoc;

/**
 * Preloading of the room's default document: which document was preloaded (its base URL is kept
 * by MultiWhiteboardManager), and cancelling it when the room is left.
 */
public class ProLoadingDoc {
    private static ProLoadingDoc instance;
    public ShareDoc defaultFileDoc;

    public static synchronized ProLoadingDoc getInstance() {
        if (instance == null) {
            instance = new ProLoadingDoc();
        }
        return instance;
    }

    public void cancel() {
        defaultFileDoc = null;
    }
}
