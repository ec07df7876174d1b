package com.belbezo.interfaces;

import com.belbezo.bean.CaptureImg;

/** The screen-capture boards of the classroom: show, move, resize and close a capture. */
public interface CaptureImgInterface {
    void setScreenShot(CaptureImg captureImg, String path);

    void dissmisScreenPop(String id);

    void SetCaptureImgSize(String id, double scale);

    void SetCaptureImgDrag(String id, double percentLeft, double percentTop, boolean isDrag);
}
