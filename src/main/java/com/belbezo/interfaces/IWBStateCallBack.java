package com.belbezo.interfaces;

import com.belbezo.bean.ShowPageBean;

/** What the whiteboard manager tells the classroom screen. */
public interface IWBStateCallBack {
    void onWhiteBoardFullScreen(String fileId, boolean isFull);

    void onWhiteBoradZoom(boolean isZoom);

    void documentInfor(String json, ShowPageBean showPageBean);

    void onRoomDocChange();
}
