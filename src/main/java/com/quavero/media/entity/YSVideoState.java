/*
 * Timestamp record for video, with a broken flag that starts false.
 */
package com.quavero.media.entity;

public class YSVideoState {
    public long ts;
    public boolean isBroken;

    public YSVideoState(long ts) {
        this.ts = ts;
    }
}
