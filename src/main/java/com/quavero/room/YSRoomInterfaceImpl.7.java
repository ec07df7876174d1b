package com.quavero.room;
import android.content.Context;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.media.entity.YSIceCandidate;
import com.quavero.room.entity.YS_VIDEO_STREAM_TYPE;
import com.quavero.signaling.RoomListener;
import com.quavero.utils.AppRTCUtils;
import com.quavero.utils.CompanyConfigUtil;
import com.quavero.utils.Tool;
import com.quavero.utils.YSSPUtils;
import com.yswebrtc.SessionDescription;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener,
        YSNotificationCenter.NotificationCenterDelegate {
    private static boolean ys_hasWhiteboard = true;
    static YS_VIDEO_STREAM_TYPE remoteDefaultVideoStreamType = YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG;
    private static String TAG = "YSRoomManagerImpl";
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();

    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();
    protected YSMediaEngine _media = null;
    protected YSRoomInterfaceObserver _cbk = null;
    protected RoomUser _myself = new RoomUser();
    protected JSONObject _room_properties = null;

    private String _room_ip = null;
    int _room_screen_maxbps;
    private boolean _room_msglistok;
    private List<Object> _room_earlymsgs;

    private int publishCount; // 已成功发布的流数量
    private int publishTime; // 已发布的次数

    public static String recordfilepath = "";
    private static volatile Context ApplicationContext = null;
    private HashMap<String, String> publishStreamConnectionToStreamId = new HashMap<String, String>();
    private HashMap<String, Stream> completedStream = new HashMap<String, Stream>();
    private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap();

    private int audiobitrate;

    private void onSignalingMessage(Object[] args) {
        JSONObject data = (JSONObject) args[0];
        JSONObject mess;
        String connectionId = null;
        Stream stream = null;
        if (data.has("mess")) {
            mess = data.optJSONObject("mess");
            if (mess.has("type")) {
                if (mess.optString("type").equals("candidate")) {
                    String candidate = mess.optString("candidate");
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(candidate);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    String candstr = jsonObject.optString("candidate");
                    String IPV6_PATTERN = ".+ ([\\da-fA-F]{0,4}:){5,7}[\\da-fA-F]{0,4} .+";
                    // IPv6 and TCP candidates are ignored
                    if (Pattern.matches(IPV6_PATTERN, candstr)) {
                        return;
                    }
                    if (candstr.indexOf("TCP") >= 0) {
                        return;
                    }
                    if (_room_ip != null && !TextUtils.isEmpty(_room_ip)) {
                        candstr = candstr.replaceAll("(\\d+\\.){3}\\d+", _room_ip);
                    }
                    YSIceCandidate ys = new YSIceCandidate(candstr
                            , jsonObject.optString("sdpMid"), Integer.parseInt(jsonObject.optString("sdpMLineIndex")));

                    String id = data.optString("streamId", "");
                    if (id.isEmpty()) {
                        id = data.optString("peerId");
                    }

                    XLog.i("onSignalingMessage----candidate streamId = " + id,
                            TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (publishStreamConnectionToStreamId.containsValue(id)) {
                        connectionId = getConnectionIdByStreamId(publishStreamConnectionToStreamId, id);
                    } else {
                        stream = getStreamByStreamId(id);
                        if (stream != null) {
                            connectionId = stream.getExtensionId();
                        }
                    }

                    if (TextUtils.isEmpty(connectionId)) {
                        return;
                    }
                    _media.addRemoteIceCandidate(ys, connectionId);
                } else if (mess.optString("type").equals("answer")) {
                    SessionDescription.Type type = SessionDescription.Type.ANSWER;
                    String sdp = mess.optString("sdp");

                    String id = data.optString("streamId", "");
                    if (id.isEmpty()) {
                        id = data.optString("peerId");
                    }

                    XLog.i("onSignalingMessage----answer streamId = " + id,
                            TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (publishStreamConnectionToStreamId.containsValue(id)) {
                        connectionId = getConnectionIdByStreamId(publishStreamConnectionToStreamId, id);
                    } else {
                        stream = getStreamByStreamId(id);
                        if (stream != null) {
                            connectionId = stream.getExtensionId();
                        }
                    }

                    if (TextUtils.isEmpty(connectionId)) {
                        return;
                    }
                    if (!TextUtils.isEmpty(connectionId) && connectionId.equals(_myself.peerId + ":screen")) {
                        // 添加码率控制字段
                        sdp = updateBandwidthRestriction(sdp, _room_screen_maxbps);
                    }
                    if (_room_ip != null && !TextUtils.isEmpty(_room_ip)) {
                        sdp = sdp.replaceAll("(\\d+\\.){3}\\d+", _room_ip);
                    }

                    boolean expANR = CompanyConfigUtil.getChairmanConfigure(_room_properties, 91);
                    if (expANR) { // 修改码率在这里
                        String snd = "a=rtpmap:111 opus/48000/2\na=fmtp:111 minptime=10;useinbandfec=1;maxaveragebitrate=128000;maxplaybackrate=48000;stereo=1";
                        if (audiobitrate != 0) {
                            snd = snd.replace("128000", "" + audiobitrate * 1000);
                        }
                        sdp = sdp.replace("a=rtpmap:111 opus/48000/2", snd);
                    }

                    XLog.i("onSignalingMessage----answer", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (!TextUtils.isEmpty(connectionId)) {
                        _media.processAnswer(new SessionDescription(type, sdp), connectionId);
                    }
                } else if (mess.optString("type").equals("ready")) {

                    String connectid = data.optString("streamId");
                    if (connectid.isEmpty()) {
                        connectid = data.optString("peerId");
                    }
                    XLog.i("onSignalingMessage----ready streamId = " + connectid,
                            TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                    if (hasStream(m_streamid_to_connectionid, connectid) == true) {
                        stream = getStreamByStreamId(connectid);
                        if (stream != null) {
                            connectionId = stream.getExtensionId();
                        }
                    }

                    if (!TextUtils.isEmpty(connectionId) && stream != null) {
                        String connectionid = "";

                        if (connectionId.indexOf(":") != -1) {
                            connectionid = connectionId.substring(0, connectionId.indexOf(":"));
                        } else {
                            connectionid = connectionId;
                        }

                        RoomUser user = _users.get(connectionid);

                        if (connectionid.equals(_myself.peerId)) {
                            publishTime = 1;
                            publishCount = 0;
                        } else {
                            stream.isConnected = true;
                            stream.subTime = 1;
                        }

                        completedStream.put(connectionId, stream);

                        if (connectionId.equals(_myself.peerId) && _myself.publishState == 0)
                            unpublishStream(_myself.peerId, "video", 0);


                        if (_cbk != null) {
                            if (connectionId.equals(_myself.peerId)) {
                                _cbk.onInfo(1504, "publish secuess connectid = " + connectionId);
                            } else {
                                _cbk.onInfo(1505, "subscribe secuess connectid = " + connectionId);
                            }

                            changeUserProperty(_myself.peerId, "__all", "udpstate", 1);

                            if (connectionId.endsWith(":media")) {
                                _cbk.onShareMediaState(Tool.getPeerIdBygetExtensionId(connectionId), 1, stream.attrMap);
                                if (ys_hasWhiteboard) {
                                    YSNotificationCenter.getInstance().postNotificationName(1018, Tool.getPeerIdBygetExtensionId(connectionId), 1, stream.attrMap);
                                }
                            } else if (connectionId.endsWith(":screen")) {
                                _cbk.onShareScreenState(Tool.getPeerIdBygetExtensionId(connectionId), 1);
                            } else if (connectionId.endsWith(":file")) {
                                _cbk.onShareFileState(Tool.getPeerIdBygetExtensionId(connectionId), 1);
                            } else if (user != null) {
                                String tempconnectionId = "";
                                String extenid = "";
                                String tempstr = connectionId.replace(":yssmall", "");
                                if (tempstr.indexOf(":") != -1) {
                                    String[] strs = tempstr.split(":");
                                    tempconnectionId = strs[0];
                                    if (strs.length > 1) {
                                        extenid = strs[1];
                                    }
                                    if (strs.length > 1) {
                                        extenid = strs[1];
                                    } else {
                                        XLog.i("onSignalingMessage -- ready -- tempconnectionId = " + tempstr, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                                    }
                                } else {
                                    tempconnectionId = user.peerId;
                                }


                                if ((remoteDefaultVideoStreamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL && connectionId.endsWith(":yssmall")) ||
                                        (connectionId.endsWith(":yssmall") && user.isSmall(connectionId.replace(":yssmall", "")))) {
                                    setRemoteVideoStreamType_i(YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL, tempconnectionId, extenid, false);
                                }

                                String tempkey = "videoPublished";
                                if (!TextUtils.isEmpty(extenid))
                                    tempkey = "videoPublished:" + extenid;

                                if (!connectionId.endsWith(":yssmall")) {
                                    int oldaudio = user.audioPublished;
                                    int oldvideo = 0;
                                    if (user.properties.get(tempkey) != null) {
                                        oldvideo = (Integer) user.properties.get(tempkey);
                                    }
                                    int audio = user.audioStatus();
                                    int video = user.videoStatus(extenid);

                                    if (!TextUtils.isEmpty(extenid)) {
                                        _cbk.onUserVideoStatus(tempconnectionId, video, extenid);
                                    } else {
                                        _cbk.onUserVideoStatus(tempconnectionId, video);
                                    }

                                    if (oldvideo != video) {
                                        user.properties.put(tempkey, video);
                                    }
                                    if (!connectionId.endsWith(":screenshot")) {
                                        if (oldaudio != audio) {
                                            _cbk.onUserAudioStatus(tempconnectionId, audio);
                                            user.audioPublished = audio;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (mess.optString("type").equals("started")) {
                }
            }
        }
    }

    private void onPubMsg(Object[] args) {
        JSONObject data = (JSONObject) args[0];

        Map<String, Object> message = null;
        try {
            message = AppRTCUtils.jsonToMap(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (!_room_msglistok) { // 存储消息
            if (_room_earlymsgs == null)
                _room_earlymsgs = new ArrayList<Object>();
            _room_earlymsgs.add(message);
            return;
        }

        try {
            onRemoteMessage(true, false, AppRTCUtils.jsonToMap(data), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onDelMsg(Object[] args) {

        JSONObject data = (JSONObject) args[0];

        try {
            onRemoteMessage(false, false, AppRTCUtils.jsonToMap(data), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void onSetProperty(Object[] args) {
        JSONObject data = (JSONObject) args[0];

        String id = data.optString("id");
        String fromId = data.optString("fromID");
        JSONObject properties = null;
        if (data.has("properties")) {
            properties = data.optJSONObject("properties");
            XLog.i("onSetProperty peerId = " + id + " fromId = " + fromId + " properties = " + properties.toString(),
                    TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            RoomUser user = _users.get(id);
            if (_myself.peerId.equals(id)) {
                user = _myself;

                if (properties.has("publishstate")) {
                    onChangeMyPublishState(properties.optInt("publishstate"));
                }
            }

            if (user == null)
                return;

            if (properties.has("hasaudio"))
                user.hasAudio = properties.optBoolean("hasaudio");

            if (properties.has("hasvideo"))
                user.hasVideo = properties.optBoolean("hasvideo");

            if (properties.has("ys_maincamera")) {
                String oldMainCamera = (String) user.properties.get("ys_maincamera");
                String newMainCamera = properties.optString("ys_maincamera");
                if (!TextUtils.isEmpty(newMainCamera)) {
                    Stream stream = completedStream.get(user.peerId + ":" + oldMainCamera);
                    if (stream != null && !stream.isMuteAudio()) {
                        unPlayAudio(user.peerId);
                    }
                    user.properties.put("ys_maincamera", newMainCamera);
                    if (stream != null && !stream.isMuteAudio()) {
                        playAudio(user.peerId);
                    }
                }
                properties.remove("ys_maincamera");
            }

            if (properties.has("candraw"))
                user.canDraw = properties.optBoolean("candraw");

            if (properties.has("disableaudio"))
                user.disableaudio = properties.optBoolean("disableaudio", false);

            if (properties.has("disablevideo"))
                user.disablevideo = properties.optBoolean("disablevideo", false);

            if (properties.has("ys_enabledualstream")) {
                user.enableDualStream = properties.optInt("ys_enabledualstream") == 1;
            }

            if (properties.has("afail")) {
                user.afail = properties.optInt("afail");
            }

            if (properties.has("vfail")) {
                user.vfail = properties.optInt("vfail");
            }
            // 更新用户属性
            Iterator<String> keys = properties.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                user.properties.put(key, properties.opt(key));
            }

            if (_cbk != null) {

                try {
                    Map<String, Object> changeProperty = AppRTCUtils.jsonToMap(properties);

                    if (ys_hasWhiteboard) {
                        YSNotificationCenter.getInstance().postNotificationName(1008, user, changeProperty, fromId, data);
                    }

                    Iterator<String> iterator = properties.keys();
                    String keystr;
                    while (iterator.hasNext()) {
                        keystr = iterator.next();
                        if (keystr.startsWith("publishstate")) {
                            String extensionId = "";
                            if (keystr.indexOf(":") != -1 && keystr.lastIndexOf(":") != keystr.length()) {
                                extensionId = keystr.substring(keystr.indexOf(":") + 1);
                            }
                            int audio = user.audioStatus();
                            int video = user.videoStatus(extensionId);

                            String key1 = "videoPublished";
                            if (!TextUtils.isEmpty(extensionId))
                                key1 = "videoPublished:" + extensionId;

                            int oldaudio = user.audioPublished;
                            int oldvideo = 0;
                            if (user.properties.get(key1) != null) {
                                oldvideo = (Integer) user.properties.get(key1);
                            }

                            String tempstr = user.peerId;

                            if (!TextUtils.isEmpty(extensionId)) {
                                tempstr = tempstr + ":" + extensionId;
                            } else {
                                user.publishState = (Integer) user.properties.get("publishstate");
                            }

                            if (user.getpublishstate(extensionId) == RoomUser.PUBLISH_STATE_NONE) {
                                if (_media != null && !tempstr.equals(_myself.peerId)) {
                                    _media.closeConnection(tempstr);
                                }
                            }

                            if (oldaudio == 0 && oldvideo == 0) {
                                if (_media != null && _media.getConnection(tempstr) == null) {
                                    continue;
                                }
                            }

                            boolean showVideo = false;
                            if (_media != null && _media.getConnection(tempstr) != null && completedStream.containsKey(tempstr) && video == 1) { // 有连接
                                showVideo = true;
                            } else if (video == 0) {
                                showVideo = true;
                            }

                            if (showVideo) {
                                if (oldvideo == video) {
                                    if (user.getPublishState() == 4) {
                                        showVideo = true;
                                    } else {
                                        showVideo = false;
                                    }
                                } else {
                                    showVideo = true;
                                }
                            }
                            if (showVideo) {
                                if (!TextUtils.isEmpty(extensionId))
                                    _cbk.onUserVideoStatus(user.peerId, video, extensionId);
                                else {
                                    _cbk.onUserVideoStatus(user.peerId, video);
                                }
                                user.properties.put(key1, video);

                            }

                            XLog.i("onUserAudioStatus" + audio, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                            boolean showAudio = false;
                            if (_media != null && _media.getConnection(tempstr) != null && completedStream.containsKey(tempstr) && audio == 1) {
                                showAudio = true;
                            } else if (audio == 0) {
                                showAudio = true;
                            } else if (user.getPublishState() == 4) {
                                showAudio = true;
                            }
                            if (showAudio) {
                                if (oldaudio != audio) {
                                    showAudio = true;
                                } else {
                                    if (user.getPublishState() == 4) {
                                        showAudio = true;
                                    } else {
                                        showAudio = false;
                                    }
                                }
                            }
                            if (showAudio) {
                                _cbk.onUserAudioStatus(user.peerId, audio);
                                user.audioPublished = audio;
                            }
                        }
                    }
                    _cbk.onUserPropertyChanged(user, changeProperty, fromId);

                    if (user.peerId.equals(_myself.peerId)) {
                        if (!fromId.equals(_myself.peerId)) {
                            if (changeProperty.containsKey("servername")) {
                                //切换线路
                                String newserver = (String) changeProperty.get("servername");
                                YSSPUtils.put(ApplicationContext, "classroom", "servername", newserver);
                                switchService(newserver);
                            }

                            if (changeProperty.containsKey("medialine")) {
                                String medialine = (String) changeProperty.get("medialine");
                                YSSPUtils.put(ApplicationContext, "classroom", "medialine", medialine);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private void onUserKickOut(Object[] args) {
        int reason = 0;
        if (args != null && args.length > 0) {
            JSONObject message = (JSONObject) args[0];
            if (message != null) {
                reason = message.optInt("reason");
            } else {
                reason = 0;
            }

            XLog.i("onParticipantEvicted reason = " + reason, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            if (ys_hasWhiteboard) {
                YSNotificationCenter.getInstance().postNotificationName(1012, message);
            }
        }

        if (_cbk != null) {
            _cbk.onKickedout(reason);
        }

        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                leaveRoom();
            }
        });
    }

    private void onUserJoin(Object[] args) {
        JSONObject data = (JSONObject) args[0];

        String id = data.optString("id");
        XLog.i("participantJoined peerId = " + id, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        JSONObject properties = null;

        if (data.has("properties")) {
            properties = data.optJSONObject("properties");
            RoomUser user = _users.get(id);

            if (user == null) {
                user = new RoomUser();
                user.peerId = id;
            }
            try {
                user.properties = AppRTCUtils.jsonToMap1(properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            user.nickName = properties.optString("nickname");
            user.hasAudio = properties.optBoolean("hasaudio");
            user.hasVideo = properties.optBoolean("hasvideo");
            user.canDraw = properties.optBoolean("candraw");
            user.role = properties.optInt("role");
            user.publishState = properties.optInt("publishstate");
            user.afail = properties.optInt("afail");
            user.vfail = properties.optInt("vfail");

            _users.put(user.peerId, user);


            if (_cbk != null) {
                _cbk.onUserJoined(user, false);
            }

            if (ys_hasWhiteboard) {
                YSNotificationCenter.getInstance().postNotificationName(1006, user, false, data);
            }
        }
    }

    private void onUserLeft(Object[] args) {
        String from = (String) args[0];
        XLog.i("participantLeft " + from, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (!_users.containsKey(from))
            return;

        RoomUser user = _users.get(from);

        if (user != null) {
            for (String key : user.properties.keySet()) {
                if (!key.startsWith("publishstate"))
                    continue;

                if (_cbk != null) {
                    int publishstate = (Integer) user.properties.get(key);
                    if (publishstate == RoomUser.PUBLISH_STATE_AUDIOONLY || publishstate == RoomUser.PUBLISH_STATE_BOTH) {
                        user.audioPublished = 0;
                        _cbk.onUserAudioStatus(user.peerId, 0);
                    }
                    String tempstr = key.replace(":yssmall", "");
                    if (tempstr.indexOf(":") != -1) {
                        String[] strs = tempstr.split(":");
                        String extensionId = "";
                        if (strs.length > 1) {
                            extensionId = strs[1];
                        } else {
                            XLog.i("onUserLeft key = " + tempstr, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }
                        if (publishstate == RoomUser.PUBLISH_STATE_VIDEOONLY || publishstate == RoomUser.PUBLISH_STATE_BOTH) {
                            _cbk.onUserVideoStatus(user.peerId, 0, extensionId);
                        }
                    } else {
                        if (publishstate == RoomUser.PUBLISH_STATE_VIDEOONLY || publishstate == RoomUser.PUBLISH_STATE_BOTH) {
                            user.videoPublished = 0;
                            _cbk.onUserVideoStatus(user.peerId, 0);
                        }
                    }
                }
            }

            if (_media != null) {
                _media.deleteConnection(user.peerId);
            }
        }
        if (ys_hasWhiteboard) {
            YSNotificationCenter.getInstance().postNotificationName(1007, user, from);
        }

        if (TextUtils.isEmpty(recordfilepath)) {
            _users.remove(from);
        }
        if (_cbk != null) {
            _cbk.onUserLeft(user);
        }

    }

}
