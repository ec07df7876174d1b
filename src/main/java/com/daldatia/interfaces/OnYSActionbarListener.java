/*
 * Callback contract for one upload-click event raised from an action bar.
 */
package com.daldatia.interfaces;

public interface OnYSActionbarListener {
    /**
     * 上传点击回调
     */
    public void onYSActionbarUploadClick();
}
