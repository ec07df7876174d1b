package com.belbezo.entity;

/** The drawing tool chosen: none (defaule), pen, text (font), shape (form), eraser. */
public enum ToolsType {
    defaule, pen, font, form, eraser
}
