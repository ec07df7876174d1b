package com.daldatia.listener;

/** A widget of the tools popups was tapped (its id). */
public interface OnYSWidgetClickListener {
    void onWidgetClick(int id);
}
