/*
 * Wraps a VideoPaint that fills the frame and is wired to the shared SharePadMgr singleton, and
 * passes sizing and clearing on to it. After release the pad reference is null, so the forwarding
 * methods do nothing.
 */
package com.belbezo.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belbezo.manage.SharePadMgr;

/** The container of a VideoPaint over a shared video window. */
public class VideoPaintView extends FrameLayout {
    private VideoPaint mPaint;

    public VideoPaintView(@NonNull Context context) {
        this(context, null);
    }

    public VideoPaintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new VideoPaint(context);
        mPaint.setPadMgr(SharePadMgr.getInstance());
        mPaint.setContext(context);
        // Click sounds are turned off, so taps while drawing make no sound.
        mPaint.setSoundEffectsEnabled(false);
        addView(mPaint, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setPadSizeAndMode(int mode, int width, int height) {
        if (mPaint != null) mPaint.setPadSizeAndMode(mode, width, height);
    }

    public void clearPaint() {
        if (mPaint != null) mPaint.clearPab();
    }

    /** Drops the pad; later calls do nothing. */
    public void release() {
        mPaint = null;
    }
}
