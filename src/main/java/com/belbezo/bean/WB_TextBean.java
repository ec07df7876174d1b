/*
 * Holds a text item: position, the string, colour and font strings, forced width and height, and
 * an int field v. All are set through setters with no validation.
 */
package com.belbezo.bean;

/** A text of the whiteboard protocol. */
public class WB_TextBean {
    private float x;
    private float y;
    private String text;
    private String color;
    private String font;
    private int forcedWidth;
    private int forcedHeight;
    private int v;

    public void setX(float x) { this.x = x; }
    public void setY(float y) { this.y = y; }
    public void setText(String text) { this.text = text; }
    public void setColor(String color) { this.color = color; }
    public void setFont(String font) { this.font = font; }
    public void setForcedWidth(int forcedWidth) { this.forcedWidth = forcedWidth; }
    public void setForcedHeight(int forcedHeight) { this.forcedHeight = forcedHeight; }
    public void setV(int v) { this.v = v; }
}
