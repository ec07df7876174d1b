package com.belbezo.utils;

import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.bean.ShowPageBean;
import com.belbezo.manage.RoomControler;
import com.quavero.room.YSRoomInterface;

/**
 * Publishes and deletes the ShowPage message of a board: "ShowPage" (id DocumentFilePage_ShowPage)
 * with one board, "ExtendShowPage" (id ExtendShowPage_&lt;instance id&gt;) with several; the
 * message is kept by the room so late joiners see the page.
 */
public class SignalingUtils {
    public static void pubShowPageSignaling(ShowPageBean showPageBean) {
        pubShowPageSignaling(showPageBean.getSourceInstanceId(), showPageBean.toString());
    }

    public static void pubShowPageSignaling(String sourceInstanceId, String data) {
        if (RoomControler.isMultiWhiteboard()) {
            YSRoomInterface.getInstance().pubMsg("ExtendShowPage", "ExtendShowPage_" + sourceInstanceId,
                    Msg_ToID_Type.__all.name(), data, true, null, null);
        } else {
            YSRoomInterface.getInstance().pubMsg("ShowPage", "DocumentFilePage_ShowPage",
                    Msg_ToID_Type.__all.name(), data, true, null, null);
        }
    }

    public static void delShowPageSignaling(String sourceInstanceId, String data) {
        YSRoomInterface.getInstance().delMsg("ExtendShowPage", "ExtendShowPage_" + sourceInstanceId,
                Msg_ToID_Type.__all.name(), data);
    }
}
