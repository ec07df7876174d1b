package com.belbezo.viewUi;

import android.view.View;

/**
 * Zoom and pan of one layer of a board (the page image, the paint pad …): the zoom goes from 1 to
 * 3 in steps of 0.5 (or is set by a pinch), and the layer is moved within what the zoom lets
 * stick out of its parent.
 */
public class Translation {
    private static final float MIN = 1f;
    private static final float MAX = 3f;
    private static final float STEP = 0.5f;
    private float zoom = 1f;
    private int normalWidth;
    private int normalHeight;
    private View target;
    private View parent;
    private float tx;
    private float ty;

    /** The layer's size at zoom 1, the layer and the view it is shown in. */
    public void setNormalWidthAndH(int width, int height, View target, View parent) {
        this.normalWidth = width;
        this.normalHeight = height;
        this.target = target;
        this.parent = parent;
        apply();
    }

    public float getZoom() {
        return zoom;
    }

    /** One step larger (true) or smaller (false). */
    public void largeOrSmallView(boolean large) {
        setScale(large ? zoom + STEP : zoom - STEP);
    }

    public void setScale(float scale) {
        zoom = Math.max(MIN, Math.min(MAX, scale));
        apply();
    }

    public void setScale(int scale) {
        setScale((float) scale);
    }

    /** Moves the layer by dx, dy. */
    public void setTranslationXY(float dx, float dy) {
        tx += dx;
        ty += dy;
        apply();
    }

    private void apply() {
        if (target == null) return;
        float maxX = Math.max(0, (normalWidth * zoom - normalWidth) / 2f);
        float maxY = Math.max(0, (normalHeight * zoom - normalHeight) / 2f);
        tx = Math.max(-maxX, Math.min(maxX, tx));
        ty = Math.max(-maxY, Math.min(maxY, ty));
        target.setScaleX(zoom);
        target.setScaleY(zoom);
        target.setTranslationX(tx);
        target.setTranslationY(ty);
    }
}
