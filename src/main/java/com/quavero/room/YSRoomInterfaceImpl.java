package com.quavero.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import com.quavero.media.YSMediaEngine;
import com.quavero.media.entity.YSAudioFrame;
import com.quavero.media.entity.YSAudioInfo;
import com.quavero.media.entity.YSVideoFrame;
import com.quavero.room.bean.FailCountStruct;
import com.quavero.room.bean.IPInfo;
import com.quavero.room.bean.YSNotCompletStream;
import com.quavero.room.entity.YS_ROOM_TYPE;
import com.quavero.room.entity.YS_VIDEO_STREAM_TYPE;
import com.quavero.room.entity.YS_VIDEO_TYPE;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.NoSignalChecker;
import com.yswebrtc.VideoRenderer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;

/**
 * Bridges media-engine, network, signaling and notification callbacks into room state. Callbacks
 * that touch room state or the observer are re-posted with RunOnUIThread. onCaptureVideoFrame,
 * onLocalAudioData and onLocalAudioVolume run on whatever thread delivers them.
 */
public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener, YSNotificationCenter.NotificationCenterDelegate
{
    private static YSRoomInterfaceImpl Instance;
    public static String SDKVERSION = "2.2.3.4";
    private static String TAG = "YSRoomManagerImpl";
    public static String VERSION = "2020061700";
    public static NetBroadcastReceiver.NetEvevt evevt;
    public static int version = 10;
    private static final Object Lock = new Object();
    /**
     * volatile so a Handler or Context written on one thread is seen by callbacks on another.
     */
    private static volatile Handler ApplicationHandler = null;
    private static volatile Context ApplicationContext = null;

    protected static boolean autoSubscribeAV = false;
    static String localAppId = "";

    public static String recordfilepath = "";

    public static String AudioSource = "AudioSource";
    public static String autoSubAV = "autoSubscribeAV";
    public static String max_reconnect_count = "ys_max_reconnect_count";
    public static String useSecureSocket = "ys_use_secure_socket";
    public static String encryptMediaData = "encryptMediaData";
    public static String ysHost = "ys_host";
    public static String ysPort = "ys_port";
    public static String ysRoomType = "YS_room_type";
    public static String hasWhiteboard = "hasWhiteboard";
    public static String isAutoDisconnect = "isAutoDisconnect";
    public static String isDisableAGC = "isDisableAGC";
    public static String ysVideocodec = "ys_videocodec";
    public static String ysAutoCloseCamera = "ys_auto_close_camera";
    public static String ysAudioStereo = "ys_audio_stereo";

    private static int ys_max_reconnect_count = -1;
    private static boolean ys_user_secure_socket = true;
    private static boolean ys_encrypt_media_data = false;
    private static boolean ys_is_autio_disconnect = false;
    private static boolean ys_is_disable_agc = false;
    private static String ys_host = "api.media-room.example";
    private static int ys_port = 443;
    private static YS_ROOM_TYPE YS_room_type = YS_ROOM_TYPE.YS_ROOM_ONE_TO_MANY;
    private static boolean ys_hasWhiteboard = true;
    private static int ys_videocodec = -1;
    private static boolean ys_auto_close_camera = false;
    private static boolean ys_audio_stereo = false;

    static YS_VIDEO_STREAM_TYPE remoteDefaultVideoStreamType = YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG;

    String _host;
    int _port;
    int audioID;
    private int audiobitrate;
    int ckPort;
    private long connectEndTime;
    private long connectStartTime;
    ClassRoomManagerAsyncHandler entryRoomOnComplete;
    private Runnable entryRoomRunnable;
    private int entryroomDelay;
    boolean isTestSpeed;
    int lastNetState;
    private IPInfo mIPInfo;
    Map<String, Object> params;
    private Intent screenIntent;
    protected SignalConnection signal;
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    public LogPoint yslogPoint = LogPoint.getInstance();
    ArrayList<String> DocServerAddrBackupList = new ArrayList<>();
    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<>();
    private HashMap<String, String> publishStream = new HashMap<>();
    private HashMap<String, String> publishStreamConnectionToStreamId = new HashMap<>();
    private HashMap<String, Stream> completedStream = new HashMap<>();
    private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap<>();
    protected ConcurrentHashMap<String, YSNotCompletStream> ysNotCompletStreams = new ConcurrentHashMap<>();
    protected YSMediaEngine _media = null;
    protected YSRoomInterfaceObserver _cbk = null;
    protected YSMediaFrameObserver _mfo = null;
    protected AppRTCAudioManager _audioManager = null;
    protected RoomUser _myself = new RoomUser();
    protected Boolean _canUseAudio = false;
    protected Boolean _canUseVideo = false;
    private String _room_uri = null;
    private String _config_room_uri = null;
    /**
     * lastNetState has no initializer, so it starts at 0, not -1; the first onNetChange cannot
     * take the network-restored path.
     */
    private int connectTime = 0;
    private String _room_id = null;
    private int _room_type = 0;
    protected JSONObject _room_properties = null;
    private String _room_ip = null;
    private Object _room_filelist = null;
    String ClassDocServerAddr = null;
    String ClassDocServerAddrBackup = null;
    int _room_video_width = 320;
    int _room_video_height = 320;
    int resultW = 0;
    int resultH = 0;
    int resultFps = 0;
    int smallResultW = 0;
    int smallResultH = 0;
    int smallResultFps = 0;
    int _room_video_fps;
    int _room_video_maxbps;
    int _room_screen_maxbps;
    int screenWidth;
    int screenHeight;
    private int _video_codec;
    private boolean _room_msglistok;
    private List<Object> _room_earlymsgs;
    protected String _test_ip;
    protected int _test_port;
    private int _status;
    private int _mediastatus;
    private String _mark_id;
    private int receiveCount;
    private boolean isControlMedia;
    protected boolean isMuteAllStream;
    private int publishCount;
    private ArrayList<Service> services;
    protected String defaultServerName;
    private boolean isReconnect;
    private boolean enableDual;
    protected int isAudioOnlyRoom;
    private Map<String, Object> attributes;
    private boolean isBigRoom;
    private HashSet<String> audioPlaySet;
    private boolean isLeaveRoom;
    private boolean isConnect;
    private boolean isConnected;
    private boolean isFirstConfig;
    private boolean isGetFileListReady;
    private boolean isGetConfigReady;
    Handler entryRoomHandler;
    String ckHost;
    private int publishTime;
    private boolean isDisconnect;
    private int reconnectCount;
    private int redirectcount;
    private String routename;
    private ConcurrentHashMap<String, FailCountStruct> failCountMap;
    BroadcastReceiver netLineBroad;
    boolean isNeedInitNetLineBroad;
    private long duration;
    private Timer _mainTimer;
    private ServerLineList _serverLines;
    int Counter;
    int emitCounter;
    int frameBadCounter;
    boolean isHurrySend;
    int HurrySendCounter;
    ConcurrentHashMap<String, YSWBStatsReport> statsMap;
    ConcurrentHashMap<String, JSONArray> frameRateBadCountMap;
    private NoSignalChecker _no_audio_checker;
    private NoSignalChecker _no_video_checker;
    HashMap<Integer, MediaPlayer> mediaPlayers;
    HashMap<Integer, Timer> playerTimers;

    public YSRoomInterfaceImpl()
    {
        _room_video_fps = 22;
        _room_video_maxbps = 256;
        _room_screen_maxbps = 256;
        screenWidth = 640;
        screenHeight = 480;
        _video_codec = 0;
        _room_msglistok = false;
        _room_earlymsgs = null;
        _test_ip = null;
        _test_port = 0;
        _status = 0;
        _mediastatus = 0;
        _mark_id = null;
        receiveCount = 0;
        isControlMedia = false;
        isMuteAllStream = false;
        publishCount = 0;
        services = new ArrayList<>();
        defaultServerName = "";
        isReconnect = false;
        enableDual = false;
        isAudioOnlyRoom = 0;
        attributes = new HashMap<>();
        isBigRoom = false;
        audioPlaySet = new HashSet<>();
        isLeaveRoom = false;
        isConnect = false;
        isConnected = false;
        isFirstConfig = false;
        isGetFileListReady = false;
        isGetConfigReady = false;
        entryRoomHandler = new Handler();
        ckHost = "";
        publishTime = 1;
        isDisconnect = false;
        reconnectCount = 0;
        redirectcount = 0;
        routename = "";
        failCountMap = new ConcurrentHashMap<>();
        netLineBroad = null;
        isNeedInitNetLineBroad = false;
        duration = -1L;
        _mainTimer = null;
        _serverLines = new ServerLineList();
        Counter = 0;
        emitCounter = 0;
        frameBadCounter = 0;
        isHurrySend = false;
        HurrySendCounter = 0;
        statsMap = new ConcurrentHashMap<>();
        frameRateBadCountMap = new ConcurrentHashMap<>();
        _no_audio_checker = new NoSignalChecker();
        _no_video_checker = new NoSignalChecker();
        mediaPlayers = new HashMap<>();
        playerTimers = new HashMap<>();
    }

    @Override
    public void didReceivedNotification(int id, Object... args)
    {
        switch (id)
        {
            // Only acts once isFirstConfig is set; before that the notification is dropped, not
            // queued, so step3Connect is not replayed later.
            case 1023:
                if (isFirstConfig)
                {
                    step3Connect();
                }
                break;
        }
    }

    private String getHttpOrHttps()
    {
        return ys_user_secure_socket ? "https://" : "http://";
    }

    /**
     * 设置房间的属性
     * @param attributes 属性
     */
    @Deprecated
    public void setAttributes(Map<String, Object> attributes)
    {
        // Index 2 of the stack trace is the frame that called setAttributes, so the logged line
        // number is the caller's, not this line.
        XLog.i("setAttributes", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Keeps the caller's map by reference. The "type" removal below therefore edits the
        // caller's own map. A null map throws here.
        this.attributes = attributes;
        if (this.attributes.containsKey("type"))
        {
            attributes.remove("type");
        }
    }

    public int get_room_video_width()
    {
        // resultW of 0 means no result size has been set, so the configured width (320 by default)
        // is reported instead.
        return resultW == 0 ? _room_video_width : resultW;
    }

    public int get_room_video_height()
    {
        // Same fallback as the width: resultH of 0 falls back to _room_video_height.
        return resultH == 0 ? _room_video_height : resultH;
    }

    /**
     * 设置本地的镜像模式
     * @param mirrorMode 镜像模式
     */
    public void setLocalVideoMirrorMode(YSVideoMirrorMode mirrorMode)
    {
        XLog.i("setLocalVideoMirrorMode mirrorMode = " + mirrorMode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_media != null)
        {
            _media.setLocalVideoMirrorMode(mirrorMode);
        }
    }

    /**
     * 设置是否在后台
     * @param inBackGround
     */
    public void setInBackGround(boolean inBackGround)
    {
        XLog.i("setInBackGround inBackGround = " + inBackGround, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_myself != null && _myself.properties != null)
        {
            _myself.properties.put("isInBackGround", inBackGround);
        }
        // Restarts local capture only when coming back to the foreground in status 6. Video must
        // be allowed and the room must not be audio-only (isAudioOnlyRoom == 1).
        if (_status == 6 && !inBackGround && _canUseVideo && isAudioOnlyRoom != 1)
        {
            _media.startLocalMedia(_canUseAudio);
        }
    }

    //TODO:YSMediaEngine.Observer Begin

    @Override
    public void CameraLost(final String state)
    {
        yslogPoint.uploadLogOfFailEquipment("FAIL_VIDEODEVICE", state);
        if (_cbk != null)
        {
            RunOnUIThread(new Runnable()
            {
                @Override
                public void run()
                {
                    // _cbk is checked again inside the runnable because it may be cleared between
                    // posting and running.
                    if (_cbk != null)
                        _cbk.onError(23, "cameralost = " + state);

                    // A fault is raised only while the 2 bit of publishState is set, video is
                    // allowed and no video fault is recorded yet. A second camera loss therefore
                    // does not report the fault again.
                    if ((_myself.publishState & 2) != 0 && _canUseVideo && _myself.vfail == RoomUser.YSDeviceFaultNone)
                    {
                        _no_video_checker.onNoFrame();
                        onDeviceFault(RoomUser.YSDeviceFaultOccupied, true);
                    }
                }
            });
        }
    }

    @Override
    public void onCameraDisconnected()
    {
        XLog.i("onCameraDisconnected", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The fault check is posted to the UI thread, but stopLocalMedia and the observer call
        // below run at once on the calling thread. So the check usually runs after local media has
        // already been stopped.
        RunOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                if ((_myself.publishState & 2) != 0 && _canUseVideo && _myself.vfail == RoomUser.YSDeviceFaultNone)
                {
                    _no_video_checker.onNoFrame();
                    onDeviceFault(RoomUser.YSDeviceFaultOccupied, true);
                }
            }
        });
        if (_media != null)
        {
            _media.stopLocalMedia();
        }
        if (_cbk != null)
        {
            _cbk.onCameraDisconnected();
        }
    }

    @Override
    public void onCapturerStarted()
    {
        RunOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The no-video checker starts timing when capture starts;
                // onFirstVideoFrameCaptured then clears it with onFrame.
                _no_video_checker.start();
                if (_cbk != null)
                {
                    _cbk.onWarning(1751);
                }
            }
        });
    }

    @Override
    public void onCapturerStopped()
    {
        RunOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (_cbk != null)
                {
                    _cbk.onWarning(1752);
                }
            }
        });
    }

    @Override // video
    public boolean onCaptureVideoFrame(final VideoRenderer.I420Frame frame)
    {
        // First-frame callback fires once per capture session. The flag is cleared right after, so
        // later frames skip this block until the engine sets it again.
        if (_media != null && _media.isFirstVideo() && null != _cbk)
        {
            _cbk.onFirstVideoFrame(_myself.peerId, 0, frame.width, frame.height);
            _media.setFirstVideo(false);
        }

        if (_mfo != null)
        {
            // The frame observer's return value is passed back to the engine. Without an observer
            // the result is always false.
            return _mfo.onCaptureVideoFrame(new YSVideoFrame(frame.width, frame.height, frame.yuvStrides, frame.yuvPlanes, frame.rotationDegree), _myself.peerId);
        }
        return false;
    }

    @Override
    public void onFirstVideoFrameCaptured()
    {
        RunOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                _no_video_checker.onFrame();
            }
        });
    }

    @Override
    public void onLocalAudioVolume(int value)
    {
        // Local volume is reported only after this user's own stream is in completedStream, keyed
        // by peerId.
        if (completedStream.containsKey(_myself.peerId) && _cbk != null)
            _cbk.onAudioVolume(_myself.peerId, value);
    }

    @Override
    public void onDetachRendererFromResult(String streamId, YS_VIDEO_TYPE vtype)
    {
        if (_cbk != null)
            _cbk.onDetachRendererFromResult(streamId, vtype);
    }

    @Override   //audio
    public boolean onLocalAudioData(byte[] data, int bytes_per_sample, int sample_rate, int number_of_channels, int number_of_frames)
    {
        // Counts as a frame for the no-audio checker even when data is null.
        _no_audio_checker.onFrame();
        if (_media != null && _media.isFirstAudio() && null != _cbk)
        {
            _cbk.onFirstAudioFrame(_myself.peerId, 11);
            _media.setFirstAudio(false);
        }

        YSAudioFrame af = new YSAudioFrame(data, number_of_frames, bytes_per_sample, number_of_channels, sample_rate, 1);
        if (_media != null)
        {
            YSAudioInfo ai = new YSAudioInfo();
            ai.bytes_per_sample = bytes_per_sample;
            ai.fromat = 1;
            ai.number_of_channels = number_of_channels;
            ai.number_of_frames = number_of_frames;
            ai.sample_rate = sample_rate;
            // Null buffers are not fed to the mixer, though the frame object above is still built
            // from them.
            if (data != null)
                _media.mixerReceiveData(YSMediaEngine.MIC_SOURCE, data, ai);
        }
        return _media != null && _media.isFirstAudio() && _mfo != null && audioPlaySet.contains(_myself.peerId) ? _mfo.onCaptureAudioFrame(af, _myself.peerId, 11) : false;
    }
    //TODO:YSMediaEngine.Observer End

    @Override
    public void onNetChange(int netState)
    {
        // Network came back after being lost (-1) while an entry delay is pending. The delayed
        // entry callback is cancelled and room entry starts again at once with the saved
        // arguments. This avoids waiting out the delay.
        if (lastNetState == -1 && netState > -1 && entryroomDelay > 0)
        {
            entryRoomHandler.removeCallbacks(entryRoomRunnable);
            entryRoomHandler.post(entryRoomRunnable = new Runnable()
            {
                @Override
                public void run()
                {
                }
            });
            step1EnterRoom(ckHost, ckPort, 0, isTestSpeed, params, entryRoomOnComplete);
        }

        // network lost: drop the signaling connection when auto disconnect is enabled
        if (netState == -1 && signal != null && signal.connected() && ys_is_autio_disconnect)
        {
            // isReconnect is set before disconnect() so it is already true when the disconnect is
            // handled.
            isReconnect = true;
            signal.disconnect();
        }

        // Stored last, so the check above always compares against the previous state.
        lastNetState = netState;
    }

    @Override // joinRoom, unpublish, publish
    public void onRoomResponse(final String resType, final Object[] args, final Object userData, Object userData2)
    {
        // All responses are handled on the UI thread; unknown resType values are ignored.
        RunOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                switch (resType)
                {
                    case "joinRoom":
                        ackJoinRoom(args);
                        break;
                    case "publish":
                        // userData must be a non-null String for publish and unpublish. A switch
                        // on a null String throws NullPointerException. Values other than "media"
                        // and "video" are ignored.
                        String isPublishType = (String) userData;
                        switch (isPublishType)
                        {
                            case "media":
                                ackMediaShare(args);
                                break;
                            case "video":
                                ackPublishVideo(args);
                                break;
                        }
                        break;
                    case "unpublish":
                        String isUnPublishType = (String) userData;
                        switch (isUnPublishType)
                        {
                            case "media":
                                ackMediaStop(args);
                                break;
                            case "video":
                                ackUnpublishVideo(args);
                                break;
                        }
                        break;
                    case "subscribe":
                        // For subscribe and unsubscribe, userData is passed on as a String. For
                        // the record-stream responses it must be a StreamRecordCallBack, otherwise
                        // the cast throws ClassCastException.
                        ackSubscribe(args, (String) userData);
                        break;
                    case "unsubscribe":
                        ackUnSubscribe(args, (String) userData);
                        break;
                    case "startRecordStream":
                        ackStartRecordStream(args, (StreamRecordCallBack) userData);
                        break;
                    case "stopRecordStream":
                        ackStopRecordStream(args, (StreamRecordCallBack) userData);
                        break;
                }
            }
        });
    }

    @Override // connect_error,connect_timeout,error,sendMessage,participantJoined,participantLeft,pubMsg,
    // delMsg,setProperty,participantEvicted,onAddStream, onRemoveStream,playback_clearAll,duration,
    // playbackEnd,playback_updatetime,forceReconnect
    public void onRoomNotification(final String resType, final Object[] args)
    {
        // Notifications are moved to the UI thread in arrival order; resType values not listed are
        // dropped silently.
        RunOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
                switch (resType)
                {
                    case "sendMessage":
                        onMessagereceive(args);
                        break;
                    case "participantJoined":
                        onUserJoin(args);
                        break;
                    case "participantLeft":
                        onUserLeft(args);
                        break;
                    case "pubMsg":
                        onPubMsg(args);
                        break;
                    case "delMsg":
                        onDelMsg(args);
                        break;
                    case "setProperty":
                        onSetProperty(args);
                        break;
                    case "participantEvicted":
                        onUserKickOut(args);
                        break;
                    case "signaling_message_mediaserver":
                        onSignalingMessage(args);
                        break;
                    case "onAddStream":
                        onAddStream(args);
                        break;
                    case "onRemoveStream":
                        onRemoveStream(args);
                        break;
                    case "onUpdateAttributeStream":
                        onUpdateAttributeStream(args);
                        break;
                    case "playback_clearAll":
                        onPlayBackClearAll();
                        break;
                    case "duration":
                        onDuration(args);
                        break;
                    case "playbackEnd":
                        onPlayBackEnd();
                        break;
                    case "playback_updatetime":
                        onPlayBackUpdateTime(args);
                        break;
                    case "forceReconnect":
                        onForceReconnect();
                        break;
                    case "publish_failed":
                        onPublishFailed(args);
                        break;
                    case "subscribe_failed":
                        onSubscribeFailed(args);
                        break;
                    // Connection error, timeout and generic error share one handler.
                    case "connect_error":
                    case "connect_timeout":
                    case "error":
                        onRoomConnectError(args);
                        break;
                    case "participantPublished":
                        onParticipantPublished(args);
                        break;
                    case "reconnect_attempt":
                        onReconnectAttempt(args);
                        break;
                    case "msgList":
                        // The message list is forwarded only when the room has a whiteboard;
                        // otherwise it is discarded.
                        if (ys_hasWhiteboard)
                        {
                            YSNotificationCenter.getInstance().postNotificationName(1021, args);
                        }
                }
            }
        });
    }

}
