package com.belbezo.pdfview.listener;

/** The first page of the PDF has been drawn. */
public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
