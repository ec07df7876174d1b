package com.quavero.room;
import android.os.Build;
import com.quavero.media.YSMediaEngine;
import com.quavero.media.entity.IceState;
import com.quavero.media.entity.RtcStats;
import com.quavero.media.entity.YSAudioFrame;
import com.quavero.media.entity.YS_AUDIO_STATE;
import com.quavero.media.entity.YS_VIDEO_STATE;
import com.quavero.room.bean.FailCountStruct;
import com.quavero.room.bean.YSBaseStatsReport;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.AsyncHttpURLConnection;
import com.quavero.utils.CPUUtil;
import com.quavero.utils.Tool;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;

/**
 * Receives media engine, network, signaling room and notification events and passes them to _cbk.
 * It also keeps the per-connection state and statistics uploaded to the server.
 */
public class YSRoomInterfaceImpl
        implements YSMediaEngine.Observer,
        NetBroadcastReceiver.NetEvevt,
        RoomListener, YSNotificationCenter.NotificationCenterDelegate {
	private static String TAG = "YSRoomManagerImpl";

    /**
     * Static, so the setting is shared by every instance.
     */
    protected static boolean autoSubscribeAV = false;
    private static boolean ys_hasWhiteboard = true;

    String _host;
    int _port;
    protected SignalConnection signal;

    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    public LogPoint yslogPoint = LogPoint.getInstance();


    private HashMap<String, String> publishStreamConnectionToStreamId = new HashMap<>();
    private HashMap<String, Stream> completedStream = new HashMap<>();
    /**
     * Despite its name, every lookup here keys this map by connection id.
     */
    private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap<>();

    protected YSMediaEngine _media = null;
    protected YSRoomInterfaceObserver _cbk = null;
    protected YSMediaFrameObserver _mfo = null;
    protected RoomUser _myself = new RoomUser();
    private String _room_id = null;
    protected JSONObject _room_properties = null;
    private int _status;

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
                // Our own publish connections start with our peer id. ":media" ones are excluded
                // here and looked up like remote ones, through the Stream mapped from the
                // connection id.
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
                    // The volume, stats, audio and state callbacks read this map, so only
                    // connections that reached COMPLETED produce them.
                    completedStream.put(connectionId, stream);
                    if (connectionId.equals(_myself.peerId)) {//peer连接
                        checkDevice(_myself.publishState);
                    }

                    // With auto subscribe off, a remote stream that completes ICE is explicitly
                    // unmuted for both audio and video through an updatestream signaling message.
                    if (!autoSubscribeAV) {
                        JSONObject config;
                        JSONObject updatestreamMsg;
                        JSONObject data;
                        JSONObject muteStream;
                        // Without a known stream id there is nothing to address, so no message is
                        // sent.
                        if (streamid == null) {
                            return;
                        }
                        // Only remote, non-":media" connections get the unmute message; our own
                        // and ":media" connections are left as they are.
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
                        // Failures on our own connection start being counted only when a stream is
                        // mapped for our peer id; otherwise the first failure is not recorded.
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
                            // Remote failures are keyed by the stream's extension id, while
                            // streamid holds the connection id.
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
                    // A retry runs only for a connection that had reached COMPLETED. Removing it
                    // here means a second FAILED or DISCONNECTED before the next COMPLETED does
                    // not retry again.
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
                    // Any report that is not audio is treated as video.
                    if (report instanceof YSAudioStatsReport) {
                        audioStatsReport = (YSAudioStatsReport) report;
                        if (_cbk != null) {
                            _cbk.onAudioStatsReport(connectionId, audioStatsReport);
                        }
                    } else {
                        videoStatsReport = (YSVideoStatsReport) report;
                        int lowFrameRate = 3;

                        Stream stream = completedStream.get(connectionId);
                        // A frame rate of 3 or less on a stream whose video is not muted records a
                        // timestamp under the connection id. sendFrameBadCount uploads these and
                        // they are then cleared.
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

                    // statsMap keeps one entry per connection holding the latest audio and video
                    // reports seen. A report type not yet seen in this batch stays an empty
                    // default.
                    int audioNetLevel = audioStatsReport.audio_net_level;
                    int videoNetLevel = videoStatsReport.video_net_level;
                    if (audioNetLevel >= 4 || videoNetLevel >= 4) {
                        isHurrySend = true;
                    }

                    YSWBStatsReport statsReportData = new YSWBStatsReport();
                    statsReportData.streamId = connectionId;
                    statsReportData.audioStatsReport = audioStatsReport;
                    statsReportData.videoStatsReport = videoStatsReport;
                    // The retData timestamps must be Double, or the cast throws.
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
        // Without room properties nothing is reported and no counter advances.
        if (_room_properties == null) {
            return;
        }
        if (_cbk != null) {
            // duration holds a start time in milliseconds. The first report after it is set
            // carries the elapsed time, then -1 turns it off. It is reset only when an observer is
            // present.
            if (duration != -1) {
                stats.duration = System.currentTimeMillis() - duration;
            }
            _cbk.onRtcStatsReport(stats);
            duration = -1;
        }
        // Counters are checked before they are incremented, so the first stream status goes out on
        // the 6th call and then every 5th call (11th, 16th, ...).
        if (emitCounter == 5) {
            emitCounter = 0;
            emitStreamStatus();
        }

        // Every 60th call sends the full stats and clears statsMap, which also re-arms the hurried
        // upload.
        if(Counter == 60){
            Counter = 0;
            HurrySendCounter = 0;
            isHurrySend = false;
            String companyid = _room_properties.optString("companyid");
            float rate = 0;
            // The CPU rate is read only up to API 25; on newer systems 0 is sent.
            if(Build.VERSION.SDK_INT <= 25){
             rate   = CPUUtil.getRate();
            }
            sendNetState(companyid,_room_id,rate,statsMap);
            statsMap.clear();
        }

        // isHurrySend is set in onComplete when either net level reaches 4. HurrySendCounter
        // allows one early upload, and both are reset only at the 60-call report, so there is at
        // most one hurried upload per 60 calls.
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

        // Fail counts are sent only together with frame-rate data. If no low-frame-rate timestamps
        // were collected in the window nothing is sent, and failCountMap is never cleared here, so
        // its counts keep growing across windows.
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
            // Ids look like "peer:type", optionally with ":yssmall", and only the first two
            // segments are used; e.g. "p1:screen:yssmall" gives peer "p1" and type "screen".
            // Without a colon the type is empty.
            if (connectionId_.indexOf(":") != -1) {
                String[] array = connectionId_.split(":");
                peerid = array[0];
                String type = array[1];
                _cbk.onVideoStateChange(peerid, type, state);
            } else {
                peerid = connectionId_;
                _cbk.onVideoStateChange(connectionId_, "", state);
            }

            // The upload gets the peer id as well as the id without ":yssmall".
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
                            // isFirstAudio stays true until onAudioData delivers the first frame,
                            // so a no-signal upload happens only for completed streams that have
                            // not yet produced any audio.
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
        // statsMap is keyed by connection id, so this reports only our own peer connection. The
        // stream id stays empty until that connection has completed.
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
            // Keys are connection ids, used as both peerid and streamid.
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
        // The JSON is sent as a single form field named param.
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
                            // getInt throws if result is missing; that case is caught and only
                            // logged.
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

    private HashSet<String> audioPlaySet;
    private ConcurrentHashMap<String, FailCountStruct> failCountMap;
    private long duration;

    int Counter;
    int emitCounter;

    int frameBadCounter;

    boolean isHurrySend;
    int HurrySendCounter;


    ConcurrentHashMap<String, YSWBStatsReport> statsMap;
    ConcurrentHashMap<String, JSONArray> frameRateBadCountMap;

    @Override
    public boolean onAudioData(String connectionId, byte[] audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {

        // Connections that have not completed ICE get no audio callbacks.
        Stream stream = completedStream.get(connectionId);
        if (stream == null) {
            return false;
        } else {
            // The type code follows the extension id suffix, and is 12 when none of ":media",
            // ":screen" or ":file" matches.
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

                // The first-audio callback fires once per stream because the flag is cleared after
                // it.
                if (stream.isFirstAudio() && _cbk != null) {
                    _cbk.onFirstAudioFrame(stream.getExtensionId(), type);
                    stream.setFirstAudio(false);
                }
            }

            if (stream != null && _mfo != null) {
                // Frames are forwarded only for extension ids in audioPlaySet. The return value is
                // the observer's result, and false otherwise.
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
        // These callbacks run on the caller's thread, before the render cleanup is queued through
        // RunOnUIThread.
        if (_cbk != null) {
            // ":media", ":file" and ":screen" are stripped, so such ids go to the untyped callback
            // and the 1020 notification; e.g. "p1:screen" becomes "p1".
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
                    YSNotificationCenter.getInstance().postNotificationName(1020, connectionId, width, height, elapsedTime);
                }
            }
        }
        RunOnUIThread(new Runnable() {
            @Override
            public void run() {
                // Works out the other size of this video: a ":yssmall" frame points at its base
                // id, any other frame at id + ":yssmall", e.g. "p1:yssmall" and "p1". The peer id
                // is the part before the first colon.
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
                    // The other-size render is removed only when that id has completed ICE and a
                    // media engine is set.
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


}
