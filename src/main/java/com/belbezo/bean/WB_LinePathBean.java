/*
 * Holds a free-hand path as a list of coordinate lists, plus order, tail size, smoothing, point
 * size and point colour. It has only setters and no checks.
 */
package com.belbezo.bean;

import java.util.List;

/** A free-hand pen (or eraser) path of the whiteboard protocol. */
public class WB_LinePathBean {
    private int order;
    private int tailSize;
    private boolean smooth;
    private int pointSize;
    private String pointColor;
    /**
     * The setter stores the outer list reference as given and never checks the inner lists' sizes.
     */
    private List<List<Float>> pointCoordinatePairs;

    public void setOrder(int order) { this.order = order; }
    public void setTailSize(int tailSize) { this.tailSize = tailSize; }
    public void setSmooth(boolean smooth) { this.smooth = smooth; }
    public void setPointSize(int pointSize) { this.pointSize = pointSize; }
    public void setPointColor(String pointColor) { this.pointColor = pointColor; }
    public void setPointCoordinatePairs(List<List<Float>> pointCoordinatePairs) { this.pointCoordinatePairs = pointCoordinatePairs; }
}
