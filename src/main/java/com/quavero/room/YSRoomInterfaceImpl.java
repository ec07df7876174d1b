/*
 * Runs one room session for a live-room client, as a singleton that the media engine, signaling
 * link, network watcher and notification center all call back into. joinRoom posts the enterroom
 * HTTP request in step1EnterRoom, which stores the room settings and signaling server lines, then
 * fetches the file list and opens the signaling connection in step3Connect. Once both the
 * signaling link and the media engine report ready, checkCurrentStatus sends the join, and
 * ackJoinRoom moves _status to 6, the state nearly every public call checks. Streams go through
 * publish or subscribe requests, engine SDP offers, server answers and "ready" messages that fill
 * completedStream. RunOnUIThread moves callbacks onto the main thread, and a one-second main timer
 * watches device signals and retries stalled streams.
 */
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
import android.text.TextUtils;
import com.quavero.media.entity.YS_VIDEO_CODEC;
import com.quavero.room.bean.LogInfo;
import com.quavero.utils.Tool;
import com.quavero.utils.XlogUtil;
import com.yswebrtc.MediaCodecVideoDecoder;
import com.yswebrtc.MediaCodecVideoEncoder;
import com.yswebrtc.voiceengine.WebRtcAudioManager;
import java.io.File;
import java.util.Arrays;
import java.util.TimerTask;
import java.util.UUID;
import org.json.JSONException;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import com.quavero.utils.CompanyConfigUtil;
import com.quavero.utils.ProxyUtil;
import com.quavero.utils.YSSPUtils;
import com.yswebrtc.RendererCommon;
import solvevia.elvishew.xlog.printer.RemotePrinter;
import com.quavero.utils.AsyncHttpURLConnection;
import android.support.annotation.Nullable;
import com.quavero.media.YSMediaConfiguration;
import com.quavero.utils.AppRTCUtils;
import java.util.Iterator;
import com.quavero.media.entity.YSIceCandidate;
import com.yswebrtc.SessionDescription;
import java.util.regex.Pattern;
import java.util.Collections;
import java.util.Comparator;
import java.util.Set;
import com.quavero.utils.StreamUtil;
import android.util.DisplayMetrics;
import com.quavero.utils.RoomMediaUtils;
import com.quavero.media.entity.IceState;
import com.quavero.media.entity.RtcStats;
import com.quavero.media.entity.YS_AUDIO_STATE;
import com.quavero.media.entity.YS_VIDEO_STATE;
import com.quavero.room.bean.YSBaseStatsReport;
import com.quavero.utils.CPUUtil;
import android.content.res.AssetFileDescriptor;
import java.io.IOException;

/**
 * Bridges media-engine, network, signaling and notification callbacks into room state. Callbacks
 * that touch room state or the observer are re-posted with RunOnUIThread. onCaptureVideoFrame,
 * onLocalAudioData and onLocalAudioVolume run on whatever thread delivers them.
 * <p>
 * Room session that joins the media engine, signalling, network and notification callbacks. The
 * ys_* settings are static, so every instance shares what the last init() call set.
 * <p>
 * Singleton room client. Its methods return 0 on success, 1 when not initialized or given a bad
 * host, 2 in the wrong status, and 3 for a bad argument.
 * <p>
 * Public calls return 0 on success, 2 when _status is not 6, and 3 for rejected arguments or a
 * stream that is not found. Rendering goes through _media and room updates go through signal.
 * <p>
 * 直播间SDK
 * <p>
 * Receives media engine, network, signaling room and notification events and passes them to _cbk.
 * It also keeps the per-connection state and statistics uploaded to the server.
 * <p>
 * Room client that keeps the local user and room settings, sends HTTP requests to the room host,
 * and reacts to media, network, signaling and notification events.
 */
public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener, YSNotificationCenter.NotificationCenterDelegate
{
    /**
     * Created lazily by getInstance; volatile so that the double-checked locking there hands other
     * threads a fully constructed object.
     */
    private static volatile YSRoomInterfaceImpl Instance;
    public static String SDKVERSION = "2.2.3.4";
    private static String TAG = "YSRoomManagerImpl";
    public static String VERSION = "2020061700";
    /**
     * Reassigned to the singleton on every getInstance call, so after the first call it refers to
     * the same object as Instance.
     */
    public static NetBroadcastReceiver.NetEvevt evevt;
    /**
     * Protocol number sent as version in the joinRoom message, and as minversion when a small
     * (:yssmall) stream is published.
     */
    public static int version = 10;
    /**
     * Guards ApplicationHandler and ApplicationContext while init replaces them and while
     * RunOnUIThread posts through the handler.
     */
    private static final Object Lock = new Object();
    /**
     * Main-looper handler created by init. While it is null, RunOnUIThread runs its work inline on
     * whatever thread called it.
     */
    private static volatile Handler ApplicationHandler = null;
    /**
     * Set by init. joinRoom and joinPlayBackRoom return 1 while it is still null, and it also
     * supplies preferences, display metrics, raw resources and permission checks.
     */
    private static volatile Context ApplicationContext = null;

    /**
     * Set from the autoSubscribeAV option. While it is false, onIceStatusChanged sends an
     * updatestream with both video and audio unmuted for each remote camera stream whose ICE
     * reaches COMPLETED.
     */
    protected static boolean autoSubscribeAV = false;
    /*
     * 传入的 App ID
     */
    static String localAppId = "";

    //主文档服务器
    // 已发布的次数
    public static String recordfilepath = "";

    /**
     * Option keys that init looks up in its options map. A value is applied only when it is
     * present and has the expected type (Boolean, Integer, String, YS_ROOM_TYPE or
     * YS_VIDEO_CODEC); any other value is ignored and the earlier static setting stays, except the
     * port, which then falls back to 443 or 80.
     */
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

    /**
     * -1 means no limit. rePublish and onReconnectAttempt only give up when this is not -1.
     */
    // 断开重连的最大次数，默认为-1
    private static int ys_max_reconnect_count = -1;
    private static boolean ys_user_secure_socket = true;
    private static boolean ys_encrypt_media_data = false;
    /**
     * When true, losing the network (onNetChange with -1) sets isReconnect and drops a connected
     * signaling link, so the status-8 handling opens a new one.
     */
    private static boolean ys_is_autio_disconnect = false;
    /**
     * Passed to the YSMediaEngine constructor in step2InitMedia.
     */
    private static boolean ys_is_disable_agc = false;
    /**
     * 房间连接 host
     */
    private static String ys_host = "api.media-room.example";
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
    /** 视频会议时，返回视频流是否含有白板通道 */
    private static boolean ys_hasWhiteboard = true;
    /**
     * Forced codec value taken from YS_VIDEO_CODEC.getValue(). -1 means the room's own vcodec is
     * used, both for the media engine and for the vcodec field of publish requests.
     */
    private static int ys_videocodec = -1;
    /**
     * 当 view detach 时是否自动关闭摄像头
     */
    /**
	 * 是否默认关闭摄像头
	 */
    private static boolean ys_auto_close_camera = false;
    /**
     * Besides being stored, init hands this value to WebRtcAudioManager.setStereoInput when the
     * option is given.
     */
    private static boolean ys_audio_stereo = false;

    /**
     * 房间内拉流回调的流属性
     */
    static YS_VIDEO_STREAM_TYPE remoteDefaultVideoStreamType = YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG;

    /**
     * Host for the HTTP calls: the host given to joinRoom at first, later replaced by the server
     * line's webaddr in dealWithConfig and rewritten by switchService.
     */
    String _host;
    /**
     * Port paired with _host; joinRoom and joinPlayBackRoom set it, and every HTTP URL built here
     * uses it.
     */
    int _port;
    /**
     * Last id handed out by startPlayAudioFile. It is incremented before use, so the first player
     * gets 1, which keeps ids apart from the -1 that stopPlayAudioFile reserves for stopping every
     * player.
     */
    int audioID;
    /**
     * Room audio bit rate from enterroom in kbit/s. When chairman config 91 is on, answers get it
     * times 1000 as maxaveragebitrate, or 128000 when it is 0.
     */
    private int audiobitrate;
    /**
     * ckPort and ckHost keep the last target of step1EnterRoom so that onNetChange can repeat the
     * request when the network comes back.
     */
    int ckPort;
    /**
     * connectEndTime minus connectStartTime is reported as connecttime by sendDeviceInfo;
     * onRoomConnected stamps the end and step3Connect the start.
     */
    private long connectEndTime;
    //实例的标识id
    //记录上次signalConnect开始的时间
    //连接时间相关字段
    private long connectStartTime;
    /**
     * Completion handler of the last step1EnterRoom call, reused by onNetChange when it repeats
     * the request.
     */
    ClassRoomManagerAsyncHandler entryRoomOnComplete;
    /**
     * Pending delayed enterroom retry; leaveRoom and onNetChange remove it from entryRoomHandler
     * before anything else runs.
     */
    private Runnable entryRoomRunnable;
    /**
     * Number of consecutive enterroom HTTP failures, which is also the delay in seconds before the
     * next retry. Any HTTP response and every leave reset it to 0.
     */
    private int entryroomDelay;
    /**
     * Passed as the redirect argument when onNetChange repeats step1EnterRoom.
     */
    boolean isTestSpeed;
    /**
     * Previous value seen by onNetChange; -1 means no network, so a change from -1 to any value
     * above it counts as the network returning.
     */
    int lastNetState;
    /**
     * Location and carrier data parsed from the enterroom ipinfo field; it feeds the ys_area,
     * ys_carrier and ys_ip properties and the device report.
     */
    private IPInfo mIPInfo;
    /**
     * Request parameters of the last step1EnterRoom call. The same map object is reused and
     * changed by switchService and onForceReconnect, which both add configonly=1 to it.
     */
    Map<String, Object> params;
    private Intent screenIntent;
    /**
     * 通讯类
     */
    protected SignalConnection signal;
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    /**
     * Shared log-point helper that uploads join, failure and event logs to the server.
     */
    public LogPoint yslogPoint = LogPoint.getInstance();
    //备用文档服务器
    ArrayList<String> DocServerAddrBackupList = new ArrayList<>();
    /*
     * 当前房间内所有用户 。
     */
    //用户列表
    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<>();
    /**
     * Connection ids with a publish request sent and not yet withdrawn. publishStream returns 6
     * for an id already here, and unpublishStream removes it.
     */
    private HashMap<String, String> publishStream = new HashMap<>();
    /**
     * Own peer id to the server stream id from the publish ack. Candidates, answers, offers and
     * ICE changes for own streams are translated through it in both directions, and
     * unpublishStream returns 6 while no entry exists.
     */
    private HashMap<String, String> publishStreamConnectionToStreamId = new HashMap<>();
    // completed streams, keyed by peer id
    /*
     * 当前房间内所有流
     */
    //完整流列表
    private HashMap<String, Stream> completedStream = new HashMap<>();
    //媒体流列表
    private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap<>();
    /**
     * Publishes and subscriptions still waiting for their ack, keyed by own peer id for a publish
     * and by server stream id for a subscribe. The main timer retries an entry that stays here for
     * 15 ticks. The stream map declared above holds every announced stream by connection id, and
     * completedStream holds those that reached "ready" or ICE COMPLETED, under ids like p,
     * p:screen or p:cam:yssmall.
     */
    protected ConcurrentHashMap<String, YSNotCompletStream> ysNotCompletStreams = new ConcurrentHashMap<>();
    /*
     * 媒体引擎
     */
    //媒体引擎
    /**
	 * 功能描述:本地媒体对象
	 */
    //媒体引擎对象
    protected YSMediaEngine _media = null;
    /*
     * 会议室接口回调
     */
    /**
	 * 功能描述:外部观察接口
	 */
    //回调接口
    protected YSRoomInterfaceObserver _cbk = null;
    /**
     * Receives raw captured and rendered audio and video frames; whatever it returns is passed
     * back to the media engine.
     */
    protected YSMediaFrameObserver _mfo = null;
    /**
     * Created by the first successful join ack and stopped at status 0; useLoudSpeaker and
     * sendDeviceInfo read it.
     */
    protected AppRTCAudioManager _audioManager = null;
    /*
     * 自己
     */
    //自己的信息
    // 本地用户
    /**
	 * 功能描述:本地用户
	 */
    // 保存自己在房间里的状态.
    protected RoomUser _myself = new RoomUser();
    /*
     * 是否可以使用本地音频
     */
    //权限
    protected Boolean _canUseAudio = false;
    /*
     * 是否可以使用本地视频
     */
    protected Boolean _canUseVideo = false;
    /*
     * 会议室uri
     */
    // SETTINGS
    private String _room_uri = null;
    /**
     * Signaling URL prepared for the next connection, built by dealWithConfig from a server line
     * or from _test_ip; step3Connect copies it into _room_uri.
     */
    private String _config_room_uri = null;
    /**
     * Counts connected() calls made before the media engine was ready, plus switchService calls.
     * onRoomConnected fetches the file list again when it is above 0, and leaveRoom resets it.
     */
    private int connectTime = 0;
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
     * When non-empty, every dotted IPv4 address in incoming candidates and answers is replaced
     * with it; step2GetFileList and step2InitMedia set it back to null.
     */
    private String _room_ip = null;
    /**
     * 会议室文档列表
     */
    private Object _room_filelist = null;
    /**
     * Main document server address from the enterroom response, handed to the whiteboard with the
     * other document addresses.
     */
    String ClassDocServerAddr = null;
    /**
     * First document address of the current server line, set by dealWithConfig.
     */
    String ClassDocServerAddrBackup = null;
    /**
     * 房间默认分辨率
     */
    /**
	 * Video is 320x320 with fps 0 until one of the config methods runs.
	 */
    // 分辨率
    int _room_video_width = 320;
    /**
     * Room default height; together with the width above it gives the 320x320 starting size, which
     * resetVariables restores.
     */
    int _room_video_height = 320;
    /**
     * Size picked by the last setVideoProfile call after clamping to the room size. 0 means unset,
     * in which case the getters fall back to the room default; resetVariables zeroes both again.
     */
    int resultW = 0;
    int resultH = 0;
    /**
     * Frame rate picked by setVideoProfile(VideoProfile), after the 10 fps floor and the room cap.
     */
    int resultFps = 0;
    int smallResultW = 0;
    int smallResultH = 0;
    int smallResultFps = 0;
    /**
     * 房间默认帧率
     */
    int _room_video_fps;
    /**
     * Bit-rate cap for camera video from Tool.getMaxBPS. It is written as b=AS into outgoing
     * offers and sent as maxVideoBW by changeMaxVideoBW.
     */
    int _room_video_maxbps;
    /**
     * Bit-rate cap for own screen share, computed at 20 fps by dealWithScreenConfig and applied to
     * offers and answers of the peerId:screen connection.
     */
    int _room_screen_maxbps;
    /**
     * Display size scaled so its shorter side is at most 720; publishStream picks codec 2 for
     * screen shares once the height reaches 720.
     */
    int screenWidth;
    int screenHeight;
    // 视频设置
    private int _video_codec;
    /**
     * False until the posted part of ackJoinRoom runs. While false, onPubMsg stores incoming room
     * messages in _room_earlymsgs instead of delivering them.
     */
    private boolean _room_msglistok;
    /**
     * Room messages buffered before the join ack was processed; they are merged with the ack's
     * message list and replayed in seq order.
     */
    private List<Object> _room_earlymsgs;
    //备用文档服务器的列表

    // for test
    protected String _test_ip;
    /**
     * With _test_ip, replaces the server lines when step1EnterRoom builds the signaling URL.
     */
    protected int _test_port;
    /*
     * 当前会议室状态
     */
    //房间状态
    private int _status;
    /**
     * Media engine state: 1 while step2InitMedia waits, 2 after onInitialize, 0 after onClose and
     * 3 during destroy. checkCurrentStatus sends the join only at 2, and finishes a drop at 0.
     */
    private int _mediastatus;
    //是否 第一次配置，即是否初始化
    private String _mark_id;
    /**
     * Counts received chat messages for the log; resetVariables zeroes it.
     */
    private int receiveCount;
    //是否主动调用接口 停止/启动/切换媒体
    private boolean isControlMedia;
    protected boolean isMuteAllStream;
    /**
     * Republish attempts since the last own "ready". rePublish and ackPublishVideo compare it with
     * ys_max_reconnect_count, and it decides when the republish delay doubles.
     */
    private int publishCount;
    /**
     * Named services; changeDefaultServer marks the one whose name matches as default and clears
     * the flag on the others.
     */
    private ArrayList<Service> services;
    //默认分区
    protected String defaultServerName;
    //重连-下次建立连接
    private boolean isReconnect;
    /**
     * When true, onChangeMyPublishState also publishes the peerId:yssmall stream alongside the
     * main one.
     */
    private boolean enableDual;
    //是否纯音频UI布局
    /** 音频房，默认不是音频房 未设置 */
    protected int isAudioOnlyRoom;
    /**
     * Extra publish attributes from setAttributes, copied into every publishStream request after
     * its own type entry.
     */
    private Map<String, Object> attributes;
    //-1时使用_video_codec
    /**
	 * 是否为大班课房间
	 */
    private boolean isBigRoom;
    //完整音频列表
    ///是否是普通直播间（老师、主讲人、举手连麦的人。不渲染普通人）
    private HashSet<String> audioPlaySet;
    /**
     * Set by leaveRoom and cleared at the start of a join. It stops enterroom retries and makes
     * setStatus(8) finish the leave instead of reconnecting.
     */
    private boolean isLeaveRoom;
    /**
     * True while the signaling link is up. step3Connect skips a new connection when it is set and
     * _status is already 3 or more.
     */
    private boolean isConnect;
    /**
     * True once the signaling link has connected during this session; onReconnectAttempt uses it
     * to tell a dropped session from a first connection that never succeeded.
     */
    private boolean isConnected;
    //是否已经建立连接
    private boolean isFirstConfig;
    /**
     * The two flags here track the two replies that must both arrive, when chairman config 102 is
     * on, before onGetConfigReady is posted; resetVariables clears both.
     */
    private boolean isGetFileListReady;
    private boolean isGetConfigReady;
    /**
     * Created on the thread that builds the singleton, and used to delay enterroom retries.
     */
    Handler entryRoomHandler;
    /**
     * Host of the last step1EnterRoom call, kept with ckPort for the retry in onNetChange.
     */
    String ckHost;
    // 已成功发布的流数量
    private int publishTime;
    /**
     * Set once the signaling link has dropped, so onRoomConnected counts the next connection in
     * reconnectCount; leaveRoom clears it.
     */
    private boolean isDisconnect;
    /**
     * reconnectCount and redirectcount feed sendDeviceInfo; redirectcount counts the server-line
     * switches made by onReconnectAttempt.
     */
    private int reconnectCount;
    private int redirectcount;
    /**
     * Name of the server line in use, reported as routename.
     */
    private String routename;
    /**
     * ICE failure counts per extension id, uploaded as streamstat by sendFrameBadCount.
     */
    private ConcurrentHashMap<String, FailCountStruct> failCountMap;
    BroadcastReceiver netLineBroad;
    boolean isNeedInitNetLineBroad;
    /**
     * Time of the last join ack. The first RtcStats report after it gets the elapsed milliseconds
     * as duration, and then it goes back to -1.
     */
    private long duration;
    /**
     * One-second timer started by joinRoom and cancelled by leaveRoom.
     */
    private Timer _mainTimer;
    /**
     * Signaling server lines from enterroom; onReconnectAttempt moves to the next one, and status
     * 8 clears them.
     */
    private ServerLineList _serverLines;
    /**
     * Counter, emitCounter and frameBadCounter count onSendNetState calls; they trigger the
     * network report every 60 calls, emitStreamStatus every 5 and sendFrameBadCount every 60.
     */
    int Counter;
    int emitCounter;
    int frameBadCounter;
    /**
     * Set when a stats report shows an audio or video net level of 4 or more, which makes
     * onSendNetState send one early report in the current 60-call window.
     */
    boolean isHurrySend;
    int HurrySendCounter;
    /**
     * Latest audio and video report per connection id, sent and cleared by onSendNetState.
     */
    ConcurrentHashMap<String, YSWBStatsReport> statsMap;
    /**
     * Timestamps of video reports at 3 fps or less, per connection, uploaded and cleared by the
     * frame-bad report.
     */
    ConcurrentHashMap<String, JSONArray> frameRateBadCountMap;
    /**
     * Watch own audio and video frames; the main timer turns their results into afail and vfail
     * changes.
     */
    private NoSignalChecker _no_audio_checker;
    private NoSignalChecker _no_video_checker;
    /**
     * Players from startPlayAudioFile and their progress timers, both keyed by the same audio id;
     * status 8 stops and releases all of them.
     */
    HashMap<Integer, MediaPlayer> mediaPlayers;
    HashMap<Integer, Timer> playerTimers;

    /**
     * Starts an idle session at status 0. entryRoomHandler is made with new Handler(), which binds
     * to the looper of the constructing thread, so the first getInstance call has to come from a
     * thread that has one.
     */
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

    /**
     * Only onGetReadyEnterRoom is handled. It opens the signaling connection when the config-102
     * path in joinRoom registered for it and step3Connect has not run yet; step3Connect clears
     * isFirstConfig, so a repeated notification does not connect twice.
     */
    @Override
    public void didReceivedNotification(int id, Object... args)
    {
        switch (id)
        {
            case YSNotificationName.onGetReadyEnterRoom:
                if (isFirstConfig)
                {
                    step3Connect();
                }
                break;
        }
    }

    /**
     * Scheme prefix for every HTTP and signaling URL built here, taken from the secure-socket
     * option.
     */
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
        XLog.i("setAttributes", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The map is kept by reference, and "type" is removed from the caller's own object because
        // publishStream copies these entries after writing its own type field and would otherwise
        // have it overwritten.
        this.attributes = attributes;
        if (this.attributes.containsKey("type"))
        {
            attributes.remove("type");
        }
    }

    /**
     * Returns the clamped size from setVideoProfile when one was set, otherwise the room default;
     * the height getter below follows the same rule.
     */
    public int get_room_video_width()
    {
        return resultW == 0 ? _room_video_width : resultW;
    }

    public int get_room_video_height()
    {
        return resultH == 0 ? _room_video_height : resultH;
    }

    /**
     * 设置本地的镜像模式
     * @param mirrorMode 镜像模式
     */
    public void setLocalVideoMirrorMode(YSVideoMirrorMode mirrorMode)
    {
        XLog.i("setLocalVideoMirrorMode mirrorMode = " + mirrorMode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Ignored until the media engine exists.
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
        // The flag goes into own properties, which step4Join sends with the join.
        if (_myself != null && _myself.properties != null)
        {
            _myself.properties.put("isInBackGround", inBackGround);
        }
        // Coming back to the foreground in a joined room restarts local capture, but only when the
        // camera is usable and the room is not audio-only.
        if (_status == 6 && !inBackGround && _canUseVideo && isAudioOnlyRoom != 1)
        {
            _media.startLocalMedia(_canUseAudio);
        }
    }

    //TODO:YSMediaEngine.Observer Begin

    @Override
    public void CameraLost(final String state)
    {
        // Runs on the engine's thread. The error 23 and the fault change are posted to the main
        // thread, and neither happens when no observer is set.
        yslogPoint.uploadLogOfFailEquipment("FAIL_VIDEODEVICE", state);
        if (_cbk != null)
        {
            RunOnUIThread(new Runnable()
            {
                @Override
                public void run()
                {
                    if (_cbk != null)
                        _cbk.onError(23, "cameralost = " + state);

                    // Marked occupied only while own video is being published (bit 2 of
                    // publishState), the camera was usable and no video fault is recorded yet, so
                    // a repeated loss does not resend vfail.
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
        // The fault check is posted, while stopping local media and notifying the observer happen
        // at once on the calling thread, so the observer may hear of the disconnect before the
        // fault is recorded.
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
        // Starting capture arms the no-video checker; 1751 and 1752 are the capture start and stop
        // warnings sent to the observer.
        RunOnUIThread(new Runnable()
        {
            @Override
            public void run()
            {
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
        // Called for every captured frame on the capture thread. The engine's first-video flag
        // makes onFirstVideoFrame fire once per reset, with stream type 0 and own peer id.
        if (_media != null && _media.isFirstVideo() && null != _cbk)
        {
            _cbk.onFirstVideoFrame(_myself.peerId, 0, frame.width, frame.height);
            _media.setFirstVideo(false);
        }

        if (_mfo != null)
        {
            // The frame is wrapped for _mfo, and its return value goes back to the engine; without
            // a frame observer the result is false.
            return _mfo.onCaptureVideoFrame(new YSVideoFrame(frame.width, frame.height, frame.yuvStrides, frame.yuvPlanes, frame.rotationDegree), _myself.peerId);
        }
        return false;
    }

    @Override
    public void onFirstVideoFrameCaptured()
    {
        // Reports the first captured frame to the no-video checker on the main thread.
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
        // Own volume is reported only after own stream is in completedStream, so nothing is
        // reported before publishing completes.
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
        // Every microphone buffer counts as a frame for the no-audio checker that the main timer
        // reads.
        _no_audio_checker.onFrame();
        if (_media != null && _media.isFirstAudio() && null != _cbk)
        {
            // Type 11 marks own microphone audio in first-frame and frame-observer calls.
            _cbk.onFirstAudioFrame(_myself.peerId, 11);
            _media.setFirstAudio(false);
        }

        YSAudioFrame af = new YSAudioFrame(data, number_of_frames, bytes_per_sample, number_of_channels, sample_rate, 1);
        if (_media != null)
        {
            // The buffer is also pushed into the engine's mixer as MIC_SOURCE with format 1.
            YSAudioInfo ai = new YSAudioInfo();
            ai.bytes_per_sample = bytes_per_sample;
            ai.fromat = 1;
            ai.number_of_channels = number_of_channels;
            ai.number_of_frames = number_of_frames;
            ai.sample_rate = sample_rate;
            if (data != null)
                _media.mixerReceiveData(YSMediaEngine.MIC_SOURCE, data, ai);
        }
        // _mfo sees the frame only while the engine's first-audio flag is still set and own peer
        // id is in audioPlaySet; in every other case false goes back to the engine.
        return _media != null && _media.isFirstAudio() && _mfo != null && audioPlaySet.contains(_myself.peerId) ? _mfo.onCaptureAudioFrame(af, _myself.peerId, 11) : false;
    }
    //TODO:YSMediaEngine.Observer End

    @Override
    public void onNetChange(int netState)
    {
        // When the network comes back while an enterroom retry is pending, the timed retry is
        // cancelled and the request is repeated at once with the saved host, port, params and
        // completion handler. The posted runnable is empty; it only replaces the stored reference.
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
            // Set before disconnecting, so onRoomDisconnected chooses status 8 and setStatus(8)
            // opens a new connection once the media engine exists.
            isReconnect = true;
            signal.disconnect();
        }

        lastNetState = netState;
    }

    @Override // joinRoom, unpublish, publish
    public void onRoomResponse(final String resType, final Object[] args, final Object userData, Object userData2)
    {
        // Acks are handled on the main thread. For publish and unpublish, userData is the type tag
        // given when the request was sent; subscribe acks carry the server stream id, and record
        // acks carry the caller's callback.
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
                        String isPublishType = (String) userData;
                        // Publish tags other than media and video, such as video:yssmall, match no
                        // case and are not handled.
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
        // Each server event is handled on the main thread under its event name. Unknown names are
        // ignored, and msgList reaches only the whiteboard.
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
                        if (ys_hasWhiteboard)
                        {
                            YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.msgList, args);
                        }
                }
            }
        });
    }



    private void onSubscribeFailed(Object[] args){
        // The media server names the failed stream by server stream id; reason 1 is passed to the
        // retry and to the unsubscribe it sends.
        JSONObject obj = (JSONObject) args[0];
        String connectionid = obj.optString("streamId");
        yslogPoint.uploadLogOfFailSub(_room_uri,"MEDIASERVER_FAILED",connectionid);
        reSubscribe(connectionid,1);
    }


    /**
     * Schedules an unsubscribe and a fresh subscribe for a stream known in the stream map; an
     * unknown id does nothing. Error 41 is reported when the retry is scheduled, not when it runs.
     */
    private void reSubscribe(final String streamId,final int reason){
        XLog.i("reSubscribe "+streamId, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        final Stream stream= getStreamByStreamId(streamId);
        if(stream!=null){
            // The first try waits subTime seconds, then the task polls every second until the
            // status is 6. The work is posted to the UI thread through RunOnUIThread.
            Timer t = new Timer();
            // Set on the UI thread when the timer is cancelled, so a tick that was already posted
            // does not retry a second time.
            final boolean[] done = {false};
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (done[0]) {
                                return;
                            }
                            // The stream is looked up again because it may have been removed
                            // while the timer waited; the timer stops once it is gone.
                            final Stream mstream = getStreamByStreamId(streamId);
                            if (mstream == null) {
                                done[0] = true;
                                t.cancel();
                                return;
                            }
                            if(_status!=6){
                                return;
                            }
                            XLog.i("time to really reSubscribe "+streamId, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                            done[0] = true;
                            t.cancel();
                            unsubscribe(streamId,false,reason);
                            subscribe(streamId,mstream.getExtensionId(),mstream.isVideo(),mstream.isAudio());
                            // Backoff: subCount rises on every retry, and from the third one
                            // subTime doubles until it reaches 4, so retry delays run 1, 1, 1, 2,
                            // 4, 4 seconds. A "ready" message resets subTime, and a successful ack
                            // resets both.
                            mstream.subCount++;
                            if(mstream.subCount>2){
                                if(mstream.subTime<4){
                                    mstream.subTime*=2;
                                }
                            }
                        }
                    });
                }
            }, stream.subTime*1000, 1000);
            if (_cbk != null) {
                _cbk.onError(41, "subscribe failed reconnecting connectid = "+stream.getExtensionId());
            }
        }
    }


    private void onPublishFailed(Object[] args){
        // The media server failure retries own publish with reason 1; the stream id in the message
        // is used only for the log.
        JSONObject obj = (JSONObject) args[0];
        String connectionid = obj.optString("streamId");
        yslogPoint.uploadLogOfFailPub(_room_uri,"MEDIASERVER_FAILED",connectionid);
        rePublish(1);
    }


    /**
     * Withdraws and republishes own stream after a delay. With a limit set it stops once
     * publishCount exceeds the limit and reports 1504: with a limit of 3, attempts are made at
     * counts 0 to 3, four in all, and the next call only reports.
     */
    private void rePublish(final int reason){
        XLog.i("rePublish", TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        if(publishCount>ys_max_reconnect_count&&ys_max_reconnect_count!=-1){
            if (_cbk != null) {
                _cbk.onInfo(1504, "connectionId = "+_myself.peerId);
            }
        }else {
            // The timer fires after publishTime seconds and then every second until the room is
            // joined again, each tick doing its work on the main thread.
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // As in reSubscribe, the work is posted to the UI thread, so the status check
                    // and the state changes happen there.
                    RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if(_status!=6){
                                // A room that was left (status 0) does not come back to 6 on
                                // its own, so the timer stops there instead of polling forever.
                                if(_status==0){
                                    t.cancel();
                                }
                                return;
                            }
                            t.cancel();
                            publishCount++;
                            // The old publish is withdrawn first; a new one is sent only if own
                            // publishState still asks for audio or video, and error 31 reports the
                            // restart to the observer.
                            unpublishStream(_myself.peerId,"video",reason);
                            if(_myself.publishState>0) {
                                publishStream(_myself.peerId, "video");
                                checkDevice(_myself.publishState);
                                if (_cbk != null) {
                                    _cbk.onError(31, "connectionId = " + _myself.peerId);
                                }
                            }
                            // The count rises before this check, so publishTime doubles after the
                            // third and fourth attempts: delays run 1, 1, 1, 2, 4 seconds and then
                            // stay at 4 until own "ready" resets them to 1.
                            if(publishCount==3||publishCount==4){
                                publishTime = publishTime*2;
                            }
                        }
                    });
                }
            }, publishTime*1000, 1000);
        }
    }


    /**
     * Parses a chat message from the server. The message field must itself be JSON; if it is not,
     * the JSON exception drops the message. The optInt and optString calls only read fields and
     * their results are not kept.
     */
    private void onMessagereceive(Object[] args) {
        JSONObject obj = (JSONObject) args[0];
        final String peerid = obj.optString("fromID");
        final String message = obj.optString("message");
        try {
            JSONObject obj2 = new JSONObject(message);
            obj2.optInt("type");
            obj2.optString("msg");
            obj2.optString("msgtype");
            final JSONObject jsmsg = obj2;
            final String nickname = obj.optString("nickname");
            final int userrole = obj.optInt("role");
            // ts may arrive as any type and is read through its string form; it stays 0 when
            // absent.
            long l =0;
            if(obj.has("ts")){
                Object ts = obj.opt("ts");
                l = Long.valueOf(ts.toString());
            }
            final long ts = l;
            receiveCount++;
            XLog.i("onMessagereceive"+receiveCount, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
            RunOnUIThread(new Runnable() {
                              @Override
                              public void run() {
                                  // A sender not in _users gets a throwaway RoomUser built from
                                  // the message's fromID, nickname and role; it is not added to
                                  // the list.
                                  RoomUser ru = _users.get(peerid);
                                  if (ru == null) {
                                      ru = new RoomUser();
                                      ru.peerId = peerid;
                                      ru.nickName = nickname;
                                      ru.role = userrole;
                                  }
                                  if (_cbk != null) {
                                      _cbk.onMessageReceived(ru, jsmsg, ts);
                                  }
                              }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }


    private void onRoomConnectError(Object[] args){
        XLog.i("Error connecting = " + (args!=null?Arrays.asList(args):""), TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
    }


    private void onReconnectAttempt(Object[] args){
        // args[0] holds the attempt number, read as an absolute value.
        int times  = Math.abs((Integer) args[0]);
        XLog.i("reConnectAttempt="+times, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        // After the session has connected once, a set limit ends reconnecting: with a limit of 5,
        // attempt 5 reports 1502, posts onRoomConnectFaild to the whiteboard and leaves the room.
        // With -1 nothing happens here.
        if(isConnected){
            if(ys_max_reconnect_count!=-1&&times>=ys_max_reconnect_count){
                isReconnect=false;
                if (_cbk != null) {
                    _cbk.onError(1502, "reconnect " + ys_max_reconnect_count + " times fail");
                }
                if(ys_hasWhiteboard){
                    YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onRoomConnectFaild);
                }
                leaveRoom();
            }
            return;
        }
        // Only a first connection that never succeeded gets here. From the fourth attempt on, each
        // attempt switches to the next server line; when currentLine gives null the previous
        // signaling URL is kept and step3Connect uses it again.
        if(times>3){
            // switch to the next server line and connect again
            XLog.i("reConnectAttempt="+_serverLines.toString(), TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
            yslogPoint.uploadLogOfFailSocket(_config_room_uri);
            signal.disconnect();
            _serverLines.next();
            if (_serverLines.currentLine() != null) {
                dealWithConfig(_serverLines.currentLine());
            }
            step3Connect();
            redirectcount++;
        }
    }


    @Override
    public void onRoomConnected() {
        // connectEndTime is stamped on the signaling thread before the rest moves to the main
        // thread; a prior disconnect makes this connection count in reconnectCount.
        connectEndTime = System.currentTimeMillis();
        if(isDisconnect){
            reconnectCount++;
        }
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                XLog.i("onRoomConnected", TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                isConnect = true;
                isConnected =true;
                // connectTime above 0 means an earlier connection was made during this session, so
                // the file list is fetched again. Playback (recordfilepath set) also gets a fresh
                // random peer id and a room id of peerId:playback before connected() runs.
                if (connectTime > 0) {
                    step2GetFileList(_host, _port,new ClassRoomManagerAsyncHandler() {
                        @Override
                        public void onComplete(int code, Object filelist) {
                            XLog.i("step2GetFileList ret=" + code, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                            if (filelist != null)
                                _room_filelist = filelist;
                            else
                                _room_filelist = new JSONObject();
                            if(ys_hasWhiteboard){
                                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onFileList, _room_filelist);
                            }
                        }
                    });
                    if (TextUtils.isEmpty(recordfilepath)) {
                        connected();
                    } else {
                        RunOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                _myself.peerId = UUID.randomUUID().toString();
                                _room_id = _myself.peerId + ":playback";
                                connected();
                            }
                        });
                    }

                } else {
                    RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            connected();
                        }
                    });
                }

            }
        });
    }


    @Override
    public void onRoomDisconnected(final String err) {
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                XLog.i("onRoomDisconnected errmsg = " + err, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                isDisconnect = true;
                isConnect = false;
                // A requested leave or reconnect gives status 8, which clears room state and may
                // reconnect; an unexpected drop gives 9, which keeps completed streams and reports
                // onRoomReconnecting.
                setStatus(isLeaveRoom||isReconnect?8:9);
            }
        });
    }


    @Override
    public void onRoomConnectionLost() {
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                XLog.i("onRoomConnectionLost errmsg", TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
            }
        });
    }


    @Override
    public void onRoomConnectionError(Object[] args) {
        // Logs the error and uploads a socket failure for the current signaling URL.
        onRoomConnectError(args);
        yslogPoint.uploadLogOfFailSocket(_room_uri);
    }


    @Override
    public void onRoomReconnectAttempt(final Object[] args) {
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                onReconnectAttempt(args);
            }
        });
    }





    /**
     * Stores the app id and, under Lock, the main-looper handler and context that RunOnUIThread
     * and joinRoom depend on, so it has to run before a join. Options overwrite the static ys_*
     * settings, so the values last passed apply to every instance.
     */
    public static void init(Context context, String appId, HashMap<String, Object> options) {
        localAppId = appId;
        synchronized (Lock) {
            ApplicationHandler = new Handler(context.getMainLooper());
            ApplicationContext = context;
            if (options != null) {
                if (options.get(autoSubAV) != null && options.get(autoSubAV) instanceof Boolean) {
                    autoSubscribeAV = (Boolean) options.get(autoSubAV);
                }
                if (options.get(AudioSource) != null && options.get(AudioSource) instanceof Integer) {
                    YSMediaEngine.setAudioSource((Integer) options.get(AudioSource));
                }
                if (options.get(max_reconnect_count) != null && options.get(max_reconnect_count) instanceof Integer) {
                    ys_max_reconnect_count = (Integer) options.get(max_reconnect_count);
                }
                if (options.get(useSecureSocket) != null && options.get(useSecureSocket) instanceof Boolean) {
                    ys_user_secure_socket = (Boolean) options.get(useSecureSocket);
                }
                if (options.get(encryptMediaData) != null && options.get(encryptMediaData) instanceof Boolean) {
                    ys_encrypt_media_data = (Boolean) options.get(encryptMediaData);
                }
                if (options.get(ysHost) != null && options.get(ysHost) instanceof String) {
                    ys_host = (String) options.get(ysHost);
                }
                // Without an explicit port the default follows the secure-socket flag read just
                // above, 443 for https and 80 for http, which is why that flag is processed first.
                if (options.get(ysPort) != null && options.get(ysPort) instanceof Integer) {
                    ys_port = (Integer) options.get(ysPort);
                } else {
                    ys_port = ys_user_secure_socket ? 443 : 80;
                }
                if (options.get(hasWhiteboard) != null && options.get(hasWhiteboard) instanceof Boolean) {
                    ys_hasWhiteboard = (Boolean) options.get(hasWhiteboard);
                }
                if (options.get(isAutoDisconnect) != null && options.get(isAutoDisconnect) instanceof Boolean) {
                    ys_is_autio_disconnect = (Boolean) options.get(isAutoDisconnect);
                }
                if (options.get(isDisableAGC) != null && options.get(isDisableAGC) instanceof Boolean) {
                    ys_is_disable_agc = (Boolean) options.get(isDisableAGC);
                }
                if (options.get(ysRoomType) != null && options.get(ysRoomType) instanceof YS_ROOM_TYPE) {
                    YS_room_type = (YS_ROOM_TYPE) options.get(ysRoomType);
                }
                if (options.get(ysVideocodec) != null && options.get(ysVideocodec) instanceof YS_VIDEO_CODEC) {
                    ys_videocodec = ((YS_VIDEO_CODEC) options.get(ysVideocodec)).getValue();
                }
                if (options.get(ysAutoCloseCamera) != null && options.get(ysAutoCloseCamera) instanceof Boolean) {
                    ys_auto_close_camera = (Boolean) options.get(ysAutoCloseCamera);
                }
                if (options.get(ysAudioStereo) != null && options.get(ysAudioStereo) instanceof Boolean) {
                    ys_audio_stereo = (Boolean) options.get(ysAudioStereo);
                    WebRtcAudioManager.setStereoInput(ys_audio_stereo);
                }
            }
            // Logging goes to logcat with the filter set to Integer.MIN_VALUE and, when external
            // storage is available, to a yssdk folder under the app's external files directory.
            LogInfo logInfo = new LogInfo();
            logInfo.isOutPutLogcat = true;
            logInfo.filter = Integer.MIN_VALUE;
            if(context.getExternalFilesDir(null) != null && context.getExternalFilesDir(null).getAbsolutePath() != null) {
                logInfo.logFilePath = new File(context.getExternalFilesDir(null).getAbsolutePath(), "yssdk").getPath();
            }
            XlogUtil.initXlog(logInfo);
            XLog.i("YSRoomManagerImpl: " + SDKVERSION + ", Android SDK: " + android.os.Build.VERSION.SDK_INT +
                            ", Release: " + android.os.Build.VERSION.RELEASE + ", Brand: " + android.os.Build.BRAND +
                            ", Device: " + android.os.Build.DEVICE + ", Id: " + android.os.Build.ID + ", Hardware: " +
                            android.os.Build.HARDWARE + ", Manufacturer: " + android.os.Build.MANUFACTURER + ", Model: " +
                            android.os.Build.MODEL + ", Product: " + android.os.Build.PRODUCT,
                    TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        }
    }


    /**
     * Requires status 6. The size is kept unless its area exceeds the room's; then the long side
     * is set to the room width and the other scaled. With a 640x480 room, 1280x720 becomes 640x360
     * and 720x1280 becomes 360x640. The room frame rate stays as it is.
     */
    @Deprecated
    public int setVideoProfile(int width, int height) {
        XLog.i("setVideoProfile width = " + width + "height = " + height, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6) {
            return 2;
        }
        resultW = width;
        resultH = height;
        // scale down to the room's video size, keeping the aspect ratio
        if(width*height>_room_video_width*_room_video_height){
            if(width>height){
                if(width>=_room_video_width){
                    resultW = _room_video_width;
                    resultH = (int) (_room_video_width*(height/(double)width));
                }
            }else if(height>=_room_video_width){
                resultH = _room_video_width;
                resultW = (int) (_room_video_width*(width/(double)height));
            }
        }
        if (_media != null) {
            _media.setVideoProfile(resultW, resultH, _room_video_fps);
            changeMaxVideoBW(resultW, resultH, _room_video_fps);
        }
        return 0;
    }



    /**
     * Recomputes the camera bit-rate cap from size and frame rate clamped to 10..30. While own
     * video is published (state 2 or 3) and own stream is completed, the new cap goes to the
     * server as maxVideoBW in an updatestream; widths under 200 also switch off the hardware codec
     * pair of the room codec.
     */
    private void changeMaxVideoBW(int width, int height, int fps) {
        if (fps < 10) {
            fps = 10;
        } else if (fps > 30) {
            fps = 30;
        }
        _room_video_maxbps = Tool.getMaxBPS(width * height, fps);
        // small widths: disable the hardware codecs
        if (width < 200) {
            if (_video_codec == 0) {
                MediaCodecVideoEncoder.disableVp8HwCodec();
                MediaCodecVideoDecoder.disableVp8HwCodec();
            }
            if (_video_codec == 2) {
                MediaCodecVideoEncoder.disableH264HwCodec();
                MediaCodecVideoDecoder.disableH264HwCodec();
            }
        }
        if(_myself.getPublishState() == 2 || _myself.getPublishState() == 3){
            JSONObject sdpmsg = new JSONObject();
            JSONObject msg = new JSONObject();
            JSONObject data = new JSONObject();
            Stream stream = completedStream.get(_myself.peerId);
            if(stream!=null){
                try {
                    sdpmsg.put("maxVideoBW",_room_video_maxbps);
                    msg.put("config",sdpmsg);
                    msg.put("type","updatestream");
                    data.put("msg", msg);
                    data.put("streamId", stream.getStreamId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (signal != null) {
                    signal.sendMessage("signaling_message",null,data);
                }
            }
        }
    }


    /**
     * Null-safe lookup: a null id or an unknown peer gives null.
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

        // Frame rate: a request under 10 becomes 10; from 10 up it is capped at the room rate.
        // With a room rate of 15, maxfps 25 gives 15 and maxfps 5 gives 10.
        resultFps = profile.maxfps < 10 ? 10 : profile.maxfps ;

        if(profile.maxfps >= 10 && resultFps > _room_video_fps){
            resultFps = _room_video_fps;
        }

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
        // Double-checked locking on the class object; the second null test stops two threads that
        // both passed the first from creating two instances.
        if (Instance == null) {
            synchronized (YSRoomInterfaceImpl.class) {
                if (Instance == null) {
                    Instance = new YSRoomInterfaceImpl();
                }
            }
        }
        evevt = Instance;
        return Instance;
    }


        /**
         * 进入UI线程，为方便主线程的UI操作
         * @param r 回到主线程
         */
        static void RunOnUIThread (Runnable r) {
        // Runs the work at once when init has supplied no handler or the caller is already on the
        // main thread; otherwise it is posted and runs after the caller returns, so its effects
        // are not visible right away.
        if ((ApplicationHandler == null) || (Thread.currentThread() == Looper.getMainLooper().getThread()))
        {
            r.run();
            return;
        }

        // Tested again under Lock because init may replace the handler from another thread.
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
        // Returns 1 without init or an observer, or when the host contains no dot (domain names
        // and dotted IPv4 addresses both pass), 2 unless status is 0, and 0 otherwise; the join
        // itself completes later through the observer.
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
            // A WiFi proxy only produces warning 112; the join continues.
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
        // 15 fps is the starting rate until the enterroom response sets the room video config.
        _room_video_fps=15;
        if (_myself == null) {
            _myself = new RoomUser();
        }
        _myself.nickName = nickName;//用户自己的
        //加入上次的分区
        if (YSSPUtils.contains(ApplicationContext, "classroom", "servername")) {
            // A server name saved in preferences by an earlier switch is sent again and written
            // into the caller's roomParams map; its presence also makes step1EnterRoom send
            // restrict as that name instead of 0.
            defaultServerName = (String) YSSPUtils.get(ApplicationContext, "classroom", "servername", "");
            roomParams.put("servername", defaultServerName);
        }

        // 3. 保存属性
        _myself.properties = (userProperties == null) ? new ConcurrentHashMap() : new ConcurrentHashMap(userProperties);
        // The copy above goes into a ConcurrentHashMap, which refuses null keys and values, so
        // userProperties must not contain nulls.
        if (!_myself.properties.containsKey("devicetype")) {
            _myself.properties.put("devicetype", "AndroidPhone");
        }
        _myself.properties.put("systemversion", Build.VERSION.SDK_INT + "");
        _myself.properties.put("version", SDKVERSION);//SDKVERSION
        _myself.properties.put("appType", "mobileApp");//mobileApp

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
                // The result code is reported as onError(ret, "entryRoom") only while
                // isFirstConfig is set, so only the first attempt reports; 0 here means the
                // enterroom step succeeded.
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_cbk != null && isFirstConfig) {
                            _cbk.onError(ret, "entryRoom");
                        }
                    }
                });

                if (ret == 0) {
                    // Status still 1 means nothing changed it during the request, such as a leave
                    // or a failed retry.
                    if (_status == 1) {

                        step2GetFileList(_host, _port, new ClassRoomManagerAsyncHandler() {
                            @Override
                            public void onComplete(int ret, Object data) {
                                XLog.i("step2GetFileList ret=" + ret, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                                if (data != null) {
                                    _room_filelist = data;
                                } else {
                                    _room_filelist = new JSONObject();
                                }

                                if (ys_hasWhiteboard) {
                                    YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onFileList, _room_filelist);
                                }

                                // Second half of the config-102 handshake below, for the case
                                // where the config branch finished before the file list.
                                if (CompanyConfigUtil.getChairmanConfigure(_room_properties, 102) && isFirstConfig && isGetConfigReady) {
                                    YSNotificationCenter.getInstance().addObserver(YSRoomInterfaceImpl.this, YSNotificationName.onGetReadyEnterRoom);
                                    YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onGetConfigReady);
                                }
                                isGetFileListReady = true;
                            }
                        });
                        // With chairman config 102 on, connecting waits for both the file list and
                        // this branch; whichever finishes second registers for onGetReadyEnterRoom
                        // and posts onGetConfigReady, and the connection starts when
                        // onGetReadyEnterRoom arrives. Both callbacks run on the main thread, so
                        // the two flags are not set concurrently.
                        if (CompanyConfigUtil.getChairmanConfigure(_room_properties, 102)) {
                            if (isGetFileListReady && isFirstConfig) {
                                YSNotificationCenter.getInstance().addObserver(YSRoomInterfaceImpl.this, YSNotificationName.onGetReadyEnterRoom);
                                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onGetConfigReady);
                            }
                            isGetConfigReady = true;
                        } else {
                            step3Connect();
                        }

                        return;
                    }
                }

                // A failure, or a status changed during the request, returns status to 0 so
                // joinRoom can be called again.
                _status = 0;
            }
        });

        return 0;
    }


    /**
     * Joins through the static host and port from init. The room is named by the app id as key
     * plus thirdroomid and userid, with instflag 1 and the room type ordinal; empty values are
     * left out.
     */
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
        roomParams.put("roomtype", YS_room_type.ordinal());

        return  joinRoom(ys_host, ys_port, nickName, roomParams, userProperties);
    }


    /**
     * Moves a joined session to another server name by rewriting the first label of _host: server
     * x on host a.b.c gives x.b.c. It requests config only, with restrict set to the new name,
     * then drops the signaling link; isReconnect then makes the status-8 handling reconnect to the
     * new line's URL.
     */
    public void switchService(final String serverName) {
        XLog.i("switchService serverName = " + serverName, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        //通信类是否创建连接，是否有信令服务器属性，是否有切换域名的条件
        if (signal == null || !signal.connected() || _room_properties == null || serverName.equals(_room_properties.optString("servername"))
                || Tool.isIp(_host)) {//IP 地址不切换域名
            // Nothing happens when the link is down, the room properties are missing, the room
            // already uses that name, or the host is a bare IP with no label to rewrite.
            return;
        } else {
            _room_uri = null;//房间地址置空
            _myself.properties.put("servername", serverName);
            params.put("servername", serverName);
            defaultServerName = serverName;
            _host = serverName + _host.substring(_host.indexOf("."));
            // Raised so onRoomConnected fetches the file list again after the switch.
            connectTime++;

            isReconnect = true;
            Map<String, Object> roomParams = new HashMap<>();
            // roomParams now refers to the saved params map itself, so configonly=1 stays in it
            // for any later request that reuses params.
            roomParams = params;
            //只获取配置信息，不加入房间
            roomParams.put("configonly", 1);
            step1EnterRoom(_host, _port, 1, false, roomParams, new ClassRoomManagerAsyncHandler() {
                @Override
                public void onComplete(final int ret, Object data) {
                    XLog.i("step1EnterRoom ret=" + ret, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

                    // step1EnterRoom puts status at 1 for the request; a success that leaves it at
                    // 1 drops the link so the reconnect picks up the new line, and every other
                    // outcome only reports the code.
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


    /**
     * Joins a recording instead of a live room: there is no host check, the room id becomes
     * serial_peerId:playback, the recording path comes URL-decoded from path, and the peer id
     * comes from userid or a random UUID. roomParams must hold an Integer under type. Signaling
     * starts right after the file-list request is sent, without waiting for it.
     */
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
        _room_id = (String)roomParams.get("serial");
        recordfilepath = roomParams.get("path") == null ? "" : (String)roomParams.get("path");
        recordfilepath = Uri.decode(recordfilepath);

        _myself = new RoomUser();
        _myself.peerId = (String) roomParams.get("userid");
        _room_type = (Integer) roomParams.get("type");
        if (_myself.peerId == null || _myself.peerId.isEmpty()) {
            _myself.peerId = UUID.randomUUID().toString();
        }
        _room_id = _room_id + "_" + _myself.peerId + ":playback";
        _myself.nickName = nickName;

        _myself.publishState = 0;
        _myself.properties = (userProperties == null) ? null : new ConcurrentHashMap(userProperties);

        newRoomParams.put("serial", _room_id);
        // 5. 回放房间日志
        yslogPoint.eventJoinRoom(VERSION, SDKVERSION, "EVENT_JOIN");
        step1EnterRoom(host, port, 0, true, newRoomParams, new ClassRoomManagerAsyncHandler() {
            @Override
            public void onComplete(final int ret, Object data) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_cbk != null) {
                            _cbk.onError(ret, "entryRoom");
                        }
                    }
                });
                if (ret == 0 && _status == 1) {
                    step2GetFileList(_host, _port, new ClassRoomManagerAsyncHandler() {
                        @Override
                        public void onComplete(int code, Object filelist) {
                            _room_filelist = filelist != null ? filelist : new JSONObject();
                            if (ys_hasWhiteboard) {
                                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onFileList, _room_filelist);
                            }
                        }
                    });
                    step3Connect();
                    return;
                }
                _status = 0;
            }
        });

        return 0;
    }


    /**
     * Graceful leave: a leaveRoom message is sent when the link is up.
     */
    public int leaveRoom() {
        return leaveRoom(false);
    }


    /**
     * Stops the timer and checkers, gives _myself a fresh random peer id and cancels any enterroom
     * retry before the status changes, so callbacks arriving later find a left room.
     */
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
        _myself.peerId = UUID.randomUUID().toString();//新uuid
        if (entryroomDelay > 0) {//进入房间的延迟
            entryRoomHandler.removeCallbacks(entryRoomRunnable);
        }
        entryroomDelay = 0;//进入房间的延迟时常置为0
        YSNotificationCenter.getInstance().removeObserver(this, YSNotificationName.onGetReadyEnterRoom);
        int oldStatus = _status;
        recordfilepath = "";
        //修改状态
        setStatus(7);

        // Below status 3 no signaling link exists yet, so the leave ends at status 8 at once. With
        // force, or while still connecting, the link is cut; otherwise a leaveRoom message goes
        // out first when the link is up.
        if (oldStatus < 3) {
            setStatus(8);
        } else {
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
                    signal.sendMessage("leaveRoom", null);
                    signal.disconnect();
                }
            }
        }
        // The link is disconnected once more in every case.
        if (signal != null) {
            signal.disconnect();
        }
        connectTime=0;
        isConnected = false;
        // Below, status is 0 when setStatus(8) already finished the leave, or 7 when the
        // disconnect has not reported back; either way the observer and whiteboard are told and 2
        // is returned. 0 is returned only when status ended elsewhere, such as 8 with no media
        // engine while media status is not 0.
        RemotePrinter.getInstance().stopUpLoadLogTimer();

        //销毁回调，和相关通知指令
        if (_status == 0 || _status == 7) {
            if (_cbk != null) {
                _cbk.onRoomLeaved();
            }
            if (ys_hasWhiteboard) {
                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onRoomLeaved);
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
        // Attaches a renderer to a peer's camera stream; no room status is checked, so rendering
        // can be set up before joining.
        XLog.i("++++++playVideo peerId = " + peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        // Returns 3 unless the renderer is a VideoRenderer.Callbacks; an empty peer id means own
        // video.
        if (object == null || !(object instanceof VideoRenderer.Callbacks)) {
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }
        // Rendering own camera starts local capture first when the camera is usable.
        if (peerId.equals(_myself.peerId)) {
            if (_canUseVideo) {
                if (_media != null) {
                    _media.startLocalMedia(_canUseAudio);//打开音视频
                }
            }
        }
        RoomUser user = getUser(peerId);
        // With SMALL as default type and the small stream completed, the renderer attaches to
        // peerId:yssmall instead.
        if(remoteDefaultVideoStreamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL
                && completedStream.containsKey(peerId+":yssmall")){
            peerId = peerId+":yssmall";
        }
        Stream stream = completedStream.get(peerId);
        // Below Android 6.0 (API 23), in rooms with maxvideo above 2, other users' video is muted
        // when their role is not 0, with their audio mute left as it is.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            if ((_room_properties != null) && (_room_properties.optInt("maxvideo")) > 2 && user != null && stream != null){
                if((!user.peerId.equals(_myself.peerId)) && (user.role != 0)){
                    muteStream(stream, true, stream.isMuteAudio());
                }
            }
        }

        // The user remembers which size is rendered and the stream's mute flags;
        // setRemoteVideoStreamType_i and audioPlayKey read this state.
        if(user != null && stream != null){
            user.putState(peerId.replace(":yssmall", ""), peerId.endsWith(":yssmall"), stream.isMuteVideo(), stream.isMuteAudio());
        }
        if (_media != null) {
            // Type 0 marks a camera render; media, screen and file renders use 103, 102 and 101.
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

        // peerId is required here (null gives 3). The camera id becomes a suffix, peerId:cameraId,
        // while the user is looked up by the bare peer id.
        if (peerId == null || object == null || !(object instanceof VideoRenderer.Callbacks)) {
            return 3;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }
        RoomUser user = getUser(peerId);
        if (!TextUtils.isEmpty(cameraId)) {
            peerId += ":" + cameraId;
        }
        if (TextUtils.isEmpty(peerId)) {
            peerId = _myself.peerId;
        }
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

        // Stopping own render also stops the no-video checker.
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
            // With auto-close on, local capture stops whenever the detached stream is missing or
            // video-muted, whoever's render it was.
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

        // Unlike the overload without a camera, this needs status 6 and a non-empty peer id (3
        // otherwise).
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


    /**
     * Attaches a renderer to the peer's shared media stream (peerId:media, render type 103).
     * Returns 2 outside status 6, and 3 for a bad argument, a missing engine or a media stream
     * that is not completed.
     */
    public int playMedia(String peerId, Object video, RendererCommon.ScalingType scalingType){
        XLog.i("playMedia peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()||video==null||!(video instanceof VideoRenderer.Callbacks)){
            return 3;
        }
        String streamId=peerId+":media";
        if (completedStream.containsKey(streamId)&&_media!=null){
            Stream stream=completedStream.get(streamId);
            _media.attachRendererToPeer(video,streamId,scalingType,103);
            return 0;
        }
        return 3;
    }


    /**
     * Same as playMedia for peerId:screen, with render type 102.
     */
    public int playScreen(String peerId,Object video,RendererCommon.ScalingType scalingType) {
        XLog.i("playScreen peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()||video==null||!(video instanceof VideoRenderer.Callbacks)){
            return 3;
        }
        String streamId=peerId+":screen";
        if (completedStream.containsKey(streamId)&&_media!=null){
            Stream stream=completedStream.get(streamId);
            _media.attachRendererToPeer(video,streamId,scalingType,102);
            return 0;
        }
        return 3;
    }


    /**
     * Same as playMedia for peerId:file, with render type 101.
     */
    public int playFile(String peerId,Object video,RendererCommon.ScalingType scalingType) {
        XLog.i("playFile peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()||video==null||!(video instanceof VideoRenderer.Callbacks)){
            return 3;
        }
        String streamId=peerId+":file";
        if (completedStream.containsKey(streamId)&&_media!=null){
            Stream stream=completedStream.get(streamId);
            _media.attachRendererToPeer(video,streamId,scalingType,101);
            return 0;
        }
        return 3;
    }


    /**
     * Detaches peerId:screen whether or not the stream still exists, returning 0 for any non-empty
     * id in a joined room.
     */
    public int unPlayScreen(String peerId){
        XLog.i("unPlayScreen peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()){
            return 3;
        }
        String streamId=peerId+":screen";
        if (completedStream.containsKey(streamId)){
            Stream stream=completedStream.get(streamId);
        }
        if(_media!=null){
            _media.detachRendererFromPeer(streamId);
        }
        return 0;
    }


    /**
     * Same as unPlayScreen for peerId:file.
     */
    public int unPlayFile(String peerId){
        XLog.i("unPlayFile peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()){
            return 3;
        }
        String streamId=peerId+":file";
        if (completedStream.containsKey(streamId)){
            Stream stream=completedStream.get(streamId);
        }
        if(_media!=null){
            _media.detachRendererFromPeer(streamId);
        }
        return 0;
    }


    //取消媒体流渲染
    public int unPlayMedia(String peerId){
        // Same as unPlayScreen for peerId:media.
        XLog.i("unPlayMedia peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()){
            return 3;
        }
        String streamId=peerId+":media";
        if (completedStream.containsKey(streamId)){
            Stream stream=completedStream.get(streamId);
        }
        if(_media!=null){
            _media.detachRendererFromPeer(streamId);
        }
        return 0;
    }


    /**
     * The flags are stored on the Stream even when it is not completed; the updatestream message
     * goes to the server only for a completed stream.
     */
    private void muteStream(Stream stream,boolean muteVideo,boolean muteAudio){
        XLog.i("++++++muteStream peerId = "+stream.getStreamId()+" muteVideo = "+muteVideo+" muteAudio = "+muteAudio, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        stream.setMuteAudio(muteAudio);
        stream.setMuteVideo(muteVideo);
        if(!completedStream.containsKey(stream.getExtensionId())){
            return;
        }
        JSONObject msg = new JSONObject();
        JSONObject message = new JSONObject();
        JSONObject config=new JSONObject();
        JSONObject muteStream=new JSONObject();
        try {
            message.put("streamId", stream.getStreamId());

            msg.put("type", "updatestream");
            muteStream.put("video", muteVideo);
            muteStream.put("audio", muteAudio);
            config.put("muteStream", muteStream);
            msg.put("config", config);
            message.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        signal.sendMessage("signaling_message", null, message);

    }


    /**
     * Marks a peer's audio as played so its frames reach _mfo. Own audio is handled here only
     * while own video is not disabled; a remote peer whose key is not an announced stream gives 3.
     */
    public int playAudio(String peerId){
        if (_status != 6){
            return 2;
        }
        XLog.i("playAudio peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (peerId==null||peerId.isEmpty()){
            return 3;
        }
        if (peerId.equals(_myself.peerId)&&!_myself.disablevideo){
            // Adding a key for the first time resets the first-audio flag, so the next frame
            // raises onFirstAudioFrame again; a repeated call changes nothing.
            if (!audioPlaySet.contains(peerId)){
                _media.setFirstAudio(true);
            }
            audioPlaySet.add(peerId);
            return 0;
        }

        String s=audioPlayKey(peerId);
        if(m_streamid_to_connectionid.containsKey(s)){
            Stream stream=m_streamid_to_connectionid.get(s);
            if(!audioPlaySet.contains(s)){
                stream.setFirstAudio(true);
            }
            audioPlaySet.add(s);
            return 0;
        }
        return 3;
    }

    /** The key of peerId's stream in audioPlaySet and m_streamid_to_connectionid. */
    private String audioPlayKey(String peerId) {
        // Builds peerId, then :camera when the user's ys_maincamera property is set, then :yssmall
        // when the user renders the small stream: peer p with camera c1 rendered small gives
        // p:c1:yssmall.
        String videoCodecType="";
        if(_users.containsKey(peerId)){
            videoCodecType=(String)_users.get(peerId).properties.get("ys_maincamera");
        }
        String s=peerId;
        if(!TextUtils.isEmpty(videoCodecType)){
            s=s+":"+videoCodecType;
        }
        RoomUser user = getUser(peerId);
        if(user!=null&&user.isSmall(peerId)){
            s=s+":yssmall";
        }
        return s;
    }


    //取消播放音频流
    public int unPlayAudio(String peerId) {
        XLog.i("unPlayAudio peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()){
            return 3;
        }

        // The bare peer id is removed first, which covers own audio.
        audioPlaySet.remove(peerId);

        // Own audio also turns the microphone off and clears the engine's first-audio flag.
        if (peerId.equals(_myself.peerId)){
            enableLocalAudio(false);
            _media.setFirstAudio(false);
            return 0;
        }
        // The key used by playAudio (camera and small-stream suffixes) is removed as well.
        audioPlaySet.remove(audioPlayKey(peerId));

        // A remote peer needs its bare id as an announced stream key; otherwise 7 is returned
        // after the play keys are already removed.
        if(!m_streamid_to_connectionid.containsKey(peerId)){
            return 7;
        }
        String videoCodecType="";
        if(_users.containsKey(peerId)){
            videoCodecType=(String)_users.get(peerId).properties.get("ys_maincamera");
        }
        String s=peerId;
        if(!TextUtils.isEmpty(videoCodecType)){
            s=s+":"+videoCodecType;
        }
        //mute音频

        if(_media!=null){
            // The engine mutes peerId or peerId:camera, matching the user's main-camera property.
            _media.muteAudio(s);
        }

        RoomUser user = getUser(peerId);
        if(user!=null&&user.isSmall(peerId)){
            s=s+":yssmall";
        }
        Stream stream = completedStream.get(peerId);
        if(stream!=null){
            stream.setFirstAudio(false);
        }
        return 0;
    }


    //发布视频流
    public int publishVideo(){
        XLog.i("publishVideo", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_myself==null||TextUtils.isEmpty(_myself.peerId)){
            return 3;
        }
        // Keeps audio when it was published: state 1 or 3 becomes 3, anything else becomes 2.
        int publishState=3;
        if (_myself.publishState != 1 && _myself.publishState != 3) {
            publishState = 2;
        }
        return changeUserPublish(_myself.peerId,publishState);
    }


    //发布音频流
    public int publishAudio() {
        XLog.i("publishAudio", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_myself==null||TextUtils.isEmpty(_myself.peerId)){
            return 3;
        }

        // State 2 or 3 becomes 3, anything else becomes 1.
        int publishState=3;
        if (_myself.publishState != 2 && _myself.publishState != 3) {
            publishState = 1;
        }

        return changeUserPublish(_myself.peerId,publishState);
    }


    //停止发布视频流
    public int unPublishVideo() {
        XLog.i("unPublishVideo", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_myself==null||TextUtils.isEmpty(_myself.peerId)){
            return 3;
        }

        // State 3 or 1 becomes 1 (audio only), anything else becomes 0.
        int publishState=1;
        if (_myself.publishState != 3 && _myself.publishState != 1) {
            publishState=0;
        }

        return changeUserPublish(_myself.peerId,publishState);
    }


    //停止发布音频流
    public int unPublishAudio() {
        XLog.i("unPublishAudio", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_myself==null||TextUtils.isEmpty(_myself.peerId)){
            return 3;
        }

        // State 3 or 2 becomes 2 (video only), anything else becomes 0.
        int publishState=2;

        if (_myself.publishState != 3 && _myself.publishState != 2) {
            publishState=0;
        }

        return changeUserPublish(_myself.peerId,publishState);
    }


    /**
     * Sets properties for every user whose role is listed, addressed as {roles:[...]} in the id
     * field. When own role is listed, a publishstate value, which must be an Integer, is applied
     * locally first without publishing; publishing itself happens in onSetProperty when the
     * setProperty notification for own id arrives.
     */
    public int changeUserPropertyByRole(int[] toRoles, String toId, HashMap<String, Object> properties) {
        if (_status != 6){
            return 2;
        }
        if(properties==null||properties.size()==0){
            return 3;
        }

        boolean isMyRole=false;
        for(int role:toRoles){
            if(Integer.valueOf(role).equals(_myself.role)){
                isMyRole=true;
            }
        }
        if(isMyRole&&properties.containsKey("publishstate")){
            int publishState=(Integer)properties.get("publishstate");
            onChangeMyPublishStateOnly(publishState);
        }

        HashMap<String, Object> idmap = new HashMap<String, Object>();
        JSONArray array = new JSONArray();
        for(int i = 0; i<toRoles.length;i++){
            array.put(toRoles[i]);
        }
        idmap.put("roles", array);
        JSONObject id = new JSONObject(idmap);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("toID", toId);
        map.put("properties", properties);
        JSONObject object = new JSONObject(map);
        XLog.i("changeUserPropertyByRole="+object.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("setProperty", null, object);
        return 0;
    }


    /**
     * Same as changeUserPropertyByRole, but users are addressed by peer id as {ids:[...]}; own id
     * in the list applies publishstate locally first.
     */
    public int batchChangeUserProperty(String[] ids,String toId,HashMap<String,Object> properties){
        if (_status != 6){
            return 2;
        }
        if(properties==null||properties.size()==0){
            return 3;
        }

        if(Arrays.asList(ids).contains(_myself.peerId)&&properties.containsKey("publishstate")){
            int publishState=(Integer)properties.get("publishstate");
            onChangeMyPublishStateOnly(publishState);
        }

        HashMap<String, Object> idmap = new HashMap<String, Object>();
        JSONArray array = new JSONArray();
        for(int i = 0; i<ids.length;i++){
            array.put(ids[i]);
        }
        idmap.put("ids", array);
        JSONObject id = new JSONObject(idmap);

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", id);
        map.put("toID", toId);
        map.put("properties", properties);
        JSONObject object = new JSONObject(map);
        XLog.i("batchChangeUserProperty="+object.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("setProperty", null, object);
        return 0;
    }


    /**
     * Sends one key for one user. For own id, key publishstate must carry an Integer and is
     * applied locally before sending. peerId must not be null.
     */
    public int changeUserProperty(final String peerId,final String toId,final String key,final Object value) {
        if (_status != 6){
            return 2;
        }
        if(key==null||key.isEmpty()||value==null){
            return 3;
        }

        if(peerId.equals(_myself.peerId)&&key.equals("publishstate")){
            int publishState=(Integer)value;
            onChangeMyPublishStateOnly(publishState);
        }

        HashMap<String, Object> map0 = new HashMap<String, Object>();
        map0.put(key, value);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", peerId);
        map.put("toID", toId);
        map.put("properties", map0);
        JSONObject object = new JSONObject(map);
        XLog.i("changeUserProperty="+object.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("setProperty", null, object);
        return 0;
    }


    /**
     * Same as above for a whole property map; an empty or null map gives 3.
     */
    public int changeUserProperty(String peerId,String toId,HashMap<String,Object> properties){
        if (_status != 6){
            return 2;
        }
        if(properties==null||properties.size()==0){
            return 3;
        }

        if(peerId.equals(_myself.peerId)&&properties.containsKey("publishstate")){
            int publishState=(Integer)properties.get("publishstate");
            onChangeMyPublishStateOnly(publishState);
        }

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("id", peerId);
        map.put("toID", toId);
        map.put("properties", properties);
        JSONObject object = new JSONObject(map);
        XLog.i("changeUserProperty="+object.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("setProperty", null, object);
        return 0;
    }


    /**
     * Publish states are 0 none, 1 audio, 2 video and 3 both. Returns 3 for a video state in an
     * audio-only room. For own id an unchanged state sends nothing, so repeated publishVideo calls
     * cost nothing; other users' states are always sent to __all.
     */
    private int changeUserPublish(String peerId,final int publishState){
        if (_status != 6){
            return 2;
        }
        if(peerId==null||peerId.isEmpty()){
            return 3;
        }

        if(isAudioOnlyRoom==1&&publishState>1){
            return 3;
        }

        boolean ifChange = false;
        if(peerId.equals(_myself.peerId)){
            if(_myself.publishState == publishState){
                ifChange = true;
            }

            onChangeMyPublishStateOnly(publishState);

        }

        if(!ifChange){
            changeUserProperty(peerId, "__all", "publishstate",new Integer(publishState));
        }
        return 0;
    }


    //设置视频禁用状态
    public int disableLocalVideo(boolean isDisable) {
        XLog.i("disableLocalVideo isDisable = "+isDisable, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        // Only a real change goes out: devices are rechecked, disablevideo is broadcast and own
        // stream's mute flags are updated.
        if(_myself.disablevideo!=isDisable){
            _myself.disablevideo =isDisable;
            checkDevice(_myself.publishState);
            changeUserProperty(_myself.peerId, "__all", "disablevideo",new Boolean(isDisable));
            sendDeviceDisable();
        }
        return 0;
    }


    //设置音频禁用状态
    public int disableLocalAudio(boolean isDisable) {
        XLog.i("disableLocalAudio isDisable = "+isDisable, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        // Same as disableLocalVideo for the microphone flag.
        if(_myself.disableaudio!=isDisable){
            _myself.disableaudio=isDisable;
            checkDevice(_myself.publishState);
            changeUserProperty(_myself.peerId, "__all", "disableaudio",new Boolean(isDisable));
            sendDeviceDisable();
        }
        return 0;
    }


    /**
     * Mirrors the disablevideo and disableaudio flags into own completed stream as an updatestream
     * muteStream; before publishing completes nothing is sent.
     */
    private void sendDeviceDisable(){
        if(!completedStream.containsKey(_myself.peerId)){
            return;
        }
        JSONObject msg = new JSONObject();
        JSONObject message = new JSONObject();
        JSONObject config=new JSONObject();
        JSONObject muteStream=new JSONObject();
        try {
            message.put("streamId", completedStream.get(_myself.peerId).getStreamId());

            msg.put("type", "updatestream");
            muteStream.put("video", _myself.disablevideo);
            muteStream.put("audio", _myself.disableaudio);
            config.put("muteStream", muteStream);
            msg.put("config", config);
            message.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        XLog.i("sendDeviceDisable="+message.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("signaling_message", null, message);
    }


    /**
     * Sends a chat message with no toID; the inner {type, msg} object travels as a JSON string
     * under message, which is the form onMessagereceive parses.
     */
    public int sendMessage(String msg,int broadcast) {
        if (_status != 6){
            return 2;
        }
        JSONObject object = new JSONObject();
        JSONObject map = new JSONObject();
        try {
            map.put("type", broadcast);
            map.put("msg", msg);
            object.put("message", map.toString());
            object.put("userMessage", _myself.peerId);
            object.put("roomMessage", _room_id);
            XLog.i("sendMessage="+object.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
            signal.sendMessage("sendMessage", null, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Extension entries go into the inner message first, so a msg key among them is replaced by
     * msg. An empty toId sends to __all, and isToSender is also copied to the outer object.
     */
    public int sendMessage(String msg, String toId,Map<String, Object> extension) {
        XLog.i("sendMessage toId = "+toId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        JSONObject object = new JSONObject();
        JSONObject map = new JSONObject();
        try {
            if(extension!=null){
                for(String k:extension.keySet()){
                    map.put(k, extension.get(k));
                }
            }
            map.put("msg", msg);
            object.put("message", map.toString());
            object.put("toID", TextUtils.isEmpty(toId)?"__all":toId);
            if(extension!=null&&extension.containsKey("isToSender")){
                object.put("isToSender", extension.get("isToSender"));
            }
            object.put("userMessage", _myself.peerId);
            object.put("roomMessage", _room_id);
            signal.sendMessage("sendMessage", null, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Publishes a room message with version 1. save false adds do_not_save with an empty value,
     * and association ids are sent only when non-empty.
     */
    public int pubMsg(String name, String id, String toId, Object data, boolean save, String associateMsgID, String associateUserID) {
        if (_status != 6){
            return 2;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("id", id);
        map.put("toID", toId);
        map.put("data", data);
        map.put("version", 1);
        if(!save){
            map.put("do_not_save", "");
        }
        if(associateMsgID!=null&&!associateMsgID.isEmpty()){
            map.put("associatedMsgID", associateMsgID);
        }
        if(associateUserID!=null&&!associateUserID.isEmpty()){
            map.put("associatedUserID", associateUserID);
        }
        JSONObject object = new JSONObject(map);
        XLog.i("pubMsg"+object.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("pubMsg", null, object);
        return 0;
    }


    /**
     * Extension entries are added after the base fields and can replace name, id, toID, data or
     * version; do_not_save and the association ids are added after them.
     */
    public int pubMsg(String name,String id,String toId,Object data,boolean save,String associateMsgID,String associateUserID,HashMap<String, Object> extensionMap){
        if (_status != 6){
            return 2;
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("name", name);
        map.put("id", id);
        map.put("toID", toId);
        map.put("data", data);
        map.put("version", 1);
        if(extensionMap!=null){
            for(String key:extensionMap.keySet()){
                map.put(key, extensionMap.get(key));
            }
        }
        if(!save){
            map.put("do_not_save", "");
        }
        if(associateMsgID!=null&&!associateMsgID.isEmpty()){
            map.put("associatedMsgID", associateMsgID);
        }
        if(associateUserID!=null&&!associateUserID.isEmpty()){
            map.put("associatedUserID", associateUserID);
        }
        JSONObject object = new JSONObject(map);
        XLog.i("pubMsg"+object.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("pubMsg", null, object);
        return 0;
    }



    /**
     * expiresabs is always sent; publishing ClassBegin also logs EVENT_BEGIN. The anonymous
     * HashMap subclass fills itself from the captured parameters in its instance initializer.
     */
    public int pubMsg(String name, String id, String toID, Object data, boolean save, long expiresAbs) {
        if (_status != 6) {
            return 2;
        }
        HashMap<String, Object> body = new HashMap<String, Object>() {{
            put("name", name);
            put("id", id);
            put("toID", toID);
            put("data", data);
            put("expiresabs",expiresAbs);

            if (!save) {
                put("do_not_save", "");
            }

        }};

        JSONObject pubMsgData = new JSONObject(body);
        XLog.i("pubMsg" + pubMsgData.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("pubMsg", null, pubMsgData);

        if (name.equals("ClassBegin")) {
            yslogPoint.eventUploadLog("EVENT_BEGIN", null, null, null, null, null);
        }

        return 0;

    }


    /**
     * An expiresAbs of -1 leaves expiresabs out; expires is always sent.
     */
    public int pubMsg(String name, String id, String toID, Object data, boolean save, long expiresAbs, long expires) {
        if (_status != 6) {
            return 2;
        }

        HashMap<String, Object> body = new HashMap<String, Object>() {{
            put("name", name);
            put("id", id);
            put("toID", toID);
            put("data", data);
            if(expiresAbs != -1) {
                put("expiresabs", expiresAbs);
            }
            put("expires", expires);

            if (!save) {
                put("do_not_save", "");
            }

        }};

        JSONObject pubMsgData = new JSONObject(body);
        XLog.i("pubMsg" + pubMsgData.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("pubMsg", null, pubMsgData);
        if (name.equals("ClassBegin")) {
            yslogPoint.eventUploadLog("EVENT_BEGIN", null, null, null, null, null);
        }
        return 0;

    }


    /**
     * Deleting ClassBegin logs EVENT_END.
     */
    public int delMsg(String name, String id, String toID, Object data) {
        if (_status != 6) {
            return 2;
        }
        HashMap<String, Object> body = new HashMap<String, Object>() {{
            put("name", name);
            put("id", id);
            put("toID", toID);
            put("data", data);
        }};
        JSONObject delMsgData = new JSONObject(body);
        XLog.i("delMsg=" + delMsgData.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("delMsg", null, delMsgData);
        if (name.equals("ClassBegin")) {
            yslogPoint.eventUploadLog("EVENT_END", null, null, null, null, null);
        }
        return 0;

    }


    /**
     * Extension fields are added last and may replace name, id, toID or data.
     */
    public int delMsg(String name, String id, String toID, Object data, HashMap<String, Object> extensionfields) {
        if (_status != 6) {
            return 2;
        }
        HashMap<String, Object> body = new HashMap<String, Object>() {{
            put("name", name);
            put("id", id);
            put("toID", toID);
            put("data", data);
        }};
        if (extensionfields != null) {
            for (String key : extensionfields.keySet()) {
                body.put(key, extensionfields.get(key));
            }
        }
        JSONObject delMsgData = new JSONObject(body);
        XLog.i("delMsg=" + delMsgData.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("delMsg", null, delMsgData);
        if (name.equals("ClassBegin")) {
            yslogPoint.eventUploadLog("EVENT_END", null, null, null, null, null);
        }
        return 0;

    }


    /**
     * Asks the server to evict a peer without a reason field.
     */
    public int evictUser(String evictPeerId) {
        if (_status != 6) {
            return 2;
        }
        HashMap<String, Object> msg = new HashMap<String, Object>() {{
            put("id", evictPeerId);
        }};
        JSONObject evictParticipant = new JSONObject(msg);
        XLog.i("emit_evictParticipant" + evictParticipant.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("evictParticipant", null, evictParticipant);

        return 0;

    }


    /**
     * userScope is sent as reason, the field onUserKickOut reads on the receiving side.
     */
    public int evictUser(String evictPeerId, int userScope) {
        if (_status != 6) {
            return 2;
        }
        HashMap<String, Object> msg = new HashMap<String, Object>();
        msg.put("id", evictPeerId);
        msg.put("reason", userScope);

        JSONObject evictParticipant = new JSONObject(msg);
        XLog.i("evictUser" + evictParticipant.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("evictParticipant", null, evictParticipant);

        return 0;
    }


    public int selectCameraPosition(boolean isFront) {
        XLog.i("selectCameraPosition front = " + isFront, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6 || _media == null) {
            return 2;
        }
        _media.selectCameraPosition(isFront);
        return 0;

    }


    public boolean isLocalVideoEnabled() {
        // false outside status 6, whatever the engine state.
        if (_status != 6) {
            return false;
        }
        return _media.localVideoEnabled();
    }


    /**
     * Works without a joined room; only a missing engine returns 2. The no-video checker is paused
     * and resumed together with the camera.
     */
    public int enableLocalVideo(boolean enabled) {
        if (_media == null) {
            return 2;
        }
        _media.enableLocalVideo(enabled);
        if (enabled) {
            _no_video_checker.resume();
        } else {
            _no_video_checker.pause();
        }
        return 0;
    }


    public boolean isLocalAudioEnabled() {
        if (_status != 6) {
            return false;
        }
        return _media.localAudioEnabled();
    }


    public int enableLocalAudio(boolean enabled) {
        if (_media == null) {
            return 2;
        }
        _media.enableLocalAudio(enabled);
        if (enabled) {
            _no_audio_checker.resume();
        } else {
            _no_audio_checker.pause();
        }
        return 0;
    }


    public int setRemoteAudioVolume(double volume, String peerId, int source) {
        XLog.i("setRemoteAudioVolume peerId = " + peerId + " volume = " + volume + " type = " + source, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6) {
            return 2;
        }
        // source picks the stream: 1 camera (peerId), 2 peerId:media, 3 peerId:screen, 4
        // peerId:file. Values outside 1..4 give 3, while a missing stream still returns 0.
        if (TextUtils.isEmpty(peerId) || source < 1 || source > 4) {
            return 3;
        }
        Stream stream = null;
        switch (source) {
            case 1:
                stream = completedStream.get(peerId);
                break;
            case 2:
                stream = completedStream.get(peerId + ":media");
                break;
            case 3:
                stream = completedStream.get(peerId + ":screen");
                break;
            case 4:
                stream = completedStream.get(peerId + ":file");
                break;
        }
        if (stream != null) {
            _media.setRemoteAudioVolume(stream.getExtensionId(), volume);
        }
        return 0;
    }


    public int useLoudSpeaker(boolean enabled) {
        XLog.i("useLoudSpeaker use = "+enabled, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6) {
            return 2;
        }
        // Uses the audio manager created by the join ack.
        _audioManager.setDefaultAudioDevice(enabled ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
        return 0;
    }



    /**
     * Posts /ClientAPI/enterroom and hands a result code to onComplete on the main thread: 0 on
     * success, the server's result otherwise, 11 when retries run out, -1 for an unreadable reply
     * or no server line. Status is 1 during the request and 0 after an HTTP failure.
     */
    private void step1EnterRoom(final String host, final int port,final int restrict,final boolean redirect, final Map<String, Object> params, final ClassRoomManagerAsyncHandler onComplete)
    {
        setStatus(1);
        String uri;
        uri = this.getHttpOrHttps() + host + ":" + port + "/ClientAPI/enterroom";
        ckHost = host;
        ckPort = port;
        this.params = params;//保存请求参数，供重试使用
        this.entryRoomOnComplete = onComplete;//保存回调，供重试使用
        // restrict 0 is sent as the number 0; any other value sends defaultServerName instead.
        if(restrict == 0)params.put("restrict",restrict);
        else params.put("restrict",defaultServerName);
        // The body is k=v pairs joined by & without URL encoding, in map iteration order:
        // {serial:123, nickname:a} may give serial=123&nickname=a.
        String data="";
        boolean bf = true;
        for(String k : params.keySet()){

            if(bf){ bf = false;}
            else data += "&";
            data += k+"="+params.get(k);

        }

        AsyncHttpURLConnection httpHandler = new AsyncHttpURLConnection("POST", uri, data, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errorMessage) {
                YSRoomInterfaceImpl.RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        YSRoomInterfaceImpl.this._status = 0;

                        // Retries stop once a leave has started.
                        if(!isLeaveRoom){

                            // With a limit set, the failure that finds entryroomDelay at the limit
                            // ends retrying: with a limit of 3, retries follow after 1, 2 and 3
                            // seconds and the fourth failure reports 11. With -1 it retries
                            // without end, one second slower each time.
                            if (entryroomDelay >= ys_max_reconnect_count && ys_max_reconnect_count != -1) {
                                onComplete.onComplete(11, errorMessage);
                                entryRoomHandler.removeCallbacks(entryRoomRunnable);
                                entryroomDelay = 0;

                                return;
                            }

                            // 每次重试的间隔增加1秒
                            entryroomDelay++;
                            entryRoomHandler.postDelayed(entryRoomRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    step1EnterRoom(host, port,0,true, params, onComplete);
                                }
                            }, entryroomDelay * 1000);

                        }
                    }
                });

            }

            @Override
            public void onHttpComplete(final String response) {
                entryroomDelay = 0;
                // A reply arriving after leaveRoom only resets status.
                if(isLeaveRoom){
                    YSRoomInterfaceImpl.this._status = 0;
                    return;
                }

                YSRoomInterfaceImpl.RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(response);
                            //加入教室状态返回
                            int result = json.getInt("result");

                            if (result == 0) {
                                if (json.has("room")) {
                                    JSONObject room = json.getJSONObject("room");
                                    YSRoomInterfaceImpl.this._room_properties = room;
                                    YSRoomInterfaceImpl.this._room_type = room.optInt("roomtype");

                                    // Roles below 2 may draw.
                                    YSRoomInterfaceImpl.this._myself.role = json.optInt("roomrole");
                                    YSRoomInterfaceImpl.this._myself.canDraw = YSRoomInterfaceImpl.this._myself.role >= 2 ? false : true;
                                    YSRoomInterfaceImpl.this._myself.nickName = json.optString("nickname");

                                    String thirdid = json.optString("thirdid");

                                    // A thirdid that is empty or 0 keeps the current peer id, or
                                    // makes a random one; any other thirdid becomes own peer id.
                                    // The response is rewritten with it before the whiteboard sees
                                    // it.
                                    if (thirdid == null || thirdid.isEmpty() || thirdid.equals("0")) {
                                        if (YSRoomInterfaceImpl.this._myself.peerId == null || YSRoomInterfaceImpl.this._myself.peerId.isEmpty()) {
                                            YSRoomInterfaceImpl.this._myself.peerId = UUID.randomUUID().toString();//生成随机的peerId，供重连使用
                                        }
                                    } else {
                                        YSRoomInterfaceImpl.this._myself.peerId = thirdid;
                                    }

                                    if(json.has("thirdid")) json.put("thirdid",YSRoomInterfaceImpl.this._myself.peerId);

                                    if(ys_hasWhiteboard) YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onCheckRoom, json);

                                    //房间ID
                                    if(recordfilepath!=null && !recordfilepath.isEmpty()){
                                        YSRoomInterfaceImpl.this._room_id=room.getString("serial")+"_"+YSRoomInterfaceImpl.this._myself.peerId+":playback";
                                    }else{
                                        YSRoomInterfaceImpl.this._room_id=room.getString("serial");
                                    }


                                    // 视频流设置
                                    YSRoomInterfaceImpl.this._video_codec=room.optInt("vcodec");
                                    // Rooms without an explicit size get one from the room type,
                                    // role and videotype table; otherwise the given width, height
                                    // and rate are used.
                                    if(room.optInt("videowidth") == 0 || room.optInt("videoheight") == 0 ) {
                                        YSRoomInterfaceImpl.this.dealWithVideoConfig(YSRoomInterfaceImpl.this._room_type, YSRoomInterfaceImpl.this._myself.role, room.optInt("videotype"), room.optInt("videoframerate"));
                                    } else {
                                        YSRoomInterfaceImpl.this.dealWithVideoConfig(room.optInt("videowidth"), room.optInt("videoheight"), room.optInt("videoframerate"));
                                    }

                                    YSRoomInterfaceImpl.this.dealWithScreenConfig();
                                    // 音频流设置
                                    YSRoomInterfaceImpl.this.audiobitrate = room.optInt("audiobitrate");
                                    // 日志打印
                                    RemotePrinter.setValue(ApplicationContext, YSRoomInterfaceImpl.this._myself.peerId, YSRoomInterfaceImpl.this._room_id, YSRoomInterfaceImpl.this._host);
                                    XLog.addPrinters(RemotePrinter.getInstance());
                                    RemotePrinter.getInstance().startUpLoadLogTimer();
                                }
                                // _test_ip replaces the server lines, so the line count check
                                // below does not apply in that case.
                                if (YSRoomInterfaceImpl.this._test_ip != null) {
                                    YSRoomInterfaceImpl.this._config_room_uri = YSRoomInterfaceImpl.this.getHttpOrHttps() + YSRoomInterfaceImpl.this._test_ip + ":" + YSRoomInterfaceImpl.this._test_port;
                                } else {
                                    String addr = host;
                                    //主文档服务器地址
                                    if (json.has("ClassDocServerAddr")) {
                                        YSRoomInterfaceImpl.this.ClassDocServerAddr = json.optString("ClassDocServerAddr");
                                    }

                                    if(json.has("ipinfo")) {
                                        String ipinfo = json.optString("ipinfo");
                                        if(!TextUtils.isEmpty(ipinfo) && ipinfo != null ){
                                            JSONObject jsonObject = null;
                                            try {
                                                jsonObject = new JSONObject(ipinfo);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            if(mIPInfo == null) {
                                                mIPInfo = new IPInfo();
                                            }
                                            if (jsonObject != null) {
                                                mIPInfo.setCountry(jsonObject.optString("country"));
                                                mIPInfo.setRegion(jsonObject.optString("area"));
                                                mIPInfo.setCity(jsonObject.optString("city"));
                                                mIPInfo.setIsp(jsonObject.optString("perators"));
                                                mIPInfo.setPerators(jsonObject.optString("perators"));
                                                mIPInfo.setSelfIp(jsonObject.optString("selfip"));

                                                YSRoomInterfaceImpl.this._myself.properties.put("ys_area", mIPInfo.getYs_Area());
                                                YSRoomInterfaceImpl.this._myself.properties.put("ys_carrier", mIPInfo.getPerators());
                                            }
                                        }
                                    }

                                    int serverline_count = 0;

                                    //先取newcourseaddr，再取backcourseaddr
                                    if (json.has("newcourseaddr")) {
                                        JSONArray newcourseaddrArray = json.optJSONArray("newcourseaddr");
                                        if(newcourseaddrArray != null && newcourseaddrArray.length() > 0) {
                                            serverline_count = YSRoomInterfaceImpl.this._serverLines.putLines(newcourseaddrArray);
                                        }

                                        // Backup lines are read only when newcourseaddr is
                                        // present, and the count kept is the one returned by the
                                        // last putLines call.
                                        JSONArray backcourseaddrArray = json.optJSONArray("backcourseaddr");
                                        if(backcourseaddrArray != null && backcourseaddrArray.length() > 0) {
                                            serverline_count = YSRoomInterfaceImpl.this._serverLines.putLines(backcourseaddrArray);
                                        }


                                        // The current line sets the signaling URL, web host and
                                        // document servers that step3Connect and the HTTP calls
                                        // use.
                                        if (serverline_count > 0) {
                                            ServerLine one = YSRoomInterfaceImpl.this._serverLines.currentLine();
                                            YSRoomInterfaceImpl.this.dealWithConfig(one);
                                            if(ys_hasWhiteboard) {
                                                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onWhiteBoardUrl, YSRoomInterfaceImpl.this.DocServerAddrBackupList, YSRoomInterfaceImpl.this.ClassDocServerAddr, YSRoomInterfaceImpl.this.ClassDocServerAddrBackup, YSRoomInterfaceImpl.this._host, YSRoomInterfaceImpl.this._port);
                                            }
                                        }
                                    }


                                    // No usable line ends the attempt with -1 even though the
                                    // server answered 0.
                                    if (0 == serverline_count) {
                                        onComplete.onComplete(-1, null);
                                        return;
                                    }
                                }
                            }else if(result != 4007){
                                // 4007 is not logged as a failure; every other non-zero result is
                                // uploaded before it is passed on.
                                YSRoomInterfaceImpl.this.yslogPoint.uploadLog();
                                YSRoomInterfaceImpl.this.yslogPoint.uploadLogOfFailEnterRoom("FAIL_ENTER", result + "");

                            }
                            onComplete.onComplete(result, null);
                            return;

                        } catch (JSONException e) { e.printStackTrace(); }
                        // Reached only after a JSON exception.
                        onComplete.onComplete(-1, null);
                    }
                });
            }
        });
        httpHandler.send();
    }


    private void dealWithConfig(ServerLine line){
        String host = line.signaladdr;
        int port = line.signalport;

        if(TextUtils.isEmpty(defaultServerName)) {
            defaultServerName = line.name;
        }

        this._myself.properties.put("servername", this.defaultServerName);

        String medialine = YSSPUtils.contains(ApplicationContext, "classroom", "medialine") ? (String) YSSPUtils.get(ApplicationContext, "classroom", "medialine", "") : defaultServerName;
        this._myself.properties.put("medialine", medialine);

        this.routename = this.defaultServerName;

        if(!ys_user_secure_socket) port = port+1;

        this._config_room_uri = this.getHttpOrHttps() + host + ":" + port;

        //文档服务器
        if (line.docaddr.size() > 0) {
            this.ClassDocServerAddrBackup = line.docaddr.get(0);
        }

        this.DocServerAddrBackupList = line.docaddr;

        this._host = line.webaddr;

        if(ys_hasWhiteboard) YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onWhiteBoardUrl, this.DocServerAddrBackupList, this.ClassDocServerAddr, this.ClassDocServerAddrBackup, this._host, this._port);

    }

    //获取房间文件列表
    private void step2GetFileList(String host, int port, final ClassRoomManagerAsyncHandler onComplete) {
        // Skipped without a room id, in which case onComplete is not called. Otherwise onComplete
        // runs on the main thread with the result and the roomfile value when the result is 0,
        // with 11 and the message on HTTP error, or with -1 for bad JSON.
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
                            // This local hides the field of the same name; callers store the list
                            // from onComplete themselves.
                            Object _room_filelist = null;
                            JSONObject json = new JSONObject(response);
                            int ret = json.getInt("result");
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
        // Builds the engine only once. initialize() later calls back onInitialize, which sets
        // media status 2 and may send the join. The codec is the forced option when set, otherwise
        // the room codec.
        if (_media == null) {
            // 1: 媒体初始化中
            setMediaStatus(1);
            YSMediaConfiguration.NBMVideoFormat format = new YSMediaConfiguration.NBMVideoFormat(
                    get_room_video_width(),
                    get_room_video_height(),
                    17, // NV21
                    _room_video_fps);
            // Audio is Opus and the camera starts at the front; the capture format uses the room
            // size and frame rate at this moment.
            YSMediaConfiguration conf = new YSMediaConfiguration
                    (YSMediaConfiguration.NBMAudioCodec.OPUS,
                            0,
                            YSMediaConfiguration.NBMVideoCodec.VP8,
                            0,
                            format,
                            YSMediaConfiguration.NBMCameraPosition.FRONT);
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

        // Skipped when status is already 3 or more with a live link. A new SignalConnection is
        // made each time; its result arrives through onRoomConnected, onRoomDisconnected or the
        // reconnect callbacks.
        XLog.i("step3Connect", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        // 3: 连接中
        if (_status >= 3 && isConnect) {
            return;
        }
        _mark_id = UUID.randomUUID().toString().substring(0, 13);
        _room_uri = _config_room_uri;
        setStatus(3);
        signal = new SignalConnection(_room_uri, ysRoomConstant.methods, YSRoomInterfaceImpl.this, false);
        signal.connect();
        connectStartTime = System.currentTimeMillis();
        // Clearing isFirstConfig stops a later onGetReadyEnterRoom from connecting again and ends
        // the first-result report in joinRoom.
        isFirstConfig = false;
    }


    /**
     * 收到参与者信息
     */
    private void onParticipantPublished(Object[] objs) {
        // Refreshes or creates the user from its properties as onUserJoin does, but only the
        // whiteboard is told; the observer gets no callback. Data without properties is ignored.
        JSONObject data = (JSONObject) objs[0];
        final String id = data.optString("id");
        XLog.i("participantJoined id = " + id, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (data.has("properties")) {
            RunOnUIThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject properties = data.optJSONObject("properties");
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
                    if (ys_hasWhiteboard)
                        YSNotificationCenter.getInstance().postNotificationName(
                                YSNotificationName.participantPublished,
                                user, data);
                }
            });
        }
    }


    /**
     * 强制重连
     */
    private void onForceReconnect() {
        // Fetches config only (configonly=1 is written into the saved params) and, on success with
        // a live link, drops it; isReconnect then makes status 8 reconnect with the new config.
        Map<String, Object> params = this.params;
        params.put("configonly", 1);
        step1EnterRoom(_host, _port, 1, false, params, new ClassRoomManagerAsyncHandler() {
            @Override
            public void onComplete(int result, Object list) {
                XLog.i("step1EnterRoom ret=" + result, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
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
        // current may arrive as a string or a number; anything else counts as 0.
        JSONObject data = (JSONObject) objs[0];
        long current = 0;
        Object timeobj = data.opt("current");
        if (timeobj instanceof String)
            current = Long.valueOf((String) timeobj);
        else if (timeobj instanceof Number)
            current = ((Number) timeobj).longValue();
        if (_cbk != null && _cbk instanceof YSPlayBackInterfaceObserver) {
            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackUpdateTime(current);
        }
        if (ys_hasWhiteboard)
            YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.playback_updatetime, data);
    }


    /**
     * 回放清空白板消息
     */
    private void onPlayBackClearAll() {
        if (_cbk != null && _cbk instanceof YSPlayBackInterfaceObserver) {
            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackClearAll();
        }
        if (ys_hasWhiteboard)
            YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onPlayBackClearAll);
    }


    /**
     * 回放时收到时间间隔消息
     */
    private void onDuration(Object[] objs) {
        // startTime and endTime accept strings or numbers and are 0 otherwise.
        JSONObject data = (JSONObject) objs[0];
        long startTime = 0, endTime = 0;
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
            YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.duration, data);

    }


    /**
     * 回放是结束标记
     */
    private void onPlayBackEnd() {
        if (_cbk != null && _cbk instanceof YSPlayBackInterfaceObserver) {
            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackEnd();
        }
        if (ys_hasWhiteboard)
            YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.playbackEnd);
    }


    /**
     * 收到推流属性更新消息
     */
    private void onUpdateAttributeStream(Object[] objs) {
        // Only completed streams are updated. attrs entries are merged into the stream's attrMap,
        // so earlier keys stay, and any update ends the playMedia(boolean) lock.
        JSONObject jsondata = (JSONObject) objs[0];
        String sid = jsondata.optString("id");
        JSONObject attrs = jsondata.optJSONObject("attrs");
        final Stream streamByStreamId = getCompletedStreamByStreamId(sid);
        if (streamByStreamId == null) return;
        long position = attrs.optLong("position");
        //更新视频列表属性
        Iterator<String> iterator = attrs.keys();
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
            Number pos = (Number) streamByStreamId.attrMap.get("position");
            int postion = 0;
            if (pos != null) postion = pos.intValue();
            try {
                // Only media shares are reported, with position as int and pause false when
                // absent; a missing type or a wrongly typed value raises an exception that is
                // caught and ignored.
                if (streamByStreamId.attrMap.get("type").equals("media")) {
                    _cbk.onUpdateAttributeStream(Tool.getPeerIdBygetExtensionId(streamByStreamId.getExtensionId()),
                            postion, streamByStreamId.attrMap.get("pause") == null ? false : ((Boolean) streamByStreamId.attrMap.get("pause")), streamByStreamId.attrMap
                    );
                    if (ys_hasWhiteboard)
                        YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onUpdateAttributeStream,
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
        // The id is read as a long and kept as a string.
        JSONObject data = (JSONObject) objs[0];
        String streamid = data.optLong("id") + "";
        XLog.i("++++++onAddStream streamid= " + streamid, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        final Stream stream = new Stream(data);
        // A stream whose extension id starts with own peer id is own, except own :media shares,
        // which are subscribed like remote ones.
        if (stream.getExtensionId().startsWith(_myself.peerId) && !stream.getExtensionId().endsWith(":media")) //本端的流
            stream.setLocal(true);
        else
            subscribeFromPeer(data);
        // Every announced stream is recorded, own or remote.
        m_streamid_to_connectionid.put(stream.getExtensionId(), stream);
    }


    /**
     * Linear search by server stream id. It and the lookup helpers below synchronize on the
     * interned string literal "lock", so they all share one monitor.
     */
    private boolean hasStream(HashMap<String, Stream> map, String streamId) {
        synchronized ("lock") {
            if (map.size() == 0) return false;
            boolean flag = false;
            for (String key : map.keySet()) {
                String returnStreamId = map.get(key) == null ? "" : map.get(key).getStreamId();
                if (streamId.equals(returnStreamId)) {
                    flag = true;
                }
            }
            return flag;
        }

    }


    /**
     * Finds a completed stream by server stream id, or null.
     */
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


    /**
     * Finds any announced stream by server stream id, or null; reSubscribe, the signaling handlers
     * and unsubscribe go through it.
     */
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
     * Reverse lookup from server stream id to connection id; null for an empty map or id.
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
     * Removes the first entry with that stream id. The loop breaks right after removing, because
     * going on over the key set after a removal would throw ConcurrentModificationException.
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


    /**
     * Handles a removed stream: it is unsubscribed with callbacks, so share states drop to 0, user
     * state is cleaned, and the stream leaves both maps.
     */
    private void onRemoveStream(Object[] objs) {
        JSONObject data = (JSONObject) objs[0];
        String streamid = data.optString("id");
        XLog.i("++++++onRemoveStream streamid=" + streamid, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        unsubscribeFromPeer(data);
        if (hasStream(completedStream, streamid)) {
            Stream stream = getCompletedStreamByStreamId(streamid);
            String extensionId = stream.getExtensionId(), mediatype = "";
            String fullStreamId = stream.getExtensionId();
            // The connection id splits into peer and media type: p:cam:yssmall gives peer p and
            // type cam, while p:yssmall gives a null type.
            if (fullStreamId.indexOf(':') != -1) {
                extensionId = fullStreamId.split(":")[0];
                mediatype = fullStreamId.split(":")[1].equals("yssmall") ? null : fullStreamId.split(":")[1];
            }
            RoomUser peer = _users.get(extensionId);
            // Losing a small stream while its big one is still completed switches the user back to
            // the big stream.
            if (peer != null && fullStreamId.endsWith(":yssmall")
                    && completedStream.containsKey(fullStreamId.replace(":yssmall", ""))//防止流顺序颠倒
            ) {
                setRemoteVideoStreamType_i(YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG, extensionId, mediatype, false);
            }
            // Its audio no longer reaches _mfo. In a big room, members with a role other than 0 or
            // 1 who are not self and publish nothing are removed from _users.
            audioPlaySet.remove(stream.getExtensionId());
            // 角色0、1的用户保留
            if (isBigRoom && peer != null && peer.role != 0 && peer.role != 1
                    && !peer.peerId.equals(_myself.peerId) && peer.publishState == 0) {
                _users.remove(stream.getExtensionId());
            }
        }
        removeStreamByStreamId(m_streamid_to_connectionid, streamid);
        removeStreamByStreamId(completedStream, streamid);
    }


    /**
     * Handles media-server signaling per stream: candidate and answer messages go into the media
     * engine, and ready marks the stream completed and reports publish, subscribe and user media
     * states. The id comes from streamId, or peerId when that is empty; own publish ids resolve
     * through the publish table, others through the stream map, and unknown ids are dropped.
     */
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
                    // sdpMLineIndex arrives as a string, the same form onIceCandidate sends.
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
                    // Answers for own screen share get the screen bit-rate cap as b=AS.
                    if (!TextUtils.isEmpty(connectionId) && connectionId.equals(_myself.peerId + ":screen")) {
                        // 添加码率控制字段
                        sdp = updateBandwidthRestriction(sdp, _room_screen_maxbps);
                    }
                    if (_room_ip != null && !TextUtils.isEmpty(_room_ip)) {
                        sdp = sdp.replaceAll("(\\d+\\.){3}\\d+", _room_ip);
                    }

                    // With chairman config 91, the Opus rtpmap line gets an fmtp line with FEC,
                    // stereo and a bit rate of audiobitrate times 1000 (64 gives 64000), or 128000
                    // when audiobitrate is 0.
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
                    // ready is accepted only for streams in the stream map.
                    if (hasStream(m_streamid_to_connectionid, connectid) == true) {
                        stream = getStreamByStreamId(connectid);
                        if (stream != null) {
                            connectionId = stream.getExtensionId();
                        }
                    }

                    if (!TextUtils.isEmpty(connectionId) && stream != null) {
                        String connectionid = "";

                        // The peer part is the connection id up to its first colon.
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
                                    YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onShareMediaState, Tool.getPeerIdBygetExtensionId(connectionId), 1, stream.attrMap);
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
                        YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onUserChanged, user, changeProperty, fromId, data);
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
                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.participantEvicted, message);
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
                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onUserJoined, user, false, data);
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
            YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onUserLeft, user, from);
        }

        if (TextUtils.isEmpty(recordfilepath)) {
            _users.remove(from);
        }
        if (_cbk != null) {
            _cbk.onUserLeft(user);
        }

    }


    private void step4Join() {
        // join already sent for this connection
        if (_status == 5 || _status == 11) {
            return;
        }
        int status;
        if (_status == 10) {
            status = 11;
        } else {
            status = 5;
        }
        setStatus(status);

        ConcurrentHashMap<String, Object> properties;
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
        // args[0] must be an Integer, or the cast throws; args[1] is used only when it is a
        // JSONObject.
        int code = (Integer) args[0];
        final JSONObject jsobj = args[1] instanceof JSONObject ? (JSONObject) args[1] : null;
        XLog.i("joinRoom_Ack errorCode = " + code, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (code != 0 || jsobj == null) {
            XLog.e(String.valueOf(args[1]), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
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
                Map<String, RoomUser> oldusers = new HashMap<String, RoomUser>(_users);
                _users.clear();

                // status 11 marks a rejoin after reconnecting
                boolean bReconnected = _status == 11;
                JSONObject selfproperties = jsobj.optJSONObject("selfinfo");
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
                                if (olduser.videoStatus() == 1 && newuser.videoStatus() == 0) {
                                    _cbk.onUserVideoStatus(newuser.peerId, 0);
                                } else if (olduser.videoStatus() == 0 && newuser.videoStatus() == 1 && completedStream.containsKey(newuser.peerId)) {
                                    _cbk.onUserVideoStatus(newuser.peerId, 1);
                                }
                            }
                        }
                    }
                }

                Set<String> oldPeerIds = new HashSet<String>();
                // 先全部加入stream
                for (String key : m_streamid_to_connectionid.keySet()) {
                    Stream s = m_streamid_to_connectionid.get(key);
                    oldPeerIds.add(s.getStreamId());
                }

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
                    YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onRoomConnected, jsobj.optJSONArray("userlist"), msgs, jsobj);
                }
                if (_room_properties != null) {
                    sendDeviceInfo(_room_properties.optString("companyid"), _room_id);
                }
                if (_cbk != null) {

                    if (!msglist.has("OnlyAudioRoom") && isAudioOnlyRoom == 1) {
                        pubMsg("OnlyAudioRoom","OnlyAudioRoom","__all",new HashMap<String, Object>(),true,null,null);
                    } else if(isAudioOnlyRoom == 2) {
                        delMsg("OnlyAudioRoom","OnlyAudioRoom","__all",new HashMap<String, Object>());
                    }

                    duration = System.currentTimeMillis();

                    if (_room_video_width * _room_video_height < 1280 * 720 && enableDual) {
                        enableDualStream(false);
                    }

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
                    ys_max_reconnect_count = -1;
                    setStatus(0);
                }else if(isReconnect) {
                    step3Connect();
                }
            }
            screenIntent = null;

            isAudioOnlyRoom = 0;
            m_streamid_to_connectionid.clear();
            completedStream.clear();
            publishStream.clear();
            ysNotCompletStreams.clear();
            audioPlaySet.clear();
            publishCount = 0;
            isReconnect = false;

            if (_users != null) {
                _users.clear();
            }

            for (Integer id : playerTimers.keySet()) {
                playerTimers.get(id).cancel();
            }
            playerTimers.clear();
            for (Integer id : mediaPlayers.keySet()) {
                mediaPlayers.get(id).stop();
                mediaPlayers.get(id).release();
            }
            mediaPlayers.clear();

            _serverLines.clear();

            _myself.publishState = RoomUser.PUBLISH_STATE_NONE;
            _myself.properties.put("publishstate", RoomUser.PUBLISH_STATE_NONE);
            _myself.properties.put("videoPublished", 0);
            _myself.properties.put("audioPublished", 0);

            checkCurrentStatus();

            if (_cbk != null && !isLeaveRoom) {
                _cbk.onConnectionLost();
            }

            if (ys_hasWhiteboard) {
                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onConnectionLost);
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
                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onRoomLeaved);
            }
        }
    }


    public void pauseLocalCamera() {
        XLog.i("pauseLocalCamera", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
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
        if (_mediastatus == status) {
            return;
        }
        _mediastatus = status;
    }


    private int publishStream(String peerId, String mediaType) {
        if (_status != 6) {
            return 2;
        }
        ysNotCompletStreams.put(_myself.peerId, new YSNotCompletStream(null, null, false, false, true, false));
        XLog.i("publishStream=", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

        if (publishStream.containsKey(peerId)) {
            return 6;
        }

        publishStream.put(peerId, mediaType);

        if (TextUtils.isEmpty(mediaType)) {
            mediaType = "video";
        }

        JSONObject data = new JSONObject();
        JSONObject attarg = new JSONObject();
        try {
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

            changeUserProperty(_myself.peerId,"__allExceptSender","ys_enabledualstream",1);
        }
        signal.sendMessage("publish", mediaType, data, null);

        return 0;
    }


	    public void startShareMedia(String url, boolean hasVideo, String toID, Map<String, Object> map) {
		JSONObject send_options = new JSONObject();
		JSONObject attr = new JSONObject();
		try {
			send_options.put("state", "url");
			send_options.put("audio", true);
			send_options.put("video", hasVideo);
			send_options.put("extensionId", _myself.peerId + ":media");
			for (String key : map.keySet()) {
				attr.put(key, map.get(key));
			}
			attr.put("type", "media");
			attr.put("toID", toID);
			send_options.put("attributes", attr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		XLog.i("startShareMedia = " + send_options.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

		signal.sendMessage("publish", "media", send_options, url);
	}



	    private void ackMediaShare(Object[] args) {
		int errorCode = (int) args[0];
		XLog.i("ackMediaShare errorCode = " + errorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (errorCode != 0) {
			String msg = (String) args[1];
			if (_cbk != null) {
				_cbk.onError(errorCode, "publishvideo");
			}
			XLog.e(msg, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			return;
		}
		delMsg("VideoWhiteboard", "VideoWhiteboard", "__all", null);
	}


	    public boolean stopShareMedia() {
		XLog.i("stopShareMedia", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (StreamUtil.getStreamByType(this.completedStream, "media", "lock") == null) {
			return false;
		}

		this.signal.sendMessage("unpublish", "media",
				StreamUtil.getStreamByType(this.completedStream, "media", "lock").getStreamId());
		this._media.closeConnection(
				StreamUtil.getStreamByType(this.completedStream, "media", "lock").getExtensionId());
		return true;
	}


	    private void ackMediaStop(Object[] args) {
		int errorCode = (int) args[0];
		XLog.i("ackStopShareMedia errorCode = " + errorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (errorCode != 0) {
			String msg = (String) args[1];
			XLog.e(msg, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			return;
		}
		if (args[1] instanceof Boolean) {
			boolean controlby = (boolean) args[1];
		}
	}


	    public void seekMedia(long pos) {
		XLog.i("seekMedia pos = " + pos, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		Stream media = StreamUtil.getStreamByType(this.completedStream, "media", "lock");
		if (media == null) {
			return;
		}
		JSONObject object = new JSONObject();
		try {
			object.put("type", "seek");
			object.put("pos", pos);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		this.signal.sendMessage("controlmedia", null,
				StreamUtil.getStreamByType(this.completedStream, "media", "lock").getStreamId(), object);
	}


	    public void playMedia(boolean isplay) {
		XLog.i("playMedia isPlay = " + isplay, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (this.isControlMedia) {
			return;
		}
		this.isControlMedia = true;
		JSONObject object = new JSONObject();
		try {
			object.put("type", "pause");
			object.put("pause", !isplay);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Stream media = StreamUtil.getStreamByType(this.completedStream, "media", "lock");
		if (media != null) {
			this.signal.sendMessage("controlmedia", null, media.getStreamId(), object, null);
		}
	}


	    public void seekPlayback(long timeStamp) {
		XLog.i("seekPlayback positionTime = " + timeStamp, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		this.signal.sendMessage("seekPlayback", null, timeStamp);
	}


	    public void pausePlayback() {
		XLog.i("pausePlayback", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		this.signal.sendMessage("pausePlayback", null);
	}


	    public void resumePlayBack() {
		XLog.i("resumePlayBack", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		this.signal.sendMessage("Playback", null);
	}


	    public void connected() {
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				if (YSRoomInterfaceImpl.this._mediastatus == 2) {
					if (YSRoomInterfaceImpl.this._media != null) {
						YSRoomInterfaceImpl.this._media.setLocalId(YSRoomInterfaceImpl.this._myself.peerId);
						YSRoomInterfaceImpl.this.enableLocalAudio(YSRoomInterfaceImpl.this._canUseAudio);
						YSRoomInterfaceImpl.this.enableLocalVideo(YSRoomInterfaceImpl.this._canUseVideo);
						YSRoomInterfaceImpl.this._media.setVideoProfile(YSRoomInterfaceImpl.this.get_room_video_width(),
								YSRoomInterfaceImpl.this.get_room_video_height(), YSRoomInterfaceImpl.this._room_video_fps);
						if (TextUtils.isEmpty(YSRoomInterfaceImpl.recordfilepath) && !YSRoomInterfaceImpl.ys_auto_close_camera) {
							YSRoomInterfaceImpl.this._media.startLocalMedia(YSRoomInterfaceImpl.this._canUseAudio);
						}
					}

					YSRoomInterfaceImpl.this.setStatus(YSRoomInterfaceImpl.this._status == 9 ? 10 : 4);
					YSRoomInterfaceImpl.this.checkCurrentStatus();
				} else {
					if (YSRoomInterfaceImpl.this._media != null) {
						YSRoomInterfaceImpl.this._media.setLocalId(YSRoomInterfaceImpl.this._myself.peerId);
					} else {
						YSRoomInterfaceImpl.this.step2InitMedia();
					}
					YSRoomInterfaceImpl.this.setStatus(YSRoomInterfaceImpl.this._status == 9 ? 10 : 4);
					YSRoomInterfaceImpl.this.connectTime++;
				}
			}
		});

	}


	    private int unpublishStream(String connectionId, String type, int reason) {
		if (this._status != 6) {
			return 2;
		}


		this.publishStream.remove(connectionId);

		if (ysNotCompletStreams.containsKey(connectionId)) {
			ysNotCompletStreams.remove(connectionId);
		}
		if (!this.publishStreamConnectionToStreamId.containsKey(connectionId)) {
			return 6;
		}
		String streamType = type;
		if (TextUtils.isEmpty(type)) {
			streamType = "video";
		}
		XLog.i("unpublish connectionId = " + connectionId + " type = " + type, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (connectionId.endsWith(":yssmall")) {
			streamType = streamType + ":yssmall";
			changeUserProperty(this._myself.peerId, "__allExceptSender", "ys_enabledualstream", 0);
		}
		Map<String, Object> attrMap = new HashMap<>();
		attrMap.put("reason", reason);
		JSONObject attr = new JSONObject(attrMap);
		this.signal.sendMessage("unpublish", streamType,
				this.publishStreamConnectionToStreamId.get(connectionId), attr);
		this.publishStreamConnectionToStreamId.remove(connectionId);
		if (this._media != null) {
			this._media.closeConnection(connectionId);
		}

		return 0;
	}


	    private void ackUnpublishVideo(Object[] args) {
		int errorCode = (int) args[0];
		XLog.i("unpublish_Ack errorCode = " + errorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (errorCode != 0) {
			String msg = (String) args[1];
			XLog.e(msg, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			return;
		}
		if (args[1] instanceof Boolean) {
			boolean controlby = (boolean) args[1];
		}
	}




	    private void ackUnpublishSmallVideo(Object[] args) {
		int errorCode = (int) args[0];
		XLog.i("unpublishSmall_Ack errorCode" + errorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (errorCode != 0) {
			String msg = (String) args[1];
			XLog.e(msg, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			return;
		}
		if (args[1] instanceof Boolean) {
			boolean ctrModule = (boolean) args[1];
		}
	}


	    private int subscribeFromPeer(JSONObject request) {
		String extensionId = request.optString("extensionId");
		String steamId = request.optLong("id") + "";//id 其实不是id 是streamid
		Stream existing = getStreamByStreamId(steamId);
		if (existing != null && existing.isConnected) {
			XLog.i("subscribeFromPeer existing steamId = " + steamId+ "time = " + System.currentTimeMillis() , TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			return 0;
		}
		return subscribe(steamId, extensionId, request.optBoolean("video"), request.optBoolean("audio"));
	}



	    private int subscribe(String streamId, String extensionId, boolean isHasVideo, boolean isHasAudio) {
		XLog.i("subscribe steamId = " + streamId+ "time = " + System.currentTimeMillis(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (this._status != 6) {
			return 2;
		}
		if (TextUtils.equals(extensionId, this._myself.peerId)) {
			return 3;
		}
		ysNotCompletStreams.put(streamId, new YSNotCompletStream(streamId, extensionId, isHasVideo, isHasAudio, false, true));
		String peerid = extensionId;


		if (peerid.endsWith(":media")) {
			peerid = peerid.replace(":media", "");
		}
		if (peerid.endsWith(":screen")) {
			peerid = peerid.replace(":screen", "");
		}
		if (peerid.endsWith(":file")) {
			peerid = peerid.replace(":file", "");
		}

		if (peerid.indexOf(":") != -1) {
			peerid = peerid.substring(0, peerid.indexOf(":"));
		}
		if (peerid.endsWith(":yssmall")) {
			peerid = peerid.replace(":yssmall", "");
		}
		if (this._users.get(peerid) == null) {
			return 4;
		}
		JSONObject attr = new JSONObject();
		try {
			attr.put("streamId", streamId);
			attr.put("browser", "chrome-stable");
			attr.put("video", isHasVideo);
			attr.put("audio", isHasAudio);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		XLog.i("subscribeFromPeer steamId = " + streamId+ "time = " + System.currentTimeMillis(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		this.signal.sendMessage("subscribe", streamId, attr, null);

		return 0;
	}


	    private void ackSubscribe(final Object[] args, final String streamId) {
		if (ysNotCompletStreams.containsKey(streamId)) {
			ysNotCompletStreams.remove(streamId);
		}
		int errorCode = (int) args[0];
		XLog.i("subscribeError=" + errorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (errorCode != 0) {
			yslogPoint.uploadLogOfFailSub(_room_uri, errorCode + "", streamId);
			// codes 1 and 2 are dropped, any other error retries the subscription
			if (errorCode == 1 || errorCode == 2) {
				unsubscribe(streamId, false, 0);
			} else {
				this.reSubscribe(streamId, 2);
			}
			return;
		}

		if (args[1] instanceof Boolean && ((Boolean) args[1])) {
			Stream stream = getStreamByStreamId(streamId);
			if (stream != null) {
				stream.subCount = 0;
				stream.subTime = 1;
				if (this._media != null) {
					this._media.generateOffer(stream.getExtensionId(), false,
							stream.isAudio(), stream.isVideo());
				}
			}

		}
	}


	    private int unsubscribeFromPeer(JSONObject request) {
		String steamId = request.optString("id");

		return unsubscribe(steamId, true, 0);
	}


	    private int unsubscribe(String streamId, boolean callBack, int reason) {
		if (this._status != 6) {
			return 2;
		}
		if (ysNotCompletStreams.containsKey(streamId)) {
			ysNotCompletStreams.remove(streamId);
		}
		Stream stream = getStreamByStreamId(streamId);
		if (stream == null) {
			return 2;
		}
		String peerid = stream.getExtensionId();
		if (this._media != null) {
			this._media.closeConnection(peerid);
		}
		if (TextUtils.equals(peerid, this._myself.peerId)) {
			return 3;
		}
		if (peerid.endsWith(":media")) {
			peerid = peerid.replace(":media", "");
		}
		if (peerid.endsWith(":screen")) {
			peerid = peerid.replace(":screen", "");
		}
		if (peerid.endsWith(":file")) {
			peerid = peerid.replace(":file", "");
		}
		RoomUser user = _users.get(peerid);
		if (user == null) {

			return 0;
		}
		String streamtype = user.peerId + "_webcam";

		Map<String, Object> attrMap = new HashMap<>();
		attrMap.put("reason", reason);
		JSONObject attr = new JSONObject(attrMap);

		XLog.i("unsubscribe streamId = " + streamId+attr.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		this.signal.sendMessage("unsubscribe", streamId, streamId, attr);

		if (callBack && this._cbk != null) {
			if (stream.getExtensionId().endsWith(":media")
			) {
				if (stream != null) {
					this._cbk.onShareMediaState(Tool.getPeerIdBygetExtensionId(stream.getExtensionId())
							, 0, stream.attrMap);
					if (ys_hasWhiteboard) {
						YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onShareMediaState, Tool.getPeerIdBygetExtensionId(stream.getExtensionId())
								, 0, stream.attrMap);
					}
				}
			}else if (stream.getExtensionId().endsWith(":screen")) {
				if (stream != null) {

					this._cbk.onShareScreenState(Tool.getPeerIdBygetExtensionId(stream.getExtensionId()), 0);
				}
			} else if (stream.getExtensionId().endsWith(":file")) {
				if (stream != null) {

					this._cbk.onShareFileState(Tool.getPeerIdBygetExtensionId(stream.getExtensionId()), 0);
				}
			}

		}
		return 0;
	}


	    private void ackUnSubscribe(Object[] args, String streamId) {
		int errorCode = (int) args[0];
		XLog.i("unsubscribe_Ack errorCode = " + errorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (errorCode != 0) {
			String msg = (String) args[1];
			String debugmsg = "unsubscribe=" + msg;
			XLog.e(debugmsg, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			return;
		}
	}


	    private void ackPublishVideo(final Object[] args) {
		if (ysNotCompletStreams.containsKey(_myself.peerId)) {
			ysNotCompletStreams.remove(_myself.peerId);
		}
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				int errorCode = (Integer) args[0];
				XLog.i("publish_Ack errorCode = " + errorCode, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
				if (errorCode != 0) {
					yslogPoint.uploadLogOfFailPub(_room_uri, errorCode + "", _myself.peerId);
					XLog.e((String) args[1], TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
					if (errorCode == 2) {

						if (publishStream.containsKey(_myself.peerId)) {
							publishStream.remove(_myself.peerId);
						}
						changeUserPublish(_myself.peerId, 0);
						return;
					}
					if ((YSRoomInterfaceImpl.this.publishCount > ys_max_reconnect_count)
							&& (ys_max_reconnect_count != -1)) {
						if (_cbk != null) {
							_cbk.onError(33, "Room video has reached the upper limit.");
						}
						return;
					}
					rePublish(2);
					if (_cbk != null) {
						_cbk.onInfo(1503, "sdk change publishstate");
					}
					return;
				}
				Long streamId = (Long) args[1];
				String uniqueKey = streamId + "";
				publishStreamConnectionToStreamId.put(_myself.peerId, uniqueKey);

				if (_media != null) {
					if (TextUtils.isEmpty(recordfilepath)) {
						_media.startLocalMedia(_canUseAudio);
					}
				}
				if (!TextUtils.isEmpty(_myself.peerId)) {
					if (_media != null) {
						_media.generateOffer(_myself.peerId, true, _canUseAudio, isAudioOnlyRoom == 1 ? false :  _canUseVideo);
					}
				}
			}
		});
	}

	    private void onChangeMyPublishStateOnly(int nstate) {
		if (_myself.publishState == nstate)
			return;
		_myself.publishState = nstate;
	}


	/**
	 * 功能描述:改变自己的发布/取消发布状态<br>
	 */
	    private void onChangeMyPublishState(int nstate) {
		XLog.i("onChangeMyPublishState " + _myself.publishState + " to " + nstate,
				TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		String mediaStreamId = _myself.peerId;
        String smallStreamId = _myself.peerId + ":yssmall";
		if (nstate > 0) {
			if (!m_streamid_to_connectionid.containsKey(mediaStreamId)) {
				if ((nstate > 1) && (nstate < 4)) 
				{
					enableLocalVideo(true);
				}
				else
					enableLocalVideo(false);
			}
			//告诉服务器还在发布中，只调整音视频推流状态。
			if (m_streamid_to_connectionid.containsKey(mediaStreamId)) {
				enableLocalVideo(true);
				enableLocalAudio(true);
			}
			if (nstate == 2 || nstate >= 4) {
				enableLocalAudio(false);
			} else {
				enableLocalAudio(_canUseAudio);
			}
			// publish
			publishStream(mediaStreamId, "video");
            if (enableDual) {
                publishStream(smallStreamId, "video");
            }

		} else {
			// unpublish
			checkDevice(nstate);
			unpublishStream(mediaStreamId, "video", 0);
		}
		_myself.publishState = nstate;
	}


	/**
	 * 功能描述:根据发布状态开关本地音视频<br>
	 * 
	 * @param nstate
	 */
	    private void checkDevice(int nstate) {
		// check mute audio
		boolean maudio = ((nstate & 1) != 0) && _canUseAudio;
		if (maudio){
			_no_audio_checker.start();
		}
		enableLocalAudio(maudio);
		// check mute video
		enableLocalVideo((nstate > 1) && (nstate < 4) && _canUseVideo
				&& isAudioOnlyRoom != 1);

	}


	    void dealWithVideoConfig(int resolution, int fix_resolution, int maxresolution, int maxfps)
	{

		int resolution_position = Math.min(2, maxresolution) + 1;
	    if (resolution > 0 && fix_resolution >= 2)
		{
	    	if(_room_properties.optInt("maxvideo")<=7)
	    	{
	    		resolution_position = Math.max(1, Math.min(2, resolution_position - 1));
	    	}
	    	else
	    	{
	    		resolution_position = Math.max(0, Math.min(2, resolution_position - 1));
	    	}
		}

		_room_video_width =  YSRoomConstant.VIDEO_DEFINES[resolution_position][0];
		_room_video_height = YSRoomConstant.VIDEO_DEFINES[resolution_position][1];
		_room_video_fps = (maxfps < 10) ? 10 : ((maxfps > 30) ? 30 : maxfps);
		_room_video_maxbps = Tool.getMaxBPS(_room_video_width * _room_video_height, _room_video_fps);
		_room_video_fps = (_room_video_width * _room_video_height == 1920 * 1080) ? Math.min(22, _room_video_fps) : _room_video_fps;
		if ((_room_video_width < 200)) {
			if (_video_codec == 0) {
				MediaCodecVideoEncoder.disableVp8HwCodec();
				MediaCodecVideoDecoder.disableVp8HwCodec();
			}
			if (_video_codec == 2) {
				MediaCodecVideoEncoder.disableH264HwCodec();
				MediaCodecVideoDecoder.disableH264HwCodec();
			}
		}
	}


	    void dealWithVideoConfig(int width, int height, int fps) {
		_room_video_width = width;
		_room_video_height = height;
		_room_video_fps = (fps < 10) ? 10 : ((fps > 30) ? 30 : fps);
		_room_video_maxbps = Tool.getMaxBPS(_room_video_width * _room_video_height, _room_video_fps);
		_room_video_fps = (_room_video_width * _room_video_height == 1920 * 1080)? Math.min(22, _room_video_fps) : _room_video_fps;
		if ((_room_video_width < 200)) {
		    if (_video_codec == 0){
                MediaCodecVideoEncoder.disableVp8HwCodec();
                MediaCodecVideoDecoder.disableVp8HwCodec();
            }
            if (_video_codec == 2){
                MediaCodecVideoEncoder.disableH264HwCodec();
                MediaCodecVideoDecoder.disableH264HwCodec();
            }
        }
	}

	    void dealWithScreenConfig() {
		DisplayMetrics dm = ApplicationContext.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		if (screenWidth > screenHeight) {
			if (screenHeight > 720) {
				screenWidth = (int) (dm.widthPixels * ((double) 720 / dm.heightPixels));
				screenHeight = 720;
			}
		} else {
			if (screenWidth > 720) {
				screenHeight = (int) (dm.heightPixels * ((double) 720 / dm.widthPixels));
				screenWidth = 720;
			}
		}
		_room_screen_maxbps = Tool.getMaxBPS(screenWidth * screenHeight, 20);
	}


    String updateBandwidthRestriction(String sdp, int bitrate) {
        XLog.i("updated bandwidth=" + bitrate,  TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        String modifier = "b=AS";
        int index = sdp.indexOf(modifier + ":");
        int mindex;
        if (index != -1) {
            mindex = sdp.indexOf("\n", index);
            sdp = sdp.substring(0, index)
                    + modifier + ":" + bitrate
                    + "\n" + sdp.substring(mindex + 1);
        } else {
            int mLineIndex = sdp.indexOf("m=video");
            if (mLineIndex == -1) {
                return sdp;
            }
            mLineIndex = sdp.indexOf("\n", mLineIndex);
            sdp = sdp.substring(0, mLineIndex + 1)
                    + modifier + ":" + bitrate + "\n"
                    + sdp.substring(mLineIndex + 1);
        }
        return sdp;

    }


    private void onRemoteMessage(boolean pub,boolean is_hidden , Map<String, Object> data, JSONObject json) {
	    String _inner_id = "", _name = "";
	    Object _data = null;
	    Number _ts = 0;
	    String _from_id = "" , _associatedMsgID="" , _associatedUserID="" ;
	    
        if(data.containsKey("id"))
            _inner_id = data.get("id").toString();
        if(data.containsKey("name"))
			_name = data.get("name").toString();

		Object recordts = Integer.valueOf(-1);
		//录制时间
		if(data.containsKey("recordts"))
			recordts = data.get("recordts");
		long recordTs = Tool.toLong(recordts);

		_data = data.get("data");

		if(_data != null) {
			XLog.i("onRemoteMessage data = " + _data.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		}

		//添加字段到消息内容中
		if(recordTs != -1 && _data != null && _data instanceof HashMap) {
			HashMap dataMap = (HashMap) _data;
			dataMap.put("recordts",recordTs);
			_data = dataMap;
		}
        if(data.containsKey("ts") && data.get("ts") instanceof java.lang.Number)
		    _ts = (java.lang.Number) data.get("ts");
		if(data.containsKey("fromID"))
		    _from_id = data.get("fromID").toString();
		//从远端接收到的消息 添加相应字段
		if(data.containsKey("associatedMsgID"))
			_associatedMsgID = data.get("associatedMsgID").toString();
		if(data.containsKey("associatedUserID"))
			_associatedUserID = data.get("associatedUserID").toString();

		long ts = _ts.longValue();

		//音频房切换
		if(_name.equals("OnlyAudioRoom")) {
			if(pub == true) {
				if(isAudioOnlyRoom == 0) {
					isAudioOnlyRoom = 1;
				}else {
					if(!is_hidden)
						isAudioOnlyRoom = 1;
				}
				if (_myself.publishState > 0) {
					changeUserPublish(_myself.peerId, 1);
					if (_cbk != null)
						_cbk.onInfo(1503, "sdk change publishstate");
				}
				Stream stream = StreamUtil.getStreamByType(m_streamid_to_connectionid, "media","lock");
				if(stream !=null && stream.isVideo())
					stopShareMedia();
			}else {
				isAudioOnlyRoom = 2;
				if (_myself.publishState > 0) {
					changeUserPublish(_myself.peerId, 3);
					if (_cbk != null)
						_cbk.onInfo(1503, "sdk change publishstate");
				}
			}

			if(_cbk != null){
				_cbk.onAudioRoomSwitch(_from_id,pub);
			}
		}
		//判断是否为大小班课
		if (_name.equals("BigRoom"))
		{
			if (pub==true) {
				isBigRoom=true;
			}
			else {
				isBigRoom=false;
			}

		}

		if(ys_hasWhiteboard) {
			//推消息到白板
			YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onRemoteMsg, pub, _inner_id, _name, ts, _data, is_hidden, _from_id, _associatedMsgID, _associatedUserID,json);
		}

		if (_cbk != null) {
			if (pub) {
				_cbk.onRemotePubMsg(_inner_id, _name, ts, _data, is_hidden, _from_id, _associatedMsgID, _associatedUserID);
				_cbk.onRemotePubMsg(_inner_id, _name, ts, _data, is_hidden, _from_id, _associatedMsgID, _associatedUserID , json);
				XLog.i("onRemotePubMsg = " + _name, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			} else {
				_cbk.onRemoteDelMsg(_inner_id, _name, ts, _data, is_hidden, _from_id, _associatedMsgID, _associatedUserID);
				_cbk.onRemoteDelMsg(_inner_id, _name, ts, _data, is_hidden, _from_id, _associatedMsgID, _associatedUserID , json);
				XLog.i("onRemoteDelMsg = " + _name, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
			}
		}

	}


	    public void enableOtherAudio(boolean isMute) {
		XLog.i("enableOtherAudio  isMute = " + isMute, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		for (String peerId : completedStream.keySet()) {
			JSONObject message = new JSONObject();
			JSONObject msg = new JSONObject();
			JSONObject config = new JSONObject();
			JSONObject muteStream = new JSONObject();
			if (peerId.equals(_myself.peerId)) {
				continue;
			}
			try {
				if (completedStream.get(peerId) != null) {
					message.put("streamId", completedStream.get(peerId).getStreamId());
				}
				msg.put("type", "updatestream");
				muteStream.put("video", false);
				muteStream.put("audio", isMute);
				config.put("muteStream", muteStream);
				msg.put("config", config);
				message.put("msg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			signal.sendMessage("signaling_message", null, message);
		}
	}


	    public void startRecordStream(String peerId, int convert, StreamRecordCallBack callBack) {
		if (callBack == null) {
			return;
		}
		if (_status != 6) {
			callBack.callback(2, null);
			return;
		}
		if (peerId != null && !"".equals(peerId) && _myself != null) {
			if (peerId.equals(_myself.peerId) && !completedStream.containsKey(peerId)) {
				callBack.callback(2, null);
				return;
			}
			if (!peerId.equals(_myself.peerId) && !completedStream.containsKey(peerId)) {
				callBack.callback(2, null);
				return;
			}
			Stream stream = completedStream.get(peerId);
			if (stream != null) {
				JSONObject message = new JSONObject();
				try {
					message.put("streamId", stream.getStreamId());
					message.put("convert", convert);
					XLog.i("startRecordStream = " + message.toString(), TAG,
							Thread.currentThread().getStackTrace()[2].getLineNumber());
					signal.sendMessage("startRecordStream", callBack, message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return;
		}
		callBack.callback(2, null);
	}


	    private void ackStartRecordStream(Object[] args, StreamRecordCallBack callBack) {
		int ret = (Integer) args[0];
		String result = "";
		if (ret == 0) {
			result = (String) args[1];
		}
		callBack.callback(ret, result == null ? "" : result);
	}


	    public void stopRecordStream(String peerId, StreamRecordCallBack callBack) {
		if (callBack == null) {
			return;
		}
		if (_status != 6) {
			callBack.callback(2, "");
			return;
		}
		if (peerId != null && !"".equals(peerId) && _myself != null) {
			if (peerId.equals(_myself.peerId) && !completedStream.containsKey(peerId)) {
				callBack.callback(2, "");
				return;
			}
			if (!completedStream.containsKey(peerId)) {
				callBack.callback(2, "");
				return;
			}
			Stream stream = completedStream.get(peerId);
			if (stream != null) {
				JSONObject message = new JSONObject();
				try {
					message.put("streamId", stream.getStreamId());
					XLog.i("stopRecordStream = " + message.toString(), TAG,
							Thread.currentThread().getStackTrace()[2].getLineNumber());
					signal.sendMessage("stopRecordStream", callBack, message);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return;
		}
		callBack.callback(2, "");
	}


	    private void ackStopRecordStream(Object[] args, StreamRecordCallBack callBack) {
		int ret = (Integer) args[0];
		String result = "";
		if (ret == 0) {
			result = (String) args[1];
		}
		XLog.i("ackStopRecordStream ret = " + ret, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		callBack.callback(ret, result == null ? "" : result);
	}


	    public int startServerRecord(int recordType, int convert, int layout, long expiresAbs, long expires) {
		if (_status != 6) {
			return 2;
		}
		HashMap<String, Object> params = new HashMap<>();
		params.put("name", "ServerRecord");
		params.put("id", "ServerRecord");
		params.put("toID", "__all");
		HashMap<String, Object> recordData = new HashMap<>();
		recordData.put("recordtype", recordType);
		recordData.put("convert", convert);
		recordData.put("layout", layout);
		params.put("data", recordData);
		if (expiresAbs > 0L) {
			params.put("expiresabs", expiresAbs);
		}
		if (expires > 0L) {
			params.put("expires", expires);
		}
		JSONObject message = new JSONObject(params);
		XLog.i("startServerRecord" + message.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		signal.sendMessage("pubMsg", null, message);
		return 0;
	}


	    public int stopServerRecord() {
		if (_status != 6) {
			return 2;
		}
		HashMap<String, Object> params = new HashMap<>();
		params.put("name", "ServerRecord");
		params.put("id", "ServerRecord");
		params.put("toID", "__all");
		params.put("data", new HashMap<>());
		JSONObject message = new JSONObject(params);
		XLog.i("stopServerRecord=" + message.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		signal.sendMessage("delMsg", null, message);
		return 0;
	}


	    public void enableSendMyVoice(boolean enable) {
		enableLocalAudio(enable);
	}


	    @Override
	public void onInitialize() {
		XLog.i("onInitialize", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (_status >= 5) {
			return;
		}
		setMediaStatus(2);
		if (_media != null) {
			_canUseAudio = RoomMediaUtils.checkAudioPermission(ApplicationContext) && _media.audioAuthorized();
			_canUseVideo = RoomMediaUtils.isCameraUseable(ApplicationContext) && _media.videoAuthorized()
					&& _media.getDeviceNames().length > 0;
			_myself.hasAudio = true;
			_myself.hasVideo = true;
			_myself.afail = _canUseAudio ? RoomUser.YSDeviceFaultNone : RoomUser.YSDeviceFaultNotAuth;
			_myself.vfail = _canUseVideo ? RoomUser.YSDeviceFaultNone : RoomUser.YSDeviceFaultNotAuth;
			enableLocalAudio(_canUseAudio);
			enableLocalVideo(_canUseVideo);
			// 未设置录制文件且未要求默认关闭摄像头时，开启本地媒体
			if (TextUtils.isEmpty(recordfilepath) && !ys_auto_close_camera) {
				_media.startLocalMedia(_canUseAudio);
			}
			checkCurrentStatus();
		}
	}


	    @Override
	public void onClose() {
		XLog.i("onClose", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		RunOnUIThread(new Runnable() {
			@Override
			public void run() {
				setMediaStatus(0);
				checkCurrentStatus();
				_media = null;
			}
		});
	}


	    @Override
	public void onLocalSdpOfferGenerated(String sdp, String connectionId) {
		XLog.i("onLocalSdpOfferGenerated connectionId = " + connectionId, TAG,
				Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (_status != 6) {
			return;
		}
		String streamId;
		if (connectionId.startsWith(_myself.peerId) && !connectionId.endsWith(":media")) {
			streamId = publishStreamConnectionToStreamId.get(connectionId);
		} else if (m_streamid_to_connectionid.containsKey(connectionId)) {
			streamId = m_streamid_to_connectionid.get(connectionId).getStreamId();
		} else if (m_streamid_to_connectionid.containsKey(connectionId)) {
			streamId = m_streamid_to_connectionid.get(connectionId).getStreamId();
		} else {
			streamId = null;
		}
		if (streamId == null) {
			return;
		}
		// 隐藏IP地址并去掉视频方向扩展
		String localSdp = sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0")
				.replaceAll("a=extmap:\\d+ urn:3gpp:video-orientation\r\n", "");
		HashMap<String, Object> offer = new HashMap<>();
		offer.put("type", "offer");
		String limitedSdp = updateBandwidthRestriction(localSdp,
				connectionId.equals(_myself.peerId + ":screen") ? _room_screen_maxbps : _room_video_maxbps);
		offer.put("sdp", limitedSdp);
		JSONObject msg = new JSONObject();
		JSONObject message = new JSONObject();
		try {
			message.put("streamId", streamId);
			msg.put("type", "offer");
			msg.put("sdp", limitedSdp);
			message.put("msg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		signal.sendMessage("signaling_message", null, message, null);
	}


	    @Override
	public void onLocalSdpAnswerGenerated(String sdp, String connectionId) {
		XLog.i("onLocalSdpAnswerGenerated " + connectionId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
	}


	    @Override
	public void onIceCandidate(YSIceCandidate candidate, String connectionId) {
		XLog.i("onIceCandidate " + connectionId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		if (_status != 6) {
			return;
		}
		String streamId;
		if (connectionId.startsWith(_myself.peerId) && !connectionId.endsWith(":media")) {
			streamId = publishStreamConnectionToStreamId.get(connectionId);
		} else if (m_streamid_to_connectionid.containsKey(connectionId)) {
			streamId = m_streamid_to_connectionid.get(connectionId).getStreamId();
		} else if (m_streamid_to_connectionid.containsKey(connectionId)) {
			streamId = m_streamid_to_connectionid.get(connectionId).getStreamId();
		} else {
			streamId = null;
		}
		if (streamId == null) {
			return;
		}
		// 隐藏IP地址
		String candidateSdp = candidate.sdp.replaceAll("(\\d+\\.){3}\\d+", "0.0.0.0");
		JSONObject message = new JSONObject();
		JSONObject msg = new JSONObject();
		JSONObject candidateJson = new JSONObject();
		try {
			message.put("streamId", streamId);
			msg.put("type", "candidate");
			candidateJson.put("sdpMLineIndex", Integer.toString(candidate.sdpMLineIndex));
			candidateJson.put("sdpMid", candidate.sdpMid);
			candidateJson.put("candidate", "a=" + candidateSdp);
			msg.put("candidate", candidateJson);
			message.put("msg", msg);
			signal.sendMessage("signaling_message", null, message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


    @Override
    public void onIceStatusChanged(final IceState iceConnectionState, final String connectionId) {

        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                // ICE changes are only handled in these room states
                if (!(_status == 6 ||
                        _status == 9 ||
                        _status == 10 ||
                        _status == 11
                )) {
                    return;
                }
                XLog.i("onIceStatusChanged " + connectionId + " " + iceConnectionState, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());

                String streamid = null;
                if (connectionId.startsWith(_myself.peerId) && !connectionId.endsWith(":media")) {
                    streamid = publishStreamConnectionToStreamId.get(connectionId);
                } else {
                    if (m_streamid_to_connectionid.containsKey(connectionId)) {
                        streamid = m_streamid_to_connectionid.get(connectionId).getStreamId();
                    } else if (m_streamid_to_connectionid.containsKey(connectionId)) {
                        streamid = m_streamid_to_connectionid.get(connectionId).getStreamId();
                    }
                }
                if (iceConnectionState == IceState.COMPLETED) {
                    final Stream stream = m_streamid_to_connectionid.get(connectionId);
                    completedStream.put(connectionId, stream);
                    if (connectionId.equals(_myself.peerId)) {//peer连接
                        checkDevice(_myself.publishState);
                    }

                    if (!autoSubscribeAV) {
                        JSONObject config;
                        JSONObject updatestreamMsg;
                        JSONObject data;
                        JSONObject muteStream;
                        if (streamid == null) {
                            return;
                        }
                        if (!connectionId.equals(_myself.peerId) && !connectionId.startsWith(_myself.peerId) && !connectionId.endsWith(":media")) {
                            data = new JSONObject();
                            updatestreamMsg = new JSONObject();
                            config = new JSONObject();
                            muteStream = new JSONObject();

                            try {
                                data.put("streamId", streamid);
                                updatestreamMsg.put("type", "updatestream");
                                muteStream.put("video", false);
                                muteStream.put("audio", false);
                                config.put("muteStream", muteStream);
                                updatestreamMsg.put("config", config);
                                data.put("msg", updatestreamMsg);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            signal.sendMessage("signaling_message", null, data);
                        }
                    }
                }

                if (iceConnectionState == IceState.FAILED || iceConnectionState == IceState.DISCONNECTED) {
                    if (connectionId == null) {
                        return;
                    }
                    if (connectionId.equals(_myself.peerId)) {//peer连接
                        if (failCountMap.containsKey(_myself.peerId)) {
                            failCountMap.get(_myself.peerId).failCount += 1;
                        } else if (m_streamid_to_connectionid.containsKey(_myself.peerId)) {
                            FailCountStruct failCountdatum = new FailCountStruct();
                            failCountdatum.peerid = _myself.peerId;
                            failCountdatum.streamid = m_streamid_to_connectionid.get(_myself.peerId).getStreamId();
                            failCountdatum.failCount = 1;
                            failCountMap.put(_myself.peerId, failCountdatum);
                        }

                    } else {
                        Stream remoteStream = m_streamid_to_connectionid.get(connectionId);
                        if (remoteStream != null) {
                            if (failCountMap.containsKey(remoteStream.getExtensionId())) {
                                failCountMap.get(remoteStream.getExtensionId()).failCount += 1;
                            } else {
                                FailCountStruct failCountdatum = new FailCountStruct();
                                failCountdatum.peerid = remoteStream.getExtensionId();
                                failCountdatum.streamid = connectionId;
                                failCountdatum.failCount = 1;
                                failCountMap.put(remoteStream.getExtensionId(), failCountdatum);
                            }
                        }
                    }
                    if (completedStream.containsKey(connectionId)) {
                        completedStream.remove(connectionId);
                        if (connectionId.equals(_myself.peerId)) {//peer连接
                            rePublish(3);
                        } else {
                            Stream uploadstream = m_streamid_to_connectionid.get(connectionId);
                            if (uploadstream != null) {
                                String stream_id = uploadstream.getStreamId();
                                reSubscribe(stream_id, 3);
                            }
                        }
                    }
                }
            }
        });

    }


    @Override
    public void onPeerConnectionError(String msg) {
        XLog.e("onPeerConnectionError msg = " + msg, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
    }


    @Override
    public void onAudioVolume(String connectionId, int totalAudioEnergy) {
        Stream stream = null;
        if (completedStream.containsKey(connectionId)) {
            stream = completedStream.get(connectionId);
        }
        if (stream != null) {
            if (_cbk != null) {
                _cbk.onAudioVolume(stream.getExtensionId(), totalAudioEnergy);
            }
        }
    }


    @Override
    public void onComplete(final ArrayList<YSBaseStatsReport> statsReport, final String connectionId, final HashMap<String, Object> retData) {

        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                YSAudioStatsReport audioStatsReport = new YSAudioStatsReport();
                YSVideoStatsReport videoStatsReport = new YSVideoStatsReport();
                for (int i = 0; i < statsReport.size(); i++) {
                    YSBaseStatsReport report = statsReport.get(i);
                    if (report instanceof YSAudioStatsReport) {
                        audioStatsReport = (YSAudioStatsReport) report;
                        if (_cbk != null) {
                            _cbk.onAudioStatsReport(connectionId, audioStatsReport);
                        }
                    } else {
                        videoStatsReport = (YSVideoStatsReport) report;
                        int lowFrameRate = 3;

                        Stream stream = completedStream.get(connectionId);
                        if (videoStatsReport.frameRate <= lowFrameRate && stream != null && !stream.isMuteVideo()) {
                            JSONArray timestamp;
                            if (frameRateBadCountMap.get(connectionId) == null) {
                                timestamp = new JSONArray();
                                timestamp.put(Tool.getTs());
                            } else {
                                timestamp = frameRateBadCountMap.get(connectionId);
                                timestamp.put(Tool.getTs());
                            }
                            frameRateBadCountMap.put(connectionId, timestamp);
                        }
                        if (_cbk != null) {
                            _cbk.onVideoStatsReport(connectionId, videoStatsReport);
                        }
                    }

                    int audioNetLevel = audioStatsReport.audio_net_level;
                    int videoNetLevel = videoStatsReport.video_net_level;
                    if (audioNetLevel >= 4 || videoNetLevel >= 4) {
                        isHurrySend = true;
                    }

                    YSWBStatsReport statsReportData = new YSWBStatsReport();
                    statsReportData.streamId = connectionId;
                    statsReportData.audioStatsReport = audioStatsReport;
                    statsReportData.videoStatsReport = videoStatsReport;
                    if (retData.containsKey("audioTimestamp")) {
                        statsReportData.audiotimestamp = (Double) retData.get("audioTimestamp");
                    }
                    if (retData.containsKey("videoTimestamp")) {
                        statsReportData.videotimestamp = (Double) retData.get("videoTimestamp");
                    }
                    statsMap.put(connectionId, statsReportData);
                }
            }
        });

    }


    @Override
    public void onSendNetState(RtcStats stats) {
        if (_room_properties == null) {
            return;
        }
        if (_cbk != null) {
            if (duration != -1) {
                stats.duration = System.currentTimeMillis() - duration;
            }
            _cbk.onRtcStatsReport(stats);
            duration = -1;
        }
        if (emitCounter == 5) {
            emitCounter = 0;
            emitStreamStatus();
        }

        if(Counter == 60){
            Counter = 0;
            HurrySendCounter = 0;
            isHurrySend = false;
            String companyid = _room_properties.optString("companyid");
            float rate = 0;
            if(Build.VERSION.SDK_INT <= 25){
             rate   = CPUUtil.getRate();
            }
            sendNetState(companyid,_room_id,rate,statsMap);
            statsMap.clear();
        }

        if(HurrySendCounter == 0 & isHurrySend){
            HurrySendCounter ++;
            String companyid = _room_properties.optString("companyid");
            float rate = 0;
            if(Build.VERSION.SDK_INT <= 25){
                rate   = CPUUtil.getRate();
            }
            sendNetState(companyid,_room_id,rate,statsMap);
            statsMap.clear();
        }

        if(frameBadCounter == 60){
            frameBadCounter = 0;
            //计数发送数据
            if(frameRateBadCountMap.size() > 0){
                sendFrameBadCount();
                frameRateBadCountMap.clear();
            }

        }

        Counter ++;
        emitCounter ++;
        frameBadCounter ++;

    }


    @Override
    public void onVideoDeviceStateChanged(String device_path, int state) {
        if (_cbk != null) {
            _cbk.onVideoDeviceStateChanged(device_path, state);
        }
    }


    @Override
    public void onVideoStateChange(String connectionId, YS_VIDEO_STATE state) {
        if (_cbk != null) {
            String connectionId_ = connectionId.replace(":yssmall","");
            String peerid = null;
            if (connectionId_.indexOf(":") != -1) {
                String[] array = connectionId_.split(":");
                peerid = array[0];
                String type = array[1];
                _cbk.onVideoStateChange(peerid, type, state);
            } else {
                peerid = connectionId_;
                _cbk.onVideoStateChange(connectionId_, "", state);
            }

            if (state.equals(YS_VIDEO_STATE.YS_VIDEO_STATE_FROZEN)) {
                yslogPoint.uploadLogOfFailVideoStuck("FAIL_VIDEOSTUCK", peerid, connectionId_);
            } else if (state.equals(YS_VIDEO_STATE.YS_VIDEO_STATE_NoSignal)) {
                yslogPoint.uploadLogOfNoSignal("FAIL_NOSEE", peerid, "FAIL_NOSEE", connectionId_);
            }
        }
    }


    @Override
    public void onAudioStateChange(String connectionId, YS_AUDIO_STATE state) {
        if (_cbk != null) {
            String connectionId_ = connectionId.replace(":yssmall","");
            String peerid = null;
            if (connectionId_.indexOf(":") != -1) {
                String[] array = connectionId_.split(":");
                peerid = array[0];
                String type = array[1];
                _cbk.onAudioStateChange(peerid, state);
            } else {
                peerid = connectionId_;
                _cbk.onAudioStateChange(connectionId_, state);
            }
            try {
                if (state!=null && state.equals(YS_AUDIO_STATE.YS_AUDIO_STATE_NoSignal)) {
                    if (completedStream.containsKey(connectionId_)) {
                        Stream stream = completedStream.get(connectionId_);
                        if (stream != null) {
                            boolean isPlaying = stream.isFirstAudio();
                            if (isPlaying) {
                                yslogPoint.uploadLogOfNoSignal("FAIL_NOHEAR", peerid, "FAIL_NOHEAR", connectionId_);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void emitStreamStatus() {
        if (statsMap.containsKey(_myself.peerId)) {
            float rate = 0;
            if(Build.VERSION.SDK_INT <= 25) {
                rate = CPUUtil.getRate();
            }
            YSWBStatsReport report = statsMap.get(_myself.peerId);
            if(null == report) {
                return;
            }
            long videoDelay = report.videoStatsReport.currentDelay;
            long videoWidth = report.videoStatsReport.farmeWidth;
            long videoHeight = report.videoStatsReport.farmeHeight;
            long audioDelay = report.audioStatsReport.currentDelay;

            JSONObject message = new JSONObject();
            JSONObject stats = new JSONObject();
            JSONObject video = new JSONObject();
            JSONObject audio = new JSONObject();

            try {
                video.put("videoWidth", videoWidth);
                video.put("videoHeight", videoHeight);
                video.put("currentDelay", videoDelay);
                audio.put("currentDelay", audioDelay);

                stats.put("cpuOccupancy", rate);
                stats.put("video", video);
                stats.put("audio", audio);

                String streamID = "";
                if(completedStream.containsKey(_myself.peerId)) {
                    Stream stream = completedStream.get(_myself.peerId);
                    if(stream!=null) {
                        streamID = stream.getStreamId();
                    }
                }
                message.put("streamId", streamID);
                message.put("peerId", _myself.peerId);
                message.put("stats", stats);

                signal.sendMessage("setStreamStats", null, message);

            }catch ( JSONException e){
                e.printStackTrace();
            }
        }
    }



    private void sendFrameBadCount(){
        XLog.i("sendFrameBadCount " , TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        JSONObject dic = new JSONObject();
        JSONArray statistics = new JSONArray();
        JSONArray streamstat = new JSONArray();
        try {
            for (Iterator<String> it = frameRateBadCountMap.keySet().iterator(); it.hasNext(); ) {
                String peerid = it.next();
                JSONObject timedic = new JSONObject();
                timedic.put("peerid", peerid);
                timedic.put("time_ms", frameRateBadCountMap.get(peerid));
                timedic.put("streamid", peerid);
                statistics.put(timedic);
            }

            for (Iterator<String> it = failCountMap.keySet().iterator(); it.hasNext(); ) {
                String peerid = it.next();
                JSONObject sdic = new JSONObject();
                sdic.put("peerID", failCountMap.get(peerid).peerid);
                sdic.put("streamID", failCountMap.get(peerid).streamid);
                sdic.put("failCount", failCountMap.get(peerid).failCount);
                streamstat.put(sdic);
            }
            dic.put("serial", _room_id);
            dic.put("peerid", _myself.peerId);
            dic.put("type", 1);
            dic.put("companyid", _room_properties.optString("companyid"));
            dic.put("statistics", statistics);
            dic.put("streamstat", streamstat);
        } catch (Exception e){
            e.printStackTrace();
        }

        String httpUrl = getHttpOrHttps() + _host  + ":" + _port + "/LogData/networkequipmentcount";
        String param = "param=" + dic.toString();

        AsyncHttpURLConnection conn = new AsyncHttpURLConnection("POST", httpUrl, param, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(String errorMessage) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        XLog.i("counter upload failed" , TAG,  Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                });
            }

            @Override
            public void onHttpComplete(String response) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject responseObject = new JSONObject(response);
                            int result = responseObject.getInt("result");
                            if(result == 0) {
                                XLog.i("counter upload success" , TAG,  Thread.currentThread().getStackTrace()[2].getLineNumber());
                            }
                        }catch (JSONException e){
                        e.printStackTrace();
                    }

                }
                });
            }
        });
        conn.send();
    }


    @Override
    public boolean onAudioData(String connectionId, byte[] audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {

        Stream stream = completedStream.get(connectionId);
        if (stream == null) {
            return false;
        } else {
            int type = 12;
            if (stream.getExtensionId().endsWith(":media")) {
                type = 103;
            } else if (stream.getExtensionId().endsWith(":screen")) {
                type = 102;
            } else if (stream.getExtensionId().endsWith(":file")) {
                type = 101;
            }
            YSAudioFrame frame = new YSAudioFrame(audioData, numberOfFrames, bitsPerSample, numberOfChannels, sampleRate, 1);
            if (stream != null) {
                stream.isFirstAudio();

                if (stream.isFirstAudio() && _cbk != null) {
                    _cbk.onFirstAudioFrame(stream.getExtensionId(), type);
                    stream.setFirstAudio(false);
                }
            }

            if (stream != null && _mfo != null) {
                if (audioPlaySet.contains(stream.getExtensionId())) {
                    boolean result = _mfo.onRenderAudioFrame(frame, stream.getExtensionId(), type);
                    return result;
                } else {
                    return false;
                }
            }
        }
        return false;

    }


    @Override
    public void onFirstVideoFrame(final String connectionId, int width, int height, int elapsedTime) {
        if (_cbk != null) {
            String connectionId_ = connectionId.replace(":yssmall", "");
            if(connectionId_.contains(":media")) {
                connectionId_ = connectionId_.replace(":media","");
            }
            if(connectionId_.contains(":file")) {
                connectionId_ = connectionId_.replace(":file","");
            }
            if(connectionId_.contains(":screen")) {
                connectionId_ = connectionId_.replace(":screen","");
            }
            if (connectionId_.indexOf(":") != -1) {
                String[] array = connectionId.split(":");
                String peerid = array[0];
                String type = array[1];
                _cbk.onFirstVideoFrame(peerid, width, height, elapsedTime, type);
            } else {
                _cbk.onFirstVideoFrame(connectionId_, width, height, elapsedTime);
                if (ys_hasWhiteboard) {
                    YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onFirstVideoFrame, connectionId, width, height, elapsedTime);
                }
            }
        }
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                RoomUser user = null;
                String streamid = null;
                boolean isSmall = false;
                if (connectionId.endsWith(":yssmall")) {
                    isSmall = true;
                    streamid = connectionId.replace(":yssmall", "");
                    String peerid = streamid;
                    if (streamid.indexOf(":") != -1) {
                        String[] array = streamid.split(":");
                        peerid = array[0];
                    }
                    user = getUser(peerid);
                } else {
                    streamid = connectionId + ":yssmall";
                    String peerid = connectionId;
                    if (connectionId.indexOf(":") != -1) {
                        String[] array = connectionId.split(":");
                        peerid = array[0];
                    }
                    user = getUser(peerid);
                }

                if (user != null) {
                    // only drop the other-size render when the user's current size matches this frame
                    if (isSmall && user.isSmall(connectionId.replace(":yssmall", ""))) {

                    } else if (!isSmall && !user.isSmall(connectionId.replace(":yssmall", ""))) {

                    } else {
                        return;
                    }
                    Stream stream = completedStream.get(streamid);
                    if (stream != null) {
                        if (_media != null) {
                            _media.removeRender(streamid);
                        }
                    }
                }
            }
        });
    }


    @Override
    public boolean onRenderVideoFrame(YSVideoFrame frame, String pid, int length) {
        if (pid != null && pid.equals(_myself.peerId)) {
            this._no_video_checker.onFrame();
        }
        if (_mfo != null) {
            String key= pid.replace(":yssmall","");
            if (key.contains(":media")){
                key=key.replace(":media","");
            }
            if (key.contains(":file")){
                key=key.replace(":file","");
            }
            if (key.contains(":screen")){
                key=key.replace(":screen","");
            }
           if (key.indexOf(":")!=-1){
               String[] split = key.split(":");
               String pid1=split[0];
               String type=split[1];
               return _mfo.onRenderVideoFrame(frame, pid1, length,type);
           }else {
               return _mfo.onRenderVideoFrame(frame, pid, length);
           }

        }
        return false;
    }


    private void sendDeviceInfo(String companyid, String serial) {
        XLog.i("sendDeviceInfo ",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        String url = getHttpOrHttps() + this._host + ":" + this._port + "/LogData/equipment";
        Map<String, String> postKVs = new HashMap<String, String>();
        postKVs.put("serial", serial);
        postKVs.put("companyid", companyid);
        postKVs.put("peerid", this._myself.peerId);
        postKVs.put("peername", this._myself.nickName);
        postKVs.put("peerrole", this._myself.role + "");
        if (mIPInfo !=null){
            postKVs.put("ip",mIPInfo.getSelfIp());
            postKVs.put("country",mIPInfo.getCountry());
            postKVs.put("city",mIPInfo.getCity());
            postKVs.put("region",mIPInfo.getRegion());
            postKVs.put("isp",mIPInfo.getIsp());
        }
        if (this._myself.properties != null && this._myself.properties.containsKey("deviceType")) {
            postKVs.put("deviceType", (String) this._myself.properties.get("deviceType"));
        }
        postKVs.put("osversion", Build.VERSION.RELEASE);
        postKVs.put("devicemodel", Build.MODEL);
        postKVs.put("cpuarchitecture", Build.CPU_ABI);
        postKVs.put("sdkversion", SDKVERSION);
        postKVs.put("sdkdate", VERSION);

        //连接时间等相关字段
        postKVs.put("connecttime", (this.connectEndTime-this.connectStartTime)+"");

        postKVs.put("reconnectcount",this.reconnectCount+"");
        postKVs.put("redirectcount",this.redirectcount+"");
        postKVs.put("routename",this.routename);
        postKVs.put("videousable", this._canUseVideo + "");
        postKVs.put("audiousable", this._canUseAudio + "");
        if (_audioManager != null) {
            postKVs.put("audiooutput", this._audioManager.getDefaultAudioDevice().toString());
            postKVs.put("audioinput", this._audioManager.getDefaultAudioDevice().toString());
        }
        if (_media != null) {
            postKVs.put("videoinput", this._media.getCurrentCameraName());
        }


        String content = "";
        int line = 1;
        for (String k : postKVs.keySet()) {
            if (line == 1) {
                line = 0;
            } else {
                content += "&";
            }
            content += k + "=" + postKVs.get(k);
        }
        AsyncHttpURLConnection conn = new AsyncHttpURLConnection("POST", url, content, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errormsg) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        XLog.i("sendDeviceInfo errormsg = " + errormsg,TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                    }
                });
            }

            @Override
            public void onHttpComplete(String response) {
                XLog.i("sendDeviceInfo success", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
                final String res = response;
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject rst = new JSONObject(res);
                            rst.getInt("result");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
        conn.send();
    }


    //切换服务接口
    public void changeDefaultServer(String service) {
        defaultServerName = service;
        for (int i = 0; i < services.size(); i++) {
            services.get(i).setDefault(services.get(i).getServiceName().equals(service));
        }
    }


    //回放房间用
    public void getPlayBackRoomJson(String mUrl) {
        String url = mUrl;
        AsyncHttpURLConnection conn = new AsyncHttpURLConnection("GET", url, null, new AsyncHttpURLConnection.AsyncHttpEvents() {
            @Override
            public void onHttpError(final String errormsg) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (_cbk != null && (_cbk instanceof YSPlayBackInterfaceObserver)) {
                            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackRoomJson(1, errormsg);
                            if (ys_hasWhiteboard) {
                                YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onPlayBackRoomJson, 1, errormsg);
                            }
                        }
                    }
                });
            }

            @Override
            public void onHttpComplete(final String response) {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {

                        try {

                            JSONObject rst = new JSONObject(response);
                            int result;
                            result = rst.optInt("result");
                            if (result == 0) {

                                //获取房间信息后随时更新房间信息用于互动逻辑中角色的判断
                                JSONObject room = rst.optJSONObject("room");
                                _room_properties = room;
                                _room_type = room.optInt("roomtype");
                                if (room.optInt("videowidth") != 0 && room.optInt("videoheight") != 0 && room.optInt("videoframerate") != 0) {
                                    //获取服务器配置的分辨率和帧率，并保存
                                    dealWithVideoConfig(room.optInt("videowidth"), room.optInt("videoheight"), room.optInt("videoframerate"));
                                }
                            }
                            if (_cbk != null && result == 0 && (_cbk instanceof YSPlayBackInterfaceObserver)) {
                                ((YSPlayBackInterfaceObserver) _cbk).onPlayBackRoomJson(result, response);
                                if (ys_hasWhiteboard) {
                                    YSNotificationCenter.getInstance().postNotificationName(YSNotificationName.onPlayBackRoomJson, result, response);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        });
        conn.send();
    }

    public void getRoomUserNum(int[] role,String search) {
        XLog.i("getRoomUserNum ",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        String url = getHttpOrHttps() + this._host + ":" + this._port + "/ClientAPI/getroomusernum";
        JSONObject room = new JSONObject();
        String companyID = _room_properties.optString("companyid");
        try {
            room.put("companyid", companyID);
            room.put("serial", _room_id);
            room.put("search",TextUtils.isEmpty(search)?"":search);
            JSONArray myRole = new JSONArray();
            for (int i=0;i<role.length;i++){
                myRole.put(role[i]);
            }
            room.put("role", myRole);
            String content = "";
            Iterator<String> it = room.keys();
            boolean line = true;
            while (it.hasNext()) {
                String k = it.next();
                if (line) {
                    line = false;
                } else {
                    content += "&";
                }
                content += k + "=" + room.get(k);
            }
            AsyncHttpURLConnection conn = new AsyncHttpURLConnection("POST", url, content, new AsyncHttpURLConnection.AsyncHttpEvents() {
                @Override
                public void onHttpError(final String errormsg) {
                    XLog.i("getRoomUserNum errormsg = " + errormsg,TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                @Override
                public void onHttpComplete(String response) {
                    XLog.i("getRoomUserNum success",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                    final String res = response;
                    RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject rst = new JSONObject(res);
                                int result;
                                result = rst.optInt("result");
                                int num=0;
                                if (result==0){
                                 num = rst.optInt("num");
                                }
                                if (_cbk != null) {
                                    _cbk.onGetRoomUserNumBack(result,num);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            });
            conn.send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getRoomUsers(int[] role, int start, int max,String search,HashMap<String,Object> order) {
        XLog.i("getRoomUsers ",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        String url = getHttpOrHttps() + this._host + ":" + this._port + "/ClientAPI/getroomusers";
        JSONObject room = new JSONObject();
        if (_room_properties==null) return;
        String companyID = _room_properties.optString("companyid");
        try {
            room.put("companyid", companyID);
            room.put("serial", _room_id);
            room.put("start", start);
            room.put("max", max);
            room.put("search",TextUtils.isEmpty(search)?"":search);
            JSONArray myRole = new JSONArray();
            for (int i=0;i<role.length;i++){
                myRole.put(role[i]);
            }
            room.put("role", myRole);
            JSONArray order_byname = new JSONArray();
            //排序处理
            if (order!=null&&order.size()>0){
                Set<String>keys=order.keySet();
                Iterator<String>iterator=keys.iterator();
                while (iterator.hasNext()){
                    String key=iterator.next();
                    JSONObject order_by=new JSONObject();
                    order_by.put(key,order.get(key));
                    order_byname.put(order_by);
                }

            }else {
                JSONObject order_by=new JSONObject();
                order_by.put("ts","asc");
                order_byname.put(order_by);

            }

            room.put("order", order_byname);
            String content = "";
            Iterator<String> it = room.keys();
            boolean line = true;
            while (it.hasNext()) {
                String k = it.next();
                if (line) {
                    line = false;
                } else {
                    content += "&";
                }
                content += k + "=" + room.get(k);
            }
            AsyncHttpURLConnection conn = new AsyncHttpURLConnection("POST", url, content, new AsyncHttpURLConnection.AsyncHttpEvents() {
                @Override
                public void onHttpError(final String errormsg) {
                    XLog.i("getRoomUsers errormsg = " + errormsg,TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                }

                @Override
                public void onHttpComplete(String response) {
                    XLog.i("getRoomUsers success",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                    final String res = response;
                    RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject rst = new JSONObject(res);
                                int result;
                                result = rst.optInt("result");
                                if (result==0){
                                    if (rst.optJSONArray("userlist")==null){
                                        return;
                                    }
                                    ArrayList<RoomUser>users=new ArrayList<>();
                                    for (int i = 0; i <rst.optJSONArray("userlist").length() ; i++) {
                                        JSONObject userObj = rst.optJSONArray("userlist").optJSONObject(i);
                                        RoomUser roomUser=new RoomUser(userObj);
                                        XLog.i(userObj.toString(),TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                                        users.add(roomUser);
                                    }
                                    if (_cbk != null) {
                                        _cbk.onGetRoomUsersBack(result,users);
                                    }
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

            });
            conn.send();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void destroy() {
        if (ysRoomConstant!=null){
            ysRoomConstant.destroy();
        }
        if (yslogPoint!=null){
            yslogPoint.destroy();
        }
        if (_media!=null){
            setMediaStatus(3);
            _media.stopLocalAudioTrack();
            _media.stopLocalMedia();
            _media.close();
        }
        resetVariables();
    }

    private void startMainTimer() {
        if (_mainTimer != null) return;
        _mainTimer = new Timer();
        _mainTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                RunOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        //判断音频设备状态回调给用户
                        int r = _no_audio_checker.handle();
                        if (r == NoSignalChecker.NoSignaling_ON && _myself.afail == RoomUser.YSDeviceFaultNone) {
                            XLog.i("audio NoSignaling_ON 1",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                            onDeviceFault(RoomUser.YSDeviceFaultStreamEmpty, false);
                        } else if (r == NoSignalChecker.NoSignaling_OFF && _myself.afail == RoomUser.YSDeviceFaultStreamEmpty) {
                            onDeviceFault(RoomUser.YSDeviceFaultNone, false);
                        }
                        //判断视频设备状态回调给用户
                        r = _no_video_checker.handle();
                        if (r == NoSignalChecker.NoSignaling_ON && _myself.vfail == RoomUser.YSDeviceFaultNone) {
                            XLog.i("video NoSignaling_ON 2",TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                            onDeviceFault(RoomUser.YSDeviceFaultStreamEmpty, true);
                        } else if (r == NoSignalChecker.NoSignaling_OFF && _myself.vfail == RoomUser.YSDeviceFaultStreamEmpty) {
                            onDeviceFault(RoomUser.YSDeviceFaultNone, true);
                        } else if (!_no_video_checker.isWating()
                                && (_myself.publishState & 2) != 0
                                && _canUseVideo && _myself.vfail != RoomUser.YSDeviceFaultNone) {
                            // 检测到视频推流没有被暂停，那么如果摄像头设备状态为不正常，那么就位置为正常
                            onDeviceFault(RoomUser.YSDeviceFaultNone, true);
                        }
                        // 15 秒仍未完成的流：重新订阅或重新发布
                        if (ysNotCompletStreams!=null&&ysNotCompletStreams.size()>0){
                            for(Map.Entry<String,YSNotCompletStream> entry : ysNotCompletStreams.entrySet()){
                                YSNotCompletStream value = entry.getValue();
                                if (value.getCount()<15){
                                    value.setCount(value.getCount()+1);
                                }else {
                                    if (value.isSubscribe()){
                                        unsubscribe(entry.getKey(),false, 7);
                                        ysNotCompletStreams.remove(entry.getKey());
                                        subscribe(value.getStreamid(),value.getPeerid(), value.isVideo(),value.isAudio());
                                    }else if (value.isPublish()){
                                        unpublishStream(entry.getKey(),"video",7);
                                        ysNotCompletStreams.remove(entry.getKey());
                                        publishStream(entry.getKey(),"video");
                                    }
                                }
                            }
                        }
                    }
                });
            }
        }, 1000, 1000);
    }


    private void stopMainTimer() {
        if (_mainTimer == null) return;
        _mainTimer.cancel();
        _mainTimer = null;
    }


    private void resetVariables() {
        defaultServerName = null;
        isGetConfigReady=false;
        isGetFileListReady=false;
        _room_uri = null;
        _config_room_uri = null;
        connectTime = 0;
        _room_id = null;
        _room_type = 0;
        _room_properties = null;
        resultW = 0;
        resultH = 0;
        _test_ip=null;
        _test_port=0;
        _room_video_width=320;
        _room_video_height=320;
        publishCount =0;
        mIPInfo = null;
        receiveCount=0;
    }


    public int startPlayAudioFile(String path, boolean repeat, final Progress progress) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(repeat);
            Timer timer = new Timer();
            audioID++;
            final int playId = audioID;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (progress != null) {
                        progress.onProgress(playId, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                    }
                }
            }, 0, 200);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayers.put(audioID, mediaPlayer);
            playerTimers.put(audioID, timer);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return audioID;
    }

    public int startPlayAudioFile(AssetFileDescriptor afd, boolean repeat, final Progress progress) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            // setDataSource(AssetFileDescriptor) exists only from API 24, so older devices use
            // the file descriptor with its offset and length.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                mediaPlayer.setDataSource(afd);
            } else {
                mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
            mediaPlayer.setLooping(repeat);
            Timer timer = new Timer();
            audioID++;
            final int playId = audioID;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (progress != null) {
                        progress.onProgress(playId, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                    }
                }
            }, 0, 200);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
            mediaPlayers.put(audioID, mediaPlayer);
            playerTimers.put(audioID, timer);
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
        return audioID;
    }

    public int startPlayAudioFile(int fileId, boolean isLoop, final Progress progress) {
        
        final MediaPlayer player = MediaPlayer.create(ApplicationContext, fileId);
        try {
            player.setLooping(isLoop);
            final Timer timer = new Timer();
            audioID++;
            final int playId = audioID;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    progress.onProgress(playId, player.getCurrentPosition(), player.getDuration());
                }
            }, 0, 200);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            // MediaPlayer.create returns an already prepared player, so playback starts here.
            player.start();
            mediaPlayers.put(audioID, player);
            playerTimers.put(audioID, timer);
        } catch(Exception ex) {
            ex.printStackTrace();
            return -1;
        }
        return audioID;
    }


    public int stopPlayAudioFile(int audioFileId) {
        if(audioFileId == -1) {
            Set<Integer> timerKeySet = new HashSet<>(playerTimers.keySet());
            for(Integer key : timerKeySet) {
                playerTimers.get(key).cancel();
                playerTimers.remove(key);
            }

            Set<Integer> playerKeySet = new HashSet<>(mediaPlayers.keySet());
            for(Integer key : playerKeySet) {
                mediaPlayers.get(key).stop();
                mediaPlayers.get(key).release();
                mediaPlayers.remove(key);
            }

            return 0;
        }
        if(mediaPlayers.containsKey(audioFileId) && playerTimers.containsKey(audioFileId)) {
            playerTimers.get(audioFileId).cancel();
            mediaPlayers.get(audioFileId).stop();
            mediaPlayers.get(audioFileId).release();
            playerTimers.remove(audioFileId);
            mediaPlayers.remove(audioFileId);
            return 0;
        }
        return -1;
    }


    public int pauseAudioFile (int audioFileId) {
        if(mediaPlayers.containsKey(audioFileId) && playerTimers.containsKey(audioFileId)) {
            if(mediaPlayers.get(audioFileId).isPlaying())
                mediaPlayers.get(audioFileId).pause();
            return 0;
        }
        return -1;
    }


    public int resumeAudioFile (int audioFileId) {
        if(mediaPlayers.containsKey(audioFileId) && playerTimers.containsKey(audioFileId)) {
            if(!mediaPlayers.get(audioFileId).isPlaying())
                mediaPlayers.get(audioFileId).start();
            return 0;
        }
        return -1;
    }


    public int setAudioFileVolume (int audioFileId, float volume) {
        float v = volume / 100;
            if(mediaPlayers.containsKey(audioFileId) && playerTimers.containsKey(audioFileId)) {
            if(mediaPlayers.get(audioFileId).isPlaying())
                mediaPlayers.get(audioFileId).setVolume(v,v);
            return 0;
        }
        return -1;
    }


    public String[] getDeviceNames() {
        if(_media != null)
            return _media.getDeviceNames();
        return new String[]{};
    }


    public void switchCameraByName(String camera) {
        if(_media != null)
            _media.switchCameraByName(camera);
    }

    
    public int startAudioRecording(String filepath) {
        if(TextUtils.isEmpty(filepath)) return 3;
        if (_media != null){
            _media.mp3RecorderStartRecord(filepath);
            return 0;
        } else {
            return 2;
        }
    }


    public int stopAudioRecording() {
        if (_media != null){
            _media.mp3RecorderStopRecord();
            return 0;
        } else {
            return 2;
        }
    }


    public int pauseAudioRecording(boolean ispause){
        if (_media != null){
            _media.mp3RecorderPause(ispause);
            return 0;
        } else {
            return 2;
        }
    }



    //禁用双流，直接返回成功
    public int enableDualStream(boolean enable) {
        return 0;
    }


    public int setRemoteDefaultVideoStreamType(YS_VIDEO_STREAM_TYPE streamType) {
        if (streamType == remoteDefaultVideoStreamType){
            return 3;
        }
        else{
            remoteDefaultVideoStreamType = streamType;
            return 0;
        }
    }


    public int setRemoteVideoStreamType(YS_VIDEO_STREAM_TYPE streamType, String peerId, String param) {
        return setRemoteVideoStreamType_i(streamType,peerId, param, true);
    }


    //setRemoteVideoStreamType的内部实现
    private int setRemoteVideoStreamType_i(YS_VIDEO_STREAM_TYPE streamType, String peerId, String param, boolean isUserRequest) {
        
        if(TextUtils.isEmpty(peerId)) return 3;
        RoomUser user = getUser(peerId);
        String smallStreamId = TextUtils.isEmpty(param) ? peerId : peerId + ":" + param;
        String streamId = smallStreamId;
        if (streamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL) {
            smallStreamId += ":yssmall";
        } else {
            smallStreamId = smallStreamId.replace(":yssmall", "");
            streamId += ":yssmall";
        }
        //当前需要设置的流类型如果和当前流的类型一致，返回setted
        if(user != null && ((user.isSmall(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param) && streamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL)
            || !user.isSmall(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param) && streamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG)) {
            return 2;
        }
        
        //当前不是设置的原始流类型，做如下修改：
        //1、流类型修改
        //2、渲染视频的绑定做修改
        
        if (user != null && isUserRequest) {
            user.putState(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param,
                smallStreamId.endsWith(":yssmall"), false, false);
        }
        
        //两路流都已存在且用户有该流的状态时，才切换渲染
        if(completedStream.containsKey(streamId) && completedStream.containsKey(smallStreamId)
            && user != null && user.hasState(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param)) {
            Stream st = completedStream.get(smallStreamId);
            completedStream.get(streamId).isMuteVideo();
            if (_media != null) {
                _media.switchRender(streamId, smallStreamId);
            }

            if (isUserRequest & user != null) {
                user.putState(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param,
                    smallStreamId.endsWith(":yssmall"), st.isMuteVideo(), st.isMuteAudio());
            }
            return 0;
        } else {
            return 43;
        }
    }

    
    private void onDeviceFault(int failCode, boolean isV) {
        XLog.i("onDeviceFault " + failCode + " " + isV, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        String key = "afail";
        if (isV) {
            key = "vfail";
            _myself.vfail = failCode;
        }
        else{
            _myself.afail = failCode;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(key, new Integer(failCode));
        if (_cbk != null) {
            _cbk.onUserPropertyChanged(_myself, hashMap, _myself.peerId);
        }
        changeUserProperty(_myself.peerId, "__allExceptSender", hashMap);
    }


    private void sendNetState(String peerId, String stat, float average, ConcurrentHashMap<String, YSWBStatsReport> map) {
        
    }


    public void startNetworkTest() {
    }


    public void stopNetworkTest() {
    }
}
