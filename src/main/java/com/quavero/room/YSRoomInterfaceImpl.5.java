package com.quavero.room;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.room.bean.IPInfo;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.AsyncHttpURLConnection;
import com.quavero.utils.NoSignalChecker;
import com.quavero.utils.YSSPUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;
import solvevia.elvishew.xlog.printer.RemotePrinter;

public class YSRoomInterfaceImpl implements
        YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt,
        RoomListener, YSNotificationCenter.NotificationCenterDelegate{
    private static String TAG = "YSRoomManagerImpl";
    private static volatile Context ApplicationContext = null;
    private static int ys_max_reconnect_count = -1;
    private static boolean ys_user_secure_socket = true;
    private static boolean ys_hasWhiteboard = true;

    protected String defaultServerName;
    private ServerLineList _serverLines;
    String _host;
    int _port;
    String ClassDocServerAddr = null;//主文档服务器
    public static String recordfilepath = "";
    String ClassDocServerAddrBackup = null;//备用文档服务器
    ArrayList<String> DocServerAddrBackupList = new ArrayList<String>();//备用文档服务器的列表

    // for test
    protected String _test_ip;
    protected int _test_port;
    private String _config_room_uri = null;
    private String _room_id = null;
    private int _room_type = 0;
    int ckPort;
    String ckHost;
    protected JSONObject _room_properties = null;

    private int _status;

    private int entryroomDelay;
    private boolean isLeaveRoom;
    ClassRoomManagerAsyncHandler entryRoomOnComplete;
    // 视频设置
    private int _video_codec;
    private int audiobitrate;
    private Runnable entryRoomRunnable;
    Map<String, Object> params;
    Handler entryRoomHandler;
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();

    public LogPoint yslogPoint = LogPoint.getInstance();

    private HashMap<String, Stream> completedStream = new HashMap<String, Stream>();

    private IPInfo mIPInfo;
    protected SignalConnection signal;
    protected YSMediaEngine _media = null;
    protected AppRTCAudioManager _audioManager = null;
    protected RoomUser _myself = new RoomUser();
    private String routename;
    private NoSignalChecker _no_audio_checker;
    private NoSignalChecker _no_video_checker;


    public int pubMsg(String name, String id, String toID, Object data, boolean save, long expiresAbs) {
        // Works only when _status is 6. Any other status returns 2 and nothing is sent.
        if (_status != 6) {
            return 2;
        }
        HashMap<String, Object> body = new HashMap<String, Object>() {{
            put("name", name);
            put("id", id);
            put("toID", toID);
            put("data", data);
            put("expiresabs",expiresAbs);

            // The do_not_save key is added only when save is false; its value is always the empty
            // string.
            if (!save) {
                put("do_not_save", "");
            }

        }};

        JSONObject pubMsgData = new JSONObject(body);
        // Index 2 of the stack trace is the caller of this method, so the log shows where pubMsg
        // was called from.
        XLog.i("pubMsg" + pubMsgData.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        signal.sendMessage("pubMsg", null, pubMsgData);

        // Publishing ClassBegin logs EVENT_BEGIN; deleting it in delMsg logs EVENT_END.
        if (name.equals("ClassBegin")) {
            yslogPoint.eventUploadLog("EVENT_BEGIN", null, null, null, null, null);
        }

        return 0;

    }

    public int pubMsg(String name, String id, String toID, Object data, boolean save, long expiresAbs, long expires) {
        if (_status != 6) {
            return 2;
        }

        HashMap<String, Object> body = new HashMap<String, Object>() {{
            put("name", name);
            put("id", id);
            put("toID", toID);
            put("data", data);
            // An expiresAbs of -1 leaves expiresabs out of the message; expires is always sent.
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
        // Extension fields are copied after the base fields, so a key such as "id" overrides the
        // value given as a parameter.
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
     * userScope is sent as the "reason" field of evictParticipant.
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

    /**
     * Returns false outside status 6 without consulting the media engine.
     */
    public boolean isLocalVideoEnabled() {
        if (_status != 6) {
            return false;
        }
        return _media.localVideoEnabled();
    }

    /**
     * Unlike most calls here, this needs only a media engine, not status 6. The no-video checker
     * is paused or resumed to follow the track.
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

    /**
     * Same rule as enableLocalVideo: the no-audio checker is paused or resumed along with the
     * track.
     */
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
        // An empty peerId or a source outside 1..4 returns 3. A valid source whose stream is not
        // found still returns 0 and changes nothing.
        if (TextUtils.isEmpty(peerId) || source < 1 || source > 4) {
            return 3;
        }
        Stream stream = null;
        // Source picks the stream key suffix: 1 is the plain peerId, 2 adds ":media", 3 adds
        // ":screen" and 4 adds ":file". For example, peerId "p1" with source 3 looks up
        // "p1:screen".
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
        // true routes audio to the speakerphone; false routes it to the earpiece.
        _audioManager.setDefaultAudioDevice(enabled ? AppRTCAudioManager.AudioDevice.SPEAKER_PHONE : AppRTCAudioManager.AudioDevice.EARPIECE);
        return 0;
    }


    /**
     * Starts the enter-room request with _status set to 1. On HTTP failure it retries with a
     * growing delay unless the room is being left, and every retry sends restrict as 0.
     */
    private void step1EnterRoom(final String host, final int port,final int restrict,final boolean redirect, final Map<String, Object> params, final ClassRoomManagerAsyncHandler onComplete)
    {
        setStatus(1);
        String uri;
        uri = this.getHttpOrHttps() + host + ":" + port + "/ClientAPI/enterroom";
        ckHost = host;
        ckPort = port;
        // Kept so that a later retry can resend the same parameters and report to the same
        // callback.
        this.params = params;//保存请求参数，供重试使用
        this.entryRoomOnComplete = onComplete;//保存回调，供重试使用
        // A restrict of 0 is sent as the number 0; any other value is replaced by
        // defaultServerName, so the caller's nonzero value itself is never sent.
        if(restrict == 0)params.put("restrict",restrict);
        else params.put("restrict",defaultServerName);
        // Builds a form body as key=value pairs joined by "&", in the map's iteration order. For
        // example, {a=1, b=2} gives "a=1&b=2", with no leading "&".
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

                        // Any HTTP error drops the status back to 0 before deciding whether to
                        // retry.
                        YSRoomInterfaceImpl.this._status = 0;

                        if(!isLeaveRoom){

                            // A max of -1 means unlimited retries. Otherwise, once the counter
                            // reaches the max, the caller gets code 11, the pending retry is
                            // cancelled and the counter resets for the next attempt.
                            if (entryroomDelay >= ys_max_reconnect_count && ys_max_reconnect_count != -1) {
                                onComplete.onComplete(11, errorMessage);
                                entryRoomHandler.removeCallbacks(entryRoomRunnable);
                                entryroomDelay = 0;

                                return;
                            }

                            // 每次重试的间隔增加1秒
                            entryroomDelay++;
                            // The delay grows by one second per failure: 1000 ms, then 2000 ms,
                            // then 3000 ms. The runnable is kept in a field so a later give-up can
                            // cancel it.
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
                // A response of any kind resets the retry counter. If the room is being left
                // meanwhile, the status goes to 0 and onComplete is not called.
                entryroomDelay = 0;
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

                                    YSRoomInterfaceImpl.this._myself.role = json.optInt("roomrole");
                                    // Only roles below 2 may draw.
                                    YSRoomInterfaceImpl.this._myself.canDraw = YSRoomInterfaceImpl.this._myself.role >= 2 ? false : true;
                                    YSRoomInterfaceImpl.this._myself.nickName = json.optString("nickname");

                                    String thirdid = json.optString("thirdid");

                                    // A missing, empty or "0" thirdid keeps the existing peerId,
                                    // so retries reuse the same id. A random UUID is made only
                                    // when there is none yet. A real thirdid always replaces it.
                                    if (thirdid == null || thirdid.isEmpty() || thirdid.equals("0")) {
                                        if (YSRoomInterfaceImpl.this._myself.peerId == null || YSRoomInterfaceImpl.this._myself.peerId.isEmpty()) {
                                            YSRoomInterfaceImpl.this._myself.peerId = UUID.randomUUID().toString();//生成随机的peerId，供重连使用
                                        }
                                    } else {
                                        YSRoomInterfaceImpl.this._myself.peerId = thirdid;
                                    }

                                    // Rewrites thirdid with the effective peerId before
                                    // notification 1002 sends the json on, but only when the key
                                    // was present.
                                    if(json.has("thirdid")) json.put("thirdid",YSRoomInterfaceImpl.this._myself.peerId);

                                    if(ys_hasWhiteboard) YSNotificationCenter.getInstance().postNotificationName(1002, json);

                                    //房间ID
                                    if(recordfilepath!=null && !recordfilepath.isEmpty()){
                                        YSRoomInterfaceImpl.this._room_id=room.getString("serial")+"_"+YSRoomInterfaceImpl.this._myself.peerId+":playback";
                                    }else{
                                        YSRoomInterfaceImpl.this._room_id=room.getString("serial");
                                    }


                                    // 视频流设置
                                    YSRoomInterfaceImpl.this._video_codec=room.optInt("vcodec");
                                    // If either dimension is 0, the video size comes from room
                                    // type, role and videotype; otherwise the explicit width and
                                    // height are used.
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
                                // A test address overrides the server-line lookup entirely, so no
                                // lines are parsed on this path.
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

                                    // serverline_count holds the result of the last putLines call.
                                    // When backcourseaddr is present and non-empty, its result
                                    // replaces the one from newcourseaddr.
                                    int serverline_count = 0;

                                    //先取newcourseaddr，再取backcourseaddr
                                    if (json.has("newcourseaddr")) {
                                        JSONArray newcourseaddrArray = json.optJSONArray("newcourseaddr");
                                        if(newcourseaddrArray != null && newcourseaddrArray.length() > 0) {
                                            serverline_count = YSRoomInterfaceImpl.this._serverLines.putLines(newcourseaddrArray);
                                        }

                                        JSONArray backcourseaddrArray = json.optJSONArray("backcourseaddr");
                                        if(backcourseaddrArray != null && backcourseaddrArray.length() > 0) {
                                            serverline_count = YSRoomInterfaceImpl.this._serverLines.putLines(backcourseaddrArray);
                                        }


                                        if (serverline_count > 0) {
                                            // Configuration uses whichever line _serverLines
                                            // reports as current, not necessarily the first one
                                            // parsed.
                                            ServerLine one = YSRoomInterfaceImpl.this._serverLines.currentLine();
                                            YSRoomInterfaceImpl.this.dealWithConfig(one);
                                            if(ys_hasWhiteboard) {
                                                YSNotificationCenter.getInstance().postNotificationName(1017, YSRoomInterfaceImpl.this.DocServerAddrBackupList, YSRoomInterfaceImpl.this.ClassDocServerAddr, YSRoomInterfaceImpl.this.ClassDocServerAddrBackup, YSRoomInterfaceImpl.this._host, YSRoomInterfaceImpl.this._port);
                                            }
                                        }
                                    }


                                    if (0 == serverline_count) {
                                        onComplete.onComplete(-1, null);
                                    }
                                }
                            }else if(result != 4007){
                                YSRoomInterfaceImpl.this.yslogPoint.uploadLog();
                                YSRoomInterfaceImpl.this.yslogPoint.uploadLogOfFailEnterRoom("FAIL_ENTER", result + "");

                            }
                            onComplete.onComplete(result, null);
                            return;

                        } catch (JSONException e) { e.printStackTrace(); }
                        // Reached only when the response or a required field such as result or
                        // serial fails to parse.
                        onComplete.onComplete(-1, null);
                    }
                });
            }
        });
        httpHandler.send();
    }

    /**
     * Applies one server line: signaling URI, web host and document servers. It then notifies 1017
     * so listeners see the new addresses.
     */
    private void dealWithConfig(ServerLine line){
        String host = line.signaladdr;
        int port = line.signalport;

        // The first line applied fixes defaultServerName; later lines do not change it.
        if(TextUtils.isEmpty(defaultServerName)) {
            defaultServerName = line.name;
        }

        this._myself.properties.put("servername", this.defaultServerName);

        // A stored "medialine" preference under "classroom" takes precedence over the server name.
        String medialine = YSSPUtils.contains(ApplicationContext, "classroom", "medialine") ? (String) YSSPUtils.get(ApplicationContext, "classroom", "medialine", "") : defaultServerName;
        this._myself.properties.put("medialine", medialine);

        this.routename = this.defaultServerName;

        // Without the secure socket the signaling port is one higher, so 8000 becomes 8001.
        if(!ys_user_secure_socket) port = port+1;

        this._config_room_uri = this.getHttpOrHttps() + host + ":" + port;

        //文档服务器
        if (line.docaddr.size() > 0) {
            // The first document address becomes the backup doc server. With an empty list, the
            // previous backup is kept.
            this.ClassDocServerAddrBackup = line.docaddr.get(0);
        }

        // The field now refers to the line's own list object, not a copy.
        this.DocServerAddrBackupList = line.docaddr;

        this._host = line.webaddr;

        if(ys_hasWhiteboard) YSNotificationCenter.getInstance().postNotificationName(1017, this.DocServerAddrBackupList, this.ClassDocServerAddr, this.ClassDocServerAddrBackup, this._host, this._port);

    }

}
