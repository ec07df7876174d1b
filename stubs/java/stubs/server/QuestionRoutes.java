/*
 * Serves the question, feedback and app-info routes from the seeded JSON, keeping asked questions,
 * free-question counts, feedback and orders in memory only, so they are lost on restart. A
 * question asked with no free question left is stored unpaid and is left out of the user's lists,
 * since nothing here, createOrder included, ever marks it paid.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's online Q&A, feedback and app-update areas (wxt-questions.json): the
 * teachers by subject, the user's questions and their answers (a teacher's answer exists only as
 * seeded, this stand-in has no teacher side), asking a question (free while a VIP member has free
 * questions left, else it waits for payment), the question's order, feedback, and the app's
 * version record asked by the update check (api.example in stubs/hosts).
 */
class QuestionRoutes {

    private final WxtServer server;
    private final JsonObject data = WxtServer.load("/wxt-questions.json");
    private final List<JsonObject> questions = new ArrayList<>();
    private final Map<String, Integer> freeLeft = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, String> orders = new HashMap<>();

    QuestionRoutes(WxtServer server) {
        this.server = server;
        for (JsonElement e : data.getAsJsonArray("questions")) questions.add(e.getAsJsonObject());
        server.route("Api/Question/subjectList", f -> {
            server.requireUser(f);
            List<JsonElement> teachers = new ArrayList<>();
            data.getAsJsonArray("teachers").forEach(teachers::add);
            return WxtServer.page("data", teachers, f.get("page"), f.get("limit"));
        });
        server.route("Api/Index/subjectUserList", f -> {
            server.requireSecret(f);
            List<JsonElement> teachers = new ArrayList<>();
            for (JsonElement t : data.getAsJsonArray("teachers")) {
                if (t.getAsJsonObject().get("subject_code").getAsString().equals(f.get("subject_code"))) teachers.add(t);
            }
            return teachers;
        });
        server.route("Api/Question/askQuestionStatus", f -> {
            Map<String, Object> u = server.requireUser(f);
            JsonObject o = new JsonObject();
            o.add("ask_amount", data.getAsJsonObject("ask").get("ask_amount"));
            o.addProperty("remain_free_question_number", WxtServer.isVip(u) ? freeLeft(u) : 0);
            // 0: not a member (the membership offer), 1: free questions left, 2: none left
            o.addProperty("status", !WxtServer.isVip(u) ? 0 : freeLeft(u) > 0 ? 1 : 2);
            return o;
        });
        server.route("Api/Question/addQuestion", f -> addQuestion(server.requireUser(f), f));
        server.route("Api/Question/pageMyQuestion", f -> myQuestions(f, false));
        server.route("Api/Question/pageHasAnswerMyQuestion", f -> myQuestions(f, true));
        server.route("Api/Question/statForNewAnswer", f -> {
            Map<String, Object> u = server.requireUser(f);
            int n = 0;
            for (JsonObject q : questions) {
                if (mine(q, u) && q.get("is_new").getAsBoolean()) n++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("new_answer", n);
            return o;
        });
        server.route("Api/Question/questionDetail", f -> {
            JsonObject q = question(server.requireUser(f), f.get("question_id"));
            q.addProperty("is_new", false);
            JsonObject o = new JsonObject();
            o.add("question", listed(q));
            o.add("answer", q.get("answer"));
            return o;
        });
        server.route("Api/Question/orderQuestionDetail", f -> {
            JsonObject q = unpaid(server.requireUser(f), f.get("question_id"));
            JsonObject o = new JsonObject();
            o.add("content", q.get("content"));
            o.add("content_attach", q.get("content_attach"));
            o.addProperty("desc1", teacher(q.get("answer_user_id").getAsString()).get("user_name").getAsString());
            o.addProperty("desc2", q.get("grade_name").getAsString() + " " + q.get("subject_name").getAsString());
            o.add("order_amount", data.getAsJsonObject("ask").get("ask_amount"));
            return o;
        });
        server.route("Api/Feedback/postFeedBack", f -> {
            Map<String, Object> u = server.requireUser(f);
            if (blank(f.get("content"))) throw new WxtServer.ApiError(1, "请输入反馈内容");
            Map<String, String> kept = new HashMap<>(f);
            kept.remove("token");
            kept.put("attach", String.join(",", uploads(f)));
            feedback.add(kept);
            return true;
        });
        server.route("DDApi/mobile/getAppinfo", f -> {
            if (!"app_key".equals(f.get("key")) || !"dodo_wxt".equals(f.get("val"))) {
                throw new WxtServer.ApiError(1, "应用不存在");
            }
            return data.get("app_info");
        });
    }

    /**
     * The order for a question that waits for payment (order_classify 2). Payment is reported by
     * the payment provider to the real backend; none reaches this stand-in, so the order stays
     * unpaid.
     */
    Object createOrder(Map<String, String> f) throws WxtServer.ApiError {
        Map<String, Object> u = server.requireUser(f);
        if (!"2".equals(f.get("order_classify"))) throw new WxtServer.ApiError(1, "订单类型错误");
        JsonObject q = unpaid(u, f.get("id"));
        String orderSn = "Q" + System.currentTimeMillis() + orders.size();
        orders.put(orderSn, q.get("question_id").getAsString());
        String amount = data.getAsJsonObject("ask").get("ask_amount").getAsString();
        JsonObject o = new JsonObject();
        if ("1".equals(f.get("pay_way"))) {
            JsonObject wx = new JsonObject();
            wx.add("appid", data.getAsJsonObject("ask").get("wx_appid"));
            wx.addProperty("partnerid", "wxt");
            // The prepay id and sign are built from the order number and Java hash codes, with a
            // fixed partner id. A real WeChat Pay order gets its prepay id from WeChat and a sign
            // made with the merchant key, so WeChat would not accept these values.
            wx.addProperty("prepayid", "wx" + orderSn);
            wx.addProperty("pay_package", "Sign=WXPay");
            wx.addProperty("noncestr", Long.toHexString(orderSn.hashCode()));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", Integer.toHexString((orderSn + amount).hashCode()));
            o.add("wx", wx);
        } else if ("2".equals(f.get("pay_way"))) {
            JsonObject alipay = new JsonObject();
            // The string has no app id, method or signature. Alipay's app SDK needs all three in a
            // real order string.
            alipay.addProperty("sdk_query_string", "out_trade_no=" + orderSn + "&total_amount=" + amount
                    + "&subject=" + q.get("subject_name").getAsString());
            o.add("alipay", alipay);
        } else {
            throw new WxtServer.ApiError(1, "请选择支付方式");
        }
        return o;
    }

    private Object addQuestion(Map<String, Object> u, Map<String, String> f) throws WxtServer.ApiError {
        if (blank(f.get("content"))) throw new WxtServer.ApiError(1, "请输入问题内容");
        JsonObject teacher = teacher(f.get("answer_user_id"));
        if (blank(f.get("grade"))) throw new WxtServer.ApiError(1, "请选择年级");
        JsonObject q = new JsonObject();
        q.addProperty("question_id", String.valueOf(questions.size() + 1));
        q.addProperty("user_id", (String) u.get("user_id"));
        q.add("answer_user_id", teacher.get("answer_user_id"));
        q.addProperty("grade", f.get("grade"));
        q.addProperty("grade_name", server.gradeName(f.get("grade"), ""));
        q.add("subject_code", teacher.get("subject_code"));
        q.add("subject_name", teacher.get("subject_name"));
        q.addProperty("content", f.get("content"));
        q.addProperty("content_attach", "1".equals(f.get("content_attach")) ? String.join(",", uploads(f)) : "");
        q.addProperty("add_time", String.valueOf(System.currentTimeMillis() / 1000));
        q.add("answer", JsonNull.INSTANCE);
        q.addProperty("is_new", false);
        boolean free = WxtServer.isVip(u) && freeLeft(u) > 0;
        if (free) freeLeft.put((String) u.get("user_id"), freeLeft(u) - 1);
        q.addProperty("paid", free);
        questions.add(q);
        JsonObject o = new JsonObject();
        o.addProperty("is_pay", free ? 0 : 1);
        o.addProperty("message", free ? "提问成功" : "请支付后提问");
        o.add("question_id", q.get("question_id"));
        return o;
    }

    /** The user's questions (paid or free), the newest first; only the answered ones if asked. */
    private Object myQuestions(Map<String, String> f, boolean answered) throws WxtServer.ApiError {
        Map<String, Object> u = server.requireUser(f);
        List<JsonElement> found = new ArrayList<>();
        for (JsonObject q : questions) {
            if (mine(q, u) && q.get("paid").getAsBoolean() && (!answered || !q.get("answer").isJsonNull())) {
                found.add(0, listed(q));
            }
        }
        return WxtServer.page("question_list", found, f.get("page"), f.get("limit"));
    }

    /** A question as the lists show it (QuestionBean). */
    private static JsonObject listed(JsonObject q) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"question_id", "add_time", "content", "content_attach", "grade_name",
                "subject_name", "is_new"}) {
            o.add(k, q.get(k));
        }
        o.addProperty("question_status", q.get("answer").isJsonNull() ? 0 : 1);
        return o;
    }

    private JsonObject question(Map<String, Object> u, String id) throws WxtServer.ApiError {
        for (JsonObject q : questions) {
            if (mine(q, u) && q.get("question_id").getAsString().equals(id)) return q;
        }
        throw new WxtServer.ApiError(1, "问题不存在");
    }

    private JsonObject unpaid(Map<String, Object> u, String id) throws WxtServer.ApiError {
        JsonObject q = question(u, id);
        if (q.get("paid").getAsBoolean()) throw new WxtServer.ApiError(1, "该问题已支付");
        return q;
    }

    private JsonObject teacher(String answerUserId) throws WxtServer.ApiError {
        for (JsonElement e : data.getAsJsonArray("teachers")) {
            if (e.getAsJsonObject().get("answer_user_id").getAsString().equals(answerUserId)) return e.getAsJsonObject();
        }
        throw new WxtServer.ApiError(1, "请选择提问的老师");
    }

    private static boolean mine(JsonObject q, Map<String, Object> u) {
        return q.get("user_id").getAsString().equals(u.get("user_id"));
    }

    private int freeLeft(Map<String, Object> u) {
        return freeLeft.computeIfAbsent((String) u.get("user_id"),
                id -> data.getAsJsonObject("ask").get("vip_free_questions").getAsInt());
    }

    /** The addresses of the uploaded photos (fields file0, file1, ...), in their order. */
    private static List<String> uploads(Map<String, String> f) {
        List<String> out = new ArrayList<>();
        for (int i = 0; f.containsKey("file" + i); i++) out.add(f.get("file" + i));
        return out;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
