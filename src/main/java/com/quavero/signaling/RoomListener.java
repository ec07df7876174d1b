/*
 * Names the socket events and signalling methods the room layer uses. It also declares the
 * callbacks through which SignalConnection reports connection changes, pushed events and replies
 * to sent messages.
 */
package com.quavero.signaling;

public interface RoomListener {
    String EVENT_CONNECT = "connect";
    String EVENT_CONNECT_TIMEOUT = "connect_timeout";
    String EVENT_CONNECT_ERROR = "connect_error";
    String EVENT_DISCONNECT = "disconnect";
    String EVENT_ERROR = "error";
    String SIGNALLING_MESSAGE = "signaling_message_mediaserver";
    String ADDSTREAM = "onAddStream";
    String REMOVESTREAM = "onRemoveStream";
    String SETPROPERTY = "setProperty";
    String UPDATE_ATTRIBUTE_STREAM = "onUpdateAttributeStream";
    String USEREVICTED = "participantEvicted";
    String PUBLISH_FAILED = "publish_failed";
    String SUBSCRIBEFAILED = "subscribe_failed";
    String DELMSG = "delMsg";
    String PUBMSG = "pubMsg";
    String FORCERECONNECT = "forceReconnect";
    String PLAY_BACK_UPDATETIME = "playback_updatetime";
    String PLAY_BACK_CLEAR_ALL = "playback_clearAll";
    String DURATION = "duration";
    String PLAY_BACK_END  = "playbackEnd";
    String RECONNECT_ATTEMPT = "reconnect_attempt";

    // 信令方法调用
    String METHOD_PARTICIPANT_JOINED = "participantJoined";
    String METHOD_PARTICIPANT_LEFT = "participantLeft";
    String METHOD_SEND_MESSAGE = "sendMessage";

    // 加入房间后信令推送
    String PARTICIPANT_PUBLISHED = "participantPublished";
    String MSG_LIST = "msgList";

    void onRoomConnected();

    /**
     * reason is the first argument of the disconnect event, turned into text.
     */
    void onRoomDisconnected(String reason);

    /**
     * Receives the raw arguments of every reconnect_attempt event, with no deduplication.
     */
    void onRoomReconnectAttempt(Object[] args);

    /**
     * Called once per outage: later reconnect events are ignored until a connect or disconnect
     * event arrives.
     */
    void onRoomConnectionLost();

    /**
     * event is the name that was sent and args is the server reply. obj and userarg are the values
     * the sender supplied, and userarg is null for plain sendMessage.
     */
    void onRoomResponse(String event, Object[] args, Object obj, Object userarg);

    /**
     * Gets every registered event that is not a connect, disconnect, reconnect, reconnect_attempt
     * or error event.
     */
    void onRoomNotification(String event, Object[] args);

    /**
     * Shared by connect_error, connect_timeout and error, so the arguments alone do not say which
     * one fired.
     */
    void onRoomConnectionError(Object[] o);
}
