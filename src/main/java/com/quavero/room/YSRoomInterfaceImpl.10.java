package com.quavero.room;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import com.quavero.media.YSMediaEngine;
import com.quavero.media.entity.YSIceCandidate;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.NoSignalChecker;
import com.quavero.utils.RoomMediaUtils;
import com.quavero.utils.StreamUtil;
import com.quavero.utils.Tool;
import com.yswebrtc.MediaCodecVideoDecoder;
import com.yswebrtc.MediaCodecVideoEncoder;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;
import solvevia.elvishew.xlog.XLog;

public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt,
		RoomListener,YSNotificationCenter.NotificationCenterDelegate {

	private static String TAG = "YSRoomManagerImpl";

	private static volatile Context ApplicationContext = null;

	/**
	 * The publishStreamConnectionToStreamId map links our own publish connection ids to stream
	 * ids. completedStream is keyed by peerId.
	 */
	private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
    private HashMap<String, String> publishStream = new HashMap<>();
	private HashMap<String, String> publishStreamConnectionToStreamId = new HashMap<String, String>();
	private HashMap<String, Stream> completedStream = new HashMap<String, Stream>();
	private HashMap<String, Stream> m_streamid_to_connectionid = new HashMap<String, Stream>();
    public static String recordfilepath = "";
	protected Boolean _canUseAudio = false;
	protected Boolean _canUseVideo = false;
	protected JSONObject _room_properties = null;
	protected SignalConnection signal;
	/**
	 * 功能描述:本地媒体对象
	 */
	protected YSMediaEngine _media = null;
	/**
	 * 功能描述:本地用户
	 */
	protected RoomUser _myself = new RoomUser();
	/**
	 * 功能描述:外部观察接口
	 */
	protected YSRoomInterfaceObserver _cbk = null;
	private boolean enableDual;
	private int _status;
	/** 音频房，默认不是音频房 未设置 */
	protected int isAudioOnlyRoom = 0;
	/** 视频会议时，返回视频流是否含有白板通道 */
	private static boolean ys_hasWhiteboard = true;
	/**
	 * 是否为大班课房间
	 */
	private boolean isBigRoom=false;
	/**
	 * 是否默认关闭摄像头
	 */
	private static boolean ys_auto_close_camera = false;
	private int _video_codec;
	/**
	 * Records the state only; no media or signalling change.
	 */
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
		// Any state above 0 keeps the stream published. Video is on for states 2 and 3. Audio is
		// off for state 2 and for 4 and above.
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
            // The small stream is published only when dual streams are on.
            if (enableDual) {
                publishStream(smallStreamId, "video");
            }

		} else {
			// unpublish
			checkDevice(nstate);
			unpublishStream(mediaStreamId, "video", 0);
		}
		// Written last, so the media calls above still see the old state.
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

	private NoSignalChecker _no_audio_checker;

	void dealWithVideoConfig(int resolution, int fix_resolution, int maxresolution, int maxfps)
	{

		// Starting row is one past maxresolution, capped at 3; with a fixed resolution it steps
		// back one row. Example: maxresolution 5 gives row 3, stepped to row 2; a room whose
		// maxvideo is 7 or less never goes below row 1.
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
		// The bitrate above is computed from the fps before this cap, so 1920x1080 at 30 fps gets
		// the 30 fps bitrate but sends at 22 fps.
		_room_video_fps = (_room_video_width * _room_video_height == 1920 * 1080) ? Math.min(22, _room_video_fps) : _room_video_fps;
		// Below 200 pixels wide, hardware coding is turned off for the chosen codec: VP8 when
		// _video_codec is 0, H264 when it is 2. Other values keep hardware coding.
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
		// Same rules as the overload above: fps is held in 10..30, bitrate is taken before the
		// 1080p cap to 22 fps.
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

	/**
	 * Video is 320x320 with fps 0 until one of the config methods runs.
	 */
	int _room_video_width = 320, _room_video_height = 320, _room_video_fps;
	int _room_video_maxbps , _room_screen_maxbps;

	int screenWidth , screenHeight;
	void dealWithScreenConfig() {
		DisplayMetrics dm = ApplicationContext.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Scales the shorter side down to 720 and keeps the aspect ratio. Example: 2400x1080
		// becomes 1600x720. Screens at 720 or below are kept as they are.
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
		// Screen bitrate is always sized for 20 fps.
		_room_screen_maxbps = Tool.getMaxBPS(screenWidth * screenHeight, 20);
	}

    /**
     * Only the first b=AS line is rewritten. Without one, a line is inserted right after the
     * m=video line. With neither, the SDP is returned unchanged. Example: "b=AS:500" with bitrate
     * 800 becomes "b=AS:800".
     */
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

		// -1 marks a missing recordts. It is added to the payload only when the payload is a
		// HashMap, and that map is changed in place.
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
        // ts stays 0 when it is missing or not a number.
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
				// A hidden message does not override a mode that is already set. Otherwise the
				// room becomes audio-only (1).
				if(isAudioOnlyRoom == 0) {
					isAudioOnlyRoom = 1;
				}else {
					if(!is_hidden)
						isAudioOnlyRoom = 1;
				}
				if (_myself.publishState > 0) {
					// Drops the local user to audio only (1) and reports 1503.
					changeUserPublish(_myself.peerId, 1);
					if (_cbk != null)
						_cbk.onInfo(1503, "sdk change publishstate");
				}
				// A shared media stream that carries video is stopped in audio-only mode.
				Stream stream = StreamUtil.getStreamByType(m_streamid_to_connectionid, "media","lock");
				if(stream !=null && stream.isVideo())
					stopShareMedia();
			}else {
				// 2 marks audio-only mode as switched off; a publishing user moves to state 3.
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

		// The whiteboard is notified before the observer callbacks.
		if(ys_hasWhiteboard) {
			//推消息到白板
			YSNotificationCenter.getInstance().postNotificationName(1004, pub, _inner_id, _name, ts, _data, is_hidden, _from_id, _associatedMsgID, _associatedUserID,json);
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
			// Our own stream is skipped; each remote stream gets its own updatestream message with
			// video left unmuted.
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
		// Recording works only in status 6; failures report code 2.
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
					// The callback goes with the request, so the result comes back later through
					// the ack.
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
		// args[0] is the result code. args[1] is read only on 0, and null becomes "".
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
					signal.sendMessage("stopRecordStream", null, message);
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

	/**
	 * Returns 2 outside status 6, otherwise 0 once sent. Expiry fields are sent only when
	 * positive.
	 */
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
		// Uses the same id as startServerRecord, so this delMsg removes that message.
		signal.sendMessage("delMsg", null, message);
		return 0;
	}

	public void enableSendMyVoice(boolean enable) {
		enableLocalAudio(enable);
	}

	@Override
	public void onInitialize() {
		XLog.i("onInitialize", TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		// Ignored once status has reached 5 or higher.
		if (_status >= 5) {
			return;
		}
		setMediaStatus(2);
		if (_media != null) {
			_canUseAudio = RoomMediaUtils.checkAudioPermission(ApplicationContext) && _media.audioAuthorized();
			// Video also needs at least one camera name.
			_canUseVideo = RoomMediaUtils.isCameraUseable(ApplicationContext) && _media.videoAuthorized()
					&& _media.getDeviceNames().length > 0;
			// Audio and video are always marked present; missing permission shows up only in
			// afail/vfail.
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
		// Runs on the UI thread; status is set and checked before _media is cleared.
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
		// Our own publish connections (prefixed by our peerId, not ":media") map through
		// publishStreamConnectionToStreamId; all others through m_streamid_to_connectionid.
		// Unknown ids are dropped.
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
			// sdpMLineIndex goes out as a string, and the candidate gets an "a=" prefix.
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

}
