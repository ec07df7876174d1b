package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for PagerBottomTabStrip's tab view: one tab of the bar, drawn checked or not.
 */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) {
        super(context);
    }

    /** Draws the tab as the selected one or not. */
    public abstract void setChecked(boolean checked);
}
