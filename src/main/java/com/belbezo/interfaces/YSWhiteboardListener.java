package com.belbezo.interfaces;

import com.belbezo.bean.ShowPageBean;

/** What a board window and its page bar tell their owner. */
public interface YSWhiteboardListener {
    void pageTurn(boolean isNext);

    void windowFocus(ShowPageBean showPageBean);

    void scaleView(boolean isEnlarge);

    void scaleView(float scale);

    void isCreateFinish(String fileId);

    void resetMaxWindow();

    void setFullScreen(String fileId, boolean isFull);

    void closeWindow(String fileId, String instanceId);
}
