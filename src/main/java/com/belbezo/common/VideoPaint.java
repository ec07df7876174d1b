package com.belbezo.common;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drawing layer over shared video (board "videoDrawBoard", type 2): shows the shapes drawn on
 * the paused video, sized to the video by setPadSizeAndMode.
 */
public class VideoPaint extends PaintPad {

    public VideoPaint(Context context) {
        super(context);
        init();
    }

    public VideoPaint(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        boardType = 2;
        whiteboardId = "videoDrawBoard";
        fileId = "videoDrawBoard";
        page = 1;
    }

    /** Mode 3 is a video board; width and height are the video's on screen. */
    public void setPadSizeAndMode(int mode, int width, int height) {
        boardType = mode == 3 ? 2 : mode;
        setDrawSize(width, height);
        if (padMgr != null) {
            updatePaintData(fileId, padMgr.mSumLettyVideo);
        }
    }

    /** Forgets the shapes drawn on the video. */
    public void clearPab() {
        clearPaint();
    }

    /** Whether touching the pad gives focus to its parent (the video window). */
    public void requestParentFocus(boolean request) {
        setFocusable(!request);
        setFocusableInTouchMode(!request);
    }
}
