package stubs.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.corundumstudio.socketio.listener.DataListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the live-class signaling server (the socket.io server of a room server line, which
 * can't be had here): a socket.io 1.x/2.x server (netty-socketio) over wss that keeps each room in
 * memory. joinRoom is answered with the other users, the streams (always none: there is no media
 * server, nobody's video is relayed) and the stored messages, and the others are told
 * participantJoined; a second join of the same user id evicts the first (reason 1). pubMsg, delMsg,
 * setProperty and sendMessage are stored (chat in the room's chat list, messages under their id
 * unless do_not_save) and relayed to their toID: __all, __allExceptSender, __none or one peer id.
 * evictParticipant evicts a user (participantEvicted with its reason). leaveRoom or a dropped
 * connection removes the user and tells the others participantLeft. Rooms may be seeded with
 * messages (room-seed.json "msglist": a teacher's ShowPage and SharpsChange).
 */
class RoomSignaling {

    /** One room: its users (peer id → {id, properties}), sockets, stored messages and chat. */
    static class Room {
        final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
        final Map<String, SocketIOClient> sockets = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> msglist = new LinkedHashMap<>();
        final List<Map<String, Object>> chat = new ArrayList<>();
        int seq;
    }

    private final Map<String, Room> rooms;
    private final SocketIOServer server;

    RoomSignaling(Map<String, Room> rooms, String host, int port, String keyStore, String password) {
        this.rooms = rooms;
        Configuration config = new Configuration();
        config.setHostname(host);
        config.setPort(port);
        config.setKeyStore(RoomSignaling.class.getResourceAsStream(keyStore));
        config.setKeyStorePassword(password);
        config.setKeyStoreFormat("PKCS12");
        config.setTransports(Transport.WEBSOCKET, Transport.POLLING);
        server = new SocketIOServer(config);
        on("joinRoom", this::joinRoom);
        on("leaveRoom", (client, data, ack) -> leave(client));
        on("pubMsg", this::pubMsg);
        on("delMsg", this::delMsg);
        on("setProperty", this::setProperty);
        on("sendMessage", this::sendMessage);
        on("evictParticipant", this::evict);
        server.addDisconnectListener(this::leave);
    }

    void start() {
        server.start();
    }

    /** A handler of one client event; the ack the client asks for is sent with 0 unless it did. */
    private interface Handler {
        void handle(SocketIOClient client, Map<String, Object> data, AckRequest ack);
    }

    @SuppressWarnings("unchecked")
    private void on(String event, Handler handler) {
        server.addEventListener(event, Object.class, (DataListener<Object>) (client, data, ack) -> {
            synchronized (rooms) {
                handler.handle(client, data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>(), ack);
            }
            if (ack.isAckRequested()) ack.sendAckData(0);
        });
    }

    private static String peer(SocketIOClient client) {
        return client.get("peerId");
    }

    private Room room(SocketIOClient client) {
        String serial = client.get("roomId");
        return serial == null ? null : rooms.get(serial);
    }

    @SuppressWarnings("unchecked")
    private void joinRoom(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        String serial = String.valueOf(data.get("roomId"));
        String peerId = data.get("userId") != null ? String.valueOf(data.get("userId")) : UUID.randomUUID().toString();
        Room room = rooms.computeIfAbsent(serial, k -> new Room());
        SocketIOClient earlier = room.sockets.get(peerId);
        if (earlier != null && earlier != client) {
            earlier.sendEvent("participantEvicted", map("reason", 1));
            remove(room, peerId, earlier);
        }
        client.set("roomId", serial);
        client.set("peerId", peerId);
        Map<String, Object> properties = data.get("properties") instanceof Map
                ? new LinkedHashMap<>((Map<String, Object>) data.get("properties")) : new LinkedHashMap<>();
        Map<String, Object> user = map("id", peerId);
        user.put("properties", properties);

        List<Map<String, Object>> others = new ArrayList<>(room.users.values());
        Map<String, Object> roominfo = map("streams", new ArrayList<>());
        Map<String, Object> answer = map("userlist", others);
        answer.put("roominfo", roominfo);
        answer.put("msglist", new LinkedHashMap<>(room.msglist));
        answer.put("currServerTs", System.currentTimeMillis() / 1000);
        ack.sendAckData(0, answer);

        for (SocketIOClient other : room.sockets.values()) other.sendEvent("participantJoined", user);
        room.users.put(peerId, user);
        room.sockets.put(peerId, client);
    }

    private void leave(SocketIOClient client) {
        Room room = room(client);
        String peerId = peer(client);
        if (room == null || peerId == null || room.sockets.get(peerId) != client) return;
        remove(room, peerId, client);
    }

    private void remove(Room room, String peerId, SocketIOClient client) {
        room.users.remove(peerId);
        room.sockets.remove(peerId);
        client.del("roomId");
        for (SocketIOClient other : room.sockets.values()) other.sendEvent("participantLeft", peerId);
    }

    private void pubMsg(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        Room room = room(client);
        if (room == null) return;
        Map<String, Object> msg = stamp(room, client, data);
        if (!data.containsKey("do_not_save")) room.msglist.put(String.valueOf(data.get("id")), msg);
        relay(room, client, "pubMsg", msg);
    }

    private void delMsg(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        Room room = room(client);
        if (room == null) return;
        room.msglist.remove(String.valueOf(data.get("id")));
        relay(room, client, "delMsg", stamp(room, client, data));
    }

    @SuppressWarnings("unchecked")
    private void setProperty(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        Room room = room(client);
        if (room == null) return;
        Map<String, Object> user = room.users.get(String.valueOf(data.get("id")));
        if (user != null && data.get("properties") instanceof Map) {
            ((Map<String, Object>) user.get("properties")).putAll((Map<String, Object>) data.get("properties"));
        }
        Map<String, Object> msg = new LinkedHashMap<>(data);
        msg.put("fromID", peer(client));
        relay(room, client, "setProperty", msg);
    }

    @SuppressWarnings("unchecked")
    private void sendMessage(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        Room room = room(client);
        if (room == null) return;
        Map<String, Object> properties = (Map<String, Object>) room.users.get(peer(client)).get("properties");
        Map<String, Object> msg = map("fromID", peer(client));
        msg.put("nickname", properties.get("nickname"));
        msg.put("role", properties.get("role"));
        msg.put("message", data.get("message"));
        msg.put("toID", data.containsKey("toID") ? data.get("toID") : "__all");
        msg.put("ts", System.currentTimeMillis() / 1000);
        room.chat.add(msg);
        relay(room, client, "sendMessage", msg);
    }

    private void evict(SocketIOClient client, Map<String, Object> data, AckRequest ack) {
        Room room = room(client);
        if (room == null) return;
        String peerId = String.valueOf(data.get("id"));
        SocketIOClient evicted = room.sockets.get(peerId);
        if (evicted == null) return;
        evicted.sendEvent("participantEvicted", map("reason", data.containsKey("reason") ? data.get("reason") : 0));
        remove(room, peerId, evicted);
    }

    /** The message as the room hands it on: with the sender, the server's time and its order. */
    private Map<String, Object> stamp(Room room, SocketIOClient client, Map<String, Object> data) {
        Map<String, Object> msg = new LinkedHashMap<>(data);
        msg.put("fromID", peer(client));
        msg.put("ts", System.currentTimeMillis() / 1000);
        msg.put("seq", ++room.seq);
        return msg;
    }

    private void relay(Room room, SocketIOClient from, String event, Map<String, Object> msg) {
        String to = msg.get("toID") == null ? "__all" : String.valueOf(msg.get("toID"));
        if ("__none".equals(to)) return;
        for (Map.Entry<String, SocketIOClient> e : room.sockets.entrySet()) {
            boolean sender = e.getValue() == from;
            if ("__all".equals(to) || ("__allExceptSender".equals(to) && !sender) || to.equals(e.getKey())) {
                e.getValue().sendEvent(event, msg);
            }
        }
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(key, value);
        return m;
    }
}
