package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's OnCancelListener: called when the cancel button of a confirm popup is
 * pressed (the app passes null for it).
 */
public interface OnCancelListener {
    void onCancel();
}
