/*
 * A VideoRenderer that keeps its own reference to the callbacks it was built with, so callers can
 * read them back through getCallbacks.
 */
package com.quavero.media;

import com.yswebrtc.VideoRenderer;

import solvevia.elvishew.xlog.XLog;

public class YSVideoRenderer extends VideoRenderer implements Cloneable {

    private Callbacks callbacks;
    private boolean released;

    public Callbacks getCallbacks() {
        return callbacks;
    }

    public YSVideoRenderer(VideoRenderer.Callbacks callbacks) {
        super(callbacks);
        this.callbacks = callbacks;
        released = false;
    }

    @Override
    public void dispose() {
        XLog.d("YSVideoRenderer  dispose++++++", "", 0);
        callbacks = null;
        super.dispose();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
