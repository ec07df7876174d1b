package com.belbezo.entity;

/** Kinds of the shape tool. */
public enum ToolsFormType {
    hollow_rectangle, solid_rectangle, hollow_circle, solid_circle
}
