package com.daldatia.manage;

import android.content.Context;

import com.belbezo.utils.SPUtils;
import com.daldatia.common.RoomVariable;
import com.quavero.media.entity.RtcStats;
import com.quavero.media.entity.YS_AUDIO_STATE;
import com.quavero.media.entity.YS_VIDEO_STATE;
import com.quavero.room.RoomUser;
import com.quavero.room.YSAudioStatsReport;
import com.quavero.room.YSRoomInterfaceObserver;
import com.quavero.room.YSVideoStatsReport;
import com.quavero.room.entity.YS_VIDEO_TYPE;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The room observer of the live class: hands the enter-room result, kick-outs and class
 * begin/dismiss to the screen registered with RoomClient, keeps whether the class has begun, and
 * loads RoomInfo when the room is joined.
 */
public class RoomSession implements YSRoomInterfaceObserver {
    private static RoomSession mInstance;
    public static boolean isClassBegin = false;
    private Context context;

    public static RoomSession getInstance() {
        synchronized (RoomSession.class) {
            if (mInstance == null) {
                mInstance = new RoomSession();
            }
            return mInstance;
        }
    }

    void setContext(Context context) {
        this.context = context;
    }

    /** Every enter-room result comes here as ("entryRoom", code), 0 included. */
    @Override
    public void onError(int errorid, String errorcontent) {
        if ("entryRoom".equals(errorcontent)) {
            RoomClient.getInstance().onJoinResult(errorid);
        }
    }

    @Override
    public void onInfo(int infoid, String infocontent) {
    }

    @Override
    public void onWarning(int warning) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onRoomJoined() {
        RoomInfo.getInstance().setRoomInformation();
    }

    @Override
    public void onRoomRejoined() {
        RoomInfo.getInstance().setRoomInformation();
    }

    @Override
    public void onRoomReconnecting() {
    }

    @Override
    public void onRoomLeaved() {
        isClassBegin = false;
    }

    @Override
    public void onUserJoined(RoomUser user, boolean isexisted) {
    }

    @Override
    public void onUserLeft(RoomUser user) {
    }

    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> attributes, String inform) {
    }

    @Override
    public void onUpdateAttributeStream(String streamID, long timestamp, boolean publishMe, HashMap<String, Object> attributes) {
    }

    @Override
    public void onMessageReceived(RoomUser user, JSONObject message, long times) {
    }

    /**
     * Kicked out: the room and the time are kept (prefs "KickOutPersonInfo") so that
     * RoomCheck.checkKickOut refuses the same room for three minutes, then the screen is told.
     */
    @Override
    public void onKickedout(int reason) {
        if (context != null && reason == RoomVariable.Kickout_ChairmanKickout) {
            SPUtils.put(context, "KickOutPersonInfo", "RoomNumber", RoomInfo.getInstance().getSerial());
            SPUtils.put(context, "KickOutPersonInfo", "Time", System.currentTimeMillis());
        }
        RoomClient.getInstance().onKickOut(reason);
    }

    @Override
    public void onAudioRoomSwitch(String reason, boolean hasVideo) {
    }

    @Override
    public void onRtcStatsReport(RtcStats stats) {
    }

    @Override
    public void onAudioVolume(String streamid, int volume) {
    }

    @Override
    public void onFirstVideoFrame(String streamid, int width, int height, int videoType) {
    }

    @Override
    public void onFirstVideoFrame(String streamid, int width, int height, int videoType, String msid) {
    }

    @Override
    public void onFirstAudioFrame(String streamid, int audioType) {
    }

    @Override
    public void onNetworkQuality(int level, long time) {
    }

    @Override
    public void onVideoStateChange(String userid, String streamid, YS_VIDEO_STATE videostate) {
    }

    @Override
    public void onAudioStateChange(String streamid, YS_AUDIO_STATE ysaudiosstate) {
    }

    @Override
    public void onUserVideoStatus(String userId, int status) {
    }

    @Override
    public void onUserVideoStatus(String userId, int status, String streamId) {
    }

    @Override
    public void onUserAudioStatus(String userId, int status) {
    }

    @Override
    public void onDetachRendererFromResult(String uid, YS_VIDEO_TYPE videoType) {
    }

    @Override
    public void onAudioStatsReport(String streamId, YSAudioStatsReport report) {
    }

    @Override
    public void onVideoStatsReport(String streamId, YSVideoStatsReport report) {
    }

    @Override
    public void onGetRoomUserNumBack(int errCode, int num) {
    }

    @Override
    public void onGetRoomUsersBack(int errCode, ArrayList<RoomUser> users) {
    }

    /** "ClassBegin" published: the class has begun. */
    @Override
    public void onRemotePubMsg(String msg, String clazz, long inv, Object data, boolean save, String id, String sub, String ts) {
        if ("ClassBegin".equals(clazz)) {
            isClassBegin = true;
            RoomClient.getInstance().onClassBegin(RoomInfo.getInstance().getRoomType());
        }
    }

    @Override
    public void onRemotePubMsg(String msg, String clazz, long inv, Object data, boolean save, String id, String sub, String ts, JSONObject attributes) {
    }

    /** "ClassBegin" deleted: the class is over. */
    @Override
    public void onRemoteDelMsg(String msg, String clazz, long inv, Object data, boolean save, String id, String sub, String ts) {
        if ("ClassBegin".equals(clazz)) {
            isClassBegin = false;
            RoomClient.getInstance().onClassDismiss(RoomInfo.getInstance().getRoomType());
        }
    }

    @Override
    public void onRemoteDelMsg(String msg, String clazz, long inv, Object data, boolean save, String id, String sub, String ts, JSONObject attributes) {
    }

    @Override
    public void onVideoDeviceStateChanged(String deviceName, int state) {
    }

    @Override
    public void onShareMediaState(String streamId, int state, Map<String, Object> attributes) {
    }

    @Override
    public void onShareScreenState(String streamId, int state) {
    }

    @Override
    public void onShareFileState(String streamId, int state) {
    }

    @Override
    public void onCameraDisconnected() {
    }
}
