package com.quavero.room;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.media.entity.YSVideoFrame;
import com.quavero.room.bean.IPInfo;
import com.quavero.room.bean.YSNotCompletStream;
import com.quavero.signaling.RoomListener;
import com.quavero.utils.AsyncHttpURLConnection;
import com.quavero.utils.NoSignalChecker;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;

/**
 * Room client that keeps the local user and room settings, sends HTTP requests to the room host,
 * and reacts to media, network, signaling and notification events.
 */
public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener, YSNotificationCenter.NotificationCenterDelegate {
    private static String TAG = "YSRoomManagerImpl";
    public static String SDKVERSION = "2.2.3.4";
    public static String VERSION = "2020061700";
    private static boolean ys_hasWhiteboard=true;

    String _host;
    int _port;

    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    public LogPoint yslogPoint = LogPoint.getInstance();
    private HashMap<String,String> publishStream= new HashMap<>();
    /**
     * Concurrent because the main timer removes entries while iterating over them.
     */
    protected ConcurrentHashMap<String,YSNotCompletStream> ysNotCompletStreams= new ConcurrentHashMap<>();

    protected YSMediaEngine _media = null;
    protected YSRoomInterfaceObserver _cbk = null;
    protected YSMediaFrameObserver _mfo = null;
    protected AppRTCAudioManager _audioManager = null;

    // 保存自己在房间里的状态.
    protected RoomUser _myself = new RoomUser();
    protected Boolean _canUseAudio = false;
    protected Boolean _canUseVideo = false;

    // SETTINGS
    private String _room_uri = null;
    private String _config_room_uri = null;
    private int connectTime = 0;
    private String _room_id = null;
    private int _room_type = 0;
    protected JSONObject _room_properties = null;

    // 分辨率
    int _room_video_width = 320;
    int _room_video_height = 320;
    int resultW = 0;
    int resultH = 0;
    private IPInfo mIPInfo;


    //连接时间相关字段
    private long connectStartTime;
    private long connectEndTime;
    private int receiveCount;
    private int publishCount;
    int audioID;

    private ArrayList<Service> services;

    protected String _test_ip;
    protected int _test_port;
    protected String defaultServerName;

    private boolean isGetFileListReady,isGetConfigReady;
    private Timer _mainTimer;
    private NoSignalChecker _no_audio_checker;
    private NoSignalChecker _no_video_checker;
    private int reconnectCount;
    private int redirectcount;
    private String routename;
    /**
     * Both maps are keyed by the ids returned from startPlayAudioFile.
     */
    HashMap<Integer, MediaPlayer> mediaPlayers;
    HashMap<Integer, Timer> playerTimers;

    @Override
    public boolean onRenderVideoFrame(YSVideoFrame frame, String pid, int length) {
        // Only frames of the local peer count as signal for the video no-signal checker.
        if (pid != null && pid.equals(_myself.peerId)) {
            this._no_video_checker.onFrame();
        }
        if (_mfo != null) {
            // Strips the ":yssmall", ":media", ":file" and ":screen" tags. If a colon still
            // remains, the part before it is the peer and the next part the type, so
            // "u1:cam2:yssmall" gives peer "u1" and type "cam2".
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
               // With no colon left, the untouched pid is passed on with its tags, so "u1:yssmall"
               // reaches the observer as "u1:yssmall", not "u1".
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
        // Pairs are joined as key=value with '&' only between them, in HashMap order, with values
        // inserted as given. For example, serial=12 and peerrole=2 give "serial=12&peerrole=2" or
        // the reverse.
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
            // Afterwards, exactly the services whose name equals the argument are default. With no
            // match, none is.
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
                        // Only a YSPlayBackInterfaceObserver is told, and the 1001 notification
                        // also needs ys_hasWhiteboard.
                        if (_cbk != null && (_cbk instanceof YSPlayBackInterfaceObserver)) {
                            ((YSPlayBackInterfaceObserver) _cbk).onPlayBackRoomJson(1, errormsg);
                            if (ys_hasWhiteboard) {
                                YSNotificationCenter.getInstance().postNotificationName(1001, 1, errormsg);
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
                            // Room state is replaced only for result 0. The video config is
                            // applied only when width, height and frame rate are all non-zero.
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
                            // Non-zero results reach no callback. Transport errors reach the
                            // playback observer with code 1.
                            if (_cbk != null && result == 0 && (_cbk instanceof YSPlayBackInterfaceObserver)) {
                                ((YSPlayBackInterfaceObserver) _cbk).onPlayBackRoomJson(result, response);
                                if (ys_hasWhiteboard) {
                                    YSNotificationCenter.getInstance().postNotificationName(1001, result, response);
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
        // Expects _room_properties to be set already. There is no early return here as in
        // getRoomUsers.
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
                // Values are written as their JSON text, so roles {0,2} become role=[0,2].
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
                                // num stays 0 on any non-zero result. A transport error is only
                                // logged, and the observer gets no call.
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
        // Without room properties, no request is sent and the observer is never called.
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
                // With no order given, sorting falls back to [{"ts":"asc"}].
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
                                // The observer is called only for result 0 with a "userlist"
                                // array. Other responses produce no callback.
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
            // The media status is set before the local tracks stop and the engine closes. Room
            // settings are reset only after that.
            setMediaStatus(3);
            _media.stopLocalAudioTrack();
            _media.stopLocalMedia();
            _media.close();
        }
        resetVariables();
    }
    private void startMainTimer() {
        // A second call keeps the running timer. The first tick comes after one second and then
        // every second, and each tick's work is posted through RunOnUIThread.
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
                        // Each checker moves a fault only between None and StreamEmpty, so any
                        // other fault code already set is left as it is.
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
                            // Iterating a ConcurrentHashMap tolerates the remove calls below. An
                            // entry is retried once its count, raised by one per one-second tick,
                            // has reached 15, so a retry happens about 16 seconds after the entry
                            // starts counting at zero.
                            for(Map.Entry<String,YSNotCompletStream> entry : ysNotCompletStreams.entrySet()){
                                YSNotCompletStream value = entry.getValue();
                                if (value.getCount()<15){
                                    value.setCount(value.getCount()+1);
                                }else {
                                    if (value.isSubscribe()){
                                        unsubscribe(entry.getKey(),false, 7);
                                        // The old entry and its counter are dropped before the new
                                        // attempt is made.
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
        // A cancelled Timer cannot be scheduled again, so the field is cleared to let
        // startMainTimer build a new one.
        _mainTimer.cancel();
        _mainTimer = null;
    }

    /**
     * Puts room settings back to their field defaults, 320 x 320 included. reconnectCount,
     * redirectcount, routename and audioID keep their values.
     */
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

    /**
     * Returns the new id, counting from 1, or -1 when setDataSource throws. The player and its
     * progress timer are stored under that id.
     */
    public int startPlayAudioFile(String path, boolean repeat, final Progress progress) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.setLooping(repeat);
            Timer timer = new Timer();
            audioID++;
            // Progress fires at once and then every 200 ms on the timer thread, possibly before
            // preparation has finished.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (progress != null) {
                        progress.onProgress(audioID, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                    }
                }
            }, 0, 200);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Playback begins in onPrepared once asynchronous preparation completes.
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
            // setDataSource(AssetFileDescriptor) exists only from API 24, so on older devices no
            // data source is set here.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                mediaPlayer.setDataSource(afd);
            }
            mediaPlayer.setLooping(repeat);
            Timer timer = new Timer();
            audioID++;
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (progress != null) {
                        progress.onProgress(audioID, mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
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

}
