package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The backend's orders area (part of the WxtServer stand-in): English one-to-one courses, VIP
 * membership, recharge, course orders with their pay deadline, refunds, the balance and its trade
 * records, seeded from wxt-orders.json. The server holds every order. An unpaid order past its
 * deadline is cancelled here. Paying hands back the Alipay or WeChat Pay parameters for the pay
 * SDK; only the balance, when it covers a course order, pays an order here (the reply's recharge
 * part).
 */
class OrderRoutes {

    private static final int UNPAID = 1, PAID = 2, CANCELLED = 3, REFUNDING = 6, REFUNDED = 7;
    private static final int CLASSIFY_VIP = 1, CLASSIFY_RECHARGE = 3, CLASSIFY_COURSE = 4;

    private final WxtServer server;
    private final JsonObject data = WxtServer.load("/wxt-orders.json");
    private final long timeout = data.get("order_timeout").getAsLong();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> trades = new ArrayList<>();

    /** createOrder of a paid question (order_classify 2), which the Q&A area keeps. */
    private final WxtServer.Route questionOrder;

    OrderRoutes(WxtServer server, WxtServer.Route questionOrder) {
        this.questionOrder = questionOrder;
        this.server = server;
        server.addUsers(data.get("users"));
        for (JsonElement e : data.getAsJsonArray("orders")) seedOrder(e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("trades")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.addProperty("add_time", String.valueOf(now() - t.remove("age_seconds").getAsLong()));
            trades.add(t);
        }

        server.route("Api/Englishonebyone/englishOneByOne", f -> {
            JsonObject o = new JsonObject();
            o.add("free_course", data.get("free_course"));
            o.add("teacher_list", data.get("teachers"));
            return o;
        });
        server.route("Api/Englishonebyonev2/courseList", f -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("courses")) {
                JsonObject c = e.getAsJsonObject();
                if (!c.get("class_type").getAsString().equals(f.get("class_type"))) continue;
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "course_name", "course_cover", "course_price"}) o.add(k, c.get(k));
                list.add(o);
            }
            return list;
        });
        server.route("Api/Usercenter/englishAuditionStatus", f -> {
            Object status = server.requireUser(f).get("english_audition_status");
            JsonObject o = new JsonObject();
            o.addProperty("english_audition_status", status == null ? 0 : ((Number) status).intValue());
            return o;
        });
        server.route("Api/Coursedetail/courseDetail", f -> {
            server.requireUser(f);
            JsonObject c = course(f.get("course_id"));
            JsonObject o = new JsonObject();
            o.add("course_id", c.get("id"));
            o.add("dodo_course_name", c.get("course_name"));
            o.add("dodo_course_avatar", c.get("course_cover"));
            for (String k : new String[]{"lson_count", "refund_explain", "tags", "protocol"}) o.add(k, c.get(k));
            JsonArray sets = new JsonArray();
            for (JsonElement s : c.getAsJsonArray("sets")) sets.add(courseSet(c, s.getAsJsonObject()));
            o.add("course_list", sets);
            o.add("default_course", sets.get(0));
            return o;
        });
        server.route("Api/Order/courseApply", f -> {
            server.requireUser(f);
            JsonObject c = course(f.get("course_id"));
            return courseSet(c, set(c, f.get("course_set_id")));
        });
        server.route("Api/Order/makeOrder", f -> {
            Map<String, Object> u = server.requireUser(f);
            if (!String.valueOf(CLASSIFY_COURSE).equals(f.get("order_classify"))) throw new WxtServer.ApiError(1, "订单类型错误");
            JsonObject c = course(f.get("course_id"));
            return detail(newCourseOrder(u, c, set(c, f.get("id")), now()));
        });
        server.route("Api/Order/createOrder", f -> {
            if ("2".equals(f.get("order_classify"))) return questionOrder.handle(f);
            Map<String, Object> u = server.requireUser(f);
            JsonObject o;
            if (String.valueOf(CLASSIFY_VIP).equals(f.get("order_classify"))) {
                o = newVipOrder(u, vipPlan(f.get("id")), now());
            } else if (String.valueOf(CLASSIFY_RECHARGE).equals(f.get("order_classify"))) {
                o = newOrder(u, CLASSIFY_RECHARGE, "余额充值" + f.get("id") + "多币", rechargePrice(f.get("id")), now());
                o.addProperty("recharge", f.get("id"));
            } else {
                throw new WxtServer.ApiError(1, "订单类型错误");
            }
            return sdkPayment(o, f.get("pay_way"));
        });
        server.route("Api/Order/getPayInfo", f -> {
            Map<String, Object> u = server.requireUser(f);
            JsonObject o = order(u, f.get("order_id"));
            if (status(o) != UNPAID) throw new WxtServer.ApiError(1, "订单" + statusText(status(o)) + "，不能支付");
            BigDecimal amount = o.get("order_amount").getAsBigDecimal();
            if (balance(u).compareTo(amount) >= 0) {
                u.put("balance", balance(u).subtract(amount).toPlainString());
                o.addProperty("pay_status", PAID);
                o.addProperty("pay_time", String.valueOf(now()));
                o.addProperty("pay_type", "余额支付");
                trade(u, o.get("course_name").getAsString(), "课程购买", "-" + amount.toPlainString());
                JsonObject recharge = new JsonObject();
                recharge.addProperty("code", "0");
                recharge.addProperty("msg", "支付成功");
                JsonObject reply = new JsonObject();
                reply.add("recharge", recharge);
                return reply;
            }
            return sdkPayment(o, f.get("pay_way"));
        });
        server.route("Api/Course/getOrderInfo", f -> {
            Map<String, Object> u = server.requireUser(f);
            JsonObject o = detail(order(u, f.get("order_id")));
            o.addProperty("user_recharge", balance(u).toPlainString());
            o.addProperty("recharge_pay_status", balance(u).compareTo(o.get("order_amount").getAsBigDecimal()) >= 0 ? 1 : 0);
            return o;
        });
        server.route("Api/Orderrecode/orderList", f -> {
            Map<String, Object> u = server.requireUser(f);
            String type = f.get("order_type") == null ? "0" : f.get("order_type");
            List<JsonElement> found = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (!mine(u, o) || o.get("order_classify").getAsInt() != CLASSIFY_COURSE) continue;
                int s = status(o);
                if ("0".equals(type) || ("1".equals(type) && s == UNPAID) || ("2".equals(type) && s == PAID)
                        || ("3".equals(type) && (s == REFUNDING || s == REFUNDED))) {
                    found.add(detail(o));
                }
            }
            return WxtServer.page("data", found, f.get("page"), f.get("page_size"));
        });
        server.route("Api/Orderrecode/orderDetail", f -> detail(order(server.requireUser(f), f.get("order_id"))));
        server.route("Api/Orderrecode/cancleOrder", f -> {
            JsonObject o = order(server.requireUser(f), f.get("order_id"));
            if (status(o) != UNPAID) return result("1", "订单" + statusText(status(o)) + "，不能取消");
            o.addProperty("pay_status", CANCELLED);
            o.addProperty("cancle_time", String.valueOf(now()));
            return result("0", "订单已取消");
        });
        server.route("Api/Orderrecode/applyOrderRefund", f -> {
            JsonObject o = order(server.requireUser(f), f.get("order_id"));
            if (status(o) != PAID || o.get("order_classify").getAsInt() != CLASSIFY_COURSE) {
                throw new WxtServer.ApiError(1, "订单" + statusText(status(o)) + "，不能退款");
            }
            JsonObject r = new JsonObject();
            r.addProperty("refund_amount", refundAmount(o).toPlainString());
            r.addProperty("refund_count", String.valueOf(lessonsLeft(o)));
            r.add("refund_reson_type", data.get("refund_reasons"));
            r.addProperty("code", "0");
            return r;
        });
        server.route("Api/Orderrecode/postApplyOrderRefund", f -> {
            JsonObject o = order(server.requireUser(f), f.get("order_id"));
            if (status(o) != PAID) return result("1", "订单" + statusText(status(o)) + "，不能退款");
            String reason = refundReason(f.get("refund_reson_type"));
            if (reason == null) return result("1", "请选择退款原因");
            o.addProperty("pay_status", REFUNDING);
            o.addProperty("is_refund", 1);
            o.addProperty("refund_type", reason);
            o.addProperty("refund_amount", refundAmount(o).toPlainString());
            String explain = f.get("refund_explain");
            o.addProperty("refund_explain", explain == null || explain.isEmpty() ? reason : explain);
            o.addProperty("refund_time", String.valueOf(now()));
            return result("0", "退款申请已提交");
        });
        server.route("Api/Orderrecode/cancleRefund", f -> {
            JsonObject o = order(server.requireUser(f), f.get("order_id"));
            if (status(o) != REFUNDING) return result("1", "订单" + statusText(status(o)) + "，没有可取消的退款");
            o.addProperty("pay_status", PAID);
            o.addProperty("is_refund", 0);
            for (String k : new String[]{"refund_type", "refund_amount", "refund_explain", "refund_time"}) o.remove(k);
            return result("0", "已取消退款申请");
        });
        server.route("Api/Usercenter/userInfo", f -> {
            Map<String, Object> u = server.requireUser(f);
            JsonObject o = new JsonObject();
            o.addProperty("is_vip", ((Number) u.get("is_vip")).intValue());
            o.addProperty("vip_start_time", ((Number) u.get("vip_start_time")).longValue());
            o.addProperty("vip_end_time", ((Number) u.get("vip_end_time")).longValue());
            JsonArray plans = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("vip_config")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("months");
                plans.add(p);
            }
            o.add("vip_config", plans);
            return o;
        });
        server.route("Api/Usercenter/vipOrderList", f -> {
            Map<String, Object> u = server.requireUser(f);
            List<JsonElement> found = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject o = orders.get(i);
                if (!mine(u, o) || o.get("order_classify").getAsInt() != CLASSIFY_VIP || status(o) != PAID) continue;
                JsonObject r = new JsonObject();
                r.add("order_sn", o.get("order_id"));
                r.add("order_title", o.get("course_name"));
                r.add("order_amount", o.get("order_amount"));
                r.addProperty("add_time", date(o.get("add_time").getAsLong()));
                r.add("pay_type", o.get("pay_type"));
                r.addProperty("pay_status", status(o));
                found.add(r);
            }
            return WxtServer.page("vip_order", found, f.get("page"), f.get("limit"));
        });
        server.route("Api/Usercenter/userRechargeConfig", f -> {
            server.requireUser(f);
            return data.get("recharge_config");
        });
        server.route("Api/Usercenter/userTradeRecord", f -> {
            Map<String, Object> u = server.requireUser(f);
            List<JsonElement> found = new ArrayList<>();
            for (int i = trades.size() - 1; i >= 0; i--) {
                JsonObject t = trades.get(i);
                if (!t.get("user_id").getAsString().equals(u.get("user_id"))) continue;
                JsonObject r = t.deepCopy();
                r.remove("user_id");
                r.addProperty("add_time", date(t.get("add_time").getAsLong()));
                found.add(r);
            }
            return WxtServer.page("data", found, f.get("page"), f.get("page_size"));
        });
        server.route("Api/Usercenter/userAccountBalance", f -> balance(server.requireUser(f)).toPlainString());
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    private void seedOrder(JsonObject s) {
        Map<String, Object> u = server.users.get(s.get("user_id").getAsString());
        long at = now() - s.get("age_seconds").getAsLong();
        JsonObject o;
        if (s.get("order_classify").getAsInt() == CLASSIFY_VIP) {
            o = newVipOrder(u, vipPlanOrNull(s.get("vip_pay_type").getAsString()), at);
        } else {
            JsonObject c = null, set = null;
            for (JsonElement e : data.getAsJsonArray("courses")) {
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("sets")) {
                    if (x.getAsJsonObject().get("course_set_id").equals(s.get("course_set_id"))) {
                        c = e.getAsJsonObject();
                        set = x.getAsJsonObject();
                    }
                }
            }
            o = newCourseOrder(u, c, set, at);
            o.add("course_has_number", s.get("course_has_number"));
        }
        if (s.get("pay_status").getAsInt() == PAID) {
            o.addProperty("pay_status", PAID);
            o.addProperty("pay_time", String.valueOf(at + 60));
            o.addProperty("pay_type", "支付宝");
        }
    }

    private JsonObject newOrder(Map<String, Object> u, int classify, String title, BigDecimal amount, long at) {
        JsonObject o = new JsonObject();
        int n = orders.size() + 1;
        o.addProperty("id", String.valueOf(n));
        o.addProperty("order_id", "WK" + at + String.format("%04d", n));
        o.addProperty("user_id", (String) u.get("user_id"));
        o.addProperty("order_classify", classify);
        o.addProperty("course_name", title);
        o.addProperty("order_amount", amount.toPlainString());
        o.addProperty("goods_amount", amount.toPlainString());
        o.addProperty("pay_status", UNPAID);
        o.addProperty("is_refund", 0);
        o.addProperty("add_time", String.valueOf(at));
        o.addProperty("deadline", String.valueOf(at + timeout));
        orders.add(o);
        return o;
    }

    private JsonObject newCourseOrder(Map<String, Object> u, JsonObject c, JsonObject set, long at) {
        JsonObject o = newOrder(u, CLASSIFY_COURSE, set.get("cos_title").getAsString(), set.get("act_price").getAsBigDecimal(), at);
        o.addProperty("course_id", c.get("id").getAsString());
        o.add("course_set_id", set.get("course_set_id"));
        o.add("class_type", set.get("class_type_des"));
        o.add("cover", c.get("course_cover"));
        o.add("goods_amount", set.get("originalPrice"));
        o.add("course_total_number", set.get("lson_count"));
        o.addProperty("course_has_number", 0);
        return o;
    }

    private JsonObject newVipOrder(Map<String, Object> u, JsonObject plan, long at) {
        JsonObject o = newOrder(u, CLASSIFY_VIP, plan.get("vip_name").getAsString(), plan.get("order_amount").getAsBigDecimal(), at);
        o.add("vip_pay_type", plan.get("pay_type"));
        return o;
    }

    /** The Alipay or WeChat Pay parameters for the pay SDK; the order stays unpaid until the payment is confirmed. */
    private JsonObject sdkPayment(JsonObject o, String payWay) throws WxtServer.ApiError {
        JsonObject pay = data.getAsJsonObject("pay");
        JsonObject reply = new JsonObject();
        o.addProperty("pay_type", "1".equals(payWay) ? "微信" : "支付宝");
        if ("2".equals(payWay)) {
            JsonObject biz = new JsonObject();
            biz.add("out_trade_no", o.get("order_id"));
            biz.add("total_amount", o.get("order_amount"));
            biz.add("subject", o.get("course_name"));
            JsonObject alipay = new JsonObject();
            // The query string here carries no sign_type or sign, unlike the order string Alipay's
            // app pay expects, which is signed with the merchant's RSA key, so it only carries the
            // order's number, amount and title along.
            alipay.addProperty("sdk_query_string", "app_id=" + pay.get("alipay_app_id").getAsString()
                    + "&method=alipay.trade.app.pay&charset=utf-8&timestamp=" + now()
                    + "&biz_content=" + encode(biz.toString()));
            reply.add("alipay", alipay);
        } else if ("1".equals(payWay)) {
            JsonObject wx = new JsonObject();
            wx.add("appid", pay.get("wx_app_id"));
            wx.add("partnerid", pay.get("wx_partner_id"));
            wx.addProperty("prepayid", "wx" + o.get("order_id").getAsString());
            wx.addProperty("pay_package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(now()));
            // This sign is only the hex hash code of the JSON text above. WeChat Pay instead signs
            // the sorted key=value parameters together with the merchant's API key, using MD5 or
            // HMAC-SHA256.
            wx.addProperty("sign", Integer.toHexString(wx.toString().hashCode()));
            reply.add("wx", wx);
        } else {
            throw new WxtServer.ApiError(1, "支付方式错误");
        }
        return reply;
    }

    /** The user's order by its order_id. */
    private JsonObject order(Map<String, Object> u, String orderId) throws WxtServer.ApiError {
        for (JsonObject o : orders) {
            if (o.get("order_id").getAsString().equals(orderId) && mine(u, o)) return o;
        }
        throw new WxtServer.ApiError(1, "订单不存在");
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean mine(Map<String, Object> u, JsonObject o) {
        return o.get("user_id").getAsString().equals(u.get("user_id"));
    }

    /** The order's pay status; an unpaid order past its deadline is cancelled here. */
    private static int status(JsonObject o) {
        if (o.get("pay_status").getAsInt() == UNPAID && now() >= o.get("deadline").getAsLong()) {
            o.addProperty("pay_status", CANCELLED);
            o.add("cancle_time", o.get("deadline"));
        }
        return o.get("pay_status").getAsInt();
    }

    private static String statusText(int status) {
        switch (status) {
            case UNPAID:
                return "待支付";
            case PAID:
                return "已支付";
            case CANCELLED:
                return "已取消";
            case REFUNDING:
                return "退款中";
            case REFUNDED:
                return "已退款";
            default:
                return "状态异常";
        }
    }

    /** The order as EnglishOrderBean reads it. */
    private static JsonObject detail(JsonObject o) {
        JsonObject d = o.deepCopy();
        d.addProperty("pay_status_des", statusText(status(o)));
        d.addProperty("pay_status", status(o));
        d.addProperty("create_time", o.get("add_time").getAsString());
        d.remove("user_id");
        return d;
    }

    private JsonObject course(String id) throws WxtServer.ApiError {
        for (JsonElement e : data.getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new WxtServer.ApiError(1, "课程不存在");
    }

    private static JsonObject set(JsonObject course, String setId) throws WxtServer.ApiError {
        for (JsonElement e : course.getAsJsonArray("sets")) {
            if (e.getAsJsonObject().get("course_set_id").getAsString().equals(setId)) return e.getAsJsonObject();
        }
        throw new WxtServer.ApiError(1, "课程套餐不存在");
    }

    /** A course set as CourseInfoBean reads it. */
    private static JsonObject courseSet(JsonObject course, JsonObject set) {
        JsonObject o = set.deepCopy();
        o.add("course_id", course.get("id"));
        o.add("class_type", course.get("class_type"));
        o.add("cover", course.get("course_cover"));
        return o;
    }

    private JsonObject vipPlan(String payType) throws WxtServer.ApiError {
        JsonObject p = vipPlanOrNull(payType);
        if (p == null) throw new WxtServer.ApiError(1, "会员套餐不存在");
        return p;
    }

    private JsonObject vipPlanOrNull(String payType) {
        for (JsonElement e : data.getAsJsonArray("vip_config")) {
            if (e.getAsJsonObject().get("pay_type").getAsString().equals(payType)) return e.getAsJsonObject();
        }
        return null;
    }

    private BigDecimal rechargePrice(String recharge) throws WxtServer.ApiError {
        for (JsonElement e : data.getAsJsonArray("recharge_config")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("recharge").getAsString().equals(recharge)) return c.get("money").getAsBigDecimal();
        }
        throw new WxtServer.ApiError(1, "充值金额不存在");
    }

    private String refundReason(String type) {
        if (type == null) return null;
        for (JsonElement e : data.getAsJsonArray("refund_reasons")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) return e.getAsJsonObject().get("name").getAsString();
        }
        return null;
    }

    private static int lessonsLeft(JsonObject o) {
        return o.get("course_total_number").getAsInt() - o.get("course_has_number").getAsInt();
    }

    /** What the lessons not yet taken cost, at the price paid. */
    private static BigDecimal refundAmount(JsonObject o) {
        return o.get("order_amount").getAsBigDecimal().multiply(BigDecimal.valueOf(lessonsLeft(o)))
                .divide(o.get("course_total_number").getAsBigDecimal(), 2, RoundingMode.DOWN);
    }

    private static BigDecimal balance(Map<String, Object> u) {
        return new BigDecimal(String.valueOf(u.get("balance")));
    }

    private void trade(Map<String, Object> u, String name, String type, String amount) {
        JsonObject t = new JsonObject();
        t.addProperty("user_id", (String) u.get("user_id"));
        t.addProperty("trade_name", name);
        t.addProperty("type_name_des", type);
        t.addProperty("trade_amount", amount);
        t.addProperty("add_time", String.valueOf(now()));
        trades.add(t);
    }

    private static JsonObject result(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }
}
