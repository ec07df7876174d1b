/*
 * Receives from SharePadMgr what a board must show: a document switch with a map of stored shape
 * lists, a rendered page bitmap, a downloaded PDF file, refreshed shapes for an instance, and
 * leaving full screen.
 */
package com.belbezo.interfaces;

import android.graphics.Bitmap;

import com.belbezo.bean.ShowPageBean;
import com.belbezo.bean.TL_PadAction;

import java.io.File;
import java.util.List;
import java.util.Map;

/** What SharePadMgr tells the boards: documents to show, downloaded pages, drawn shapes. */
public interface OnYsShowPageListener {
    void switchFile(ShowPageBean showPageBean, Map<String, List<TL_PadAction>> paint, boolean isReLoadImg);

    void refreshImage(ShowPageBean showPageBean, Bitmap bitmap);

    void setPdfPathForSize(File file, String instanceId, ShowPageBean showPageBean);

    void updatePaintData(String instanceId, String defaultPath, Map<String, List<TL_PadAction>> paint);

    void exitFullScreen(boolean isFullScreen, String instanceId);
}
