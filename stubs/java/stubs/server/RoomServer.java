package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the live-class room server (the host of BuildVars.getWebServer(), port 443, https as
 * the SDK uses by default), which can't be had here. It keeps the rooms in memory, seeded from
 * room-seed.json, and answers from the request and that state. POST /ClientAPI/enterroom with a form
 * body: an unknown serial gives result 4007, a room whose end time has passed 3003, no password
 * for a room that has one 4110, a wrong password 4008; else result 0 with the room's properties,
 * the user's role and peer id, and one server line whose signaling (RoomSignaling, wss on
 * SIGNAL_PORT) is on this host. /ClientAPI/getroomfile gives the room's files, getroomusernum
 * and getroomusers the users now in the room, getmobilename the device models with a known fault (none), roomstart
 * and roomover are noted; the log uploads (/LogData/...) are taken and dropped. getclasslist lists the
 * seeded classes (room-seed.json "classes": a room's teacher, course, start in minutes from the server's
 * start, length, replays) with their state by the clock, getclassreplay a class's replays. Its certificate (room-server.p12, CN and SAN
 * api.media-room.example) is trusted through stubs/room-truststore.p12, given to the JVM as
 * javax.net.ssl.trustStore.
 */
public class RoomServer {

    /** Room server results the SDK passes on (JoinRoomCallBack). */
    public static final int RESULT_OK = 0;
    public static final int RESULT_NO_ROOM = 4007;
    public static final int RESULT_BAD_PASSWORD = 4008;
    public static final int RESULT_ROOM_EXPIRED = 3003;
    public static final int RESULT_PASSWORD_NEEDED = 4110;

    private static final String STARTED = "stubs.server.RoomServer.started";
    private static final String HOST = "api.media-room.example";
    private static final int PORT = 443;
    private static final int SIGNAL_PORT = 8889;

    private final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    /** What the signaling server keeps of each room (users, messages), by serial. */
    private final Map<String, RoomSignaling.Room> live = new LinkedHashMap<>();
    /** Device models with a known fault; none here. */
    private final List<String> mobileNames = new ArrayList<>();
    private final Gson gson = new Gson();
    /** The classes of the rooms (room-seed.json "classes"), their times in minutes from the server's start. */
    private final List<Map<String, Object>> classes;
    private final long startedAt = System.currentTimeMillis();

    /** Starts the server once a JVM, however many class loaders call this. */
    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) return;
        try {
            new RoomServer().listen();
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("the room server stand-in could not listen on 127.0.0.1:" + PORT, e);
        }
        System.setProperty(STARTED, "true");
    }

    @SuppressWarnings("unchecked")
    RoomServer() {
        Map<String, List<Map<String, Object>>> seed = gson.fromJson(WxtServer.load("/room-seed.json"),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {
                }.getType());
        for (Map<String, Object> room : seed.get("rooms")) {
            RoomSignaling.Room state = new RoomSignaling.Room();
            Object msgs = room.remove("msglist");
            if (msgs instanceof List) {
                for (Object m : (List<?>) msgs) {
                    Map<String, Object> msg = new LinkedHashMap<>((Map<String, Object>) m);
                    msg.put("seq", ++state.seq);
                    state.msglist.put(String.valueOf(msg.get("id")), msg);
                }
            }
            rooms.put((String) room.get("serial"), room);
            live.put((String) room.get("serial"), state);
        }
        classes = seed.containsKey("classes") ? seed.get("classes") : new ArrayList<>();
    }

    private void listen() throws IOException, GeneralSecurityException {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = RoomServer.class.getResourceAsStream("/room-server.p12")) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/ClientAPI/enterroom", this::enterRoom);
        server.createContext("/ClientAPI/getroomfile", this::roomFile);
        server.createContext("/ClientAPI/getroomusernum", ex -> roomUsers(ex, true));
        server.createContext("/ClientAPI/getroomusers", ex -> roomUsers(ex, false));
        server.createContext("/ClientAPI/getmobilename", this::mobileName);
        server.createContext("/ClientAPI/roomstart", ex -> roomStartOrOver(ex, true));
        server.createContext("/ClientAPI/roomover", ex -> roomStartOrOver(ex, false));
        server.createContext("/ClientAPI/getclasslist", this::classList);
        server.createContext("/ClientAPI/getclassreplay", this::classReplay);
        server.createContext("/LogData/", ex -> {
            form(ex);
            JsonObject taken = result(RESULT_OK);
            taken.addProperty("code", RESULT_OK);
            taken.addProperty("msg", "");
            send(ex, taken);
        });
        server.start();
        new RoomSignaling(live, "127.0.0.1", SIGNAL_PORT, "/room-server.p12", "changeit").start();
    }

    private void enterRoom(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        JsonObject out = new JsonObject();
        Map<String, Object> room;
        synchronized (this) {
            room = rooms.get(form.get("serial"));
        }
        String password = form.containsKey("password") ? form.get("password") : "";
        if (room == null) {
            out.addProperty("result", RESULT_NO_ROOM);
        } else if (room.get("endtime") != null && ((Number) room.get("endtime")).longValue() * 1000 < System.currentTimeMillis()) {
            out.addProperty("result", RESULT_ROOM_EXPIRED);
        } else if (password.isEmpty() && !String.valueOf(room.get("password")).isEmpty()) {
            out.addProperty("result", RESULT_PASSWORD_NEEDED);
        } else if (!String.valueOf(room.get("password")).equals(password)) {
            out.addProperty("result", RESULT_BAD_PASSWORD);
        } else {
            out.addProperty("result", RESULT_OK);
            JsonObject props = gson.toJsonTree(room).getAsJsonObject();
            props.remove("password");
            out.add("room", props);
            out.addProperty("roomrole", parseInt(form.get("userrole"), 2));
            out.addProperty("nickname", form.getOrDefault("nickname", ""));
            String userId = form.get("userid");
            out.addProperty("thirdid", userId != null && !userId.isEmpty() ? userId : UUID.randomUUID().toString());
            out.addProperty("ClassDocServerAddr", HOST);
            JsonObject ip = new JsonObject();
            ip.addProperty("selfip", ex.getRemoteAddress().getAddress().getHostAddress());
            out.addProperty("ipinfo", ip.toString());
            JsonObject line = new JsonObject();
            line.addProperty("name", "local");
            line.addProperty("signaladdr", HOST);
            line.addProperty("signalport", SIGNAL_PORT);
            line.addProperty("webaddr", HOST);
            JsonArray docs = new JsonArray();
            docs.add(HOST);
            line.add("docaddr", docs);
            JsonArray lines = new JsonArray();
            lines.add(line);
            out.add("newcourseaddr", lines);
        }
        send(ex, out);
    }

    /** The room's files (the whiteboard's course list). */
    private void roomFile(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        Map<String, Object> room;
        synchronized (this) {
            room = rooms.get(form.get("serial"));
        }
        JsonObject out = result(room == null ? RESULT_NO_ROOM : RESULT_OK);
        if (room != null) out.add("roomfile", gson.toJsonTree(room.containsKey("files") ? room.get("files") : new ArrayList<>()));
        send(ex, out);
    }

    /** The users now in the room (a big room's paged list), or only how many there are. */
    private void roomUsers(HttpExchange ex, boolean countOnly) throws IOException {
        Map<String, String> form = form(ex);
        String serial = form.containsKey("serial") ? form.get("serial") : form.get("roomId");
        JsonObject out;
        synchronized (live) {
            RoomSignaling.Room room = live.get(serial);
            out = result(room == null ? RESULT_NO_ROOM : RESULT_OK);
            if (room != null && countOnly) out.addProperty("num", room.users.size());
            if (room != null && !countOnly) out.add("userlist", gson.toJsonTree(new ArrayList<>(room.users.values())));
        }
        send(ex, out);
    }

    private void mobileName(HttpExchange ex) throws IOException {
        form(ex);
        JsonObject out = result(RESULT_OK);
        out.add("mobilename", gson.toJsonTree(mobileNames));
        send(ex, out);
    }

    /** The teacher's start or end of the class, kept with the room. */
    private void roomStartOrOver(HttpExchange ex, boolean start) throws IOException {
        Map<String, String> form = form(ex);
        Map<String, Object> room;
        synchronized (this) {
            room = rooms.get(form.get("serial"));
            if (room != null) room.put("started", start);
        }
        send(ex, result(room == null ? RESULT_NO_ROOM : RESULT_OK));
    }

    /**
     * The classes with their room's serial, password and name, their times, and their state by the
     * clock now (0 not started, 1 in class, 2 finished).
     */
    private void classList(HttpExchange ex) throws IOException {
        form(ex);
        SimpleDateFormat day = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        SimpleDateFormat hour = new SimpleDateFormat("HH:mm", Locale.CHINA);
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        synchronized (this) {
            for (Map<String, Object> c : classes) {
                Map<String, Object> room = rooms.get(c.get("serial"));
                long start = startedAt + ((Number) c.get("start")).longValue() * 60000;
                long end = start + ((Number) c.get("minutes")).longValue() * 60000;
                int status = now < start ? 0 : now < end ? 1 : 2;
                JsonObject o = new JsonObject();
                o.addProperty("serial", (String) c.get("serial"));
                o.addProperty("password", String.valueOf(room.get("password")));
                o.addProperty("periodname", (String) room.get("roomname"));
                o.addProperty("teachername", (String) c.get("teachername"));
                o.addProperty("coursename", (String) c.get("coursename"));
                o.addProperty("starttime", day.format(new Date(start)));
                o.addProperty("endtime", hour.format(new Date(end)));
                o.addProperty("classstatus", status);
                o.addProperty("buttonstatus", status);
                list.add(o);
            }
        }
        JsonObject out = result(RESULT_OK);
        out.add("classlist", list);
        send(ex, out);
    }

    /** A class's replays: its room's name and the recorded parts seeded with the class. */
    private void classReplay(HttpExchange ex) throws IOException {
        Map<String, String> form = form(ex);
        JsonObject out = result(RESULT_NO_ROOM);
        synchronized (this) {
            for (Map<String, Object> c : classes) {
                if (!c.get("serial").equals(form.get("serial"))) continue;
                out = result(RESULT_OK);
                out.addProperty("lessonsname", (String) rooms.get(c.get("serial")).get("roomname"));
                out.add("video", gson.toJsonTree(c.containsKey("replays") ? c.get("replays") : new ArrayList<>()));
            }
        }
        send(ex, out);
    }

    private static JsonObject result(int code) {
        JsonObject out = new JsonObject();
        out.addProperty("result", code);
        return out;
    }

    private void send(HttpExchange ex, JsonObject out) throws IOException {
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }

    /** The k=v&k=v body as the SDK writes it (values not URL-encoded). */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        for (String pair : new String(WxtServer.body(ex), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) f.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return f;
    }
}
