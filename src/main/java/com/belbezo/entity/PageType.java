package com.belbezo.entity;

/** Zooming a document in (enlarge) or out (narrow). */
public enum PageType {
    enlarge, narrow
}
