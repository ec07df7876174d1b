/*
 * Holds a box by its x, y, width and height, with a stroke width and separate stroke and fill
 * colour strings. It has only setters.
 */
package com.belbezo.bean;

/** A rectangle or ellipse of the whiteboard protocol. */
public class WB_RectangleBean {
    private float x;
    private float y;
    /**
     * Nothing keeps width and height non-negative; they are stored exactly as set.
     */
    private float width;
    private float height;
    private int strokeWidth;
    private String strokeColor;
    private String fillColor;

    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setWidth(float width) { this.width = width; }
    public void setHeight(float height) { this.height = height; }
    public void setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; }
    public void setStrokeColor(String strokeColor) { this.strokeColor = strokeColor; }
    public void setFillColor(String fillColor) { this.fillColor = fillColor; }
}
