package com.dalvolor.microclassroom.event;

/**
 * 分享成功
 */

public class ShareSuccessEvent {
    private int type;

    /**
     * Carries the share target's type, passed on to the download count.
     */
    public ShareSuccessEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
