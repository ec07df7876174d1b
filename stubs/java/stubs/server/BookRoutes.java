package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's book routes (homework answers): a book's contents by page, the analysis and answer
 * of one item, the video log, the ISBN lookup, error reports on an answer and the notice shown
 * above an answer. Seeded from wxt-books.json; the books themselves are wxt-seed.json's. A user
 * sees an answer when a VIP whose membership has not ended, or when the server has authorised
 * them for that book; anyone else gets it withheld with authorized false.
 */
class BookRoutes {

    private final WxtServer server;
    private final JsonObject data = WxtServer.load("/wxt-books.json");
    /** Analyses in book order, by id. */
    private final Map<String, JsonObject> analyses = new LinkedHashMap<>();
    final List<Map<String, String>> videoLogs = new ArrayList<>();
    final List<Map<String, String>> reports = new ArrayList<>();

    BookRoutes(WxtServer server) {
        this.server = server;
        for (JsonElement e : data.getAsJsonArray("analyses")) {
            JsonObject a = e.getAsJsonObject();
            analyses.put(a.get("id").getAsString(), a);
        }
        server.route("Api/Bookv2/analyzeList", this::contents);
        server.route("Api/Bookv2/analyzeDetail", this::detail);
        server.route("Api/Book/videoLog", f -> {
            server.requireUser(f);
            if (book(f.get("book_id")) == null) throw new WxtServer.ApiError(1, "图书不存在");
            videoLogs.add(f);
            return true;
        });
        server.route("Api/Book/scanBookIsbn", f -> {
            userByToken(f.get("token"));
            List<JsonElement> found = new ArrayList<>();
            for (JsonElement e : server.seed.getAsJsonArray("books")) {
                if (!e.getAsJsonObject().get("isbn").getAsString().equals(f.get("book_isbn"))) continue;
                // the scan result names the grade and the subject
                JsonObject b = e.getAsJsonObject().deepCopy();
                String grade = b.get("grade").getAsString();
                b.addProperty("grade", server.gradeName(grade, grade));
                b.addProperty("subject", subjectName(b.get("subject").getAsString()));
                found.add(b);
            }
            return found;
        });
        server.route("Api/Qtrunkerrorcorrection/addQtrunkFeedback", f -> {
            server.requireUser(f);
            JsonObject a = analyses.get(f.get("analyze_id"));
            if (a == null || !a.get("book_id").getAsString().equals(f.get("book_id"))) {
                throw new WxtServer.ApiError(1, "题目不存在");
            }
            String content = f.get("content");
            if (content == null || content.trim().isEmpty()) throw new WxtServer.ApiError(1, "请填写纠错内容");
            reports.add(f);
            return true;
        });
        server.route("Api/Notice/getNotice", f -> {
            userByToken(f.get("token"));
            return data.get("notice");
        });
    }

    /** The pages of a book that have analyses, in order, each with its items; paged by p and num. */
    private Object contents(Map<String, String> f) {
        Map<String, JsonObject> pages = new LinkedHashMap<>();
        for (JsonObject a : analyses.values()) {
            if (!a.get("book_id").getAsString().equals(f.get("book_id"))) continue;
            String page = a.get("page").getAsString();
            JsonObject p = pages.get(page);
            if (p == null) {
                p = new JsonObject();
                p.addProperty("page", page);
                p.addProperty("page_status", 1);
                p.add("analyze", new JsonArray());
                pages.put(page, p);
            }
            JsonObject item = new JsonObject();
            item.add("id", a.get("id"));
            item.add("label", a.get("label"));
            item.addProperty("video_status", a.has("video_path"));
            p.getAsJsonArray("analyze").add(item);
        }
        return WxtServer.page(new ArrayList<JsonElement>(pages.values()), f.get("p"), f.get("num"));
    }

    /** One item with its neighbours in the book; the answer only for a user allowed to see it. */
    private Object detail(Map<String, String> f) throws WxtServer.ApiError {
        Map<String, Object> user = server.requireUser(f);
        JsonObject a = analyses.get(f.get("id"));
        if (a == null) throw new WxtServer.ApiError(1, "该解析不存在");
        String bookId = a.get("book_id").getAsString();
        JsonObject book = book(bookId);
        List<String> ids = new ArrayList<>();
        for (JsonObject o : analyses.values()) if (o.get("book_id").getAsString().equals(bookId)) ids.add(o.get("id").getAsString());
        int at = ids.indexOf(a.get("id").getAsString());
        boolean authorized = WxtServer.isVip(user) || granted(user, bookId);

        JsonObject d = new JsonObject();
        d.add("analyze_id", a.get("id"));
        d.add("title", a.get("title"));
        d.add("label", a.get("label"));
        d.add("page", a.get("page"));
        String page = a.get("page").getAsString();
        d.addProperty("pageTitle", "第" + (page.length() < 2 ? "0" + page : page) + "页");
        d.add("analyze", a.get("analyze"));
        d.add("answer", authorized ? a.get("answer") : null);
        d.addProperty("authorized", authorized);
        d.addProperty("book_id", bookId);
        d.add("book_name", book.get("title"));
        d.add("grade_code", book.get("grade"));
        d.add("subject_code", book.get("subject"));
        d.addProperty("version_code", editionCode(book.get("version").getAsString()));
        d.addProperty("prev_id", at > 0 ? ids.get(at - 1) : "0");
        d.addProperty("next_id", at < ids.size() - 1 ? ids.get(at + 1) : "0");
        d.addProperty("video_status", a.has("video_path"));
        if (a.has("video_path")) {
            d.add("video_id", a.get("video_id"));
            d.add("video_path", a.get("video_path"));
            d.add("video_cover", a.get("video_cover"));
        }
        return d;
    }

    private JsonObject book(String id) {
        for (JsonElement e : server.seed.getAsJsonArray("books")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String subjectName(String code) {
        for (JsonElement e : server.seed.getAsJsonArray("subjects")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject().get("name").getAsString();
        }
        return code;
    }

    private String editionCode(String name) {
        for (JsonElement e : server.seed.getAsJsonArray("editions")) {
            if (e.getAsJsonObject().get("name").getAsString().equals(name)) return e.getAsJsonObject().get("code").getAsString();
        }
        return null;
    }

    private boolean granted(Map<String, Object> user, String bookId) {
        for (JsonElement e : data.getAsJsonArray("authorised")) {
            JsonObject g = e.getAsJsonObject();
            if (g.get("user_id").getAsString().equals(user.get("user_id")) && g.get("book_id").getAsString().equals(bookId)) return true;
        }
        return false;
    }

    /** The user whose current token this is (calls that send no user_id); 403 when none. */
    private Map<String, Object> userByToken(String token) throws WxtServer.ApiError {
        for (Map<String, Object> u : server.users.values()) {
            if (token != null && token.equals(u.get("token"))) return u;
        }
        throw new WxtServer.ApiError(403, "登录已过期");
    }
}
