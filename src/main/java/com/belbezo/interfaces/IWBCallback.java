package com.belbezo.interfaces;

/** Calls of the H5 document page to its board. */
public interface IWBCallback {
    void onPageFinished();

    void onDocumentInfo(String json);

    void documentPreloadingEnd();
}
