/*
 * Wraps an I420-style video frame as its size, rotation and three planes with their strides,
 * offered both as arrays and as separate per-plane fields.
 */
package com.quavero.media.entity;

import java.nio.ByteBuffer;

public class YSVideoFrame {
    public YSVideoFrame(int width, int height, int[] yuvStrides, ByteBuffer[] yuvPlanes, int rotation) {
        this.width = width;
        this.height = height;

        this.yuvStrides = yuvStrides;
        this.yuvPlanes = yuvPlanes;

        // The per-plane stride and buffer fields are filled only when the matching array is
        // non-null and has exactly three entries. For example, a two-entry stride array leaves
        // yStride, uStride and vStride at 0, and a null plane array leaves yBuffer, uBuffer and
        // vBuffer null.
        if (null != yuvStrides && 3 == yuvStrides.length) {
            yStride = yuvStrides[0];
            uStride = yuvStrides[1];
            vStride = yuvStrides[2];
        }
        if (null != yuvPlanes && 3 == yuvPlanes.length) {
            yBuffer = yuvPlanes[0];
            uBuffer = yuvPlanes[1];
            vBuffer = yuvPlanes[2];
        }
        this.rotation = rotation;
    }

    public int width;
    public int height;
    public int[] yuvStrides;
    public ByteBuffer[] yuvPlanes;
    public int yStride;
    public int uStride;
    public int vStride;
    public ByteBuffer yBuffer;
    public ByteBuffer uBuffer;
    public ByteBuffer vBuffer;
    public int rotation;

}
