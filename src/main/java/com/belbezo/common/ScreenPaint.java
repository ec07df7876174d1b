/*
 * Draws a screen-capture bitmap stretched over the whole view, then lets the PaintPad superclass
 * draw the shapes on top. setCapture binds the pad to the capture's board id and, once a pad
 * manager is set, loads that board's stored shapes from the manager. setDrawShow hides or shows
 * only the shapes; the capture itself stays visible.
 */
package com.belbezo.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import com.belbezo.bean.CaptureImg;
import com.belbezo.interfaces.EditTextInputControl;

/**
 * A drawing layer over a screen capture (board type 3, board "captureImgBoard&lt;fileid&gt;"):
 * shows the capture and the shapes drawn on it, zoomed by LargeOrSmallView.
 */
public class ScreenPaint extends PaintPad {
    private Bitmap bitmap;
    private boolean drawShow = true;

    public ScreenPaint(Context context) {
        super(context);
        boardType = 3;
    }

    public void setDrawShow(boolean drawShow) {
        this.drawShow = drawShow;
        setHideDraw(!drawShow);
    }

    public void setEditTextInputControl(EditTextInputControl control) {
        setmEditTextInputControl(control);
    }

    public void initInputPop(Activity activity, View anchorView) {
        initInputPop(activity);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setCapture(CaptureImg capture) {
        if (capture == null || capture.getCaptureImgInfo() == null) return;
        // The board id and the file id are the same string, so the shapes stored under it belong
        // to this capture. For example, file id 42 gives captureImgBoard42; a capture has a single
        // page.
        whiteboardId = "captureImgBoard" + capture.getCaptureImgInfo().getFileid();
        fileId = whiteboardId;
        page = 1;
        if (padMgr != null) {
            updatePaintData(fileId, padMgr.mSumLettyScreen);
        }
    }

    public void LargeOrSmallView(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn before super.onDraw so the shapes land over the capture. The null source rect
        // scales the whole bitmap to fill the view, ignoring its aspect ratio.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        super.onDraw(canvas);
    }
}
