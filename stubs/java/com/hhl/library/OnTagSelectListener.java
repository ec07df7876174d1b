package com.hhl.library;

import java.util.List;

/**
 * Stand-in for FlowTagLayout's OnTagSelectListener: called after a tap changes the selection, with
 * the positions now selected (empty when the tap cleared it).
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
