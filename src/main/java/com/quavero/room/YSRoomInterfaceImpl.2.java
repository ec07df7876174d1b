package com.quavero.room;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.media.entity.YS_VIDEO_CODEC;
import com.quavero.room.bean.LogInfo;
import com.quavero.room.entity.YS_ROOM_TYPE;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.Tool;
import com.quavero.utils.XlogUtil;
import com.yswebrtc.MediaCodecVideoDecoder;
import com.yswebrtc.MediaCodecVideoEncoder;
import com.yswebrtc.voiceengine.WebRtcAudioManager;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;

/**
 * Room session that joins the media engine, signalling, network and notification callbacks. The
 * ys_* settings are static, so every instance shares what the last init() call set.
 */
public class YSRoomInterfaceImpl implements YSMediaEngine.Observer,
        NetBroadcastReceiver.NetEvevt, RoomListener, YSNotificationCenter.NotificationCenterDelegate {
    public static String SDKVERSION = "2.2.3.4";
    private static String TAG = "YSRoomManagerImpl";
    public static String VERSION = "2020061700";
    private static final Object Lock = new Object();
    private static volatile Handler ApplicationHandler = null;
    private static volatile Context ApplicationContext = null;
    public static String recordfilepath = "";
    protected SignalConnection signal = null;
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    public LogPoint yslogPoint = LogPoint.getInstance();
    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<>();
    private HashMap<String, String> publishStream = new HashMap<>();
    // completed streams, keyed by peer id
    private HashMap<String, Stream> completedStream = new HashMap<>();
    protected YSMediaEngine _media = null;
    protected YSRoomInterfaceObserver _cbk = null;
    protected RoomUser _myself = new RoomUser();
    String _host;
    int _port;
    private String _room_uri = null;
    private String _config_room_uri = null;
    private int connectTime = 0;
    private String _room_id = null;
    private Object _room_filelist = null;
    int _room_video_width = 320;
    int _room_video_height = 320;
    int _room_video_fps;
    int _room_video_maxbps;
    int resultW = 0;
    int resultH = 0;
    /**
     * -1 means no limit. rePublish and onReconnectAttempt only give up when this is not -1.
     */
    private static int ys_max_reconnect_count = -1;
    private static boolean ys_user_secure_socket = true;
    private static boolean ys_encrypt_media_data = false;
    private static boolean ys_is_autio_disconnect = false;
    private static boolean ys_is_disable_agc = false;
    private static String ys_host = "api.quavero.net";
    private static int ys_port = 443;
    private static YS_ROOM_TYPE YS_room_type = YS_ROOM_TYPE.YS_ROOM_ONE_TO_MANY;
    private static boolean ys_hasWhiteboard = true;
    private static int ys_videocodec = -1;
    private static boolean ys_auto_close_camera = false;
    private static boolean ys_audio_stereo = false;
    private int _video_codec;
    /**
     * Retries and setVideoProfile proceed only while this is 6. onRoomDisconnected sets it to 8 or
     * 9.
     */
    private int _status;
    private long connectEndTime;
    private int receiveCount;
    protected static boolean autoSubscribeAV = false;
    static String localAppId = "";
    public static String autoSubAV = "autoSubscribeAV";
    public static String AudioSource = "AudioSource";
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
    private int publishCount;
    private boolean isReconnect;
    private boolean isLeaveRoom;
    private boolean isConnect;
    private boolean isConnected;
    private int publishTime;
    private int reconnectCount;
    private int redirectcount;
    private boolean isDisconnect;
    private ServerLineList _serverLines;


    /**
     * Resubscribes the failed stream with reason 1. A payload without "streamId" yields an empty
     * id, which matches no stream, so nothing is retried.
     */
    private void onSubscribeFailed(Object[] args){
        JSONObject obj = (JSONObject) args[0];
        String connectionid = obj.optString("streamId");
        yslogPoint.uploadLogOfFailSub(_room_uri,"MEDIASERVER_FAILED",connectionid);
        reSubscribe(connectionid,1);
    }

    /**
     * Does nothing if the stream is unknown. Otherwise onError 41 is reported at once, before the
     * retry runs.
     */
    private void reSubscribe(final String streamId,final int reason){
        XLog.i("reSubscribe "+streamId, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        final Stream stream= getStreamByStreamId(streamId);
        if(stream!=null){
            // The first try waits subTime seconds, then the task polls every second until the
            // status is 6. This task runs on the Timer thread, not through RunOnUIThread.
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(_status!=6){
                        return;
                    }
                    XLog.i("time to really reSubscribe "+streamId, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                    // Cancelling on the first run at status 6 makes the retry happen exactly once
                    // per failure.
                    t.cancel();
                    // The stream is looked up again because it may have been removed while the
                    // timer waited.
                    final Stream mstream = getStreamByStreamId(streamId);
                    if (mstream == null) {
                        return;
                    }
                    unsubscribe(streamId,false,reason);
                    subscribe(streamId,mstream.getExtensionId(),mstream.isVideo(),mstream.isAudio());
                    mstream.subCount++;
                    // Backoff starts after the third retry and doubles the delay until it reaches
                    // 4 or more. For example, a subTime of 1 becomes 2 and then 4, and stays
                    // there.
                    if(mstream.subCount>2){
                        if(mstream.subTime<4){
                            mstream.subTime*=2;
                        }
                    }
                }
            }, stream.subTime*1000, 1000);
            if (_cbk != null) {
                _cbk.onError(41, "subscribe failed reconnecting connectid = "+stream.getExtensionId());
            }
        }
    }

    /**
     * Always republishes the local stream with reason 1. The stream id is used only for the upload
     * log.
     */
    private void onPublishFailed(Object[] args){
        JSONObject obj = (JSONObject) args[0];
        String connectionid = obj.optString("streamId");
        yslogPoint.uploadLogOfFailPub(_room_uri,"MEDIASERVER_FAILED",connectionid);
        rePublish(1);
    }

    private void rePublish(final int reason){
        XLog.i("rePublish", TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        // Once more than ys_max_reconnect_count republishes have run, it reports onInfo 1504
        // instead of retrying. With the default of -1 it retries without limit.
        if(publishCount>ys_max_reconnect_count&&ys_max_reconnect_count!=-1){
            if (_cbk != null) {
                _cbk.onInfo(1504, "connectionId = "+_myself.peerId);
            }
        }else {
            Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Unlike reSubscribe, the work is posted to the UI thread, so the status check
                    // and the state changes happen there.
                    RunOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if(_status!=6){
                                return;
                            }
                            t.cancel();
                            publishCount++;
                            // It always unpublishes first. It publishes again only if the user
                            // still wants to publish (publishState > 0), so a user who stopped
                            // publishing in the meantime stays unpublished.
                            unpublishStream(_myself.peerId,"video",reason);
                            if(_myself.publishState>0) {
                                publishStream(_myself.peerId, "video");
                                checkDevice(_myself.publishState);
                                if (_cbk != null) {
                                    _cbk.onError(31, "connectionId = " + _myself.peerId);
                                }
                            }
                            // The delay doubles only on the third and fourth retries, so it tops
                            // out at four times the starting value. For example, 1 s becomes 2 s
                            // and then 4 s.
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
     * The "message" field must itself be JSON text. If it is not, the message is dropped and the
     * exception is only printed.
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
            long l =0;
            // "ts" may arrive as a number or a string. Its text form is parsed as a long, and 0 is
            // used when the field is absent.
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
                                  RoomUser ru = _users.get(peerid);
                                  // The sender may not be in _users, for example after leaving. A
                                  // temporary RoomUser is built from the message fields and is not
                                  // added to _users.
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
        // The attempt count is taken as an absolute value, so the comparisons below work on a
        // non-negative number.
        int times  = Math.abs((Integer) args[0]);
        XLog.i("reConnectAttempt="+times, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
        // After a first successful connection, attempts are counted against
        // ys_max_reconnect_count. Switching server lines below happens only before any connection
        // has succeeded.
        if(isConnected){
            if(ys_max_reconnect_count!=-1&&times>=ys_max_reconnect_count){
                // This is cleared before leaveRoom so the later disconnect is not treated as a
                // reconnect.
                isReconnect=false;
                if (_cbk != null) {
                    _cbk.onError(1502, "reconnect " + ys_max_reconnect_count + " times fail");
                }
                if(ys_hasWhiteboard){
                    YSNotificationCenter.getInstance().postNotificationName(1011);
                }
                leaveRoom();
            }
            return;
        }
        // Before the first connection, each attempt after the third moves to the next server line
        // and reconnects. If next() leaves no current line, step3Connect runs with the previous
        // config.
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
        // isDisconnect is set by onRoomDisconnected, so reconnectCount counts only connections
        // made after a drop.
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
                // The file list is fetched asynchronously. connected() does not wait for it.
                if (connectTime > 0) {
                    step2GetFileList(_host, _port,new ClassRoomManagerAsyncHandler() {
                        @Override
                        public void onComplete(int code, Object filelist) {
                            XLog.i("step2GetFileList ret=" + code, TAG,Thread.currentThread().getStackTrace()[2].getLineNumber());
                            // A missing list is replaced by an empty JSONObject, so whiteboard
                            // observers of 1003 never get null.
                            if (filelist != null)
                                _room_filelist = filelist;
                            else
                                _room_filelist = new JSONObject();
                            if(ys_hasWhiteboard){
                                YSNotificationCenter.getInstance().postNotificationName(1003, _room_filelist);
                            }
                        }
                    });
                    // A non-empty recordfilepath means playback. The peer id becomes a random UUID
                    // and the room id is "<uuid>:playback".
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
                // 8 when the drop is expected, because the user is leaving or a reconnect is
                // pending. 9 otherwise.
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
        // The failure is logged, then uploaded against _room_uri.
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
     * Stores the app id and applies only the options that are present with the expected type. Any
     * other option keeps its previous static value, except the port, which is recomputed on every
     * call that passes options.
     */
    public static void init(Context context, String appId, HashMap<String, Object> options) {
        localAppId = appId;
        synchronized (Lock) {
            // The handler is bound to the main looper so RunOnUIThread can post to it from any
            // thread.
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
                // The secure-socket flag is read before this point, so a missing port follows it:
                // 443 when secure, 80 otherwise. With null options the port is left unchanged.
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
            LogInfo logInfo = new LogInfo();
            logInfo.isOutPutLogcat = true;
            logInfo.filter = Integer.MIN_VALUE;
            // Logs go to <external files dir>/yssdk. If external storage is unavailable, no file
            // path is set.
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
            // The limit is applied to the longer side, and both orientations compare against
            // _room_video_width. For example, with a 320x320 room, 640x480 gives 320x240 and
            // 480x640 gives 240x320. A square request takes the height branch.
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
        // The result is kept in resultW and resultH even without a media engine, but it is only
        // applied when _media is set.
        if (_media != null) {
            _media.setVideoProfile(resultW, resultH, _room_video_fps);
            changeMaxVideoBW(resultW, resultH, _room_video_fps);
        }
        return 0;
    }


    /**
     * Recomputes the bitrate cap. If the local stream is being published and has completed, the
     * cap is also sent to the server.
     */
    private void changeMaxVideoBW(int width, int height, int fps) {
        // The fps is clamped to 10..30 for the bitrate lookup only. For example, 5 fps is looked
        // up as 10.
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
        // Only publish states 2 and 3 get the update, and only once a completed stream exists
        // under this peer's id.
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
                    // The body is sent as
                    // {"msg":{"config":{"maxVideoBW":n},"type":"updatestream"},"streamId":id}.
                    signal.sendMessage("signaling_message",null,data);
                }
            }
        }
    }

}
