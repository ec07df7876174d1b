package com.hhl.library;

import android.view.View;

/**
 * Stand-in for FlowTagLayout's OnTagClickListener: called when a tag is tapped.
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
