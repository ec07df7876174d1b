package com.daldatia.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belbezo.manage.SharePadMgr;
import com.daldatia.activity.ClassroomActivity;
import com.daldatia.common.RoomVariable;
import com.daldatia.interfaces.JoinRoomCallBack;
import com.daldatia.interfaces.RoomNotify;
import com.quavero.room.YSRoomInterface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's entry to the live class. joinRoom refuses a room the user was kicked out of less than
 * three minutes ago, sets up the room SDK, registers RoomSession as its observer and enters the
 * room, the whiteboard listening from the start; the enter-room result comes back through JoinRoomCallBack.callBack, room events through
 * RoomNotify. Once the room is joined it opens the classroom screen.
 */
public class RoomClient {
    private static RoomClient mInstance;
    private JoinRoomCallBack joinRoomCallBack;
    private RoomNotify roomNotify;
    private Context appContext;

    public static RoomClient getInstance() {
        synchronized (RoomClient.class) {
            if (mInstance == null) {
                mInstance = new RoomClient();
            }
            return mInstance;
        }
    }

    public void regiestInterface(JoinRoomCallBack joinRoomCallBack, RoomNotify roomNotify) {
        this.joinRoomCallBack = joinRoomCallBack;
        this.roomNotify = roomNotify;
    }

    /**
     * Enters the room of params: host (String), port (Integer), nickname, serial, password,
     * userrole, clientType, userid; all but host and port go to the room server as they are.
     */
    public void joinRoom(Activity activity, Map<String, Object> params) {
        String host = (String) params.get("host");
        int port = (Integer) params.get("port");
        String serial = (String) params.get("serial");
        String nickname = (String) params.get("nickname");
        appContext = activity.getApplicationContext();
        RoomVariable.host = host;
        RoomVariable.port = port;

        if (RoomCheck.getInstance().checkKickOut(activity, serial)) {
            onKickOut(RoomVariable.Kickout_ChairmanKickout);
            return;
        }

        YSRoomInterface.init(activity.getApplicationContext(), "", new HashMap<String, Object>());
        // The whiteboard hears the room's page and shapes as they come with the join.
        SharePadMgr.getInstance().setContext(activity);
        RoomSession.getInstance().setContext(activity.getApplicationContext());
        YSRoomInterface.getInstance().registerRoomObserver(RoomSession.getInstance());

        Map<String, Object> roomParams = new HashMap<>(params);
        roomParams.remove("host");
        roomParams.remove("port");
        int ret = YSRoomInterface.getInstance().joinRoom(host, port, nickname, roomParams,
                new HashMap<String, Object>());
        if (ret != 0) {
            onJoinResult(ret);
        }
    }

    /**
     * Forgets the registered screen and this instance; the next getInstance starts afresh.
     */
    public void resetInstance() {
        synchronized (RoomClient.class) {
            joinRoomCallBack = null;
            roomNotify = null;
            mInstance = null;
        }
    }

    /** The room is joined: the classroom screen opens. */
    void openClassroom() {
        if (appContext != null) {
            Intent intent = new Intent(appContext, ClassroomActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            appContext.startActivity(intent);
        }
    }

    void onJoinResult(int code) {
        if (joinRoomCallBack != null) {
            joinRoomCallBack.callBack(code);
        }
    }

    void onKickOut(int reason) {
        if (roomNotify != null) {
            roomNotify.onKickOut(reason);
        }
    }

    void onClassBegin(int roomType) {
        if (roomNotify != null) {
            roomNotify.onClassBegin(roomType);
        }
    }

    void onClassDismiss(int roomType) {
        if (roomNotify != null) {
            roomNotify.onClassDismiss(roomType);
        }
    }
}
