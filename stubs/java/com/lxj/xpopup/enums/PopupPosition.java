package com.lxj.xpopup.enums;

/**
 * Stand-in for XPopup's PopupPosition: the side a drawer popup comes in from.
 */
public enum PopupPosition {
    Left, Right
}
