package com.belbezo;

/**
 * Whiteboard settings: the test-server switches (off in this build) and the pen colour palette
 * (the colours of the colour selector, in its order).
 */
public class Config {
    public static boolean isWhiteBoardTest = false;
    public static boolean isWhiteVideoBoardTest = false;

    public static String[] mColor = {"#000000", "#FFFFFF", "#FF0000", "#FF9900", "#FFFF00", "#00FF00",
            "#00FFFF", "#0000FF", "#9900FF", "#FF00FF", "#999999", "#5AC9FA"};
}
