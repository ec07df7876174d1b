package com.yswebrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Stand-in for the renamed WebRTC SurfaceViewRenderer: a plain SurfaceView that keeps its mirror
 * and scaling settings and the size of the last frame handed to it; there is no GL rendering, so
 * frame listeners get no frames and clearImage has nothing to clear.
 */
public class SurfaceViewRenderer extends SurfaceView implements VideoRenderer.Callbacks {
    private boolean mirror;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_BALANCED;
    private int frameWidth;
    private int frameHeight;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final java.util.List<EglRenderer.FrameListener> frameListeners = new java.util.ArrayList<>();

    public void init(EglBase.Context sharedContext, RendererCommon.RendererEvents rendererEvents) {
    }

    public void release() {
        frameListeners.clear();
    }

    public void addFrameListener(EglRenderer.FrameListener listener, float scale) {
        frameListeners.add(listener);
    }

    public void removeFrameListener(EglRenderer.FrameListener listener) {
        frameListeners.remove(listener);
    }

    public void clearImage() {
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
        requestLayout();
    }

    @Override
    public void renderFrame(VideoRenderer.I420Frame frame) {
        if (frame.width != frameWidth || frame.height != frameHeight) {
            frameWidth = frame.width;
            frameHeight = frame.height;
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
        VideoRenderer.renderFrameDone(frame);
    }
}
