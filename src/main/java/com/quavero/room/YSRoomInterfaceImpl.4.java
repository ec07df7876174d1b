package com.quavero.room;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.yswebrtc.RendererCommon;
import com.yswebrtc.VideoRenderer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

/**
 * Public calls return 0 on success, 2 when _status is not 6, and 3 for rejected arguments or a
 * stream that is not found. Rendering goes through _media and room updates go through signal.
 */
public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener,YSNotificationCenter.NotificationCenterDelegate {
    private static String TAG = "YSRoomManagerImpl";
    protected SignalConnection signal;
    private YSRoomConstant ysRoomConstant=YSRoomConstant.getInstance();

    //用户列表
    protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<String, RoomUser>();
    //完整音频列表
    private HashSet<String> audioPlaySet;
    //完整流列表
    private HashMap<String, Stream> completedStream = new HashMap<String, Stream> ();

    //媒体流列表
    private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap<String, Stream> ();

    //媒体引擎
    protected YSMediaEngine _media = null;

    //自己的信息
    protected RoomUser _myself = new RoomUser();
    private String _room_id =null;

    //房间状态
    private int _status;

    //是否纯音频UI布局
    protected int isAudioOnlyRoom;

    public int playMedia(String peerId, Object video, RendererCommon.ScalingType scalingType){
        XLog.i("playMedia peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        // video must implement VideoRenderer.Callbacks; any other object gets 3.
        if (peerId==null||peerId.isEmpty()||video==null||!(video instanceof VideoRenderer.Callbacks)){
            return 3;
        }
        // The stream key is peerId plus a kind suffix, so "p1" gives "p1:media". It must be in
        // completedStream and _media must exist; otherwise 3 is returned, the same code as for bad
        // arguments.
        String streamId=peerId+":media";
        if (completedStream.containsKey(streamId)&&_media!=null){
            Stream stream=completedStream.get(streamId);
            _media.attachRendererToPeer(video,streamId,scalingType,103);
            return 0;
        }
        return 3;
    }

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
        // Detaches whether or not the stream is in completedStream. Returns 0 even when _media is
        // null.
        if(_media!=null){
            _media.detachRendererFromPeer(streamId);
        }
        return 0;
    }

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
        // Same as unPlayScreen: the detach is unconditional and the result is always 0 past the
        // checks.
        if(_media!=null){
            _media.detachRendererFromPeer(streamId);
        }
        return 0;
    }

    //取消媒体流渲染
    public int unPlayMedia(String peerId){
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
        // Same as unPlayScreen: the detach is unconditional and the result is always 0 past the
        // checks.
        if(_media!=null){
            _media.detachRendererFromPeer(streamId);
        }
        return 0;
    }

    private void muteStream(Stream stream,boolean muteVideo,boolean muteAudio){
        // The mute flags are stored on the Stream before the check, so local state changes even
        // when no message is sent.
        XLog.i("++++++muteStream peerId = "+stream.getStreamId()+" muteVideo = "+muteVideo+" muteAudio = "+muteAudio, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        stream.setMuteAudio(muteAudio);
        stream.setMuteVideo(muteVideo);
        // The updatestream message goes out only if the extension id is in completedStream. The
        // message itself carries getStreamId().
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

    public int playAudio(String peerId){
        if (_status != 6){
            return 2;
        }
        XLog.i("playAudio peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (peerId==null||peerId.isEmpty()){
            return 3;
        }
        // The own peer is handled locally only while its video is not disabled. With disablevideo
        // set, it falls through to the stream-map lookup below.
        if (peerId.equals(_myself.peerId)&&!_myself.disablevideo){
            // First-audio is raised only on the first add, so repeated calls do not trigger it
            // again.
            if (!audioPlaySet.contains(peerId)){
                _media.setFirstAudio(true);
            }
            audioPlaySet.add(peerId);
            return 0;
        }

        String videoCodecType="";
        if(_users.containsKey(peerId)){
            videoCodecType=(String)_users.get(peerId).properties.get("ys_maincamera");
        }
        // The lookup key is peerId, then ":" plus ys_maincamera when that is non-empty, then
        // ":yssmall" for a small stream. For example, "p1" with camera value "c" on a small stream
        // gives "p1:c:yssmall". The cast above throws ClassCastException if the property is not a
        // String.
        String s=peerId;
        if(!TextUtils.isEmpty(videoCodecType)){
            s=s+":"+videoCodecType;
        }
        RoomUser user = getUser(peerId);
        if(user!=null&&user.isSmall(peerId)){
            s=s+":yssmall";
        }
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

    //取消播放音频流
    public int unPlayAudio(String peerId) {
        XLog.i("unPlayAudio peerId = "+peerId, TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
        if (_status != 6){
            return 2;
        }
        if (peerId==null||peerId.isEmpty()){
            return 3;
        }

        // The entry is removed before the checks below, so it is gone even when 7 is returned.
        audioPlaySet.remove(peerId);

        // For the own peer, local audio is switched off and the engine's first-audio flag is
        // cleared, with no stream lookup.
        if (peerId.equals(_myself.peerId)){
            enableLocalAudio(false);
            _media.setFirstAudio(false);
            return 0;
        }
        // Returns 7, not 3, when peerId itself is not a key of m_streamid_to_connectionid. The
        // composite key is not tried at this point.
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
        int publishState=3;
        // Publish states combine like bit flags: publishAudio contributes 1 and publishVideo
        // contributes 2. From 1 or 3 the result is 3; from 0 or 2 it is 2.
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

        int publishState=3;
        // From 2 or 3 the result is 3; from 0 or 1 it is 1.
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

        int publishState=1;
        // This clears the video part: from 3 or 1 the result is 1; from 0 or 2 it is 0.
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

        int publishState=2;

        // This clears the audio part: from 3 or 2 the result is 2; from 0 or 1 it is 0.
        if (_myself.publishState != 3 && _myself.publishState != 2) {
            publishState=0;
        }

        return changeUserPublish(_myself.peerId,publishState);
    }

    public int changeUserPropertyByRole(int[] toRoles, String toId, HashMap<String, Object> properties) {
        if (_status != 6){
            return 2;
        }
        if(properties==null||properties.size()==0){
            return 3;
        }

        boolean isMyRole=false;
        // Every entry is checked. A match with the local role applies the publish state locally
        // before the message goes out, and the cast below throws if "publishstate" is not an
        // Integer.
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

    public int batchChangeUserProperty(String[] ids,String toId,HashMap<String,Object> properties){
        if (_status != 6){
            return 2;
        }
        if(properties==null||properties.size()==0){
            return 3;
        }

        // If the own peerId is among ids, the publish state is applied locally first. ids must not
        // be null.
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

    public int changeUserProperty(final String peerId,final String toId,final String key,final Object value) {
        if (_status != 6){
            return 2;
        }
        if(key==null||key.isEmpty()||value==null){
            return 3;
        }

        // peerId is dereferenced without a null check, so it must be non-null. value must be an
        // Integer when key is "publishstate".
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

    public int changeUserProperty(String peerId,String toId,HashMap<String,Object> properties){
        if (_status != 6){
            return 2;
        }
        if(properties==null||properties.size()==0){
            return 3;
        }

        // Same local-first rule as the single-key variant. peerId must be non-null.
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

    private int changeUserPublish(String peerId,final int publishState){
        if (_status != 6){
            return 2;
        }
        if(peerId==null||peerId.isEmpty()){
            return 3;
        }

        // In an audio-only room any state above 1 is rejected with 3, so only 0 and 1 can be set
        // there.
        if(isAudioOnlyRoom==1&&publishState>1){
            return 3;
        }

        boolean ifChange = false;
        if(peerId.equals(_myself.peerId)){
            // This comparison must run before onChangeMyPublishStateOnly, because after the local
            // update the states would always match and nothing would be broadcast. When the own
            // state already equals the target, only the local update happens and no setProperty
            // message is sent.
            if(_myself.publishState == publishState){
                ifChange = true;
            }

            onChangeMyPublishStateOnly(publishState);

        }

        if(!ifChange){
            // Other peers always get the property, sent to "__all".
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
        // This acts only on a real change, so repeating the same value sends nothing. The order
        // is: local flag, device check with the current publish state, property broadcast, then
        // the updatestream message.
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
        // Same change-only rule and order as disableLocalVideo.
        if(_myself.disableaudio!=isDisable){
            _myself.disableaudio=isDisable;
            checkDevice(_myself.publishState);
            changeUserProperty(_myself.peerId, "__all", "disableaudio",new Boolean(isDisable));
            sendDeviceDisable();
        }
        return 0;
    }

    private void sendDeviceDisable(){
        // This is sent only when the own peerId has an entry in completedStream. It carries the
        // current disablevideo and disableaudio flags together.
        if(!completedStream.containsKey(_myself.peerId)){
            return;
        }
        JSONObject msg = new JSONObject();
        JSONObject message = new JSONObject();
        JSONObject config=new JSONObject();
        JSONObject muteStream=new JSONObject();
        try {
            message.put("streamId", completedStream.get(_myself.peerId));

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

    public int sendMessage(String msg,int broadcast) {
        if (_status != 6){
            return 2;
        }
        JSONObject object = new JSONObject();
        JSONObject map = new JSONObject();
        try {
            map.put("type", broadcast);
            map.put("msg", msg);
            // The inner object travels as JSON text in "message", not as a nested object. The
            // method returns 0 even if building failed and nothing was sent.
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
            // "msg" is written after the extension entries, so it replaces any "msg" key in
            // extension.
            map.put("msg", msg);
            object.put("message", map.toString());
            // A null or empty toId becomes "__all".
            object.put("toID", TextUtils.isEmpty(toId)?"__all":toId);
            // isToSender appears twice: inside the inner message with the other extension entries,
            // and at top level.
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
        // When save is false, "do_not_save" is present with an empty value. When save is true, the
        // key is absent.
        if(!save){
            map.put("do_not_save", "");
        }
        // Association fields are omitted when null or empty.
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
        // Extension entries are copied after the fixed fields, so they can replace name, id, toID,
        // data or version. do_not_save and the association fields are set afterwards and override
        // the extension.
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
}
