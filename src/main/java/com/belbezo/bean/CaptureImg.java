package com.belbezo.bean;

/** A screen capture shown on its own board: the capture's document. */
public class CaptureImg {
    private ShareDoc captureImgInfo;

    public CaptureImg(ShareDoc captureImgInfo) {
        this.captureImgInfo = captureImgInfo;
    }

    public ShareDoc getCaptureImgInfo() { return captureImgInfo; }
}
