package com.quavero.room;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.room.entity.YS_ROOM_TYPE;
import com.quavero.room.entity.YS_VIDEO_STREAM_TYPE;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.CompanyConfigUtil;
import com.quavero.utils.NoSignalChecker;
import com.quavero.utils.ProxyUtil;
import com.quavero.utils.Tool;
import com.quavero.utils.YSSPUtils;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.VideoRenderer;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;
import solvevia.elvishew.xlog.printer.RemotePrinter;

/**
 * Singleton room client. Its methods return 0 on success, 1 when not initialized or given a bad
 * host, 2 in the wrong status, and 3 for a bad argument.
 */
public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener, YSNotificationCenter.NotificationCenterDelegate {
    public static String SDKVERSION = "2.2.3.4";
    private static YSRoomInterfaceImpl Instance = null;
    private static String TAG = "YSRoomManagerImpl";
    private static final Object Lock = new Object();
    public static String VERSION = "2020061700";
    private static volatile Handler ApplicationHandler = null;
    private static volatile Context ApplicationContext = null;
    public static NetBroadcastReceiver.NetEvevt evevt = null;
    public static String recordfilepath = "";
    /*
     * 传入的 App ID
     */
    static String localAppId = "";
    /**
     * 房间连接 host
     */
    private static String ys_host = "api.video-service.example";
    /**
     * 房间连接 port
     */
    private static int ys_port = 443;

    /**
     * 房间连接 type
     */
    private static YS_ROOM_TYPE YS_room_type = YS_ROOM_TYPE.YS_ROOM_ONE_TO_MANY;
    /**
     * 房间连接 hasWhiteboard
     */
    private static boolean ys_hasWhiteboard = true;
    /**
     * 当 view detach 时是否自动关闭摄像头
     */
    private static boolean ys_auto_close_camera = false;

    /**
     * 房间内拉流回调的流属性
     */
    static YS_VIDEO_STREAM_TYPE remoteDefaultVideoStreamType = YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG;

    String _host;
    int _port;
    Map<String, Object> params;
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    public LogPoint yslogPoint = LogPoint.getInstance();
    /*
     * 当前房间内所有用户 。
     */
    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<>();
    /*
     * 当前房间内所有流
     */
    private HashMap<String, Stream> completedStream =new HashMap<>();
    /*
     * 媒体引擎
     */
    protected YSMediaEngine _media = null;
    /*
     * 会议室接口回调
     */
    protected YSRoomInterfaceObserver _cbk = null;
    /*
     * 自己
     */
    protected RoomUser _myself = new RoomUser();
    /**
     * 通讯类
     */
    protected SignalConnection signal;
    /*
     * 是否可以使用本地音频
     */
    protected Boolean _canUseAudio = false;
    /*
     * 是否可以使用本地视频
     */
    protected Boolean _canUseVideo = false;
    /*
     * 会议室uri
     */
    private String _room_uri = null;
    private int connectTime=0;
    /*
     * 会议室号
     */
    private String _room_id = null;
    /*
     * 会议室类型
     */
    private int _room_type = 0;
    /**
     * 会议室属性
     */
    protected JSONObject _room_properties = null;
    /**
     * 会议室文档列表
     */
    private Object _room_filelist = null;

    /**
     * 房间默认分辨率
     */
    int _room_video_width = 320;
    int _room_video_height = 320;
    int resultW = 0;
    int resultH = 0;
    int resultFps = 0;
    /**
     * 房间默认帧率
     */
    int _room_video_fps;
    /*
     * 当前会议室状态
     */
    private int _status ;
    //默认分区
    protected String defaultServerName;

    private boolean isReconnect;
    private boolean isLeaveRoom;
    private boolean isConnected;
    private boolean isFirstConfig;
    private boolean isGetFileListReady;
    private boolean isGetConfigReady;

    Handler entryRoomHandler;
    private Runnable entryRoomRunnable;
    private int entryroomDelay;
    ClassRoomManagerAsyncHandler entryRoomOnComplete;
    private boolean isDisconnect;
    private int reconnectCount;
    private int redirectcount;
    private String routename;
    private NoSignalChecker _no_audio_checker;
    private NoSignalChecker _no_video_checker;

    /**
     * A null id returns null, since ConcurrentHashMap.get throws on a null key.
     */
    public final RoomUser getUser(String userId) {
        if (userId == null) return null;
        return _users.get(userId);
    }

    /**
     * 设置视频质量
     *
     * @param profile VideoProfile
     * @return RoomInterfaceCode
     */
    public int setVideoProfile(VideoProfile profile) {
        XLog.i("setVideoProfile width = " + profile.width + "  height = " + profile.height + " fps = " + profile.maxfps, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // 1.判断状态
        if (_status != 6){
            return 2;
        }

        // 2.改变分辨率
        resultW = profile.width;
        resultH = profile.height;
        // Caps the long side at _room_video_width and keeps the aspect ratio, but only when the
        // requested area exceeds the room area. With a 320x320 room, 640x480 becomes 320x240 and
        // 480x640 becomes 240x320. A square 640x640 takes the height branch and becomes 320x320.
        if (profile.width * profile.height > _room_video_width * _room_video_height) {
            if (profile.width > profile.height) {
                if (profile.width >= _room_video_width) {
                    resultW = _room_video_width;
                    resultH = (int) ((double) _room_video_width * (double) ((double) profile.height / (double) profile.width));
                }
            } else if (profile.height >= _room_video_width) {
                resultH = _room_video_width;
                resultW = (int) ((double) _room_video_width * (double) ((double) profile.width / (double) profile.height));
            }
        }

        // The frame rate is raised to at least 10. It is capped to _room_video_fps only when at
        // least 10 was requested. For example, 30 with a room rate of 15 gives 15, and 5 gives 10
        // with no cap applied.
        resultFps = profile.maxfps < 10 ? 10 : profile.maxfps ;

        if(profile.maxfps >= 10 && resultFps > _room_video_fps){
            resultFps = _room_video_fps;
        }

        // Without a media engine the values are stored and 0 is still returned.
        if (_media != null){
            _media.setVideoProfile(resultW,resultH,resultFps);
            changeMaxVideoBW(resultW,resultH,resultFps);
        }
        return 0;
    }

        /**
         * 获取实例对象
         *
         * @return RoomManager instance
         */
        public static YSRoomInterfaceImpl getInstance () {
        if (Instance == null) {
            synchronized (YSRoomInterfaceImpl.class) {
                if (Instance == null) {
                    Instance = new YSRoomInterfaceImpl();
                }
            }
        }
        // The static net-event listener is pointed at the singleton on every call.
        evevt = Instance;
        return Instance;
    }

        /**
         * 进入UI线程，为方便主线程的UI操作
         * @param r 回到主线程
         */
        static void RunOnUIThread (Runnable r) {
        // Runs inline when there is no handler or the caller is already on the main thread. The
        // handler is checked again under Lock, and if it is null by then the runnable is not run.
        if ((ApplicationHandler == null) || (Thread.currentThread() == Looper.getMainLooper().getThread()))
        {
            r.run();
            return;
        }

        synchronized (Lock) {
            if (ApplicationHandler != null) {
                ApplicationHandler.post(r);
            }
        }
    }

    /**
     * 进入房间
     *
     * @param host
     * @param port
     * @param nickName
     * @param roomParams
     * @param userProperties
     * @return
     */
    public int joinRoom(final String host, final int port, final String nickName, final Map<String, Object> roomParams, final Map<String, Object> userProperties) {
        XLog.i("joinRoom host = " + host + "  port = " + port, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        // 1. 判断是否初始化 媒体引擎是否初始化
        if (ApplicationContext == null || _cbk == null) {
            return 1;
        } else if (host.indexOf(".") == -1) {// 2. 判断输入地址是否是域名
            return 1;
        }

        // 1. 判断状态

        if (_status != 0) {
            return 2;
        }
        //网络代理提示
        if (ProxyUtil.isWifiProxy(ApplicationContext) && _cbk != null) {
            _cbk.onError(112, "The HTTP agent in the network will cause UDP to be out of the mobile terminal.");
        }

        /**
         * 开启定时器
         */
        startMainTimer();

        this._port = port;

        // 2. 更改状态
        isFirstConfig = true;

        isLeaveRoom = false;
        _room_video_fps=15;
        if (_myself == null) {
            _myself = new RoomUser();
        }
        _myself.nickName = nickName;//用户自己的
        //加入上次的分区
        if (YSSPUtils.contains(ApplicationContext, "classroom", "servername")) {
            defaultServerName = (String) YSSPUtils.get(ApplicationContext, "classroom", "servername", "");
            // The caller's roomParams map is modified here and at the nickname put below.
            roomParams.put("servername", defaultServerName);
        }

        // 3. 保存属性
        _myself.properties = (userProperties == null) ? new ConcurrentHashMap() : new ConcurrentHashMap(userProperties);
        if (!_myself.properties.containsKey("devicetype")) {
            _myself.properties.put("devicetype", "AndroidPhone");
        }
        _myself.properties.put("systemversion", Build.VERSION.SDK_INT + "");
        _myself.properties.put("version", SDKVERSION);//SDKVERSION
        _myself.properties.put("appType", "mobileApp");//mobileApp

        // This is read after the saved server name may have been added, so a stored server name
        // alone turns on domain mode.
        boolean isDomainSupported = roomParams.containsKey("servername");
        // 4. 是否有音量
        if (roomParams.containsKey("volume")) {
            _myself.properties.put("volume", roomParams.get("volume"));
        }

        if (roomParams.containsKey("serial")) {
            _room_id = (String) roomParams.get("serial");
        }

        roomParams.put("nickname", nickName);
        _host = host;
        // 5. 房间接入日志事件上报
        yslogPoint.eventJoinRoom(VERSION, SDKVERSION, "EVENT_JOIN");
        //进行房间连接操作
        step1EnterRoom(host, port, isDomainSupported ? 1 : 0, true, roomParams, new ClassRoomManagerAsyncHandler() {
            @Override
            public void onComplete(final int ret, Object data) {
                // Every result, including 0, is reported through onError on the UI thread, but
                // only while isFirstConfig is set.
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_cbk != null && isFirstConfig) {
                            _cbk.onError(ret, "entryRoom");
                        }
                    }
                });

                if (ret == 0) {
                    if (_status == 1) {

                        // The file list and the configuration finish in either order. Whichever of
                        // the two callbacks sees the other's ready flag posts 1022 and registers
                        // for 1023, so the pair is posted once the second one is ready.
                        step2GetFileList(_host, _port, new ClassRoomManagerAsyncHandler() {
                            @Override
                            public void onComplete(int ret, Object data) {
                                XLog.i("step2GetFileList ret=" + ret, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                                if (data != null) {
                                    _room_filelist = data;
                                } else {
                                    // A null file list is replaced by an empty JSONObject, so
                                    // notification 1003 never carries null.
                                    _room_filelist = new JSONObject();
                                }

                                if (ys_hasWhiteboard) {
                                    YSNotificationCenter.getInstance().postNotificationName(1003, _room_filelist);
                                }

                                if (CompanyConfigUtil.getChairmanConfigure(_room_properties, 102) && isFirstConfig && isGetConfigReady) {
                                    YSNotificationCenter.getInstance().addObserver(YSRoomInterfaceImpl.this, 1023);
                                    YSNotificationCenter.getInstance().postNotificationName(1022);
                                }
                                isGetFileListReady = true;
                            }
                        });
                        // Without chairman setting 102, the connection goes ahead at once and does
                        // not wait for the file list.
                        if (CompanyConfigUtil.getChairmanConfigure(_room_properties, 102)) {
                            if (isGetFileListReady && isFirstConfig) {
                                YSNotificationCenter.getInstance().addObserver(YSRoomInterfaceImpl.this, 1023);
                                YSNotificationCenter.getInstance().postNotificationName(1022);
                            }
                            isGetConfigReady = true;
                        } else {
                            step3Connect();
                        }

                        return;
                    }
                }

                // Any failure, or a success while _status is not 1, puts the status back to 0 so
                // that joinRoom can be called again.
                _status = 0;
            }
        });

        return 0;
    }

    public int joinRoomEx(final String thirdRoomId, final String nickName, final String roomUserId, final Map<String, Object> userProperties){
        final Map<String, Object> roomParams = new HashMap<>();

        if(!TextUtils.isEmpty(localAppId)){
            roomParams.put("key", localAppId);
        }

        if(!TextUtils.isEmpty(thirdRoomId)){
            roomParams.put("thirdroomid", thirdRoomId);
        }

        if(!TextUtils.isEmpty(roomUserId)){
            roomParams.put("userid", roomUserId);
        }
        roomParams.put("instflag", 1);
        // The room type is sent as the enum ordinal, so reordering the YS_ROOM_TYPE constants
        // changes the value sent.
        roomParams.put("roomtype", YS_room_type.ordinal());

        return  joinRoom(ys_host, ys_port, nickName, roomParams, userProperties);
    }

    public void switchService(final String serverName) {
        XLog.i("switchService serverName = " + serverName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        //通信类是否创建连接，是否有信令服务器属性，是否有切换域名的条件
        if (signal == null || !signal.connected() || _room_properties == null || serverName.equals(_room_properties.optString("servername"))
                || Tool.isIp(_host)) {//IP 地址不切换域名
            return;
        } else {
            _room_uri = null;//房间地址置空
            _myself.properties.put("servername", serverName);
            params.put("servername", serverName);
            defaultServerName = serverName;
            // Replaces the first label of the host. For example, host "a.example.com" with
            // serverName "b" becomes "b.example.com".
            _host = serverName + _host.substring(_host.indexOf("."));
            connectTime++;

            isReconnect = true;
            Map<String, Object> roomParams = new HashMap<>();
            // roomParams is the same map as params, so configonly=1 also stays in params for later
            // uses.
            roomParams = params;
            //只获取配置信息，不加入房间
            roomParams.put("configonly", 1);
            step1EnterRoom(_host, _port, 1, false, roomParams, new ClassRoomManagerAsyncHandler() {
                @Override
                public void onComplete(final int ret, Object data) {
                    XLog.i("step1EnterRoom ret=" + ret, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

                    // On success with _status 1 the old connection is dropped and nothing is
                    // reported. Every other result is passed to onError on the UI thread.
                    if (ret == 0) {
                        if (_status == 1) {
                            signal.disconnect();
                            return;
                        }
                    }

                    RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (_cbk != null) {
                                _cbk.onError(ret, "entryRoom");
                            }
                        }
                    });
                }
            });
        }
    }

    public int joinPlayBackRoom(final String host, final int port, final String nickName, final Map<String, Object> roomParams, final Map<String, Object> userProperties) {
        XLog.i("joinPlayBackRoom host = " + host + " port = " + port, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        // 1. 判断是否初始化 媒体引擎是否初始化
        if (ApplicationContext == null || _cbk == null) {
            return 1;
        }

        // 1. 判断状态
        if (_status != 0) {
            return 2;
        }

        // 2. 网络代理
        if (ProxyUtil.isWifiProxy(ApplicationContext) && _cbk != null) {
            _cbk.onError(112, "The HTTP agent in the network will cause UDP to be out of the mobile terminal.");
        }

        // 3. 修改状态
        this._host = host;
        this._port = port;
        this.isLeaveRoom = false;

        // newRoomParams is the caller's map itself, so servername and serial are written into it.
        Map<String, Object> newRoomParams = roomParams;

        if (YSSPUtils.contains(ApplicationContext, "classroom", "servername")) {
            newRoomParams.put("servername", YSSPUtils.get(ApplicationContext, "classroom", "servername", ""));
        }

        // 4. 判断是否存在 房间属性
        if (_room_properties != null) {

            _room_type = _room_properties.optInt("roomtype");
            try {
                _room_id = _room_properties.optString("serial");
                _room_type = _room_properties.optInt("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This runs after the property-based values, so _room_id and _room_type always end up
        // taken from roomParams.
        _room_id = (String)roomParams.get("serial");
        recordfilepath = roomParams.get("path") == null ? "" : (String)roomParams.get("path");
        recordfilepath = Uri.decode(recordfilepath);

        _myself = new RoomUser();
        _myself.peerId = (String) roomParams.get("userid");
        // roomParams must hold "type" as an Integer. A missing value throws NullPointerException
        // on unboxing.
        _room_type = (Integer) roomParams.get("type");
        if (_myself.peerId == null || _myself.peerId.isEmpty()) {
            _myself.peerId = UUID.randomUUID().toString();
        }
        // For example, serial "1234" with peerId "u1" gives "1234_u1:playback". A missing serial
        // gives "null_u1:playback".
        _room_id = _room_id + "_" + _myself.peerId + ":playback";
        _myself.nickName = nickName;

        _myself.publishState = 0;
        // Unlike joinRoom, the properties stay null when none are passed.
        _myself.properties = (userProperties == null) ? null : new ConcurrentHashMap(userProperties);

        newRoomParams.put("serial", _room_id);
        // 5. 回放房间日志
        yslogPoint.eventJoinRoom(VERSION, SDKVERSION, "EVENT_JOIN");
        step1EnterRoom(host, port, 0, true, newRoomParams, entryRoomOnComplete);

        return 0;
    }

    public int leaveRoom() {
        return leaveRoom(false);
    }

    public int leaveRoom(boolean force) {
        XLog.i("leaveRoom", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        stopMainTimer();

        _no_audio_checker.stop();

        _no_video_checker.stop();

        this.isLeaveRoom = true;
        isDisconnect = false;
        reconnectCount = 0;
        redirectcount = 0;
        routename = "";
        _myself = new RoomUser();
        // A fresh UUID gives the next join a new peer identity.
        _myself.peerId = UUID.randomUUID().toString();//新uuid
        // A pending delayed entry is cancelled only when a delay was set.
        if (entryroomDelay > 0) {//进入房间的延迟
            entryRoomHandler.removeCallbacks(entryRoomRunnable);
        }
        entryroomDelay = 0;//进入房间的延迟时常置为0
        YSNotificationCenter.getInstance().removeObserver(this, 1023);
        // The status is captured before setStatus(7) so that the branch below can choose how to
        // close.
        int oldStatus = _status;
        recordfilepath = "";
        //修改状态
        setStatus(7);

        // Below status 3 the status goes straight to 8 without touching the signal connection.
        if (oldStatus < 3) {
            setStatus(8);
        } else {
            // A forced leave, or status 3, disconnects without sending leaveRoom.
            if (force || oldStatus == 3) {
                if (signal != null) {
                    signal.disconnect();
                    setStatus(8);
                }
            } else {
                if (signal == null || !signal.connected()) {
                    signal.disconnect();
                    setStatus(8);
                } else {
                    // A connected, non-forced leave sends leaveRoom before disconnecting and does
                    // not set status 8 here.
                    signal.sendMessage("leaveRoom", null);
                    signal.disconnect();
                }
            }
        }
        if (signal != null) {
            signal.disconnect();
        }
        connectTime=0;
        isConnected = false;
        RemotePrinter.getInstance().stopUpLoadLogTimer();

        //销毁回调，和相关通知指令
        if (_status == 0 || _status == 7) {
            if (_cbk != null) {
                _cbk.onRoomLeaved();
            }
            if (ys_hasWhiteboard) {
                YSNotificationCenter.getInstance().postNotificationName(1009);
            }
            setStatus(0);
            return 2;
        }

        return 0;
    }

    /**
     * 播放视频
     *
     * @param peerId
     * @param object                RENDERER
     * @param scalingType
     * @return
     */
    public int playVideo(String peerId, Object object, RendererCommon.ScalingType scalingType) {
        XLog.i("++++++playVideo peerId = " + peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (object == null || !(object instanceof VideoRenderer.Callbacks)) {
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }
        // Attaching one's own view starts local media only when video may be used, and audio is
        // started only if _canUseAudio is set.
        if (peerId.equals(_myself.peerId)) {
            if (_canUseVideo) {
                if (_media != null) {
                    _media.startLocalMedia(_canUseAudio);//打开音视频
                }
            }
        }
        RoomUser user = getUser(peerId);
        // When small streams are preferred, "u1" becomes "u1:yssmall" if that stream exists.
        // Otherwise the big stream is used.
        if(remoteDefaultVideoStreamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL
                && completedStream.containsKey(peerId+":yssmall")){
            peerId = peerId+":yssmall";
        }
        Stream stream = completedStream.get(peerId);
        // Below Android M, when maxvideo is over 2, remote users whose role is not 0 get
        // muteStream called with true, and the stream's current audio mute state is kept.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            if ((_room_properties != null) && (_room_properties.optInt("maxvideo")) > 2 && user != null && stream != null){
                if((!user.peerId.equals(_myself.peerId)) && (user.role != 0)){
                    muteStream(stream, true, stream.isMuteAudio());
                }
            }
        }

        if(user != null && stream != null){
            // State is keyed by the id without ":yssmall", and a flag records whether the small
            // stream is in use.
            user.putState(peerId.replace(":yssmall", ""), peerId.endsWith(":yssmall"), stream.isMuteVideo(), stream.isMuteAudio());
        }
        if (_media != null) {
            _media.attachRendererToPeer(object, peerId, scalingType, 0);
        }
        return 0;
    }

    /**
     * 播放摄像头视频
     *
     * @param peerId
     * @param object                RENDERER
     * @param scalingType
     * @return
     */
    public int playVideo(String peerId, Object object, RendererCommon.ScalingType scalingType, String cameraId) {
        XLog.i("++++++playVideo peerId = " + peerId + "  cameraId = " + cameraId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        // A null peerId returns 3, so the empty check below only applies to "".
        if (peerId == null || object == null || !(object instanceof VideoRenderer.Callbacks)) {
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }
        RoomUser user = getUser(peerId);
        // The user is looked up before the suffix is added. The stream key becomes, for example,
        // "u1:cam0".
        if (!TextUtils.isEmpty(cameraId)) {
            peerId += ":" + cameraId;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }
        // This compares the suffixed id, so with a cameraId local media is not started here.
        if (peerId.equals(_myself.peerId)) {
            if (_canUseVideo) {
                if (_media != null) {
                    _media.startLocalMedia(_canUseAudio);//打开音视频
                }
            }
        }
        if(remoteDefaultVideoStreamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL
                && completedStream.containsKey(peerId+":yssmall")){
            peerId = peerId+":yssmall";
        }
        Stream stream = completedStream.get(peerId);
        if(user != null && stream!= null){
            user.putState(peerId.replace(":yssmall", ""), peerId.endsWith(":yssmall"), stream.isMuteVideo(), stream.isMuteAudio());
        }
        if (_media != null) {
            _media.attachRendererToPeer(object, peerId, scalingType, 0);
        }
        return 0;
    }

    /**
     * 停止播放视频
     *
     * @param peerId
     * @return
     */
    public int unPlayVideo(String peerId) {
        XLog.i("++++++unPlayVideo peerId = " + peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }

        // The no-video checker is stopped only when the local view is detached.
        if(peerId.equals(_myself.peerId)){
            _no_video_checker.stop();
        }

        RoomUser user = getUser(peerId);
        if(user != null){
            user.removeState(peerId);
        }
        Stream stream = completedStream.get(peerId);
        if (_media != null) {
            _media.detachRendererFromPeer(peerId);
            // The local camera is stopped when auto close is on and the stream is absent or its
            // video is muted, whatever peer is given.
            if(stream == null || (stream != null && stream.isMuteVideo())) {
                if (ys_auto_close_camera) {
                    _media.stopLocalMedia();
                }
            }
        }

        return 0;
    }

    /**
     * 停止播放摄像头视频
     *
     * @param peerId
     * @return
     */
    public int unPlayVideo(String peerId, String cameraId) {
        XLog.i("++++++unPlayVideo peerId = " + peerId+" cameraId"+cameraId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        // Detaching a camera view works only in status 6, and an empty peerId returns 3.
        if (_status != 6) {
            return 2;
        }

        if (TextUtils.isEmpty(peerId)) {
            return 3;
        }

        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }

        RoomUser user = getUser(peerId);

        if (!TextUtils.isEmpty(cameraId)) {
            peerId += ":" + cameraId;
        }
        if(user != null){
            user.removeState(peerId);
        }
        Stream stream = completedStream.get(peerId);
        if (_media != null) {
            _media.detachRendererFromPeer(peerId);
        }
        if (_media != null) {
            _media.detachRendererFromPeer(peerId);
            if(stream == null || (stream != null && stream.isMuteVideo())) {
                if (ys_auto_close_camera) {
                    _media.stopLocalMedia();
                }
            }
        }

        return 0;
    }
}
