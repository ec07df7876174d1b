/*
 * Callback pair for a popup being shown and dismissed, each passing the selected type.
 */
package com.daldatia.interfaces;

public interface ToolsPopupWindowCloseCallBack {
    /**
     * 显示回调
     */
    void popupWindowShowCallBack(int mSelectType);

    /**
     * 关闭回调
     */
    void popupWindowDismissCallBack(int mSelectType);
}
