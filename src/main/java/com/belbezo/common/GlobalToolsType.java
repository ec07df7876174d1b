package com.belbezo.common;

import android.graphics.Color;

import com.belbezo.entity.ToolsFormType;
import com.belbezo.entity.ToolsPenType;
import com.belbezo.entity.ToolsType;

/**
 * The drawing tool chosen in the tools bar, and its settings per tool; every paint pad draws with
 * these.
 */
public class GlobalToolsType {
    public static ToolsType global_type = ToolsType.defaule;
    public static ToolsPenType global_pentype = ToolsPenType.fountainPen;
    public static int global_pencolor = Color.RED;
    public static int global_pensize = 10;
    public static int global_fontcolor = Color.RED;
    public static int global_fontsize = 18;
    public static ToolsFormType global_formtype = ToolsFormType.hollow_rectangle;
    public static int global_formcolor = Color.RED;
    public static int global_formsize = 5;
    public static int global_erasersize = 20;
}
