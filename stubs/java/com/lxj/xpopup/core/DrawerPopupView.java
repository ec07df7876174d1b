package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.enums.PopupPosition;

/**
 * Stand-in for XPopup's DrawerPopupView: a popup whose layout stands along the left or right edge
 * (XPopup.Builder.popupPosition), full height.
 */
public abstract class DrawerPopupView extends BasePopupView {

    public DrawerPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getContentGravity() {
        return (popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START)
                | Gravity.FILL_VERTICAL;
    }
}
