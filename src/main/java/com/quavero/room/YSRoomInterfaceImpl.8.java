package com.quavero.room;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.room.bean.IPInfo;
import com.quavero.room.bean.YSNotCompletStream;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.AppRTCUtils;
import com.quavero.utils.Tool;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;

public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener,
        YSNotificationCenter.NotificationCenterDelegate {
    private static String TAG = "YSRoomManagerImpl";
    public static int version = 10;
    private static volatile Context ApplicationContext = null;
    public static String recordfilepath = "";
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    public LogPoint yslogPoint = LogPoint.getInstance();
    protected SignalConnection signal;
    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();
    private HashMap<String, String> publishStream = new HashMap<>();
    private HashMap<String, Stream> completedStream = new HashMap<>();
    private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap<String, Stream>();
    protected ConcurrentHashMap<String, YSNotCompletStream> ysNotCompletStreams = new ConcurrentHashMap<>();
    protected YSMediaEngine _media = null;

    protected YSRoomInterfaceObserver _cbk = null;
    protected AppRTCAudioManager _audioManager = null;
    protected RoomUser _myself = new RoomUser();
    protected Boolean _canUseAudio = false;
    protected Boolean _canUseVideo = false;
    private String _room_id = null;
    private int _room_type = 0;
    protected JSONObject _room_properties = null;
    int _room_video_width = 320;
    int _room_video_height = 320;
    int _room_video_fps;
    int screenHeight;
    private int _video_codec;
    private boolean _room_msglistok;
    private List<Object> _room_earlymsgs;
    private int _status;
    private int _mediastatus;
    private String _mark_id;
    private int publishCount;
    private boolean isReconnect;
    private boolean enableDual;
    protected int isAudioOnlyRoom;
    private Map<String, Object> attributes;

    private Intent screenIntent;
    private IPInfo mIPInfo;
    private HashSet<String> audioPlaySet;

    private boolean isLeaveRoom;
    private long duration;

    private ServerLineList _serverLines;
    HashMap<Integer, MediaPlayer> mediaPlayers;
    HashMap<Integer, Timer> playerTimers;

    private static int ys_max_reconnect_count = -1;
    private static boolean ys_hasWhiteboard = true;
    private static int ys_videocodec = -1;

    private void step4Join() {
        // join already sent for this connection
        if (_status == 5 || _status == 11) {
            return;
        }
        // Status 10 becomes 11 and anything else becomes 5. ackJoinRoom treats 11 as a rejoin and
        // calls onRoomRejoined instead of onRoomJoined.
        int status;
        if (_status == 10) {
            status = 11;
        } else {
            status = 5;
        }
        setStatus(status);

        ConcurrentHashMap<String, Object> properties;
        // The existing properties map is reused and changed in place, so keys set earlier, such as
        // "servername", survive into the join message.
        if (_myself.properties != null){
            properties = _myself.properties;
        }else {
            properties = new ConcurrentHashMap<>();
        }

        properties.put("hasaudio", _myself.hasAudio);
        properties.put("hasvideo", _myself.hasVideo);
        properties.put("afail", _myself.afail);
        properties.put("vfail", _myself.vfail);
        properties.put("role", _myself.role);
        properties.put("nickname", _myself.nickName);
        // Publish state is always sent as 0. Any earlier state is restored after the ack, when
        // setStatus(6) republishes.
        properties.put("publishstate", 0);
        properties.put("disablevideo", _myself.disablevideo);
        properties.put("disableaudio", _myself.disableaudio);
        properties.put("roomtype", _room_type);
        properties.put("candraw", _myself.canDraw);
        if(mIPInfo != null) {
            properties.put("ys_ip", mIPInfo.getSelfIp());
        }
        properties.put("udpstate", 1);
        _myself.properties = properties;

        Map<String, Object> map = new HashMap<>();
        map.put("userId", _myself.peerId);
        map.put("roomId", _room_id);
        map.put("version", version);
        map.put("markId", _mark_id);
        try {
            // maxVideo is sent only when the room defines a nonzero value.
            if (_room_properties != null && _room_properties.optInt("maxvideo") != 0) {
                map.put("maxVideo", _room_properties.optInt("maxvideo"));
            }
            map.put("videofps", _room_video_fps);
            map.put("videowidth", get_room_video_width());
            map.put("videoheight", get_room_video_height());
            if(recordfilepath != null && !recordfilepath.isEmpty()) {
                map.put("recordfilepath", recordfilepath);
            }
            map.put("vcodec", _video_codec);
            if (_room_properties != null && _myself.properties != null
                    && _myself.properties.containsKey("servername")) {
                // This is the only call that can throw the caught JSONException. It copies our
                // "servername" into the room properties.
                _room_properties.put("servername", _myself.properties.get("servername"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        map.put("properties", properties);
        JSONObject message = new JSONObject(map);
        XLog.i("emit_joinroom=" + message.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("joinRoom", message, message);
    }

    private void ackJoinRoom(Object[] args) {
        // args[0] must be an Integer and args[1] a JSONObject, or these casts throw.
        int code = (Integer) args[0];
        final JSONObject jsobj = (JSONObject) args[1];
        XLog.i("joinRoom_Ack errorCode = " + code, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (code != 0 || jsobj == null) {
            XLog.e((String) args[1], TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        XLog.i("joinRoom_Ack args[1]:" + jsobj.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        _room_msglistok = false;
        _room_earlymsgs = null;

        yslogPoint.eventUploadLog("EVENT_JOINOK", null, null, null, null, null);

        if (_myself != null) {
            if(!_canUseAudio){
                yslogPoint.uploadLogOfFailEquipment("FAIL_AUDIODEVICE","Audio device failure");
            }
        }

        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (_audioManager == null) {
                    _audioManager = AppRTCAudioManager.create(ApplicationContext);
                    XLog.i("Starting the audio manager...", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    _audioManager.start(new AppRTCAudioManager.AudioManagerEvents() {
                        @Override
                        public void onAudioDeviceChanged(
                                AppRTCAudioManager.AudioDevice selectedAudioDevice, Set<AppRTCAudioManager.AudioDevice> availableAudioDevices) {
                            XLog.i("onAudioManagerDevicesChanged: " + availableAudioDevices + ", "
                                    + "selected: " + selectedAudioDevice, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                    });
                }
                // The previous user list is kept so video-status changes across a rejoin can be
                // reported after _users is rebuilt.
                Map<String, RoomUser> oldusers = new HashMap<String, RoomUser>(_users);
                _users.clear();

                // status 11 marks a rejoin after reconnecting
                boolean bReconnected = _status == 11;
                JSONObject selfproperties = jsobj.optJSONObject("selfinfo");
                // On a first join, or a rejoin without selfinfo, our publishstate is reset to none
                // through the same path as a remote property change.
                if (!bReconnected || selfproperties == null) {
                    JSONObject msgobj = new JSONObject();
                    JSONObject propertiesobj = new JSONObject();
                    try {
                        propertiesobj.put("publishstate", RoomUser.PUBLISH_STATE_NONE);
                        msgobj.put("id", _myself.peerId);
                        msgobj.put("properties", propertiesobj);
                        onSetProperty(new JSONObject[]{msgobj});
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // setStatus(6) puts _myself back into the freshly cleared _users. It republishes
                // if publishState is above 0. On a first join, or with no selfinfo, the reset
                // above has already set publishState to none, so nothing is republished. The
                // selfinfo properties are applied only after this step.
                setStatus(6);

                if (selfproperties != null) {
                    onSetProperty(new JSONObject[]{selfproperties});
                }

                if (jsobj.optJSONArray("userlist") != null && jsobj.optJSONArray("userlist").length() > 0) {
                    for (int i = 0; i < jsobj.optJSONArray("userlist").length(); i++) {
                        JSONObject properties = jsobj.optJSONArray("userlist").optJSONObject(i);
                        RoomUser newuser = new RoomUser(properties);
                        _users.put(newuser.peerId, newuser);
                        if (_cbk != null) {
                            _cbk.onUserJoined(newuser, true);
                            RoomUser olduser = oldusers.get(newuser.peerId);
                            if (olduser != null) {
                                // A 1 to 0 video change is always reported. A 0 to 1 change is
                                // reported only when completedStream already holds that peer.
                                if (olduser.videoStatus() == 1 && newuser.videoStatus() == 0) {
                                    _cbk.onUserVideoStatus(newuser.peerId, 0);
                                } else if (olduser.videoStatus() == 0 && newuser.videoStatus() == 1 && completedStream.containsKey(newuser.peerId)) {
                                    _cbk.onUserVideoStatus(newuser.peerId, 1);
                                }
                            }
                        }
                    }
                }

                // The map is keyed by extensionId, but this set holds stream ids. Any id the
                // server no longer lists is removed below through onRemoveStream.
                Set<String> oldPeerIds = new HashSet<String>();
                // 先全部加入stream
                for (String key : m_streamid_to_connectionid.keySet()) {
                    Stream s = m_streamid_to_connectionid.get(key);
                    oldPeerIds.add(s.getStreamId());
                }

                // The ack must carry "roominfo" here and "msglist" at the iterator below.
                JSONArray streamarray = jsobj.optJSONObject("roominfo").optJSONArray("streams");
                if (streamarray != null && streamarray.length() > 0) {
                    for (int i = 0; i < streamarray.length(); i++) {
                        JSONObject streamobj = streamarray.optJSONObject(i);
                        Stream stream = new Stream(streamobj);

                        // 如果原来已经有了，就不删除
                        oldPeerIds.remove(stream.getStreamId());
                        // 判断该流是否为新产生的: 即是否存在于connectionid
                        if (m_streamid_to_connectionid.containsKey(streamobj.optString("extensionId"))) {
                            continue;
                        }
                        // 在流列表上加入该流
                        m_streamid_to_connectionid.put(stream.getExtensionId(), stream);
                        // Our own stream is recorded but never subscribed to.
                        if (streamobj != null && stream.getExtensionId() != null && !stream.getExtensionId().equals(_myself.peerId)) {
                            subscribeFromPeer(streamobj);
                        }
                    }
                }

                try {
                    for (String ini : oldPeerIds) {
                        JSONObject streamobj = new JSONObject();
                        streamobj.put("id", ini);
                        onRemoveStream(new JSONObject[]{streamobj});
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JSONObject msglist = jsobj.optJSONObject("msglist");
                List<Object> msgs;
                // Messages left in _room_earlymsgs by the time this task runs on the UI thread are
                // merged with the server's msglist. Both are then sorted by ascending "seq".
                if (_room_earlymsgs != null) {
                    msgs = _room_earlymsgs;
                } else {
                    msgs = new ArrayList<Object>();
                }
                _room_msglistok = true;
                _room_earlymsgs = null;

                Iterator<String> it = msglist.keys();
                while (it.hasNext()) {
                    String key = (String) it.next();
                    try {
                        msgs.add(AppRTCUtils.jsonToMap(msglist.optJSONObject(key)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Collections.sort(msgs, new Comparator<Object>() {
                    public int compare(Object o1, Object o2) {
                        return Integer.valueOf(Tool.optInt((Map) o1, "seq"))
                                .compareTo(Tool.optInt((Map) o2, "seq"));
                    }
                });

                if (ys_hasWhiteboard && jsobj != null) {
                    YSNotificationCenter.getInstance().postNotificationName(1005, jsobj.optJSONArray("userlist"), msgs, jsobj);
                }
                if (_room_properties != null) {
                    sendDeviceInfo(_room_properties.optString("companyid"), _room_id);
                }
                if (_cbk != null) {

                    // Type 1 publishes OnlyAudioRoom to everyone unless msglist already holds it.
                    // Type 2 deletes it.
                    if (!msglist.has("OnlyAudioRoom") && isAudioOnlyRoom == 1) {
                        pubMsg("OnlyAudioRoom","OnlyAudioRoom","__all",new HashMap<String, Object>(),true,null,null);
                    } else if(isAudioOnlyRoom == 2) {
                        delMsg("OnlyAudioRoom","OnlyAudioRoom","__all",new HashMap<String, Object>());
                    }

                    duration = System.currentTimeMillis();

                    // Dual stream is switched off below 1280*720 = 921600 pixels. For example,
                    // 640x480 = 307200 turns it off.
                    if (_room_video_width * _room_video_height < 1280 * 720 && enableDual) {
                        enableDualStream(false);
                    }

                    // The joined or rejoined callback fires before the history messages below are
                    // replayed through onRemoteMessage.
                    if (bReconnected) {
                        _cbk.onRoomRejoined();
                    } else {
                        _cbk.onRoomJoined();
                    }

                }

                for (Object obj : msgs) {
                    if (obj instanceof Map) {
                        Map<String, Object> delaymsg = (Map<String, Object>) obj;
                        onRemoteMessage(true, true, delaymsg, Tool.toJson("currServerTs", jsobj.optLong("currServerTs")));
                    }
                }

                if (_cbk != null) {
                    _cbk.onInfo(1506, "enter room finish");
                }
            }
        });
    }

    private void checkCurrentStatus() {
        // send the join once the media connection is ready
        if ((_status == 4 || _status == 10) && _mediastatus == 2) {
            step4Join();
        } else if (_status == 8 && _mediastatus == 0) {
            setStatus(0);
        }
    }

    /**
     * 6 is joined, 9 is reconnecting, 8 is disconnected and 0 is left. Each branch does its own
     * side effects on entry.
     */
    private void setStatus(int status) {
        _status = status;
        if (_status == 6) {
            _users.put(_myself.peerId, _myself);

            if (_myself.publishState > 0) {
                publishStream(_myself.peerId, "video");
                checkDevice(_myself.publishState);
            }

        } else if (_status == 9) {
            if (_cbk != null) {
                _cbk.onRoomReconnecting();
            }

            // close the connections of streams that are not completed
            List<String> keys = new ArrayList<>();
            // Keys are gathered first and removed in a second loop, so the map is never changed
            // while its key set is being iterated.
            for (String key : m_streamid_to_connectionid.keySet()) {
                if (!completedStream.containsKey(key)) {
                    keys.add(key);
                }
            }
            for (String key : keys) {
                m_streamid_to_connectionid.remove(key);
                if (_media != null) {
                    _media.closeConnection(key);
                }
            }
        } else if (_status == 8) {
            if (_media != null) {
                _media.closeAllConnection();
                if(isLeaveRoom) {
                    // A deliberate leave resets the reconnect count to -1 and goes straight to
                    // status 0.
                    ys_max_reconnect_count = -1;
                    setStatus(0);
                }else if(isReconnect) {
                    step3Connect();
                }
            }
            screenIntent = null;

            isAudioOnlyRoom = 0;
            // Every per-connection table is emptied, so the next join starts with no streams,
            // publishes or players.
            m_streamid_to_connectionid.clear();
            completedStream.clear();
            publishStream.clear();
            ysNotCompletStreams.clear();
            // audioPlaySet, playerTimers, mediaPlayers and _serverLines must already be created
            // before status 8 is ever set.
            audioPlaySet.clear();
            publishCount = 0;
            isReconnect = false;

            if (_users != null) {
                _users.clear();
            }

            // Timers are cancelled before the players they drive are stopped.
            for (Integer id : playerTimers.keySet()) {
                playerTimers.get(id).cancel();
            }
            playerTimers.clear();
            for (Integer id : mediaPlayers.keySet()) {
                mediaPlayers.get(id).stop();
            }
            mediaPlayers.clear();

            _serverLines.clear();

            _myself.publishState = RoomUser.PUBLISH_STATE_NONE;
            // _myself.properties must be non-null here. step4Join assigns it.
            _myself.properties.put("publishstate", RoomUser.PUBLISH_STATE_NONE);
            _myself.properties.put("videoPublished", 0);
            _myself.properties.put("audioPublished", 0);

            // By this point a leave has already run setStatus(0) above and changed _status to 0,
            // so this call can only act on the reconnect path.
            checkCurrentStatus();

            // onConnectionLost is reported only when the drop was not a requested leave.
            if (_cbk != null && !isLeaveRoom) {
                _cbk.onConnectionLost();
            }

            if (ys_hasWhiteboard) {
                YSNotificationCenter.getInstance().postNotificationName(1024);
            }

        } else if (_status == 0) {

            if (_myself != null) {
                _myself.publishState = RoomUser.PUBLISH_STATE_NONE;
                _myself.properties.put("publishstate", RoomUser.PUBLISH_STATE_NONE);
                _myself.canDraw = false;
            }

            if (_audioManager != null) {
                _audioManager.stop();
                _audioManager = null;
            }

            if (_cbk != null) {
                _cbk.onRoomLeaved();
            }

            if (ys_hasWhiteboard) {
                YSNotificationCenter.getInstance().postNotificationName(1009);
            }
        }
    }

    public void pauseLocalCamera() {
        XLog.i("pauseLocalCamera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The local camera is not paused or resumed while a record file path is set.
        if (_media != null && TextUtils.isEmpty(recordfilepath)) {
            _media.stopLocalMedia();
        }
    }

    public void resumeLocalCamera() {
        XLog.i("resumeLocalCamera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_media != null && TextUtils.isEmpty(recordfilepath)) {
            _media.startLocalMedia(_canUseAudio);
        }
    }

    private void setMediaStatus(int status) {
        // A repeated value is ignored. This method never calls checkCurrentStatus itself.
        if (_mediastatus == status) {
            return;
        }
        _mediastatus = status;
    }

    private int publishStream(String peerId, String mediaType) {
        // Returns 2 when not joined, 6 when this peerId is already publishing, and 0 once the
        // publish message is sent.
        if (_status != 6) {
            return 2;
        }
        // The not-completed entry is always keyed by our own peerId and is written even when 6 is
        // returned below.
        ysNotCompletStreams.put(_myself.peerId, new YSNotCompletStream(null, null, false, false, true, false));
        XLog.i("publishStream=", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (publishStream.containsKey(peerId)) {
            return 6;
        }

        // The raw mediaType is recorded before it defaults to "video", so an empty type is stored
        // as given.
        publishStream.put(peerId, mediaType);

        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "video";
        }

        JSONObject data = new JSONObject();
        JSONObject attarg = new JSONObject();
        try {
            // A fixed ys_videocodec overrides everything. Otherwise a height of 720 or more uses
            // codec 2, so a 1280x720 camera gets 2 and a 640x480 one keeps _video_codec. Screens
            // are judged by screenHeight instead.
            if (ys_videocodec != -1) {
                data.put("vcodec", ys_videocodec);
            } else {
                int vcodec;
                if (mediaType.equals("screen")) {
                    if (screenHeight < 720) {
                        vcodec = _video_codec;
                    } else {
                        vcodec = 2;
                    }
                } else {
                    if (get_room_video_height() < 720) {
                        vcodec = _video_codec;
                    } else {
                        vcodec = 2;
                    }
                }

                data.put("vcodec", vcodec);
            }

            // The ":yssmall" stream is the secondary stream. It is not recorded, carries
            // minversion, and gets ":yssmall" appended to its publish type.
            if (peerId.endsWith(":yssmall")) {
                data.put("norecord", true);
            } else {
                data.put("norecord", false);
            }

            data.put("fec", true);
            data.put("state", "ms");
            data.put("data", false);
            data.put("audio", true);
            data.put("video", _canUseVideo);

            if (mediaType.equals("screen")) {
                data.put("screen", true);
            }

            data.put("minVideoBW", 0);
            data.put("extensionId", peerId);
            if (peerId.endsWith(":yssmall")) {
                data.put("minversion", version);
            }
            attarg.put("type", mediaType);

            // Attributes are copied after "type", so an attribute named "type" overrides it.
            // attributes must be non-null.
            Iterator it = attributes.keySet().iterator();
            while (it.hasNext()) {
                String key = (String) it.next();
                attarg.put(key, attributes.get(key));
            }
            data.put("attributes", attarg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XLog.i("publish=" + data.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (peerId.endsWith(":yssmall")) {
            mediaType += ":yssmall";

            // Others are told that dual stream is enabled whenever the secondary stream is
            // published.
            changeUserProperty(_myself.peerId,"__allExceptSender","ys_enabledualstream",1);
        }
        // The publish is still sent if building the JSON threw partway, with whatever fields were
        // set.
        signal.sendMessage("publish", mediaType, data, null);

        return 0;
    }
}
