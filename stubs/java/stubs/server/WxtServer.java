package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend (the host in AppConfig.BASE_SERVER_URL), which can't be had
 * here. It keeps its state in memory, seeded from wxt-seed.json, and answers each call from the
 * request and that state in the backend's envelope {errcode, errmsg, data}: errcode 0 is success,
 * 403 an unknown or outdated token. Paths are matched without regard to case, as the app writes
 * them in several. It listens on 127.0.0.1:80; stubs/hosts points the app's host name here.
 * Each picture of this server that an answer hands out (its address comes from the seed) gets a plain
 * placeholder, one solid colour a kind, and each page the seed lists under "pages" a plain HTML page
 * with its title; other addresses answer 404.
 */
public class WxtServer {

    public static final String APP_SECRET = "wxt_app_secret";

    /** One server a JVM, however many class loaders start it. */
    private static final String STARTED = "stubs.server.WxtServer.started";

    /** A picture of this server in an answer: its path. */
    private static final Pattern PICTURE = Pattern.compile("http://wxt\\.example(/[^\",?]+\\.png)");

    /** The placeholder's colour by a word of the picture's path (the first that fits); others grey. */
    private static final String[][] KINDS = {
            {"/ad_", "FFB300"}, {"/banner_", "4FC3F7"}, {"/book", "66BB6A"}, {"/news_", "FF7043"},
            {"/video_", "5C6BC0"}, {"/sfkt_", "A1887F"}, {"course", "AB47BC"}, {"/english_", "AB47BC"},
            {"/teacher_", "EC407A"}, {"/q", "78909C"}};

    interface Route {
        Object handle(Map<String, String> form) throws ApiError;
    }

    static class ApiError extends Exception {
        final int errcode;

        ApiError(int errcode, String errmsg) {
            super(errmsg);
            this.errcode = errcode;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new Gson();
    final JsonObject seed;
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The pictures handed out and the seed's pages, by path. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static synchronized void start() {
        if (System.getProperty(STARTED) != null) return;
        try {
            new WxtServer().listen(80);
        } catch (IOException e) {
            throw new IllegalStateException("the backend stand-in could not listen on 127.0.0.1:80", e);
        }
        System.setProperty(STARTED, "true");
    }

    WxtServer() {
        seed = load("/wxt-seed.json");
        addUsers(seed.get("users"));
        for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("pages").entrySet()) {
            String title = p.getValue().getAsString();
            files.put(p.getKey(), ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                    + title + "</h2><p>这是微课堂的" + title + "页面。</p></body></html>").getBytes(StandardCharsets.UTF_8));
        }
        route("Api/Auth/getToken", f -> {
            requireSecret(f);
            Map<String, Object> u = users.get(f.get("user_id"));
            if (u == null) throw new ApiError(1, "用户不存在");
            JsonObject data = new JsonObject();
            data.addProperty("token", newToken(u));
            return data;
        });
        route("Api/Usercenter/userBaseInfo", f -> userJson(requireUser(f)));
        // each area of the backend adds its routes here, e.g. new AccountRoutes(this);
        new AccountRoutes(this);
        new BookRoutes(this);
        new ReadingRoutes(this);
        new OrderRoutes(this, new QuestionRoutes(this)::createOrder);
        new CourseRoutes(this);
        new OldRoutes(this);
        route("Api/Ad/adList", f -> {
            requireSecret(f);
            return seed.get("ads");
        });
        route("Api/Logintype/validLoginType", f -> {
            JsonElement on = seed.getAsJsonObject("login_types").get(f.get("login_type"));
            return on != null && on.getAsBoolean();
        });
        route("Api/Index/gradeList", f -> {
            requireSecret(f);
            return seed.get("grades");
        });
        route("Api/Index/bannerList", f -> {
            requireSecret(f);
            return seed.get("banners");
        });
        route("Api/Book/subjectListV2", f -> {
            JsonArray subjects = new JsonArray();
            for (JsonElement e : seed.getAsJsonArray("subjects")) {
                JsonObject sub = e.getAsJsonObject();
                if (!sub.getAsJsonArray("grades").contains(new JsonPrimitive(String.valueOf(f.get("grade"))))) continue;
                JsonObject o = new JsonObject();
                o.add("code", sub.get("code"));
                o.add("name", sub.get("name"));
                subjects.add(o);
            }
            JsonObject data = new JsonObject();
            JsonArray editions = seed.getAsJsonArray("editions");
            data.add("default_jq", editions.get(0));
            data.add("jq_arr", editions);
            data.add("subject_list", subjects);
            return data;
        });
        route("Api/Bookv2/bookList", f -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("books")) {
                JsonObject b = e.getAsJsonObject();
                String subject = f.get("subject");
                if (b.get("grade").getAsString().equals(f.get("grade"))
                        && ("0".equals(subject) || b.get("subject").getAsString().equals(subject))) {
                    found.add(b);
                }
            }
            return page(found, f.get("p"), f.get("num"));
        });
    }

    /** A JSON data file on the class path (stubs/resources), e.g. "/wxt-seed.json". */
    static JsonObject load(String resource) {
        try (InputStream in = WxtServer.class.getResourceAsStream(resource)) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Adds the users of a seed file's list to those the server knows, by user_id. */
    void addUsers(JsonElement list) {
        List<Map<String, Object>> seeded = gson.fromJson(list, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        for (Map<String, Object> u : seeded) users.put((String) u.get("user_id"), u);
    }

    void requireSecret(Map<String, String> f) throws ApiError {
        if (!APP_SECRET.equals(f.get("app_secret"))) throw new ApiError(1, "app_secret错误");
    }

    /** Page p (from 1) of num items. */
    static List<JsonElement> page(List<JsonElement> all, String p, String num) {
        int size = num == null ? all.size() : Integer.parseInt(num);
        int from = (p == null ? 0 : Integer.parseInt(p) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
    }

    /** Page p (from 1) of size items under the list's name, with total_page. */
    static JsonObject page(String name, List<JsonElement> all, String p, String size) {
        int n = size == null ? Math.max(1, all.size()) : Integer.parseInt(size);
        JsonArray rows = new JsonArray();
        for (JsonElement e : page(all, p, String.valueOf(n))) rows.add(e);
        JsonObject o = new JsonObject();
        o.add(name, rows);
        o.addProperty("total_page", (all.size() + n - 1) / n);
        return o;
    }

    /** The name of the grade of wxt-seed.json with this code; unknown when there is none. */
    String gradeName(String code, String unknown) {
        for (Map.Entry<String, JsonElement> stage : seed.getAsJsonObject("grades").entrySet()) {
            for (JsonElement g : stage.getValue().getAsJsonArray()) {
                if (g.getAsJsonObject().get("grade_code").getAsString().equals(code)) {
                    return g.getAsJsonObject().get("grade_name").getAsString();
                }
            }
        }
        return unknown;
    }

    /** A member whose membership has not ended. */
    static boolean isVip(Map<String, Object> u) {
        return ((Number) u.get("is_vip")).intValue() == 1
                && ((Number) u.get("vip_end_time")).longValue() > System.currentTimeMillis() / 1000;
    }

    void route(String path, Route r) {
        routes.put(key(path), r);
    }

    private static String key(String path) {
        return (path.startsWith("/") ? path.substring(1) : path).toLowerCase(Locale.ROOT);
    }

    private void listen(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Route r = routes.get(key(path));
        byte[] body;
        int status = 200;
        if (path.startsWith("/uploads/") && uploads.containsKey(path)) {
            body = uploads.get(path);
        } else if (files.containsKey(path)) {
            body = files.get(path);
            ex.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
        } else if (r == null) {
            status = 404;
            body = "not found".getBytes(StandardCharsets.UTF_8);
        } else {
            JsonObject out = new JsonObject();
            try {
                Object data;
                synchronized (this) {
                    data = r.handle(form(ex));
                }
                out.addProperty("errcode", 0);
                out.addProperty("errmsg", "成功");
                out.add("data", gson.toJsonTree(data));
            } catch (ApiError e) {
                out.addProperty("errcode", e.errcode);
                out.addProperty("errmsg", e.getMessage());
            }
            String json = gson.toJson(out);
            for (Matcher m = PICTURE.matcher(json); m.find(); ) files.computeIfAbsent(m.group(1), WxtServer::picture);
            body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** A PNG of one solid rectangle in the colour of the picture's kind. */
    private static byte[] picture(String path) {
        int rgb = 0x9E9E9E;
        for (String[] kind : KINDS) {
            if (path.contains(kind[0])) {
                rgb = Integer.parseInt(kind[1], 16);
                break;
            }
        }
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /**
     * The fields of a form-encoded or multipart body and of the query string. An uploaded file is
     * kept and served under /uploads/; its field holds that address.
     */
    private Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> f = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parse(query, f);
        byte[] body = body(ex);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), f);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, "--" + type.substring(type.indexOf("boundary=") + 9), f);
        }
        return f;
    }

    /** The request's body, read to its end. */
    static byte[] body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        InputStream in = ex.getRequestBody();
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return buf.toByteArray();
    }

    private void multipart(byte[] body, String boundary, Map<String, String> f) {
        // ISO-8859-1 keeps one char a byte, so offsets in the text are offsets in the body
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (int at = text.indexOf(boundary); at >= 0; ) {
            int next = text.indexOf(boundary, at + boundary.length());
            int head = text.indexOf("\r\n\r\n", at);
            if (next < 0 || head < 0 || head > next) break;
            String headers = new String(body, at, head - at, StandardCharsets.UTF_8);
            String name = between(headers, "name=\"", "\"");
            String file = between(headers, "filename=\"", "\"");
            byte[] content = Arrays.copyOfRange(body, head + 4, next - 2);
            if (file == null) {
                // the app's text parts go through its Gson converter: a String arrives as a JSON
                // string ("\"abc\""), whose text is the value
                String value = new String(content, StandardCharsets.UTF_8);
                boolean json = value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"");
                f.put(name, json ? gson.fromJson(value, String.class) : value);
            } else {
                String address = "/uploads/" + (uploads.size() + 1) + "_" + file;
                uploads.put(address, content);
                f.put(name, "http://wxt.example" + address);
            }
            at = next;
        }
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        return i < 0 ? null : s.substring(i + start.length(), s.indexOf(end, i + start.length()));
    }

    private static void parse(String s, Map<String, String> f) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    String newToken(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.put("token", token);
        return token;
    }

    /** The user whose current token the request carries; 403 when it is unknown or outdated. */
    Map<String, Object> requireUser(Map<String, String> f) throws ApiError {
        Map<String, Object> u = users.get(f.get("user_id"));
        String token = f.get("token");
        if (u == null || token == null || !token.equals(u.get("token"))) throw new ApiError(403, "登录已过期");
        return u;
    }

    /** The user as UserBean reads it; the password stays here. */
    JsonObject userJson(Map<String, Object> u) {
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("user_pwd");
        o.remove("balance");
        String m = (String) u.get("user_mobile");
        o.addProperty("short_mobile", m.substring(0, 3) + "****" + m.substring(7));
        o.addProperty("is_vip", ((Number) u.get("is_vip")).intValue());
        o.addProperty("vip_start_time", ((Number) u.get("vip_start_time")).longValue());
        o.addProperty("vip_end_time", ((Number) u.get("vip_end_time")).longValue());
        return o;
    }
}
