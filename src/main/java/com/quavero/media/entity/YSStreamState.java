/*
 * Timestamp record for a stream, with a broken flag that starts false.
 */
package com.quavero.media.entity;

public class YSStreamState {
    public long ts;
    public long fristRenderFramets;
    public boolean isBroken;

    public YSStreamState(long ts) {
        this.ts = ts;
        // The first-render time starts equal to ts.
        this.fristRenderFramets = ts;
    }
}
