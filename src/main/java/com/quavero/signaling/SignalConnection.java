/*
 * Wraps a Socket.IO client that connects to a signalling URL, registers one handler per name in
 * the methods array and forwards everything to one RoomListener. Incoming events pass through
 * ListenerEx into onRecMsg, which separates connection events from server notifications. Replies
 * to sendMessage and sendMessageWithArg pass through AckEx into onResponse and then
 * onRoomResponse. connect must run before sending, since sends with no socket are dropped. connect
 * and the event dispatcher share the reconnect_reported flag to limit connection-lost reports.
 */
package com.quavero.signaling;

import android.text.TextUtils;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.GeneralSecurityException;

import solvevia.elvishew.xlog.XLog;
import okhttp3.OkHttpClient;

public class SignalConnection {
    public static final String TAG = "SignalConnection";
    private Socket socket;
    private String m_strUrl;
    private RoomListener listener = null;
    private SignalCall onRecMsg;
    private SignalAck onResponse;
    private String[] methods;
    /**
     * Set once a connection loss has been reported. connect and any connect or disconnect event
     * reset it, so each outage is reported once.
     */
    private boolean reconnect_reported;
    private Socket m_io;
    /**
     * Handlers registered on m_io, index-aligned with methods, kept so connect can remove them
     * with off before registering fresh ones.
     */
    private Emitter.Listener[] m_handlers;
    private boolean userScureSocket = false;

    /**
     * Shared by every instance, and handed to the socket options only when userScureSocket is set.
     */
    private static OkHttpClient sOkHttpClient;

    static {
        // A checked exception here is printed and leaves sOkHttpClient null.
        try {
            prepareOkHttpClient();
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SignalConnection(String url, String[] methods, RoomListener listener, boolean userScureSocket){
        this.onRecMsg = new SignalCall() {
            @Override
            public void call(String event, Object... args) {
                // With no listener every event is dropped. Only events whose names are in methods
                // reach here, since those are the only ones registered.
                if(SignalConnection.this.listener !=null){
                    if(event=="connect"){
                        reconnect_reported = false;
                        SignalConnection.this.listener.onRoomConnected();
                    }else if (event=="disconnect"){
                        reconnect_reported = false;
                        // Needs at least one argument, and the first is passed on as the reason
                        // text.
                        SignalConnection.this.listener.onRoomDisconnected(String.valueOf(args[0]));
                    }else if(event=="reconnect"){
                        // report a lost connection only once until the next connect or disconnect
                        if(reconnect_reported) return;

                        reconnect_reported = true;
                        SignalConnection.this.listener.onRoomConnectionLost();
                    }else if (event=="reconnect_attempt"){
                        SignalConnection.this.listener.onRoomReconnectAttempt(args);
                    }
                    else if(event=="connect_error" ||
                            event=="connect_timeout" ||
                            event=="error"){
                        SignalConnection.this.listener.onRoomConnectionError(args);
                    }else{
                        // Any other registered event, such as a server push, goes out as a
                        // notification with its raw arguments.
                        SignalConnection.this.listener.onRoomNotification(event,args);
                    }
                }
            }
        };
        this.onResponse = new SignalAck() {
            @Override
            public void call(String event, Object[] args, Object object, Object userarg) {
                if(SignalConnection.this.listener != null){
                    SignalConnection.this.listener.onRoomResponse(event,args,object,userarg);
                }
            }
        };

        this.m_strUrl = url;
        this.listener = listener;
        this.methods = methods;
        this.userScureSocket = userScureSocket;

    }

    private static void prepareOkHttpClient() throws GeneralSecurityException, IOException {
        sOkHttpClient = new OkHttpClient.Builder()
                .build();
    }

    public void connect(){
        // Calling connect while the socket is live does nothing, so no duplicate handlers are
        // registered.
        if (connected()) {
            return;
        }

        reconnect_reported = false;

        IO.Options opt = new IO.Options();
        if(userScureSocket) {
            opt.callFactory = sOkHttpClient;
            opt.webSocketFactory = sOkHttpClient;
        }
        // Only the websocket transport is offered, so no HTTP long-polling fallback is used.
        opt.transports = new String[]{"websocket"};
        opt.forceNew=false;
        // Lets the library retry on its own, which produces the reconnect and reconnect_attempt
        // events the dispatcher handles when those names are registered.
        opt.reconnection=true;

        // Removes the previous handlers first, so an earlier socket stops calling this instance
        // and a reused one does not get a second handler per event.
        if (m_io != null && m_handlers != null) {
            for (int i = 0; i < methods.length; i++) {
                m_io.off(methods[i], m_handlers[i]);
            }
        }
        m_handlers = new Emitter.Listener[methods.length];

        try {
            // With an empty URL no socket is created, and m_io keeps the one an earlier call made
            // or stays null.
            if(!TextUtils.isEmpty(m_strUrl)){
                m_io = IO.socket(m_strUrl, opt);
            }
            XLog.i("connect = url = " + m_strUrl + " opt = " + opt.toString(), TAG,
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
        } catch (URISyntaxException e) {
            // A malformed URL reaches the caller as an unchecked exception.
            throw new RuntimeException(e);
        }

        // Each handler tags the raw callback arguments with its method name. For example, methods
        // {"connect", "pubMsg"} gives two handlers, and a pubMsg push arrives at onRecMsg as event
        // "pubMsg".
        for (int i = 0; i < methods.length; i++) {
            m_handlers[i] = new ListenerEx(methods[i],onRecMsg);
            if(m_io!=null)
                m_io.on(methods[i],m_handlers[i]);
        }

        if(m_io!=null)
            m_io.connect();
    }

    /**
     * Reports false when no socket has been made yet.
     */
    public boolean connected(){
        boolean connected = false;
        if (m_io != null) {
            connected = m_io.connected();
        }
        return connected;
    }

    /**
     * close and disconnect leave m_io and its handlers in place. A later connect with a non-empty
     * URL removes those handlers and builds a new socket.
     */
    public void close() {
        if (m_io != null) {
            m_io.close();
        }

    }

    public void disconnect() {
        if (m_io != null) {
            m_io.disconnect();
        }
    }

    /**
     * Sends event with args and an AckEx. The server reply reaches onRoomResponse with event, the
     * reply arguments, object and a null userarg. With no socket the message is dropped without
     * error.
     */
    public void sendMessage(String event, Object object, Object ... args){
        if(m_io!=null) {
            m_io.emit(event, args, new AckEx(event, object, null, onResponse));
        }
    }
    /**
     * Like sendMessage, but carries userarg through to onRoomResponse alongside object.
     */
    public void sendMessageWithArg(String event, Object object, Object userarg, Object ... args){
        if(m_io!=null) {
            m_io.emit(event, args, new AckEx(event, object, userarg, onResponse));
        }
    }

    private interface SignalCall {
        void call(String event, Object... args);
    }

    private interface SignalAck {
        void call(String event, Object[] args, Object obj, Object userarg);
    }

    /**
     * Binds one event name to the shared dispatcher, since the socket listener callback itself
     * receives only arguments.
     */
    private class ListenerEx implements Emitter.Listener {
        public final String event;
        public final SignalCall fn;

        public ListenerEx(String event, SignalCall fn) {
            this.event = event;
            this.fn = fn;
        }

        @Override
        public void call(Object ... args) {
            fn.call(event, args);
        }
    }

    /**
     * Keeps the event name and the caller's two context values for a single send, so the
     * acknowledgement is reported against its request.
     */
    private class AckEx implements Ack {
        public final String event;
        public final Object object;
        public final Object userarg;
        public final SignalAck fn;

        public AckEx(String event, Object object, Object userarg, SignalAck fn){
            this.event = event;
            this.object = object;
            this.fn = fn;
            this.userarg = userarg;
        }

        @Override
        public void call(Object ... args) {
            fn.call(event,args,object,userarg);
        }
    }
}
