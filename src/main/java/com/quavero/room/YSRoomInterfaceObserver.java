package com.quavero.room;

import com.quavero.media.entity.RtcStats;
import com.quavero.media.entity.YS_AUDIO_STATE;
import com.quavero.media.entity.YS_VIDEO_STATE;
import com.quavero.room.entity.YS_VIDEO_TYPE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Callback interface for room events. There are no default methods, so an implementer must supply
 * every method, including each overload and the deprecated ones.
 */
public  interface YSRoomInterfaceObserver {
        /*
     * called when there are some errors in the sdk
     * @params: errorid, the id of the error.
     * errorcontent: the content of the error
     */
    public void onError(int errorid, String errorcontent);
    /*
     * called when there are some information about the sdk
     * @params: infoid, the id of the info.
     * infocontent, the content of the info.
     */
    public void onInfo(int infoid, String infocontent);
    /*
     * called when there are some warning about the sdk
     * @params: warning id, the id of the warning.
     */
    public void onWarning(int warning);
    
    /*
     * called when the connection to room lost
     * 
     */
    public void onConnectionLost();
    
    /*
     * called when user has joined some room 
     */
    public void onRoomJoined();
    
    /*
     * called the connected room rejoined 
     */
    public void onRoomRejoined();
    
    /* 
     * called when user has joined some room and the connection lost.
     */
    public void onRoomReconnecting();
    
    /*
     * called when user has leaved a room
     */
    public void onRoomLeaved();
    
    
    /*
     * call back for some user, include myself joined in the room
     * @params:user, the user joined in the room
     * isexisted,represents whether this user is already in the room.
     */
    public void onUserJoined(RoomUser user, boolean isexisted);

    
    /*
     * call back for some user, include myself left the room
     * @params:user, the user left the room
     */
    public void onUserLeft(RoomUser user);


  
    
    
    /*
     * attributes of the some user changed
     * @params:user, the user which attributes changed
     * attributes:user attributes of this user
     * inform:who change this user's attributes
     */
    public void onUserPropertyChanged(RoomUser user, Map<String, Object> attributes, String inform );
    
    /*
     * called when a stream published
     * @params: streamID, referred to a stream uniquely
     * publishMe, boolean value. true means i am publisher.
     * attributes, the attributes set when one stream published.
     */
    public void onUpdateAttributeStream(String streamID,long timestamp,boolean publishMe, HashMap<String, Object> attributes);

    
    /*
     * called when user in the room recieved message
     * @params user,the user which send the message
     * message, the message sent by user
     * times,the times when this message sent 
     */
    public void onMessageReceived(RoomUser user, JSONObject message,long times);
    
    /*
     * kicked out some where else when for some reason
     * params: reason, reason the user has kicked out of room
     */
    public void onKickedout(int reason);
    
    /*
     * notify the event of server
     * hasVideo: boolean value, true will mean the room can have video, false will mean there is no video.
     */
    public void onAudioRoomSwitch(String reason, boolean hasVideo);
    
    /*
     * notify rtcstatsreport 
     * 
     */
    public void onRtcStatsReport(final RtcStats stats);
    
    /*
     * notify AudioVolume
     * 
     */
    public  void onAudioVolume(String streamid,int volume);
    
    
    
    /*
     * first video Frame received for some stream
     * 
     */
    public  void onFirstVideoFrame(String streamid,int width, int height,int videoType);
    
    /*
     * first video Frame received for some stream
     * 
     */
    public  void onFirstVideoFrame(String streamid,int width, int height,int videoType,String msid);
    
    /*
     * first audio Frame received for some stream
     * 
     */
    public  void onFirstAudioFrame(String streamid,int audioType);
    
    /*
     * onNetworkQuality
     * 
     */
    public  void onNetworkQuality(int level,long time);
    
    /*
     * VideoStateChange
     * 
     */
    public  void onVideoStateChange(String userid,String streamid,YS_VIDEO_STATE videostate);
    
    /*
     * AudioStateChange
     * 
     */
    public  void onAudioStateChange(String streamid,YS_AUDIO_STATE ysaudiosstate);
    
    
    /**
     * UserVideoStatus
     * @param userId
     * @param status
     */
    public void onUserVideoStatus(String userId, int status);
    
    /**
     * Overload of onUserVideoStatus that adds the stream id. Both forms must be implemented.
     */
    public void onUserVideoStatus(String userId, int status,String streamId);
    
    /**
     * UserAudioStatus
     * @param userId
     * @param status
     */
	public void onUserAudioStatus(String userId, int status);
    
    /**
     * 渲染器解绑的结果
     * 
     * @param uid  远程端id
     * @param videoType  视频类型
     */
    public void onDetachRendererFromResult(String uid, YS_VIDEO_TYPE videoType);
    
    /**
     * onAudioStatsReport
     * @param streamId
     * @param report
     */
    public void onAudioStatsReport(String streamId, YSAudioStatsReport report);
    
    /**
     * Video counterpart of onAudioStatsReport and carries a YSVideoStatsReport for the given
     * stream.
     */
    public void onVideoStatsReport(String streamId,YSVideoStatsReport report);
    
    /**
     * Answers getRoomUserNum. errCode reports whether the query worked, and num is the count.
     */
    public void onGetRoomUserNumBack(int errCode, final int num);
    /**
     * Answers getRoomUsers with the same errCode plus the page of users.
     */
    public void onGetRoomUsersBack(int errCode, final ArrayList<RoomUser>users);
    
    /**
     * Raised for messages published by others, with the fields the pubMsg calls send. The overload
     * with attributes is deprecated but must still be implemented.
     */
    public void onRemotePubMsg(final String id, final String name, final long ts, final Object data,
    		final boolean inList, final String fromID,final String associatedMsgID, final String associatedUserID);
    
    @Deprecated
    public void onRemotePubMsg(final String id, final String name, final long ts, final Object data,
    		final boolean inList, final String fromID,final String associatedMsgID, final String associatedUserID, JSONObject attributes);
    
    /**
     * Mirrors onRemotePubMsg for deleted messages, such as the OnlyAudioRoom removal sent by
     * switchOnlyAudioRoom.
     */
    public void onRemoteDelMsg(final String id, final String name, final long ts, final Object data,
    		final boolean inList, final String fromID,final String associatedMsgID, final String associatedUserID);
    
    @Deprecated
    public void onRemoteDelMsg(final String id, final String name, final long ts, final Object data,
    		final boolean inList, final String fromID,final String associatedMsgID, final String associatedUserID, JSONObject attributes);
    
    public void onVideoDeviceStateChanged(String deviceName, int state);
    
	/**
	 * State of media shared through startShareMedia. The attributes come with the stream.
	 */
	public void onShareMediaState(String streamId,int state, Map<String, Object> attributes);
    
    public void onShareScreenState(String streamId,int state);
    public void onShareFileState(String streamId,int state);
    
    public void onCameraDisconnected();
}
