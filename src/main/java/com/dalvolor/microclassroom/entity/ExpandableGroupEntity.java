/*
 * Plain holder for one group of an expandable list. Only the expanded flag can change after
 * construction, through setExpand; header, footer, status and children stay as they were built.
 */
package com.dalvolor.microclassroom.entity;

import java.util.ArrayList;

/**
 * A group of an expandable list: a header, a footer, whether it is open, a status, and its rows.
 */
public class ExpandableGroupEntity {
    private String header;
    private String footer;
    private boolean isExpand;
    private int status;
    private ArrayList<ChildEntity> children;

    public ExpandableGroupEntity(String header, String footer, boolean isExpand, int status,
                                 ArrayList<ChildEntity> children) {
        this.header = header;
        this.footer = footer;
        this.isExpand = isExpand;
        this.status = status;
        // The caller's list is kept by reference, so later changes to it show up here, and null
        // stays null.
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public String getFooter() {
        return footer;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<ChildEntity> getChildren() {
        return children;
    }
}
