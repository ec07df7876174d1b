package com.belbezo.bean;

/**
 * A shape of a SharpsChange message: its class name (Line, LinePath, Rectangle, Text …), id and data.
 */
public class Wb_commonTwo<T> {
    private String className;
    private String id;
    private T data;

    public void setClassName(String className) { this.className = className; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public void setData(T data) { this.data = data; }
}
