package com.belbezo.entity;

/** Kinds of the pen tool: free pen, highlighter, straight line, arrow. */
public enum ToolsPenType {
    fountainPen, nitePen, line, arrows
}
