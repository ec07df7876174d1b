package com.quavero.room;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.quavero.media.YSMediaConfiguration;
import com.quavero.media.YSMediaEngine;
import com.quavero.room.entity.YS_VIDEO_STREAM_TYPE;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.AppRTCUtils;
import com.quavero.utils.AsyncHttpURLConnection;
import com.quavero.utils.Tool;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

/**
 * 直播间SDK
 */
public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener, YSNotificationCenter.NotificationCenterDelegate {
    private static volatile Context ApplicationContext = null;
    private static String TAG = "YSRoomManagerImpl";

    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<>();
    private HashMap<String, Stream> completedStream = new HashMap<>();
    private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap<>();
    protected YSMediaEngine _media = null;

    protected YSRoomInterfaceObserver _cbk = null;


    protected SignalConnection signal;

    // 本地用户
    protected RoomUser _myself = new RoomUser();


    private String _room_uri = null;
    private String _config_room_uri = null;

    private String _room_id = null;
    private String _room_ip = null;
    private Object _room_filelist = null;
    int _room_video_fps;

    String _host;
    int _port;
    Map<String, Object> params;
    private int _video_codec;
    private int _status;
    private boolean isConnect; //是否已经建立连接
    private boolean isFirstConfig; //是否 第一次配置，即是否初始化
    private String _mark_id; //实例的标识id
    //记录上次signalConnect开始的时间
    private long connectStartTime;
    //是否主动调用接口 停止/启动/切换媒体
    private boolean isControlMedia;
    //重连-下次建立连接
    private boolean isReconnect;

    private static boolean ys_is_disable_agc = false;
    private static boolean ys_hasWhiteboard = true;
    private static int ys_videocodec = -1; //-1时使用_video_codec
    private boolean isBigRoom;  ///是否是普通直播间（老师、主讲人、举手连麦的人。不渲染普通人）
    private HashSet<String> audioPlaySet;
    //获取房间文件列表
    private void step2GetFileList(String host, int port, final ClassRoomManagerAsyncHandler onComplete) {
        // With no room id this returns without ever calling onComplete.
        if (_room_id == null) return;
        _room_filelist = null;
        _room_ip = null;
        String uri = getHttpOrHttps() + host + ":" + port + "/ClientAPI/getroomfile";
        AsyncHttpURLConnection connect = new AsyncHttpURLConnection("POST", uri,
                "serial=" + _room_id, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(String errorMessage) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // 11: 获取房间文件出错
                        onComplete.onComplete(11, errorMessage);
                    }
                });

            }

            @Override
            public void onHttpComplete(final String response) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // This local shadows the field, so the file list reaches the caller
                            // only through onComplete.
                            Object _room_filelist = null;
                            JSONObject json = new JSONObject(response);
                            // getInt throws when "result" is missing, which lands in the -1 branch
                            // below.
                            int ret = json.getInt("result");
                            // The list is passed only with result 0 and a "roomfile" key; any
                            // other result goes out with null.
                            if (ret == 0 && json.has("roomfile")) {
                                _room_filelist = json.get("roomfile");
                            }
                            onComplete.onComplete(ret, _room_filelist);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onComplete.onComplete(-1, null);
                        }
                    }
                });
            }
        });
        connect.send();
    }

    //2、初始化媒体引擎
    private void step2InitMedia() {
        XLog.i("step2InitMedia", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The engine is created only once; later calls do nothing while _media is set.
        if (_media == null) {
            // 1: 媒体初始化中
            setMediaStatus(1);
            YSMediaConfiguration.NBMVideoFormat format = new YSMediaConfiguration.NBMVideoFormat(
                    get_room_video_width(),
                    get_room_video_height(),
                    17, // NV21
                    _room_video_fps);
            YSMediaConfiguration conf = new YSMediaConfiguration
                    (YSMediaConfiguration.NBMAudioCodec.OPUS,
                            0,
                            YSMediaConfiguration.NBMVideoCodec.VP8,
                            0,
                            format,
                            YSMediaConfiguration.NBMCameraPosition.FRONT);
            // A static codec of -1 falls back to the room's _video_codec.
            _media = new YSMediaEngine(conf, ApplicationContext, this, ys_videocodec == -1 ? _video_codec : ys_videocodec, ys_is_disable_agc, false);
            _media.setLocalId(_myself.peerId);
            _room_ip = null;
            _media.initialize();
        }
    }

    /**
     * 3.连接信令服务器
     */
    private void step3Connect() {

        XLog.i("step3Connect", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // 3: 连接中
        if (_status >= 3 && isConnect) {
            return;
        }
        // A UUID string is 36 characters; the first 13 are the first two groups and their dash,
        // e.g. "1b4e28ba-2fa1". A new mark id is made on every connect.
        _mark_id = UUID.randomUUID().toString().substring(0, 13);
        _room_uri = _config_room_uri;
        setStatus(3);
        signal = new SignalConnection(_room_uri, ysRoomConstant.methods, YSRoomInterfaceImpl.this, false);
        signal.connect();
        connectStartTime = System.currentTimeMillis();
        isFirstConfig = false;
    }

    /**
     * 收到参与者信息
     */
    private void onParticipantPublished(Object[] objs) {
        JSONObject data = (JSONObject) objs[0];
        final String id = data.optString("id");
        XLog.i("participantJoined id = " + id, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (data.has("properties")) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject properties = data.optJSONObject("properties");
                    // An existing user is updated in place; an unknown id gets a new RoomUser.
                    RoomUser user = _users.get(id);
                    if (user == null) {
                        user = new RoomUser();
                        user.peerId = id;
                    }
                    try {
                        // If the conversion throws, the previous properties map is kept, but the
                        // fields below are still overwritten.
                        user.properties = AppRTCUtils.jsonToMap1(properties);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Missing keys fall back to the opt defaults: "" for nickname, false for
                    // flags, 0 for ints.
                    user.nickName = properties.optString("nickname");
                    user.hasAudio = properties.optBoolean("hasaudio");
                    user.hasVideo = properties.optBoolean("hasvideo");
                    user.canDraw = properties.optBoolean("candraw");
                    user.role = properties.optInt("role");
                    user.publishState = properties.optInt("publishstate");
                    user.afail = properties.optInt("afail");
                    user.vfail = properties.optInt("vfail");
                    _users.put(user.peerId, user);
                    if (ys_hasWhiteboard)
                        YSNotificationCenter.getInstance().postNotificationName(
                                1016,
                                user, data);
                }
            });
        }
    }

    /**
     * 强制重连
     */
    private void onForceReconnect() {
        // This is the field's own map, not a copy, so "configonly" stays in this.params for every
        // later call.
        Map<String, Object> params = this.params;
        params.put("configonly", 1);
        step1EnterRoom(_host, _port, 1, false, params, new ClassRoomManagerAsyncHandler() {
            @Override
            public void onComplete(int result, Object list) {
                XLog.i("step1EnterRoom ret=" + result, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                // The disconnect only happens when re-entry succeeded and the socket is still up;
                // isReconnect marks the next connection as a reconnect.
                if (result == 0 && signal.connected()) {
                    signal.disconnect();
                    isReconnect = true;
                }
            }
        });
    }

    /**
     * 回放时（监听播放时间）
     */
    private void onPlayBackUpdateTime(Object[] objs) {
        JSONObject data = (JSONObject) objs[0];
        long current = 0;
        // Accepts either a numeric string or a number. Any other type, or no value, leaves 0, and
        // a non-numeric string throws NumberFormatException.
        Object timeobj = data.opt("current");
        if (timeobj instanceof String)
            current = Long.valueOf((String) timeobj);
        else if (timeobj instanceof Number)
            current = ((Number) timeobj).longValue();
        if (_cbk != null && _cbk instanceof YSPlayBackInterfaceObserver) {
            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackUpdateTime(current);
        }
        if (ys_hasWhiteboard)
            YSNotificationCenter.getInstance().postNotificationName(1015, data);
    }

    /**
     * 回放清空白板消息
     */
    private void onPlayBackClearAll() {
        if (_cbk != null && _cbk instanceof YSPlayBackInterfaceObserver) {
            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackClearAll();
        }
        if (ys_hasWhiteboard)
            YSNotificationCenter.getInstance().postNotificationName(1010);
    }

    /**
     * 回放时收到时间间隔消息
     */
    private void onDuration(Object[] objs) {
        JSONObject data = (JSONObject) objs[0];
        long startTime = 0, endTime = 0;
        // Same parsing rule as the playback time: string or number, otherwise 0.
        Object stime = data.opt("startTime");
        Object etime = data.opt("endTime");
        if (stime instanceof String)
            startTime = Long.valueOf((String) stime);
        else if (stime instanceof Number)
            startTime = ((Number) stime).longValue();
        if (etime instanceof String)
            endTime = Long.valueOf((String) etime);
        else if (etime instanceof Number)
            endTime = ((Number) etime).longValue();

        if (_cbk != null && _cbk instanceof YSPlayBackInterfaceObserver) {
            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackDuration(startTime, endTime);
        }
        if (ys_hasWhiteboard)
            YSNotificationCenter.getInstance().postNotificationName(1013, data);

    }

    /**
     * 回放是结束标记
     */
    private void onPlayBackEnd() {
        if (_cbk != null && _cbk instanceof YSPlayBackInterfaceObserver) {
            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackEnd();
        }
        if (ys_hasWhiteboard)
            YSNotificationCenter.getInstance().postNotificationName(1014);
    }

    /**
     * 收到推流属性更新消息
     */
    private void onUpdateAttributeStream(Object[] objs) {
        JSONObject jsondata = (JSONObject) objs[0];
        String sid = jsondata.optString("id");
        JSONObject attrs = jsondata.optJSONObject("attrs");
        // Only completed streams get attribute updates; unknown ids are ignored.
        final Stream streamByStreamId = getCompletedStreamByStreamId(sid);
        if (streamByStreamId == null) return;
        long position = attrs.optLong("position");
        //更新视频列表属性
        Iterator<String> iterator = attrs.keys();
        // Each attribute overwrites the stored value, and keys absent from this update keep their
        // old values.
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                Object value = attrs.get(key);
                streamByStreamId.attrMap.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        isControlMedia = false;
        if (_cbk != null) {
            // Read from the merged map, so an earlier position survives when this update has none;
            // 0 if never set.
            Number pos = (Number) streamByStreamId.attrMap.get("position");
            int postion = 0;
            if (pos != null) postion = pos.intValue();
            try {
                // A missing "type" throws here and is swallowed by the catch; only "media" streams
                // are reported.
                if (streamByStreamId.attrMap.get("type").equals("media")) {
                    _cbk.onUpdateAttributeStream(Tool.getPeerIdBygetExtensionId(streamByStreamId.getExtensionId()),
                            postion, streamByStreamId.attrMap.get("pause") == null ? false : ((Boolean) streamByStreamId.attrMap.get("pause")), streamByStreamId.attrMap
                    );
                    if (ys_hasWhiteboard)
                        YSNotificationCenter.getInstance().postNotificationName(1019,
                                Tool.getPeerIdBygetExtensionId(streamByStreamId.getExtensionId()),
                                postion,
                                streamByStreamId.attrMap.get("pause") == null ? false : ((Boolean) streamByStreamId.attrMap.get("pause")),
                                streamByStreamId.attrMap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 增加推流
     */
    private void onAddStream(Object[] objs) {
        JSONObject data = (JSONObject) objs[0];
        // optLong gives 0 for a non-numeric id; this value is only logged.
        String streamid = data.optLong("id") + "";
        XLog.i("++++++onAddStream streamid= " + streamid, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        final Stream stream = new Stream(data);
        // Our own streams are marked local, except our ":media" shares, which are subscribed to
        // like remote ones.
        if (stream.getExtensionId().startsWith(_myself.peerId) && !stream.getExtensionId().endsWith(":media")) //本端的流
            stream.setLocal(true);
        else
            subscribeFromPeer(data);
        // The map is keyed by extension id, not stream id, so every lookup by stream id has to
        // scan the values.
        m_streamid_to_connectionid.put(stream.getExtensionId(), stream);
    }

    private boolean hasStream(HashMap<String, Stream> map, String streamId) {
        // String literals are interned, so every block synchronized on "lock" shares one monitor,
        // and all the stream-map helpers below serialize on it.
        synchronized ("lock") {
            if (map.size() == 0) return false;
            boolean flag = false;
            for (String key : map.keySet()) {
                // A null entry compares as "" and so never matches.
                String returnStreamId = map.get(key) == null ? "" : map.get(key).getStreamId();
                if (streamId.equals(returnStreamId)) {
                    flag = true;
                }
            }
            return flag;
        }

    }

    @Nullable
    private Stream getCompletedStreamByStreamId(String streamId) {
        synchronized ("lock") {
            if (completedStream.size() == 0) return null;
            for (String key : completedStream.keySet()) {
                if (completedStream.get(key) == null) continue;
                String returnStreamId = completedStream.get(key).getStreamId();
                if (streamId.equals(returnStreamId)) {
                    return completedStream.get(key);
                }
            }
            return null;
        }

    }

    private Stream getStreamByStreamId(String streamId) {
        synchronized ("lock") {
            if (m_streamid_to_connectionid.size() == 0) return null;
            for (String key : m_streamid_to_connectionid.keySet()) {
                String returnStreamId = m_streamid_to_connectionid.get(key) == null ? "" : m_streamid_to_connectionid.get(key).getStreamId();
                if (streamId.equals(returnStreamId)) {
                    return m_streamid_to_connectionid.get(key);
                }
            }
            return null;
        }

    }

    /**
     * Every value must be non-null, or the equals call throws.
     */
    private String getConnectionIdByStreamId(HashMap<String, String> map, String streamId) {
        synchronized ("lock") {
            if (map.size() == 0 || TextUtils.isEmpty(streamId)) return null;
            Iterator iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String connectionId = (String) iterator.next();
                if (map.get(connectionId).equals(streamId)) {
                    return connectionId;
                }
            }
            return null;
        }

    }

    /**
     * Stops after the first match: removing from a HashMap and then continuing the keySet loop
     * would throw ConcurrentModificationException, so only one entry per stream id is removed per
     * call.
     */
    private void removeStreamByStreamId(HashMap<String, Stream> map, String streamId) {
        synchronized ("lock") {
            for (String key : map.keySet()) {
                String returnStreamId = map.get(key) == null ? "" : map.get(key).getStreamId();
                if (returnStreamId.equals(streamId)) {
                    map.remove(key);
                    break;
                }
            }
        }

    }

    private void onRemoveStream(Object[] objs) {
        JSONObject data = (JSONObject) objs[0];
        String streamid = data.optString("id");
        XLog.i("++++++onRemoveStream streamid=" + streamid, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        unsubscribeFromPeer(data);
        // The unsubscribe above runs for every id. Peer cleanup below only runs when the stream
        // had completed.
        if (hasStream(completedStream, streamid)) {
            Stream stream = getCompletedStreamByStreamId(streamid);
            String extensionId = stream.getExtensionId(), mediatype = "";
            String fullStreamId = stream.getExtensionId();
            // Extension ids have the form "peer:type". For "abc:yssmall" this gives peer "abc"
            // with a null media type, for "abc:screen" peer "abc" with type "screen", and with no
            // colon the whole id is the peer and the type stays "".
            if (fullStreamId.indexOf(':') != -1) {
                extensionId = fullStreamId.split(":")[0];
                mediatype = fullStreamId.split(":")[1].equals("yssmall") ? null : fullStreamId.split(":")[1];
            }
            RoomUser peer = _users.get(extensionId);
            // When the small stream goes away while the big stream of the same id is still
            // completed, the peer is switched back to the big stream. The containsKey check guards
            // against the two removals arriving out of order.
            if (peer != null && fullStreamId.endsWith(":yssmall")
                    && completedStream.containsKey(fullStreamId.replace(":yssmall", ""))//防止流顺序颠倒
            ) {
                setRemoteVideoStreamType_i(YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG, extensionId, mediatype, false);
            }
            audioPlaySet.remove(stream.getExtensionId());
            // 角色0、1的用户保留
            if (isBigRoom && peer != null && peer.role != 0 && peer.role != 1
                    && !peer.peerId.equals(_myself.peerId) && peer.publishState == 0) {
                _users.remove(stream.getExtensionId());
            }
        }
        // Both maps are cleared of the id whether or not it had completed.
        removeStreamByStreamId(m_streamid_to_connectionid, streamid);
        removeStreamByStreamId(completedStream, streamid);
    }

}
