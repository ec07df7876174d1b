package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import stubs.server.WxtServer.ApiError;

/**
 * The older app version's backend (its `/sapi/...` endpoints on several hosts, and the school
 * account login): school-account users, books and their videos, collections, scores, comments,
 * public questions and answers, notices and feedback, seeded from wxt-old.json and kept in memory.
 * A signed request carries user_id, timestamp and token = md5(user_id + timestamp).
 */
class OldRoutes {

    private final WxtServer server;
    private final JsonObject db = WxtServer.load("/wxt-old.json");
    private final JsonArray suggestions = new JsonArray();
    private final JsonArray feedbacks = new JsonArray();
    /** Who agreed with (answer_id + "agree") or was against (answer_id + "against") each answer here. */
    private final Map<String, Set<String>> votes = new HashMap<>();

    OldRoutes(WxtServer server) {
        this.server = server;
        server.route("interface/index/app_key/APP_KEY_PLACEHOLDER/c/Models_Interface_Sign/m/iosLogin", f -> {
            JsonObject json = JsonParser.parseString(f.get("json")).getAsJsonObject();
            JsonObject u = find("users", "user_name", json.get("user_name").getAsString());
            if (u == null || !u.get("pwd").getAsString().equals(json.get("pwd").getAsString())) {
                throw new ApiError(1, "用户名或密码错误");
            }
            JsonObject info = new JsonObject();
            for (String k : new String[]{"user_id", "user_name", "user_realname", "school_name", "role_code", "icon"}) {
                info.add(k, u.get(k));
            }
            JsonObject data = new JsonObject();
            data.add("role_code", u.get("role_code"));
            data.add("school_name", u.get("school_name"));
            data.add("user_info", info);
            return data;
        });
        server.route("sapi/searchVideo", f -> {
            JsonObject v = find("videos", "video_id", f.get("video_id"));
            if (v == null) throw new ApiError(1, "微视码不存在");
            v.getAsJsonArray("plays_days_ago").add(0);
            return videoJson(v);
        });
        server.route("sapi/videoInformation", f -> {
            JsonObject v = find("videos", "video_id", f.get("video_id"));
            if (v == null) throw new ApiError(1, "视频不存在");
            JsonObject o = videoJson(v);
            JsonObject b = find("books", "book_id", v.get("book_id").getAsString());
            o.add("book_img", b.get("book_img"));
            o.add("version_name", b.get("version_name"));
            o.add("fascicle_name", b.get("fascicle_name"));
            o.addProperty("score_number", String.valueOf(all("scores", "video_id", v.get("video_id").getAsString()).size()));
            return o;
        });
        server.route("sapi/userScore", f -> {
            String userId = requireUser(f);
            JsonObject mine = null;
            for (JsonObject s : all("scores", "video_id", f.get("video_id"))) {
                if (s.get("user_id").getAsString().equals(userId)) mine = s;
            }
            if (mine == null) {
                mine = new JsonObject();
                mine.addProperty("video_id", f.get("video_id"));
                mine.addProperty("user_id", userId);
                db.getAsJsonArray("scores").add(mine);
            }
            mine.addProperty("score", Double.parseDouble(f.get("score")));
            return result("success", "评分成功");
        });
        server.route("sapi/commentList", f -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : all("comments", "video_id", f.get("video_id"))) {
                JsonObject o = c.deepCopy();
                // a reply carries the name and text of the comment it answers
                JsonObject to = find("comments", "comment_id", c.get("reply_to").getAsString());
                o.addProperty("user_name", to == null ? "" : to.get("comment_rname").getAsString());
                o.addProperty("content", to == null ? "" : to.get("comment_content").getAsString());
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(list.size()));
            data.add("data", list);
            return data;
        });
        server.route("sapi/addComment", f -> {
            String userId = requireUser(f);
            JsonObject c = new JsonObject();
            c.addProperty("comment_id", String.valueOf(db.getAsJsonArray("comments").size() + 1));
            c.addProperty("video_id", f.get("comment_type_id"));
            c.addProperty("user_id", userId);
            c.addProperty("comment_rname", f.get("user_name"));
            c.addProperty("reply_to", f.get("comment_ids") == null ? "" : f.get("comment_ids"));
            c.addProperty("comment_content", f.get("comment_content"));
            c.addProperty("comment_time", System.currentTimeMillis() / 1000);
            db.getAsJsonArray("comments").add(c);
            return result("success", "评论成功");
        });
        server.route("sapi/bookInformation", f -> {
            JsonObject b = find("books", "book_id", f.get("book_id"));
            if (b == null) throw new ApiError(1, "书籍不存在");
            JsonObject o = bookJson(b);
            o.addProperty("book_status", collection(signedUser(f), b.get("book_id").getAsString()) != null ? "1" : "0");
            JsonArray videos = new JsonArray();
            for (JsonObject v : all("videos", "book_id", b.get("book_id").getAsString())) videos.add(videoJson(v));
            o.add("video", videos);
            return o;
        });
        server.route("sapi/videoCollection", f -> {
            String userId = requireUser(f);
            if (find("books", "book_id", f.get("book_id")) == null) throw new ApiError(1, "书籍不存在");
            if (collection(userId, f.get("book_id")) == null) {
                JsonObject c = new JsonObject();
                c.addProperty("user_id", userId);
                c.addProperty("book_id", f.get("book_id"));
                c.addProperty("collect_time", String.valueOf(System.currentTimeMillis() / 1000));
                db.getAsJsonArray("collections").add(c);
            }
            return result("success", "收藏成功");
        });
        server.route("sapi/delCollect", f -> {
            db.getAsJsonArray("collections").remove(collection(requireUser(f), f.get("book_id")));
            return result("success", "取消收藏成功");
        });
        server.route("sapi/cancelTheCollection", f -> {
            String userId = requireUser(f);
            for (String id : f.get("book_ids").split(",")) {
                db.getAsJsonArray("collections").remove(collection(userId, id));
            }
            return result("success", "取消收藏成功");
        });
        server.route("sapi/collectList", f -> {
            JsonArray list = new JsonArray();
            for (JsonObject c : all("collections", "user_id", requireUser(f))) {
                JsonObject o = new JsonObject();
                o.addProperty("type", "1");
                o.add("type_id", c.get("book_id"));
                o.add("collect_user_id", c.get("user_id"));
                o.add("collect_time", c.get("collect_time"));
                o.add("book_information", bookJson(find("books", "book_id", c.get("book_id").getAsString())));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(list.size()));
            data.add("list", list);
            return data;
        });
        server.route("sapi/videoRanking", f -> {
            long days = "week".equals(f.get("type")) ? 7 : "month".equals(f.get("type")) ? 30 : Long.MAX_VALUE;
            List<JsonObject> ranked = new ArrayList<>();
            for (JsonElement e : db.getAsJsonArray("videos")) {
                JsonObject o = videoJson(e.getAsJsonObject());
                int plays = 0;
                for (JsonElement d : e.getAsJsonObject().getAsJsonArray("plays_days_ago")) {
                    if (d.getAsLong() < days) plays++;
                }
                if (plays == 0) continue;
                o.addProperty("video_hits", String.valueOf(plays));
                ranked.add(o);
            }
            ranked.sort((a, b) -> b.get("video_hits").getAsInt() - a.get("video_hits").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonObject o : ranked) list.add(o);
            JsonObject data = new JsonObject();
            data.addProperty("count", String.valueOf(list.size()));
            data.add("list", list);
            return data;
        });
        server.route("sapi/getAllQuestion", f -> questionPage(f, null, null));
        server.route("sapi/getMyQuestion", f -> questionPage(f, requireUser(f), null));
        server.route("sapi/getMyAnswer", f -> questionPage(f, null, requireUser(f)));
        server.route("sapi/subjectList", f -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("subjects")) {
                JsonObject s = e.getAsJsonObject();
                if (!s.getAsJsonArray("grades").toString().contains("\"" + f.get("grade") + "\"")) continue;
                JsonObject o = new JsonObject();
                o.add("subject_id", s.get("subject_id"));
                o.add("subject_name", s.get("subject_name"));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.add("subject", list);
            return data;
        });
        server.route("sapi/getBookType", f -> {
            JsonObject data = new JsonObject();
            data.add("book_type_list", db.get("book_types"));
            return data;
        });
        server.route("sapi/getBookList", f -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("books")) {
                JsonObject b = e.getAsJsonObject();
                if (b.get("grade_id").getAsString().equals(f.get("grade")) && b.get("subject_id").getAsString().equals(f.get("subject"))
                        && b.get("type_id").getAsString().equals(f.get("book_type"))) {
                    JsonObject o = new JsonObject();
                    o.add("id", b.get("book_id"));
                    o.add("book_name", b.get("book_name"));
                    list.add(o);
                }
            }
            JsonObject data = new JsonObject();
            data.add("book_list", list);
            return data;
        });
        server.route("sapi/createQuestion", f -> {
            JsonObject q = new JsonObject();
            q.addProperty("id", String.valueOf(800 + db.getAsJsonArray("questions").size() + 1));
            q.addProperty("user_id", requireUser(f));
            q.addProperty("faq_title", f.get("question_title"));
            q.addProperty("faq_explain", f.get("question_description"));
            q.addProperty("ask_date", String.valueOf(System.currentTimeMillis() / 1000));
            q.addProperty("study_level", f.get("study_level"));
            q.addProperty("study_subject", f.get("study_subject"));
            q.addProperty("study_type", f.get("study_type"));
            q.addProperty("book_id", f.get("book_id"));
            JsonArray tags = new JsonArray();
            for (String t : f.getOrDefault("tags", "").split(",")) {
                if (!t.isEmpty()) tags.add(pair("tag_name", t));
            }
            q.add("tags", tags);
            q.addProperty("explain_pic", f.containsKey("file[]") ? f.get("file[]") : "");
            q.add("explain_pic_size", pictureSize(f.get("file[]")));
            db.getAsJsonArray("questions").add(q);
            return result("success", "提问成功");
        });
        server.route("sapi/answerCreate", f -> {
            String userId = requireUser(f);
            if (find("questions", "id", f.get("question_id")) == null) throw new ApiError(1, "问题不存在");
            JsonObject a = new JsonObject();
            a.addProperty("answer_id", String.valueOf(900 + db.getAsJsonArray("answers").size() + 1));
            a.addProperty("question_id", f.get("question_id"));
            a.addProperty("user_id", userId);
            a.addProperty("answer_content", f.get("answer_content"));
            a.addProperty("answer_pic", f.containsKey("file[]") ? f.get("file[]") : "");
            a.add("answer_pic_size", pictureSize(f.get("file[]")));
            a.addProperty("answer_date", String.valueOf(System.currentTimeMillis() / 1000));
            a.addProperty("answers_agree", "0");
            a.addProperty("answers_against", "0");
            db.getAsJsonArray("answers").add(a);
            return result("success", "回答成功");
        });
        server.route("sapi/getQuesitonById", f -> {
            JsonObject q = find("questions", "id", f.get("question_id"));
            if (q == null) throw new ApiError(1, "问题不存在");
            JsonObject o = questionJson(q, all("answers", "question_id", q.get("id").getAsString()).size(), null, null);
            o.add("faq_time", q.get("ask_date"));
            return o;
        });
        server.route("sapi/getAnswerListById", f -> {
            String reader = signedUser(f);
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject a : all("answers", "question_id", f.get("question_id"))) {
                JsonObject o = a.deepCopy();
                JsonObject by = find("users", "user_id", a.get("user_id").getAsString());
                o.add("answer_user_realname", by.get("user_realname"));
                o.add("answer_user_img", by.get("icon"));
                o.addProperty("answer_user_status", voteStatus(a, reader));
                list.add(o);
            }
            JsonObject data = new JsonObject();
            data.addProperty("count", list.size());
            data.add("data", WxtServer.page("data", list, f.get("page"), f.get("num")).get("data"));
            return data;
        });
        server.route("sapi/updateReviewNum", f -> {
            String userId = requireUser(f);
            JsonObject a = find("answers", "answer_id", f.get("answer_id"));
            String action = f.get("agree_or_against");
            boolean cancel = action.startsWith("Cancel");
            String kind = cancel ? action.substring(6) : action;
            if (a == null || !kind.equals("agree") && !kind.equals("against")) throw new ApiError(1, "参数错误");
            Set<String> voters = votes.computeIfAbsent(a.get("answer_id").getAsString() + kind, k -> new HashSet<>());
            // a second vote of the same kind, or taking back one never cast, changes nothing
            if (cancel ? !voters.remove(userId) : !voters.add(userId)) return result("fail", "操作失败");
            int count = a.get("answers_" + kind).getAsInt() + (cancel ? -1 : 1);
            a.addProperty("answers_" + kind, String.valueOf(count));
            return result("success", "操作成功");
        });
        server.route("sapi/getNotice", f -> {
            String userId = requireUser(f);
            JsonArray list = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("notices")) {
                String to = e.getAsJsonObject().get("user_id").getAsString();
                if (to.isEmpty() || to.equals(userId)) list.add(e);
            }
            JsonObject data = new JsonObject();
            data.add("notice", list);
            return data;
        });
        server.route("sapi/suggest", f -> {
            suggestions.add(feedback(requireUser(f), f));
            return result("success", "感谢您的反馈");
        });
        server.route("sapi/addFeedback", f -> {
            JsonObject fb = feedback(requireUser(f), f);
            fb.addProperty("type_id", f.get("type_id"));
            feedbacks.add(fb);
            return result("success", "感谢您的反馈");
        });
    }

    /** The signing user's id; an unsigned or wrongly signed request is refused. */
    private String requireUser(Map<String, String> f) throws ApiError {
        String userId = signedUser(f);
        if (userId == null) throw new ApiError(1, "请先登录");
        return userId;
    }

    /** The id of the known user who signed the request, or null. */
    private String signedUser(Map<String, String> f) {
        String userId = f.get("user_id");
        if (userId == null || userId.isEmpty() || f.get("timestamp") == null
                || !md5(userId + f.get("timestamp")).equals(f.get("token"))) {
            return null;
        }
        return find("users", "user_id", userId) != null ? userId : null;
    }

    private Object questionPage(Map<String, String> f, String asker, String answerer) {
        List<JsonElement> found = new ArrayList<>();
        JsonArray questions = db.getAsJsonArray("questions");
        for (int i = questions.size() - 1; i >= 0; i--) {
            JsonObject q = questions.get(i).getAsJsonObject();
            if (asker != null && !q.get("user_id").getAsString().equals(asker)) continue;
            if (!matches(f.get("study_level"), q.get("study_level")) || !matches(f.get("study_subject"), q.get("study_subject"))
                    || !matches(f.get("type_id"), q.get("study_type"))) continue;
            List<JsonObject> answers = all("answers", "question_id", q.get("id").getAsString());
            JsonObject shown = answers.isEmpty() ? null : answers.get(answers.size() - 1);
            if (answerer != null) {
                shown = null;
                for (JsonObject a : answers) if (a.get("user_id").getAsString().equals(answerer)) shown = a;
                if (shown == null) continue;
            }
            found.add(questionJson(q, answers.size(), shown, signedUser(f)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", found.size());
        data.add("data", WxtServer.page("data", found, f.get("page"), f.get("num")).get("data"));
        return data;
    }

    /** Width and height of an uploaded picture (given by its address), or null. */
    private JsonObject pictureSize(String address) {
        if (address == null) return null;
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(
                    server.uploads.get(address.substring(address.indexOf("/uploads/")))));
            JsonObject size = new JsonObject();
            size.addProperty("width", image.getWidth());
            size.addProperty("height", image.getHeight());
            return size;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static boolean matches(String filter, JsonElement value) {
        return filter == null || filter.isEmpty() || filter.equals(value.getAsString());
    }

    private JsonObject questionJson(JsonObject q, int answerCount, JsonObject answer, String reader) {
        JsonObject o = q.deepCopy();
        JsonObject asker = find("users", "user_id", q.get("user_id").getAsString());
        o.add("user_realname", asker.get("user_realname"));
        o.add("user_img", asker.get("icon"));
        o.addProperty("answer_num", String.valueOf(answerCount));
        o.addProperty("study_level_name", gradeName(q.get("study_level").getAsString()));
        o.add("study_subject_name", find("subjects", "subject_id", q.get("study_subject").getAsString()).get("subject_name"));
        o.add("study_type_name", find("book_types", "type_id", q.get("study_type").getAsString()).get("type_name"));
        JsonObject book = find("books", "book_id", q.get("book_id").getAsString());
        o.add("book_name", book.get("book_name"));
        o.add("book_img", book.get("book_img"));
        if (answer != null) {
            for (String k : new String[]{"answer_id", "answer_content", "answer_pic", "answer_pic_size", "answer_date", "answers_agree", "answers_against"}) {
                o.add(k, answer.get(k));
            }
            o.addProperty("answer_user_status", voteStatus(answer, reader));
        }
        return o;
    }

    /** The reader's own votes on the answer: 1 agreed, 2 against, 4 both, 3 neither. */
    private String voteStatus(JsonObject answer, String reader) {
        String id = answer.get("answer_id").getAsString();
        boolean agreed = votes.getOrDefault(id + "agree", new HashSet<>()).contains(reader);
        boolean against = votes.getOrDefault(id + "against", new HashSet<>()).contains(reader);
        return agreed && against ? "4" : agreed ? "1" : against ? "2" : "3";
    }

    private static String gradeName(String grade) {
        String[] names = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "七年级", "八年级", "九年级", "高一", "高二", "高三"};
        return names[Integer.parseInt(grade) - 1];
    }

    private JsonObject videoJson(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.remove("plays_days_ago");
        o.addProperty("video_hits", String.valueOf(v.getAsJsonArray("plays_days_ago").size()));
        List<JsonObject> scores = all("scores", "video_id", v.get("video_id").getAsString());
        double sum = 0;
        for (JsonObject s : scores) sum += s.get("score").getAsDouble();
        o.addProperty("video_score", scores.isEmpty() ? "" : String.format("%.1f", sum / scores.size()));
        JsonObject b = find("books", "book_id", v.get("book_id").getAsString());
        o.add("book_name", b.get("book_name"));
        o.add("video_book", b.get("book_name"));
        o.add("price", b.get("price"));
        o.add("book_grade", bookJson(b).get("book_grade"));
        o.add("book_subject", bookJson(b).get("book_subject"));
        return o;
    }

    private JsonObject bookJson(JsonObject b) {
        JsonObject o = new JsonObject();
        o.add("book_id", b.get("book_id"));
        o.add("book_name", b.get("book_name"));
        o.add("book_img", b.get("book_img"));
        o.add("price", b.get("price"));
        o.add("type_id", b.get("type_id"));
        o.add("publish", pair("publish_name", b.get("publish_name").getAsString()));
        o.add("version", pair("version_name", b.get("version_name").getAsString()));
        o.add("fascicle", pair("fascicle_name", b.get("fascicle_name").getAsString()));
        JsonObject grade = pair("grade_name", gradeName(b.get("grade_id").getAsString()));
        grade.add("grade_id", b.get("grade_id"));
        o.add("book_grade", grade);
        JsonObject subject = pair("subject_name", find("subjects", "subject_id", b.get("subject_id").getAsString()).get("subject_name").getAsString());
        subject.add("subject_id", b.get("subject_id"));
        o.add("book_subject", subject);
        JsonObject type = pair("type_name", find("book_types", "type_id", b.get("type_id").getAsString()).get("type_name").getAsString());
        type.add("type_id", b.get("type_id"));
        o.add("type", type);
        return o;
    }

    private JsonObject collection(String userId, String bookId) {
        for (JsonObject c : all("collections", "book_id", bookId)) {
            if (c.get("user_id").getAsString().equals(userId)) return c;
        }
        return null;
    }

    private static JsonObject feedback(String userId, Map<String, String> f) {
        JsonObject fb = new JsonObject();
        fb.addProperty("user_id", userId);
        fb.addProperty("user_name", f.get("user_name"));
        fb.addProperty("content", f.get("content"));
        return fb;
    }

    private static JsonObject pair(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    private static JsonObject result(String type, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("message", message);
        return o;
    }

    private JsonObject find(String table, String key, String value) {
        List<JsonObject> found = all(table, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> all(String table, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
