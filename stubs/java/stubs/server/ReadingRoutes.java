package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * The reading area of the backend stand-in: daily news (Dailypaper), sinology texts
 * (Sinologyreadlog), calligraphy courses (Sfkt) and past test papers (Bookpaper), seeded from
 * wxt-reading.json. Lists filter and page the seeded items; reading time is logged per user and
 * content and shows in later lists (a news item's browse count is its seeded count plus the users
 * who have read it; sinology articles and course chapters carry the asking user's read_time); paper
 * downloads are counted and an emailed paper is recorded in an outbox (and logged). The article
 * pages and paper previews it hands out are served under /uploads/reading/; the videos, PDFs and
 * images are not (the app only passes their addresses on).
 */
class ReadingRoutes {

    private static final String PAGES = "http://wxt.example/uploads/reading/";
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");

    private final WxtServer server;
    private final JsonObject data = WxtServer.load("/wxt-reading.json");
    /** "type:content_id" → user id → seconds read (type 1 video/PDF, 2 news, sinology "s"). */
    private final Map<String, Map<String, Integer>> readLogs = new HashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();
    /** Each email sent: to, paper, link, user. */
    final List<Map<String, String>> outbox = new ArrayList<>();

    ReadingRoutes(WxtServer server) {
        this.server = server;
        news();
        sinology();
        calligraphy();
        papers();
    }

    private void news() {
        server.route("/api/Dailypaper/dailyClassifyList", f -> data.get("news_classifies"));
        server.route("/api/Dailypaper/dailyList", f -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject n : items("news")) {
                if (!n.get("classify_id").getAsString().equals(f.get("classify_id"))) continue;
                String id = n.get("id").getAsString();
                JsonObject o = new JsonObject();
                o.addProperty("id", id);
                o.add("title", n.get("title"));
                o.addProperty("detail_url", PAGES + "news_" + id + ".html");
                o.addProperty("detail_share_url", PAGES + "news_" + id + ".html?from=share");
                o.addProperty("browse_count", String.valueOf(n.get("browse_count").getAsInt() + readers("2:" + id)));
                o.addProperty("content_attach", "http://wxt.example/static/news_" + id + ".png");
                o.add("stick_type", n.get("stick_type"));
                found.add(o);
            }
            // pinned first, then the newest
            found.sort(Comparator.comparingInt((JsonElement e) -> -e.getAsJsonObject().get("stick_type").getAsInt())
                    .thenComparingInt(e -> -Integer.parseInt(e.getAsJsonObject().get("id").getAsString())));
            return WxtServer.page(found, f.get("page"), f.get("page_size"));
        });
        server.route("/api/Sfkt/sfktReadLog", f -> {
            String user = (String) server.requireUser(f).get("user_id");
            String type = f.get("type");
            String id = f.get("content_id");
            if ("2".equals(type) ? find("news", "id", id) == null : content(id) == null) {
                throw new WxtServer.ApiError(1, "内容不存在");
            }
            log(type + ":" + id, user, f.get("read_time"));
            return true;
        });
        for (JsonObject n : items("news")) {
            page("news_" + n.get("id").getAsString() + ".html", n.get("title").getAsString(), n.get("body").getAsString());
        }
    }

    private void sinology() {
        server.route("/Api/Sinologyreadlog/stageList", f -> data.get("sinology_stages"));
        server.route("/Api/Sinologyreadlog/sinologyList", f -> {
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject s : items("sinology")) {
                if (s.get("type").getAsString().equals(f.get("type"))) found.add(sinologyItem(s, viewer(f)));
            }
            return WxtServer.page("sinolog_list", found, f.get("page"), "10");
        });
        server.route("/Api/Sinologyreadlog/searchSinologyList", f -> {
            String key = f.get("key_word") == null ? "" : f.get("key_word").trim();
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject s : items("sinology")) {
                if (!key.isEmpty() && (s.get("title").getAsString().contains(key)
                        || s.get("article_from").getAsString().contains(key)
                        || s.get("text").getAsString().contains(key))) found.add(sinologyItem(s, viewer(f)));
            }
            return WxtServer.page("sinolog_list", found, f.get("page"), f.get("page_count"));
        });
        server.route("/Api/Sinologyreadlog/addSinologyReadLog", f -> {
            String user = (String) server.requireUser(f).get("user_id");
            JsonObject s = find("sinology", "id", f.get("sinology_id"));
            if (s == null) throw new WxtServer.ApiError(1, "文章不存在");
            int total = log("s:" + f.get("sinology_id"), user, f.get("read_time"));
            JsonObject o = new JsonObject();
            o.addProperty("sinology_id", f.get("sinology_id"));
            o.add("sinology_title", s.get("title"));
            o.addProperty("read_time", total);
            return o;
        });
        for (JsonObject s : items("sinology")) {
            page("sinology_" + s.get("id").getAsString() + ".html", s.get("title").getAsString(),
                    s.get("article_from").getAsString() + "<br>" + s.get("text").getAsString());
        }
    }

    private JsonObject sinologyItem(JsonObject s, String user) {
        JsonObject o = new JsonObject();
        o.add("id", s.get("id"));
        o.add("title", s.get("title"));
        o.add("article_from", s.get("article_from"));
        String text = s.get("text").getAsString();
        o.addProperty("summery", text.length() > 16 ? text.substring(0, 16) + "…" : text);
        o.addProperty("url", PAGES + "sinology_" + s.get("id").getAsString() + ".html");
        o.addProperty("read_time", readTime("s:" + s.get("id").getAsString(), user));
        return o;
    }

    private void calligraphy() {
        server.route("/Api/Sfkt/sfktClassifyList", f -> data.get("sfkt_classifies"));
        server.route("/Api/Sfkt/sfktListByClassify", f -> {
            JsonArray found = new JsonArray();
            for (JsonObject c : items("sfkt_courses")) {
                if (!c.get("classify_id").getAsString().equals(f.get("course_field_id"))) continue;
                JsonObject o = new JsonObject();
                o.add("course_id", c.get("course_id"));
                o.add("course_title", c.get("course_title"));
                o.addProperty("course_logo", "http://wxt.example/static/sfkt_" + c.get("course_id").getAsString() + ".png");
                found.add(o);
            }
            return found;
        });
        server.route("/Api/Sfkt/chaptersList", f -> {
            JsonObject c = find("sfkt_courses", "course_id", f.get("content_course_id"));
            if (c == null) throw new WxtServer.ApiError(1, "课程不存在");
            JsonArray chapters = new JsonArray();
            JsonObject first = null;
            for (JsonElement e : c.getAsJsonArray("chapters")) {
                JsonObject ch = chapter(e.getAsJsonObject(), viewer(f));
                chapters.add(ch);
                for (JsonElement s : ch.getAsJsonArray("son")) if (first == null) first = s.getAsJsonObject();
                if (first == null) first = ch;
            }
            String logo = "http://wxt.example/static/sfkt_" + c.get("course_id").getAsString() + ".png";
            JsonObject o = new JsonObject();
            o.add("course_title", c.get("course_title"));
            o.add("course_description", c.get("course_description"));
            o.addProperty("image_url", logo);
            o.addProperty("first_content_cover", logo);
            // the course opens on its first item: 2 a video (shown in the player), 1 a document
            boolean video = first != null && first.get("content_type").getAsInt() == 1;
            o.addProperty("first_content", first == null ? null : video ? first.get("path").getAsString() : logo);
            o.addProperty("first_content_type", video ? 2 : 1);
            o.addProperty("video_url", video ? first.get("path").getAsString() : null);
            o.add("chapters_list", chapters);
            return o;
        });
        server.route("/Api/Sfkt/getHtml", f -> {
            JsonObject c = content(f.get("content_id"));
            if (c == null || c.get("content_type").getAsInt() != 3) throw new WxtServer.ApiError(1, "讲义不存在");
            JsonObject o = new JsonObject();
            o.addProperty("html", "<h3>" + c.get("content_title").getAsString() + "</h3><p>"
                    + "临摹下列范字，每字写三遍：永 和 九 年</p>");
            return o;
        });
    }

    private JsonObject chapter(JsonObject c, String user) {
        JsonObject o = new JsonObject();
        String id = c.get("content_id").getAsString();
        int type = c.has("content_type") ? c.get("content_type").getAsInt() : 0;
        o.addProperty("content_id", id);
        o.add("content_title", c.get("content_title"));
        o.addProperty("content_type", type);
        o.add("duration", c.get("duration"));
        o.addProperty("path", type == 1 ? PAGES + "sfkt_" + id + ".mp4" : null);
        o.addProperty("read_time", readTime("1:" + id, user));
        JsonArray son = new JsonArray();
        if (c.has("son")) for (JsonElement s : c.getAsJsonArray("son")) son.add(chapter(s.getAsJsonObject(), user));
        o.add("son", son);
        return o;
    }

    /** A chapter or lesson of any course, by its content id. */
    private JsonObject content(String id) {
        for (JsonObject c : items("sfkt_courses")) {
            for (JsonElement e : c.getAsJsonArray("chapters")) {
                JsonObject ch = e.getAsJsonObject();
                if (ch.get("content_id").getAsString().equals(id) && ch.has("content_type")) return ch;
                for (JsonElement s : ch.getAsJsonArray("son")) {
                    if (s.getAsJsonObject().get("content_id").getAsString().equals(id)) return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private void papers() {
        server.route("api/Bookpaper/paperSubjectList", f -> {
            server.requireSecret(f);
            Set<String> codes = new HashSet<>();
            for (JsonObject p : items("papers")) {
                if (p.get("grade_code").getAsString().equals(f.get("grade_code"))) codes.add(p.get("subject_code").getAsString());
            }
            JsonArray found = new JsonArray();
            for (JsonObject s : items("paper_subjects")) if (codes.contains(s.get("sub_code").getAsString())) found.add(s);
            return found;
        });
        server.route("Api/Bookpaper/pagePaperList", f -> {
            server.requireSecret(f);
            List<JsonElement> found = new ArrayList<>();
            for (JsonObject p : items("papers")) {
                if (p.get("grade_code").getAsString().equals(f.get("grade_code"))
                        && p.get("subject_code").getAsString().equals(f.get("subject_code"))) found.add(paper(p));
            }
            return WxtServer.page("data", found, f.get("page"), f.get("limit"));
        });
        server.route("Api/Bookpaper/updatePaperDownload", f -> {
            String user = (String) server.requireUser(f).get("user_id");
            String id = f.get("paper_id");
            if (find("papers", "id", id) == null) throw new WxtServer.ApiError(1, "试卷不存在");
            downloads.merge(id, 1, Integer::sum);
            System.out.println("[wxt] paper " + id + " downloaded by user " + user + " through " + f.get("download_type"));
            return true;
        });
        server.route("Api/Bookpaper/postSendEmail", f -> {
            String user = (String) server.requireUser(f).get("user_id");
            JsonObject p = find("papers", "id", f.get("paper_id"));
            if (p == null) throw new WxtServer.ApiError(1, "试卷不存在");
            String to = f.get("email") == null ? "" : f.get("email").trim();
            if (to.isEmpty()) throw new WxtServer.ApiError(1, "请填写接收邮箱地址");
            if (!EMAIL.matcher(to).matches()) throw new WxtServer.ApiError(1, "邮箱地址格式不正确");
            Map<String, String> mail = new LinkedHashMap<>();
            mail.put("to", to);
            mail.put("paper", p.get("paper_title").getAsString());
            mail.put("link", PAGES + "paper_" + p.get("id").getAsString() + ".pdf");
            mail.put("user", user);
            outbox.add(mail);
            System.out.println("[wxt] mail " + mail);
            return true;
        });
        for (JsonObject p : items("papers")) {
            String id = p.get("id").getAsString();
            String title = p.get("paper_title").getAsString();
            page("paper_" + id + ".html", title, p.get("paper_extent_name").getAsString() + "，共"
                    + p.get("paper_size").getAsString() + "。<br>一、选择题（每题2分）……");
        }
    }

    private JsonObject paper(JsonObject p) {
        JsonObject o = p.deepCopy();
        String id = p.get("id").getAsString();
        o.addProperty("pdf_url", PAGES + "paper_" + id + ".pdf");
        o.addProperty("pdf_view_url", PAGES + "paper_" + id + ".html");
        o.addProperty("download_count", p.get("download_count").getAsInt() + downloads.getOrDefault(id, 0));
        return o;
    }

    private List<JsonObject> items(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) out.add(e.getAsJsonObject());
        return out;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : items(name)) if (o.get(key).getAsString().equals(value)) return o;
        return null;
    }

    /** Adds the seconds to the user's log of that content; the user's total. */
    private int log(String content, String user, String seconds) throws WxtServer.ApiError {
        int s;
        try {
            s = Integer.parseInt(seconds);
        } catch (NumberFormatException e) {
            throw new WxtServer.ApiError(1, "阅读时长错误");
        }
        return readLogs.computeIfAbsent(content, k -> new HashMap<>()).merge(user, s, Integer::sum);
    }

    /** The user whose token the request carries, or null for a visitor (lists need no login). */
    private String viewer(Map<String, String> f) {
        try {
            return (String) server.requireUser(f).get("user_id");
        } catch (WxtServer.ApiError e) {
            return null;
        }
    }

    private int readTime(String content, String user) {
        Map<String, Integer> log = readLogs.get(content);
        return log == null || user == null ? 0 : log.getOrDefault(user, 0);
    }

    private int readers(String content) {
        Map<String, Integer> log = readLogs.get(content);
        return log == null ? 0 : log.size();
    }

    private void page(String name, String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2><p>" + body + "</p></body></html>";
        server.uploads.put("/uploads/reading/" + name, html.getBytes(StandardCharsets.UTF_8));
    }
}
