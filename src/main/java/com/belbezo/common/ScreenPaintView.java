/*
 * Stacks two ScreenPaint layers, both linked to SharePadMgr, inside a FrameLayout. The back layer,
 * mEndPaint, is created with drawing shown off, and the front layer, mFrontPaint, with it on.
 * Scale, input popup, bitmap and capture calls go to both layers so they stay in step. The
 * text-input callback and the visibility toggle go only to the front layer. After release both
 * references are null and each method returns early.
 */
package com.belbezo.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.belbezo.bean.CaptureImg;
import com.belbezo.interfaces.EditTextInputControl;
import com.belbezo.manage.SharePadMgr;

public class ScreenPaintView extends FrameLayout {

    private ScreenPaint mFrontPaint;
    private ScreenPaint mEndPaint;


    public ScreenPaintView(@NonNull Context context) {
        this(context, null);

    }

    public ScreenPaintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Children added later draw above earlier ones, so adding mEndPaint first puts it beneath
     * mFrontPaint.
     */
    public ScreenPaintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mFrontPaint = new ScreenPaint(context);
        mFrontPaint.setPadMgr(SharePadMgr.getInstance());
        mFrontPaint.setContext(context);
        mFrontPaint.setDrawShow(true);
        mFrontPaint.setSoundEffectsEnabled(false);
        mFrontPaint.setClickable(true);

        mEndPaint = new ScreenPaint(context);
        mEndPaint.setPadMgr(SharePadMgr.getInstance());
        mEndPaint.setContext(context);
        mEndPaint.setDrawShow(false);
        mEndPaint.setSoundEffectsEnabled(false);
        mEndPaint.setClickable(true);
        addView(mEndPaint, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mFrontPaint, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    //设置文本框回调
    public void setEditTextInputControl(EditTextInputControl editTextInputControl) {
        if (mFrontPaint == null) {
            return;
        }
        mFrontPaint.setEditTextInputControl(editTextInputControl);
    }

    /**
     * INVISIBLE hides the front layer but keeps its layout space; the back layer stays visible
     * beneath it.
     */
    public void setVisibilityTop(boolean isVisib) {
        if (mFrontPaint == null) {
            return;
        }
        if (isVisib) {
            mFrontPaint.setVisibility(VISIBLE);
        } else {
            mFrontPaint.setVisibility(INVISIBLE);
        }
    }


    /**
     * Both layers receive the same factor so their drawings stay aligned.
     */
    public void LargeOrSmallView(float scaleX) {
        if (mFrontPaint == null || mEndPaint == null) {
            return;
        }
        mFrontPaint.LargeOrSmallView(scaleX);
        mEndPaint.LargeOrSmallView(scaleX);
    }

    public void initInputPop(Activity activity, View anchorView) {

        if (mFrontPaint == null || mEndPaint == null) {
            return;
        }
        mFrontPaint.initInputPop(activity, anchorView);
        mEndPaint.initInputPop(activity, anchorView);

    }

    /**
     * The same bitmap object is handed to both layers.
     */
    public void setBitmap(Bitmap bitmap) {
        if (mFrontPaint == null || mEndPaint == null) {
            return;
        }
        mFrontPaint.setBitmap(bitmap);
        mEndPaint.setBitmap(bitmap);


    }

    public void setCapture(CaptureImg capture) {
        if (mFrontPaint == null || mEndPaint == null) {
            return;
        }
        mFrontPaint.setCapture(capture);
        mEndPaint.setCapture(capture);
    }

    /**
     * Drops both layer references; the views remain children of this frame, but every other method
     * here becomes a no-op.
     */
    public void release(){
        if (mFrontPaint != null) {
            mFrontPaint = null;
        }
        if (mEndPaint != null) {
            mEndPaint = null;
        }
    }


}
