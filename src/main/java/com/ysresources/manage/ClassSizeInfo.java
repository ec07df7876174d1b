package com.ysresources.manage;

/**
 * Sizes of the classroom screen in pixels: the content area's width (whiteboard and its black borders) and
 * the whiteboard inside it. The classroom screen sets them once laid out.
 */
public class ClassSizeInfo {
    private static ClassSizeInfo instance;
    private int contentWidth;
    private int whiteboardWidth;
    private int whiteboardHeight;

    public static synchronized ClassSizeInfo getInstance() {
        if (instance == null) {
            instance = new ClassSizeInfo();
        }
        return instance;
    }

    public void setSizes(int contentWidth, int whiteboardWidth, int whiteboardHeight) {
        this.contentWidth = contentWidth;
        this.whiteboardWidth = whiteboardWidth;
        this.whiteboardHeight = whiteboardHeight;
    }

    public int getContentWidth() { return contentWidth; }

    public int getWhiteboardWidth() { return whiteboardWidth; }

    public int getWhiteboardHeight() { return whiteboardHeight; }
}
