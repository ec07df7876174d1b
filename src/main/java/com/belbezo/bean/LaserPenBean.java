package com.belbezo.bean;

/** Where the teacher's laser pointer is on a board page (mapKey "whiteboardId-page"), in fractions. */
public class LaserPenBean {
    public String mapKey;
    public double left;
    public double top;
}
