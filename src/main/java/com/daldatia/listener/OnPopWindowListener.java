package com.daldatia.listener;

/** A popup of the action bar closed: 1 files, 2 roster, 3 tools, 4 skills. */
public interface OnPopWindowListener {
    void onPopWindowDiss(int from);
}
