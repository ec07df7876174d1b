package com.lxj.xpopup.core;

import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder hands to the popup it builds.
 */
public class PopupInfo {
    /** Side a drawer popup comes in from. */
    public PopupPosition popupPosition = PopupPosition.Left;
    /** Whether the dim shadow also covers the status bar. */
    public boolean hasStatusBarShadow = false;
    /** Whether the first text field gets focus and the soft keyboard when the popup shows. */
    public boolean autoOpenSoftInput = false;
    /** Whether the confirm and cancel buttons close the popup by themselves. */
    public boolean autoDismiss = true;
    public SimpleCallback callback;
}
