package com.daldatia.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belbezo.bean.Msg_ToID_Type;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;

import java.util.Map;

/**
 * Room actions of the classroom screen: the roster's paging (sizeForPage users from start), the
 * class clock (server time, class start time, seconds since start), refreshing a big room's users
 * every few seconds, and giving trophies.
 */
public class RoomOperation {
    private static RoomOperation instance;
    private static final long REFRESH_MS = 5000;
    private static final int[] ROLES = {2};
    public static int sizeForPage = 20;
    public static int start = 0;
    public static long serviceTime;
    public static long localTime;
    public static long classStartTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            YSRoomInterface.getInstance().getRoomUserNum(ROLES, null);
            YSRoomInterface.getInstance().getRoomUsers(ROLES, start, sizeForPage, null, null);
            handler.postDelayed(this, REFRESH_MS);
        }
    };

    public static synchronized RoomOperation getInstance() {
        if (instance == null) {
            instance = new RoomOperation();
        }
        return instance;
    }

    /** Asks now, and every few seconds, for the big room's student count and current page. */
    public void getBigRoomUnmberAndUsers(Context context) {
        handler.removeCallbacks(refresh);
        handler.post(refresh);
    }

    public void cancelGetBigRoomUnmberAndUsers() {
        handler.removeCallbacks(refresh);
    }

    /** One more trophy for each user: their "giftnumber" property, for everybody to see. */
    public void sendGift(Map<String, RoomUser> users) {
        for (RoomUser user : users.values()) {
            Object n = user.properties == null ? null : user.properties.get("giftnumber");
            long count = n instanceof Number ? ((Number) n).longValue() : 0;
            YSRoomInterface.getInstance().changeUserProperty(user.peerId, Msg_ToID_Type.__all.name(), "giftnumber", count + 1);
        }
    }
}
