package com.daldatia.activity;

import org.json.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.socket.client.IO;
import io.socket.client.Socket;

/** A second user in the room (the teacher): a plain socket.io client of the room's signaling. */
public final class RoomPeer {
    final String peerId;
    final Socket socket;
    /** Every event the room sent this user: "name payload". */
    final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /** The room's answer to this user's join (the users and the messages it holds). */
    volatile String joinAnswer;

    public RoomPeer(String serial, String peerId, String nickname, int role) throws Exception {
        this.peerId = peerId;
        IO.Options opt = new IO.Options();
        opt.transports = new String[]{"websocket"};
        opt.forceNew = true;
        socket = IO.socket("https://api.media-room.example:8889", opt);
        for (String event : new String[]{"participantJoined", "participantLeft", "pubMsg", "delMsg", "setProperty", "sendMessage"}) {
            socket.on(event, args -> received.add(event + " " + args[0]));
        }
        CountDownLatch joined = new CountDownLatch(1);
        socket.on(Socket.EVENT_CONNECT, args -> {
            try {
                JSONObject props = new JSONObject().put("role", role).put("nickname", nickname).put("publishstate", 0);
                socket.emit("joinRoom", new Object[]{new JSONObject().put("userId", peerId).put("roomId", serial)
                        .put("properties", props)}, ack -> {
                    joinAnswer = String.valueOf(ack[ack.length - 1]);
                    joined.countDown();
                });
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        socket.connect();
        if (!joined.await(10, TimeUnit.SECONDS)) throw new AssertionError("the peer could not join " + serial);
    }

    public void emit(String event, JSONObject data) {
        socket.emit(event, data);
    }

    /** The next event of this name the room sent with this text in it, waited for up to 10 s. */
    public String next(String name, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        for (String e; (e = received.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (e.startsWith(name + " ") && e.contains(text)) return e.substring(name.length() + 1);
        }
        throw new AssertionError("no " + name + " with " + text);
    }

    public void close() {
        socket.close();
    }
}
