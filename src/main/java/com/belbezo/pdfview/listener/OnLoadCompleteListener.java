package com.belbezo.pdfview.listener;

/** The PDF is open; nbPages pages. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
