package com.quavero.room;
import android.text.TextUtils;
import com.quavero.media.YSMediaEngine;
import com.quavero.room.bean.YSNotCompletStream;
import com.quavero.signaling.RoomListener;
import com.quavero.signaling.SignalConnection;
import com.quavero.utils.StreamUtil;
import com.quavero.utils.Tool;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.LogPoint;
import solvevia.elvishew.xlog.XLog;

public class YSRoomInterfaceImpl implements YSMediaEngine.Observer, NetBroadcastReceiver.NetEvevt, RoomListener,
		YSNotificationCenter.NotificationCenterDelegate {

	private static String TAG = "YSRoomManagerImpl";


	public static String recordfilepath = "";

	private YSRoomConstant ysRoomConstant = YSRoomConstant.getInstance();
	public LogPoint yslogPoint = LogPoint.getInstance();
	/**
	 * Keyed by peer id; entries here are what subscribe checks before sending a request.
	 */
	protected ConcurrentHashMap<String, RoomUser> _users = new ConcurrentHashMap<>();
	private HashMap<String, String> publishStream = new HashMap<>();
	/**
	 * Maps a local connection id (our peerId, or peerId with ":yssmall") to the server stream id
	 * string.
	 */
	private HashMap<String, String> publishStreamConnectionToStreamId = new HashMap<>();
	private HashMap<String, Stream> completedStream = new HashMap<>();
	/**
	 * Pending requests, keyed by stream id for subscriptions and by our own peerId for publishing.
	 * Entries are removed on ack or unsubscribe.
	 */
	protected ConcurrentHashMap<String, YSNotCompletStream> ysNotCompletStreams = new ConcurrentHashMap<>();

	protected YSMediaEngine _media = null;
	protected YSRoomInterfaceObserver _cbk = null;
	protected RoomUser _myself = new RoomUser();

	//权限
	protected Boolean _canUseAudio = false;
	protected Boolean _canUseVideo = false;
	protected int isAudioOnlyRoom;



	private String _room_uri = null;
	private int connectTime = 0;
	int _room_video_fps;
	private int _status;
	private int _mediastatus;

	private boolean isControlMedia;
	private int publishCount;

	/**
	 * The extension id is peerId + ":media". Caller entries are copied first, so "type" and "toID"
	 * overwrite any keys with those names. A JSONException is only printed and the publish is
	 * still sent.
	 */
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


	/**
	 * args[0] is the error code and args[1] holds the message on failure. On success the
	 * VideoWhiteboard message is deleted for all users.
	 */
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

	/**
	 * Returns false when completedStream holds no media stream. Otherwise it unpublishes by stream
	 * id and closes the connection by extension id.
	 */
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
		// Calls are ignored while isControlMedia is set. The flag is set before the stream lookup,
		// so it stays set even when no media stream is found and nothing is sent.
		if (this.isControlMedia) {
			return;
		}
		this.isControlMedia = true;
		JSONObject object = new JSONObject();
		try {
			object.put("type", "pause");
			// "pause" is the inverse of isplay, so playMedia(true) sends pause=false.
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

	/**
	 * Runs on the UI thread. When _mediastatus is 2 the media engine is reconfigured for this
	 * connection; otherwise it is created if absent. In both cases status 9 becomes 10 and any
	 * other status becomes 4.
	 */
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
						// Local capture starts here only when no record file path is set and auto
						// close camera is off.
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
					// connectTime counts only the connections that go through this branch.
					YSRoomInterfaceImpl.this.connectTime++;
				}
			}
		});

	}

	/**
	 * Returns 2 unless _status is 6, 6 when no server stream id is known for the connection, and 0
	 * after sending. publishStream and the pending entry are removed before that lookup, so a 6
	 * result still clears them.
	 */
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
		// A ":yssmall" connection unpublishes the small stream. For example, connectionId
		// "p1:yssmall" with a null type sends "video:yssmall" and resets ys_enabledualstream to 0
		// for everyone except the sender.
		if (connectionId.endsWith(":yssmall")) {
			streamType = streamType + ":yssmall";
			changeUserProperty(this._myself.peerId, "__allExceptSender", "ys_enabledualstream", 0);
		}
		Map<String, Object> attrMap = new HashMap<>();
		attrMap.put("reason", reason);
		JSONObject attr = new JSONObject(attrMap);
		this.signal.sendMessage("unpublish", streamType,
				(String) this.publishStreamConnectionToStreamId.get(connectionId), attr);
		// The mapping is removed only after its stream id has been read for the unpublish message.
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

	/**
	 * "id" is read as a long and turned into a string, so a missing id becomes "0". A stream that
	 * is already connected is not subscribed again.
	 */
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


	/**
	 * Returns 2 unless _status is 6, 3 for our own extension, 4 when the owning user is not in
	 * _users, and 0 after sending. The pending entry is stored before the user check, so a 4
	 * result leaves it in ysNotCompletStreams.
	 */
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

		// Known suffixes are stripped first, and anything left after the first colon is then cut.
		// For example, "p1:screen" becomes "p1" and "p1:abc" becomes "p1".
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

	/**
	 * The pending entry is removed before the error code is read, so it is gone whether the
	 * subscribe succeeded or failed.
	 */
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

		// Only a true second argument starts the receive-side offer. The retry counters are reset
		// to subCount 0 and subTime 1 first.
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

	/**
	 * Returns 2 when _status is not 6 or the stream is unknown. The connection is closed before
	 * the self check, so our own extension is closed but returns 3 without an unsubscribe message.
	 */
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

			// For an unknown user no unsubscribe is sent and 0 is still returned.
			return 0;
		}
		String streamtype = user.peerId + "_webcam";

		Map<String, Object> attrMap = new HashMap<>();
		attrMap.put("reason", reason);
		JSONObject attr = new JSONObject(attrMap);

		XLog.i("unsubscribe streamId = " + streamId+attr.toString(), TAG, Thread.currentThread().getStackTrace()[2].getLineNumber());
		this.signal.sendMessage("unsubscribe", streamId, streamId, attr);

		// Share-state callbacks fire only when callBack is true. unsubscribeFromPeer passes true,
		// while the failed-subscribe path in ackSubscribe passes false.
		if (callBack && this._cbk != null) {
			if (stream.getExtensionId().endsWith(":media")
			) {
				if (stream != null) {
					this._cbk.onShareMediaState(Tool.getPeerIdBygetExtensionId(stream.getExtensionId())
							, 0, stream.attrMap);
					if (ys_hasWhiteboard) {
						YSNotificationCenter.getInstance().postNotificationName(1018, Tool.getPeerIdBygetExtensionId(stream.getExtensionId())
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

	// 断开重连的最大次数，默认为-1
	private static int ys_max_reconnect_count = -1;
	protected SignalConnection signal;

	/**
	 * The pending entry keyed by our own peerId is removed on the calling thread. The rest of the
	 * ack handling runs on the UI thread.
	 */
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
					// Error 2 clears local publish state and sets our publish flag to 0, with no
					// retry.
					if (errorCode == 2) {

						if (publishStream.containsKey(_myself.peerId)) {
							publishStream.remove(_myself.peerId);
						}
						changeUserPublish(_myself.peerId, 0);
						return;
					}
					// With ys_max_reconnect_count at -1 this limit is skipped, so any other error
					// always republishes.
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
				// On success args[1] is a Long stream id. For example, 123 is stored as "123"
				// under our peerId, which is where unpublishStream looks it up.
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
						// In an audio-only room (isAudioOnlyRoom == 1) the offer never includes
						// video.
						_media.generateOffer(_myself.peerId, true, _canUseAudio, isAudioOnlyRoom == 1 ? false :  _canUseVideo);
					}
				}
			}
		});
	}


	private static boolean ys_hasWhiteboard = true;

	private static boolean ys_auto_close_camera = false;
}
