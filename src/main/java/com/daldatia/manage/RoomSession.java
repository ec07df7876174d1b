package com.daldatia.manage;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belbezo.utils.SPUtils;
import com.daldatia.activity.ClassroomActivity;
import com.daldatia.bean.MessageBean;
import com.daldatia.common.RoomVariable;
import com.daldatia.utils.Tools;
import com.quavero.media.entity.RtcStats;
import com.quavero.media.entity.YS_AUDIO_STATE;
import com.quavero.media.entity.YS_VIDEO_STATE;
import com.quavero.room.RoomUser;
import com.quavero.room.YSAudioStatsReport;
import com.quavero.room.YSRoomInterface;
import com.quavero.room.YSRoomInterfaceObserver;
import com.quavero.room.YSVideoStatsReport;
import com.quavero.room.entity.YS_VIDEO_TYPE;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The room observer of the live class: hands the enter-room result, kick-outs and class
 * begin/dismiss to the screen registered with RoomClient, keeps whether the class has begun, and
 * loads RoomInfo and opens the classroom screen when the room is joined. It also keeps what the
 * classroom widgets show: the chat, the users on video, whether all are muted or may chat, the
 * room's timer; and hands the classroom the users' changes, the timer, and the teacher's shared
 * media, file and their progress.
 */
public class RoomSession implements YSRoomInterfaceObserver {
    private static RoomSession mInstance;
    public static boolean isClassBegin = false;
    /** A big room: users are fetched page by page instead of all being announced. */
    public static boolean _bigroom = false;
    /** Everybody may chat (no LiveAllNoChatSpeaking in force). */
    public static boolean _possibleSpeak = true;
    /** Everybody is muted (LiveAllNoAudio in force). */
    public static boolean isAllNoAudio = false;
    /** The user whose video has the focus. */
    public static String Pid = "";
    /** The chat of this room. */
    public static ArrayList<MessageBean> messages = new ArrayList<>();
    /** The users on stage (publishing), by peer id. */
    public static Map<String, RoomUser> videoList = new ConcurrentHashMap<>();
    /** The room's timer (the "timer" message's data: isStatus, time, isRestart, isShow, defaultTime) and its time (s); null if none. */
    public static JSONObject timer;
    public static long timerTs;
    private Context context;
    private ClassroomActivity classroom;
    private final Handler handler = new Handler(Looper.getMainLooper());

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

    /** The classroom screen shown, which is fed the room's users and chat; null when closed. */
    public void setClassroom(ClassroomActivity classroom) {
        this.classroom = classroom;
    }

    /** A job for the classroom shown, done on the main thread if one is shown then. */
    private interface ClassroomJob {
        void run(ClassroomActivity classroom);
    }

    private void post(final ClassroomJob job) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (classroom != null) job.run(classroom);
            }
        });
    }

    /**
     * The users of the room other than me: all of them, or only the students.
     */
    public ArrayList<RoomUser> getMemberList(boolean all) {
        ArrayList<RoomUser> list = new ArrayList<>();
        RoomUser me = YSRoomInterface.getInstance().getMySelf();
        for (RoomUser u : YSRoomInterface.getInstance().getUsers().values()) {
            if (me != null && u.peerId.equals(me.peerId)) continue;
            if (all || u.role == RoomUser.ROLE_TYPE_STUDENT) list.add(u);
        }
        return list;
    }

    public int getMemberSize(boolean all) {
        return getMemberList(all).size();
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
        RoomClient.getInstance().openClassroom();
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
        _possibleSpeak = true;
        isAllNoAudio = false;
        timer = null;
        messages.clear();
        videoList.clear();
    }

    @Override
    public void onUserJoined(final RoomUser user, boolean isexisted) {
        if (user.getPublishState() > RoomUser.PUBLISH_STATE_NONE) {
            videoList.put(user.peerId, user);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (classroom != null) classroom.onUserInOut(user, true);
            }
        });
    }

    @Override
    public void onUserLeft(final RoomUser user) {
        videoList.remove(user.peerId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (classroom != null) classroom.onUserInOut(user, false);
            }
        });
    }

    /** Keeps videoList: a user is on it while publishing; the classroom shows the user's change. */
    @Override
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> attributes, String inform) {
        if (attributes != null && attributes.containsKey("publishstate")) {
            if (user.getPublishState() > RoomUser.PUBLISH_STATE_NONE) {
                videoList.put(user.peerId, user);
            } else {
                videoList.remove(user.peerId);
            }
        }
        post(c -> c.showUsers());
    }

    /** The shared media's position (ms) and whether it is paused, with its attributes. */
    @Override
    public void onUpdateAttributeStream(String streamID, final long timestamp, final boolean pause, final HashMap<String, Object> attributes) {
        post(c -> c.onMediaProgress(timestamp, pause, attributes));
    }

    @Override
    public void onMessageReceived(final RoomUser user, final JSONObject message, long times) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (classroom != null) classroom.onChatMessage(user, message);
            }
        });
    }

    /**
     * Kicked out: the room and the time are kept (prefs "KickOutPersonInfo") so that
     * RoomCheck.checkKickOut refuses the same room for three minutes, then the screen is told and
     * the classroom closes (the SDK leaves the room).
     */
    @Override
    public void onKickedout(int reason) {
        if (context != null && reason == RoomVariable.Kickout_ChairmanKickout) {
            SPUtils.put(context, "KickOutPersonInfo", "RoomNumber", RoomInfo.getInstance().getSerial());
            SPUtils.put(context, "KickOutPersonInfo", "Time", System.currentTimeMillis());
        }
        RoomClient.getInstance().onKickOut(reason);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (classroom != null) classroom.finish();
            }
        });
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

    /**
     * "ClassBegin" published: the class has begun, at its time; the classroom's clock runs.
     * "LiveAllNoChatSpeaking": nobody may chat. "timer": the room's timer (time in s).
     */
    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID) {
        if ("ClassBegin".equals(name)) {
            isClassBegin = true;
            RoomOperation.classStartTime = ts;
            RoomOperation.serviceTime = ts;
            RoomClient.getInstance().onClassBegin(RoomInfo.getInstance().getRoomType());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (classroom != null) classroom.onClassBegin();
                }
            });
        } else if ("LiveAllNoAudio".equals(name)) {
            isAllNoAudio = true;
        } else if ("LiveAllNoChatSpeaking".equals(name)) {
            _possibleSpeak = false;
            post(c -> c.onChatAllowed());
        } else if ("timer".equals(name)) {
            timer = Tools.getJsonObject(data);
            timerTs = ts;
            post(c -> c.showTimer());
        }
    }

    /** A ClassBegin kept by the room comes with the server's time now: the class clock starts from it. */
    @Override
    public void onRemotePubMsg(String id, String name, long ts, Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, JSONObject attributes) {
        if ("ClassBegin".equals(name) && attributes != null && attributes.has("currServerTs")) {
            RoomOperation.serviceTime = attributes.optLong("currServerTs");
        }
    }

    /** "ClassBegin" deleted: the class is over; the classroom's clock stops. The chat or the timer end too. */
    @Override
    public void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID) {
        if ("ClassBegin".equals(name)) {
            isClassBegin = false;
            RoomClient.getInstance().onClassDismiss(RoomInfo.getInstance().getRoomType());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (classroom != null) classroom.onClassDismiss();
                }
            });
        } else if ("LiveAllNoAudio".equals(name)) {
            isAllNoAudio = false;
        } else if ("LiveAllNoChatSpeaking".equals(name)) {
            _possibleSpeak = true;
            post(c -> c.onChatAllowed());
        } else if ("timer".equals(name)) {
            timer = null;
            post(c -> c.showTimer());
        }
    }

    @Override
    public void onRemoteDelMsg(String id, String name, long ts, Object data, boolean inList, String fromID, String associatedMsgID, String associatedUserID, JSONObject attributes) {
    }

    @Override
    public void onVideoDeviceStateChanged(String deviceName, int state) {
    }

    /** The teacher's shared media (its peer id): 1 shared, 0 stopped. */
    @Override
    public void onShareMediaState(final String peerId, final int state, final Map<String, Object> attributes) {
        post(c -> c.onShareMedia(peerId, state, attributes));
    }

    @Override
    public void onShareScreenState(String streamId, int state) {
    }

    /** The teacher's shared file (its peer id): 1 shared, 0 stopped. */
    @Override
    public void onShareFileState(final String peerId, final int state) {
        post(c -> c.onShareFile(peerId, state));
    }

    @Override
    public void onCameraDisconnected() {
    }
}
