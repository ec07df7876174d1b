package com.quavero.room;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.room.entity.YS_VIDEO_STREAM_TYPE;
import com.quavero.signaling.RoomListener;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import solvevia.elvishew.xlog.XLog;

public class YSRoomInterfaceImpl implements YSMediaEngine.Observer,
	NetBroadcastReceiver.NetEvevt, RoomListener, YSNotificationCenter.NotificationCenterDelegate {
    private static String TAG = "YSRoomManagerImpl";
    static YS_VIDEO_STREAM_TYPE remoteDefaultVideoStreamType = YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG;
    private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    private HashMap<String, Stream> completedStream = new HashMap<>();
    //回调接口
    protected YSRoomInterfaceObserver _cbk = null;
    
    protected RoomUser _myself = new RoomUser();
    
    //媒体引擎对象
    protected YSMediaEngine _media = null;
    
    private static volatile Context ApplicationContext = null;
   
    HashMap<Integer, MediaPlayer> mediaPlayers;
    HashMap<Integer, Timer> playerTimers;
    int audioID;
    public int startPlayAudioFile(int fileId, boolean isLoop, final Progress progress) {
        
        final MediaPlayer player = MediaPlayer.create(ApplicationContext, fileId);
        try {
            player.setLooping(isLoop);
            final Timer timer = new Timer();
            // Incremented before use, so the first id is 1 and -1 is never issued; -1 stays free
            // as the "stop all" value in stopPlayAudioFile.
            audioID++;
            // Reports progress every 200 ms from the first tick, on the Timer's background thread
            // rather than the caller's.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    progress.onProgress(audioID, player.getCurrentPosition(), player.getDuration());
                }
            }, 0, 200);
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            mediaPlayers.put(audioID, player);
            playerTimers.put(audioID, timer);
        } catch(Exception ex) {
            ex.printStackTrace();
            return -1;
        }
        // Returns the new id, or -1 if setup threw.
        return audioID;
    }

    public int stopPlayAudioFile(int audioFileId) {
        // -1 stops every player. The keys are copied first so entries can be removed while
        // iterating without a ConcurrentModificationException.
        if(audioFileId == -1) {
            Set<Integer> timerKeySet = new HashSet<>(playerTimers.keySet());
            for(Integer key : timerKeySet) {
                playerTimers.get(key).cancel();
                playerTimers.remove(key);
            }

            Set<Integer> playerKeySet = new HashSet<>(mediaPlayers.keySet());
            for(Integer key : playerKeySet) {
                mediaPlayers.get(key).stop();
                mediaPlayers.remove(key);
            }

            return 0;
        }
        // An id must be in both maps; otherwise -1.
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
        // Returns 0 even when the player is already paused, so repeated calls are harmless.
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
        // Volume is taken on a 0..100 scale; 50 becomes 0.5 for both channels.
        float v = volume / 100;
            if(mediaPlayers.containsKey(audioFileId) && playerTimers.containsKey(audioFileId)) {
            // Applied only while playing; 0 is still returned when paused.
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
        // Codes: 3 for an empty path, 2 when there is no media engine, 0 on success.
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
        // The type is static and shared by all instances; setting the current value again returns
        // 3.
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
        // The base id is peerId, or "peerId:param" when param is set. After the branch,
        // smallStreamId always holds the target stream and streamId the one being left. For peer
        // "u1" and param "cam" asking for SMALL: target "u1:cam:yssmall", left "u1:cam".
        String smallStreamId = TextUtils.isEmpty(param) ? peerId : peerId + ":" + param;
        String streamId = smallStreamId;
        if (streamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL) {
            smallStreamId += ":yssmall";
        } else {
            smallStreamId = smallStreamId.replace(":yssmall", "");
            streamId += ":yssmall";
        }
        //当前需要设置的流类型如果和当前流的类型一致，返回setted
        if((user.isSmall(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param) && streamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_SMALL)
            || !user.isSmall(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param) && streamType == YS_VIDEO_STREAM_TYPE.YS_VIDEO_STREAM_BIG) {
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
            && user.hasState(TextUtils.isEmpty(param) ? peerId : peerId + ":" + param)) {
            Stream st = completedStream.get(smallStreamId);
            completedStream.get(streamId).isMuteVideo();
            if (_media != null) {
                // Rebinds rendering from the stream being left to the target stream.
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
    
    /**
     * Stores the code on the local user under "vfail" or "afail". It notifies the local observer,
     * then sends the change to everyone except the sender.
     */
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
