package com.lxj.xpopup.interfaces;

/**
 * Stand-in for XPopup's SimpleCallback: hooks into a popup's life. onCreated runs once, after the
 * popup's layout is inflated and attached to the activity, so the activity's findViewById finds its
 * views. onBackPressed returns true when it has handled the back key, and the popup then stays.
 */
public class SimpleCallback {
    public void onCreated() {
    }

    public boolean onBackPressed() {
        return false;
    }
}
