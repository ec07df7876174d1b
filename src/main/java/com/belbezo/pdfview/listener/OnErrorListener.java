package com.belbezo.pdfview.listener;

/** Loading or rendering the PDF failed. */
public interface OnErrorListener {
    void onError(Throwable t);
}
