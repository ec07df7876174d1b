package com.yswebrtc;

import java.nio.ByteBuffer;

/**
 * Stand-in for the renamed WebRTC VideoRenderer (I420Frame era): hands frames to its callbacks.
 */
public class VideoRenderer {

    /** One I420 frame: size, planes, strides and rotation. */
    public static class I420Frame {
        public final int width;
        public final int height;
        public final int[] yuvStrides;
        public ByteBuffer[] yuvPlanes;
        public int rotationDegree;

        public I420Frame(int width, int height, int rotationDegree, int[] yuvStrides, ByteBuffer[] yuvPlanes) {
            this.width = width;
            this.height = height;
            this.rotationDegree = rotationDegree;
            this.yuvStrides = yuvStrides;
            this.yuvPlanes = yuvPlanes;
        }
    }

    public interface Callbacks {
        void renderFrame(I420Frame frame);
    }

    private final Callbacks callbacks;

    public VideoRenderer(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Frees the frame's buffers; the frame must not be used afterwards. */
    public static void renderFrameDone(I420Frame frame) {
        frame.yuvPlanes = null;
    }

    public void dispose() {
    }
}
