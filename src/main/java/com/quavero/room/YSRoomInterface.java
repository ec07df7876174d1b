package com.quavero.room;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.quavero.room.bean.LogInfo;
import com.quavero.room.bean.YSVideoRotation;
import com.quavero.room.entity.YS_VIDEO_STREAM_TYPE;
import com.quavero.utils.XlogUtil;
import com.yswebrtc.CameraEnumerationAndroid;
import com.yswebrtc.RendererCommon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * sdk 对外实现类
 */

public class YSRoomInterface {

    /**
     * Set once in the constructor from the impl's getInstance() and never reassigned here. Every
     * method below checks it for null and then returns -1, null, false or 0 instead of throwing.
     */
    private YSRoomInterfaceImpl manager;

    private static volatile YSRoomInterface Instance = null;

    /**
     * These key names are copied from YSRoomInterfaceImpl once, when this class loads. Assigning a
     * new value to one of these public fields later does not change the impl's own field.
     */
    public static String autoSubAV = YSRoomInterfaceImpl.autoSubAV;//自动订阅房间内的所有音视频流
    public static String AudioSource = YSRoomInterfaceImpl.AudioSource;//采集音频时 是否使用麦克风采集
    public static String max_reconnect_count = YSRoomInterfaceImpl.max_reconnect_count;//重连最大次数
    public static String useSecureSocket = YSRoomInterfaceImpl.useSecureSocket;
    public static String enctryptMediaData = YSRoomInterfaceImpl.encryptMediaData;
    public static String ysHost = YSRoomInterfaceImpl.ysHost;
    public static String ysPort = YSRoomInterfaceImpl.ysPort;

    public static String hasWhiteboard = YSRoomInterfaceImpl.hasWhiteboard;
    public static String isAutoDisconnect = YSRoomInterfaceImpl.isAutoDisconnect;
    public static String isDisableAGC = YSRoomInterfaceImpl.isDisableAGC;
    public static String ysRoomType = YSRoomInterfaceImpl.ysRoomType;

    public static String ysVideocodec = YSRoomInterfaceImpl.ysVideocodec;
    public static String ysAutoCloseCamera = YSRoomInterfaceImpl.ysAutoCloseCamera;
    public static String ysAudioStereo = YSRoomInterfaceImpl.ysAudioStereo;

    /**
     * Each instance built here wraps the same impl object that YSRoomInterfaceImpl.getInstance()
     * returns. So any two wrappers read and write the same room state.
     */
    public YSRoomInterface() {
        manager = YSRoomInterfaceImpl.getInstance();
    }

    @Deprecated
    public void setAttributes(Map<String, Object> attributes) {
        if (manager != null) {
            manager.setAttributes(attributes);
        }
    }

    public void setLocalVideoMirrorMode(YSVideoMirrorMode ysVideoMirrorMode) {
        if (manager != null) {
            manager.setLocalVideoMirrorMode(ysVideoMirrorMode);
        }
    }

    public void setInBackGround(boolean inBackGround) {
        if (manager != null) {
            manager.setInBackGround(inBackGround);
        }
    }

    /**
     * Returns the impl's own list, not a copy. A caller that changes it changes the impl's data;
     * getUsers below is the one accessor that copies.
     */
    public ArrayList<String> getDocServerAddrBackupList() {
        if (manager != null) {
            return manager.DocServerAddrBackupList;
        }
        return null;
    }

    public String getClassDocServerAddr() {
        if (manager != null) {
            return manager.ClassDocServerAddr;
        }
        return null;
    }

    public String getClassDocServerAddrBackup() {
        if (manager != null) {
            return manager.ClassDocServerAddrBackup;
        }
        return null;
    }

    public String get_host() {
        if (manager != null) {
            return manager._host;
        }
        return null;
    }

    /**
     * Returns 0 as the port when there is no manager.
     */
    public int get_port() {
        if (manager != null) {
            return manager._port;
        }
        return 0;
    }

    public boolean isAudioOnlyRoom() {
        if (manager != null) {
            // The impl stores this as an int. Only 1 means audio-only; switchOnlyAudioRoom writes
            // 1 or 2, and any other value reads as false.
            return manager.isAudioOnlyRoom == 1 ? true : false;
        }
        return false;
    }

    public boolean isMuteAllStream() {
        if (manager != null) {
            return manager.isMuteAllStream;
        }
        return false;
    }

    /**
     * Writes the impl field directly. Nothing is published to the room by this call.
     */
    public void setMuteAllStream(boolean muteAllStream) {
        if (manager != null) {
            manager.isMuteAllStream = muteAllStream;
        }
    }

    /**
     * 初始化方法
     *
     * @param context
     * @param key
     * @param param
     */
    public static void init(Context context, String key, HashMap<String, Object> param) {
        // Static so it can run before any getInstance() call. It goes straight to the impl and
        // needs no manager.
        YSRoomInterfaceImpl.init(context, key, param);
    }

    /**
     * 日志设置项
     *
     * @param filter      需要输出的日志标志
     * @param logFilePath 日志输出文件路径
     */
    public static void setLoggerInfo(final int filter, final String logFilePath) {

        // Logcat output is always turned on here, whatever filter and path are passed.
        LogInfo logInfo = new LogInfo();
        logInfo.filter = filter;
        logInfo.logFilePath = logFilePath;
        logInfo.isOutPutLogcat = true;
        XlogUtil.initXlog(logInfo);
    }

    /**
     * 设置采集或者输出的视频分辨率
     *
     * @param width
     * @param height
     * @return
     */
    @Deprecated
    public int setVideoProfile(int width, int height) {
        // Each proxy below passes the impl's result through, or returns -1 when there is no
        // manager.
        if (manager != null) {
            return manager.setVideoProfile(width, height);
        }
        return -1;
    }


    /**
     * 设置视频分辨率
     *
     * @param videoProfile
     * @return
     */
    public int setVideoProfile(VideoProfile videoProfile) {
        if (manager != null) {
            return manager.setVideoProfile(videoProfile);
        }
        return -1;
    }

    /**
     * Double-checked lazy creation. The second null test inside the lock keeps two threads from
     * both building an instance.
     */
    public static YSRoomInterface getInstance() {
        if (Instance == null) {
            synchronized (YSRoomInterface.class) {
                if (Instance == null) {
                    Instance = new YSRoomInterface();
                }
            }
        }
        return Instance;
    }

    /**
     * set test server.
     *
     * @param host
     * @param port
     */
    public void setTestServer(String host, int port) {
        // Only stores host and port on the impl. Nothing connects here, so this must be called
        // before the call that uses them.
        if (manager != null) {
            manager._test_ip = host;
            manager._test_port = port;
        }
    }

    /**
     * register RoomInterfaceObserver Callback.
     * returns:
     * void
     */
    public void registerRoomObserver(YSRoomInterfaceObserver observer) {
        if (manager != null) {
            // The impl keeps a single room observer. Registering again replaces the previous one,
            // and passing null clears it.
            manager._cbk = observer;
        }
    }

    public void registerMediaFrameObserver(YSMediaFrameObserver observer) {
        if (manager != null) {
            // A single media frame observer as well; a new registration replaces the old one.
            manager._mfo = observer;
        }
    }

    /**
     * join one room.
     * parameters:
     * roomID(String) : the string which represents the room.
     * role(int) : the role of this user in this room.
     * nickname(String):the name which will be seen by the other user in this room.
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int joinRoom(String roomID, int role, String nickname,
                        Map<String, Object> attributes, Map<String, Object> properties) {
        if (manager != null) {
            return manager.joinRoom(roomID, role, nickname, attributes, properties);
        }
        return -1;
    }

    public int joinRoomEx(String roomID, String nickname, String token, Map<String, Object> properties) {
        if (manager != null) {
            return manager.joinRoomEx(roomID, nickname, token, properties);
        }
        return -1;
    }

    public void switchService(String serviceIp) {
        if (manager != null) {
            manager.switchService(serviceIp);
        }
    }

    /**
     * leave room
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int leaveRoom() {
        // Public callers always leave with mode false. The private overload is the only route that
        // could pass true.
        return leaveRoom(false);

    }

    private int leaveRoom(boolean mode) {
        if (manager != null) {
            return manager.leaveRoom(mode);
        }
        return -1;
    }

    public final JSONObject getRoomProperties() {
        if (manager != null) {
            // Hands out the impl's live JSONObject. Changes made by the caller land in the impl's
            // state.
            return manager._room_properties;
        }
        return null;
    }

    public final RoomUser getMySelf() {
        if (manager != null) {
            return manager._myself;
        }
        return null;
    }

    /**
     * 获取指定id的用户
     *
     * @param userId
     * @return
     */
    public final RoomUser getUser(String userId) {
        if (manager != null) {
            return manager.getUser(userId);
        }
        return null;
    }

    public final Map<String, RoomUser> getUsers() {
        if (manager != null) {
            // A shallow snapshot of the impl's user map. Adding or removing entries here does not
            // touch the room, but the RoomUser objects are the same ones the impl holds.
            Map<String, RoomUser> userMap = new HashMap<String, RoomUser>();
            userMap.putAll(manager._users);
            return userMap;
        }
        return null;
    }

    /**
     * play the the streamID, display the remote video in the view.
     * parameters:
     * streamID(String) : the ID of the stream.
     * viewRenderer(View): the view to display the picture of the ID.
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int playVideo(String streamID, Object viewRenderer, RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playVideo(streamID, viewRenderer, scalingType);
        }
        return -1;
    }

    /**
     * 播放视频
     *
     * @param streamID
     * @param viewRenderer
     * @param scalingType
     * @param msid
     * @return
     */
    public int playVideo(String streamID, Object viewRenderer, RendererCommon.ScalingType scalingType, String msid) {
        // Like the three-argument form, with msid passed to the impl to pick the track.
        // unPlayVideo has the same two forms.
        if (manager != null) {
            return manager.playVideo(streamID, viewRenderer, scalingType, msid);
        }
        return -1;
    }


    /**
     * stop to play the streamID.
     * parameters:
     * streamID(String) : the ID of the stream.
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int unPlayVideo(String streamID) {
        if (manager != null) {
            return manager.unPlayVideo(streamID);
        }
        return -1;
    }


    /**
     * 取消播放视频
     *
     * @param streamID
     * @param msid
     * @return
     */
    public int unPlayVideo(String streamID, String msid) {
        if (manager != null) {
            return manager.unPlayVideo(streamID, msid);
        }
        return -1;
    }

    public int playMedia(String streamID, Object mediaRenderer, RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playMedia(streamID, mediaRenderer, scalingType);
        }
        return -1;
    }

    public int playScreen(String streamID, Object screenRenderer, RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playScreen(streamID, screenRenderer, scalingType);
        }
        return -1;
    }

    public int playFile(String streamID, Object fileRenderer, RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playFile(streamID, fileRenderer, scalingType);
        }
        return -1;
    }

    /**
     * stop view
     *
     * @param streamID
     * @return
     */
    public int unPlayScreen(String streamID) {
        if (manager != null) {
            return manager.unPlayScreen(streamID);
        }
        return -1;
    }

    /**
     * stop view
     *
     * @param streamID
     * @return
     */
    public int unPlayFile(String streamID) {
        if (manager != null) {
            return manager.unPlayFile(streamID);
        }
        return -1;
    }

    /**
     * stop view
     *
     * @param streamID
     * @return
     */
    public int unPlayMedia(String streamID) {
        if (manager != null) {
            return manager.unPlayMedia(streamID);
        }
        return -1;
    }

    /**
     * play the the streamID, play the remote audio.
     * parameters:
     * streamID(String) : the ID of the stream.
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int playAudio(String streamID) {
        if (manager != null) {
            return manager.playAudio(streamID);
        }
        return -1;
    }

    /**
     * stop to play the audio streamID,stop to play the audio of the streamID,you will hear nothing about the audio of the streamID.
     * parameters:
     * streamID(String) : the ID of the stream.
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int unPlayAudio(String streamID) {
        if (manager != null) {
            return manager.unPlayAudio(streamID);
        }
        return -1;
    }

    /**
     * 发布视频
     *
     * @return
     */
    public int publishVideo() {
        if (manager != null) {
            return manager.publishVideo();
        }
        return -1;
    }

    /**
     * 发布语音
     *
     * @return
     */
    public int publishAudio() {
        if (manager != null) {
            return manager.publishAudio();
        }
        return -1;
    }

    public int unPublishVideo() {
        if (manager != null) {
            return manager.unPublishVideo();
        }
        return -1;
    }

    public int unPublishAudio() {
        if (manager != null) {
            return manager.unPublishAudio();
        }
        return -1;
    }

    /**
     * change users' property by role.
     * parameters:
     * toRole(int[]):which kinds of role will be changed.
     * key(String):the key of the property.
     * value(HashMap):the properties to set.
     * <p>
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int changeUserPropertyByRole(int[] toRole, String key, HashMap<String, Object> value) {
        if (manager != null) {
            return manager.changeUserPropertyByRole(toRole, key, value);
        }
        return -1;
    }

    /**
     * change other users' property.
     * parameters:
     * toId(String[]):which users will be changed.
     * key(String):the key of the property.
     * value(HashMap):the properties to set.
     * <p>
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int batchChangeUserProperty(String[] toId, String key, HashMap<String, Object> value) {
        if (manager != null) {
            return manager.batchChangeUserProperty(toId, key, value);
        }
        return -1;
    }

    /**
     * change another user's property.
     * parameters:
     * toId(String):which user will be changed.
     * key(String):the key of the property.
     * value(Object):the value of the key.
     * <p>
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int changeUserProperty(String toId, String key, String streamId, Object value) {
        if (manager != null) {
            return manager.changeUserProperty(toId, key, streamId, value);
        }
        return -1;
    }

    public int changeUserProperty(String toId, String streamId, HashMap<String, Object> value) {
        if (manager != null) {
            return manager.changeUserProperty(toId, streamId, value);
        }
        return -1;
    }

    /**
     * disable local video.
     * parameters:
     * disable(boolean): if set ture,disable the video of myself.
     * <p>
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int disableLocalVideo(boolean disable) {
        if (manager != null) {
            return manager.disableLocalVideo(disable);
        }
        return -1;
    }

    /**
     * disable the audio.
     * parameters:
     * disable(boolean): if set ture,disable the audio of myself.
     * <p>
     * returns:
     * 0 -- success,<0 - failed with errors.
     */
    public int disableLocalAudio(boolean disable) {
        if (manager != null) {
            return manager.disableLocalAudio(disable);
        }
        return -1;
    }

    /**
     * send message
     * parameters:
     * message(String): content of the message
     * receiverId(String): the receiver of the message
     * returns:
     * 0 -- success,<0 - failed with errors.
     */

    public int sendMessage(String message, String receiverId, Map<String, Object> data) {
        if (manager != null) {
            return manager.sendMessage(message, receiverId, data);
        }
        return -1;
    }

    /**
     * 发布消息
     *
     * @param name
     * @param id
     * @param toId
     * @param data
     * @param save
     * @param associatedMsgID
     * @param associatedUserID
     * @return
     */
    public int pubMsg(String name,
                      String id, String toId, Object data,
                      boolean save, String associatedMsgID, String associatedUserID) {
        if (manager != null) {
            return manager.pubMsg(name, id, toId, data, save, associatedMsgID, associatedUserID);
        }
        return -1;
    }


    /**
     * 发布消息
     *
     * @param name
     * @param id
     * @param toId
     * @param data
     * @param save
     * @param associatedMsgID
     * @param associatedUserID
     * @param attributes
     * @return
     */
    public int pubMsg(String name,
                      String id, String toId, Object data,
                      boolean save, String associatedMsgID, String associatedUserID, HashMap<String, Object> attributes) {
        if (manager != null) {
            return manager.pubMsg(name, id, toId, data, save, associatedMsgID, associatedUserID, attributes);
        }
        return -1;
    }

    /**
     * Publishes a message whose attributes are given as a JSON object text (the room's extension
     * fields, e.g. {"type":"useSort"}).
     */
    public int pubMsg(String name,
                      String id, String toId, Object data,
                      boolean save, String associatedMsgID, String associatedUserID, String attributes) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            map.putAll(com.quavero.utils.AppRTCUtils.jsonToMap1(new JSONObject(attributes)));
        } catch (org.json.JSONException e) {
            e.printStackTrace();
            return -1;
        }
        return pubMsg(name, id, toId, data, save, associatedMsgID, associatedUserID, map);
    }

    /**
     * 3 发布消息
     *
     * @param name
     * @param id
     * @param toID
     * @param data
     * @param save
     * @param expiresAbs
     * @return
     */
    public int pubMsg(String name,
                      String id,
                      String toID,
                      Object data,
                      boolean save,
                      long expiresAbs) {
        if (manager != null) {
            return manager.pubMsg(name, id, toID, data, save, expiresAbs);
        }
        return -1;
    }

    /**
     * 4 发布消息
     *
     * @param name       消息类型
     * @param id
     * @param toID       消息接收方
     * @param data       为消息内容
     * @param save
     * @param expiresAbs 作为 expiresabs 发送；为 -1 时不发送
     * @param expires    表示消息在Server存放的时间
     * @return
     */
    public int pubMsg(String name,
                      String id,
                      String toID,
                      Object data,
                      boolean save,
                      long expiresAbs,
                      long expires) {
        if (manager != null) {
            return manager.pubMsg(name, id, toID, data, save, expiresAbs, expires);
        }
        return -1;
    }

    /**
     * 5 删除消息
     *
     * @param msg
     * @param receiver
     * @param confno
     * @param data
     * @return
     */
    public int delMsg(String msg, String receiver, String confno, Object data) {
        if (manager != null) {
            return manager.delMsg(msg, receiver, confno, data);
        }
        return -1;
    }

    /**
     * 6 删除消息
     *
     * @param msg
     * @param receiver
     * @param confno
     * @param data
     * @param attributes
     * @return
     */
    public int delMsg(String msg, String receiver, String confno, Object data, HashMap<String, Object> attributes) {
        if (manager != null) {
            return manager.delMsg(msg, receiver, confno, data, attributes);
        }
        return -1;
    }


    /**
     * Kick a user out of the room
     *
     * @param toId The id of the user that would be removed
     * @return 0 -- success,<0 - failed with errors.
     */
    public int evictUser(String toId) {
        if (manager != null) {
            return manager.evictUser(toId);
        }
        return -1;
    }

    /**
     * Kick a user out of the room
     *
     * @param toId   The id of the user that would be removed
     * @param reason reason of the removal
     * @return 0 -- success,<0 - failed with errors.
     */
    public int evictUser(String toId, int reason) {
        if (manager != null) {
            return manager.evictUser(toId, reason);
        }
        return -1;
    }


    /**
     * switch camera position.
     *
     * @return -1 fail
     */
    public int selectCameraPosition(boolean isFrontCamera) {
        if (manager != null) {
            return manager.selectCameraPosition(isFrontCamera);
        }
        return -1;
    }

    public boolean isLocalVideoEnabled() {
        if (manager != null) {
            return manager.isLocalVideoEnabled();
        }
        return false;
    }

    /**
     * Enable or disable camera
     *
     * @param enable boolean value. true for enable camera while false for disable camera.
     * @return 0 mean success. -1 fail.
     */
    public int enableLocalVideo(boolean enable) {
        if (manager != null) {
            return manager.enableLocalVideo(enable);
        }
        return -1;
    }

    public boolean isLocalAudioEnabled() {
        if (manager != null) {
            return manager.isLocalAudioEnabled();
        }
        return false;
    }

    /**
     * Set the volume of a remote stream
     *
     * @param volume
     * @param streamid
     * @param playFlag
     * @return -1 fail.
     */
    public int setRemoteAudioVolume(double volume, String streamid, int playFlag) {
        // Volume, stream id and playFlag are passed to the impl unchanged, with no range check
        // here.
        if (manager != null) {
            return manager.setRemoteAudioVolume(volume, streamid, playFlag);
        }
        return -1;
    }

    /**
     * Enable or disable microphone
     *
     * @param enable boolean value. true for enable audio while false for disable audio.
     * @return 0 mean success. -1 fail.
     */
    public int enableLocalAudio(boolean enable) {
        if (manager != null) {
            return manager.enableLocalAudio(enable);
        }
        return -1;
    }

    /**
     * Enable the loud speaker, normally it works for mobile phones.
     *
     * @param enable true for use loudspeaker, false for disable.
     */
    public int useLoudSpeaker(boolean enable) {
        if (manager != null) {
            return manager.useLoudSpeaker(enable);
        }
        return -1;
    }

    /**
     * get Version of the sdk
     *
     * @return the version of the sdk.
     */

    public String getVersion() {
        if (manager != null) {
            // The version is a static constant, yet null is returned whenever there is no manager.
            return YSRoomInterfaceImpl.SDKVERSION;
        }
        return null;
    }

    public void pauseLocalCamera() {
        if (manager != null) {
            manager.pauseLocalCamera();
        }
    }

    public void resumeLocalCamera() {
        if (manager != null) {
            manager.resumeLocalCamera();
        }
    }

    public void startShareMedia(String queuePath, boolean loop, String streamId, Map<String, Object> attributes) {
        if (manager != null) {
            manager.startShareMedia(queuePath, loop, streamId, attributes);
        }
    }

    public boolean stopShareMedia() {
        if (manager != null) {
            return manager.stopShareMedia();
        }
        return false;
    }

    public void seekMedia(long pos) {
        if (manager != null) {
            manager.seekMedia(pos);
        }
    }

    public void playMedia(boolean play) {
        if (manager != null) {
            manager.playMedia(play);
        }
    }

    public void enableOtherAudio(boolean enable) {
        if (manager != null) {
            manager.enableOtherAudio(enable);
        }
    }

    public void startRecordStream(String streamID, int video_flag, StreamRecordCallBack streamRecordCallBack) {
        if (manager != null) {
            manager.startRecordStream(streamID, video_flag, streamRecordCallBack);
        }
    }

    public void stopRecordStream(String streamID, StreamRecordCallBack streamRecordCallBack) {
        if (manager != null) {
            manager.stopRecordStream(streamID, streamRecordCallBack);
        }
    }

    public int startServerRecord(int recorduser, int recordavmode, int isSort, long starttime, long endtime) {
        if (manager != null) {
            return manager.startServerRecord(recorduser, recordavmode, isSort, starttime, endtime);
        }
        return -1;
    }

    public int stopServerRecord() {
        if (manager != null) {
            return manager.stopServerRecord();
        }
        return -1;
    }

    public int enableDualStream(boolean enable) {
        return -1;
    }

    public void enableSendMyVoice(boolean enable) {
        if (manager != null) {
            manager.enableSendMyVoice(enable);
        }
    }

    public void changeDefaultServer(String range) {
        if (manager != null) {
            manager.changeDefaultServer(range);
        }
    }

    public String getDefaultServerName() {
        if (manager != null) {
            return manager.defaultServerName;
        }
        return null;
    }

    /**
     * 进入音频视频房间。
     *
     * @param isOnlyAudioRoom true 进入音频房间 false 进入音视频房间
     */
    public void switchOnlyAudioRoom(boolean isOnlyAudioRoom) {
        // Writes 1 for audio-only and 2 otherwise, matching the == 1 test in isAudioOnlyRoom. The
        // flag is set before the message goes out.
        if (manager != null) {
            manager.isAudioOnlyRoom = isOnlyAudioRoom ? 1 : 2;
            if (manager.isAudioOnlyRoom == 1) {

                // Entering audio-only publishes an OnlyAudioRoom message with three fixed strings,
                // an empty data map and inv true. The result code is ignored.
                pubMsg("OnlyAudioRoom",
                        "OnlyAudioRoom",
                        "__all", new HashMap<String, Object>(),
                        true, null, null);

            } else {

                // Leaving audio-only deletes the message using the same three strings in the same
                // order. If they diverge from the publish call above, the stored message stays.
                delMsg("OnlyAudioRoom",
                        "OnlyAudioRoom",
                        "__all",
                        new HashMap<String, Object>());

            }
        }
    }

    /**
     * The count is delivered later through the observer's onGetRoomUserNumBack.
     */
    public void getRoomUserNum(int[] roles, String searchKey) {
        if (manager != null) {
            manager.getRoomUserNum(roles, searchKey);
        }
    }

    /**
     * Offset, count, order key and filter go to the impl as given. The answer arrives later
     * through onGetRoomUsersBack, not as a return value.
     */
    public void getRoomUsers(int[] roles, int offset, int count,
                             String OrderKey, HashMap<String, Object> fliter) {
        if (manager != null) {
            manager.getRoomUsers(roles, offset, count, OrderKey, fliter);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void startShareScreen(Intent data) {

    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void stopShareScreen() {

    }

    /**
     * Tears down the impl first, then drops the wrapper. The next getInstance() builds a new
     * wrapper that asks the impl for its instance again.
     */
    public void destroy() {
        if (manager != null) {
            manager.destroy();
        }
        // Cleared even when manager is null. Any reference a caller kept still points at the old
        // wrapper.
        Instance = null;
    }

    /**
     * Three overloads take a path, an asset descriptor or a resource int. stopPlayAudioFile,
     * pauseAudioFile, resumeAudioFile and setAudioFileVolume identify the file by an int.
     */
    public int startPlayAudioFile(String audioPath, boolean isLoop, Progress progress) {
        if (manager != null) {
            return manager.startPlayAudioFile(audioPath, isLoop, progress);
        }
        return -1;
    }

    public int startPlayAudioFile(AssetFileDescriptor afd, boolean isLoop, Progress progress) {
        if (manager != null) {
            return manager.startPlayAudioFile(afd, isLoop, progress);
        }
        return -1;
    }

    public int startPlayAudioFile(int resourceName, boolean isLoop, Progress progress) {
        if (manager != null) {
            return manager.startPlayAudioFile(resourceName, isLoop, progress);
        }
        return -1;
    }

    public int stopPlayAudioFile(int resourceName) {
        if (manager != null) {
            return manager.stopPlayAudioFile(resourceName);
        }
        return -1;
    }

    public int pauseAudioFile(int resourceName) {
        if (manager != null) {
            return manager.pauseAudioFile(resourceName);
        }
        return -1;
    }

    public int resumeAudioFile(int resourceName) {
        if (manager != null) {
            return manager.resumeAudioFile(resourceName);
        }
        return -1;
    }

    public int setAudioFileVolume(int resourceName, float volume) {
        if (manager != null) {
            return manager.setAudioFileVolume(resourceName, volume);
        }
        return -1;
    }

    public void startNetworkTest() {
        if (manager != null) {
            manager.startNetworkTest();
        }
    }

    public void stopNetworkTest() {
        if (manager != null) {
            manager.stopNetworkTest();
        }
    }

    public String[] getDeviceNames() {
        if (manager != null) {
            return manager.getDeviceNames();
        }
        return null;
    }

    public void switchCameraByName(String devicesName) {
        if (manager != null) {
            manager.switchCameraByName(devicesName);
        }
    }

    public int startAudioRecording(String filePath) {

        if (manager != null) {
            return manager.startAudioRecording(filePath);
        }

        return -1;
    }

    public int stopAudioRecording() {

        if (manager != null) {
            return manager.stopAudioRecording();
        }

        return -1;
    }

    public int pauseAudioRecording(boolean isPause) {

        if (manager != null) {
            return manager.pauseAudioRecording(isPause);
        }

        return -1;
    }

    public int setRemoteDefaultVideoStreamType(YS_VIDEO_STREAM_TYPE type) {

        if (manager != null) {
            return manager.setRemoteDefaultVideoStreamType(type);
        }

        return -1;

    }

    public int setRemoteVideoStreamType(YS_VIDEO_STREAM_TYPE type, String userId, String streamId) {

        if (manager != null) {
            return manager.setRemoteVideoStreamType(type, userId, streamId);
        }

        return -1;

    }

    /**
     * Static and independent of the manager. It goes straight to CameraEnumerationAndroid, and a
     * null rotation throws on getValue().
     */
    public static void setCameraOrientation(YSVideoRotation rotation) {

        CameraEnumerationAndroid.setCameraOrientation(rotation.getValue());

    }

    public Set<AppRTCAudioManager.AudioDevice> getAudioDevices() {
        if (manager != null) {
            // Returns null when either the manager or its audio manager is missing, so callers
            // must handle null, not an empty set.
            if (manager._audioManager != null) {
                return manager._audioManager.getAudioDevices();
            }

        }
        return null;
    }

    /**
     * 上传课件加载失败日志
     *
     * @param appKey
     * @param roomId
     * @param uid
     * @param docUrl
     */
    public void uploadLogOfFailDoc(String appKey, String roomId, String uid, String docUrl) {

        // Does nothing, and reports nothing, when there is no manager or when its yslogPoint is
        // null.
        if (manager != null) {

            if (manager.yslogPoint != null) {
                manager.yslogPoint.uploadLogOfFailDoc(appKey, roomId, uid, docUrl);
            }


        }


    }
}
