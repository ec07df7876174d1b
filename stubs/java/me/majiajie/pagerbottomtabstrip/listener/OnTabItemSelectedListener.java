package me.majiajie.pagerbottomtabstrip.listener;

/**
 * Stand-in for PagerBottomTabStrip's tab listener: a tab other than the selected one was selected
 * (onSelected, with the one selected before), or the selected tab was tapped again (onRepeat).
 */
public interface OnTabItemSelectedListener {
    void onSelected(int index, int old);

    void onRepeat(int index);
}
