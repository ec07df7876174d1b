/*
 * Implements every YSWhiteboardListener method with an empty body, so a listener can extend it and
 * override only the calls it needs. Any method left alone silently ignores its event.
 */
package com.belbezo.interfaces;

import com.belbezo.bean.ShowPageBean;

/** A YSWhiteboardListener that does nothing; override what is needed. */
public class YSWhiteboardListenerAdapter implements YSWhiteboardListener {
    @Override
    public void pageTurn(boolean isNext) {
    }

    @Override
    public void windowFocus(ShowPageBean showPageBean) {
    }

    @Override
    public void scaleView(boolean isEnlarge) {
    }

    @Override
    public void scaleView(float scale) {
    }

    @Override
    public void isCreateFinish(String fileId) {
    }

    @Override
    public void resetMaxWindow() {
    }

    @Override
    public void setFullScreen(String fileId, boolean isFull) {
    }

    @Override
    public void closeWindow(String fileId, String instanceId) {
    }
}
