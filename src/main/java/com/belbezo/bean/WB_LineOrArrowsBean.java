/*
 * Holds a straight segment from (x1, y1) to (x2, y2) with stroke width, cap style, dash, colour
 * string and end-cap shapes. It has only setters and no logic.
 */
package com.belbezo.bean;

/** A straight line or arrow of the whiteboard protocol. */
public class WB_LineOrArrowsBean {
    private float x1;
    private float y1;
    private float x2;
    private float y2;
    private int strokeWidth;
    private String capStyle;
    private String dash;
    private String color;
    /**
     * The setter stores the given array reference as is, so later changes to that array show here.
     */
    private String[] endCapShapes;

    public void setX1(float x1) { this.x1 = x1; }
    public void setY1(float y1) { this.y1 = y1; }
    public void setX2(float x2) { this.x2 = x2; }
    public void setY2(float y2) { this.y2 = y2; }
    public void setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; }
    public void setCapStyle(String capStyle) { this.capStyle = capStyle; }
    public void setDash(String dash) { this.dash = dash; }
    public void setColor(String color) { this.color = color; }
    public void setEndCapShapes(String[] endCapShapes) { this.endCapShapes = endCapShapes; }
}
