package stubs.server;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's account routes: SMS codes, logins (code, password, carrier one-click),
 * forgotten and changed passwords, the profile and the balance. An SMS code is generated per
 * mobile and code_type (1 login, 2 forgotten password, 3 change password), printed on the
 * server's console (there is no SMS gateway here) and used up by the call that checks it. A code
 * login of a mobile no user has yet registers it, as the app has no other way to sign up. More
 * users are seeded from wxt-account.json.
 */
class AccountRoutes {

    private static final String[] CODE_TYPES = {"", "登录", "找回密码", "修改密码"};

    private final WxtServer server;
    private final SecureRandom random = new SecureRandom();
    /** "mobile/code_type" → the code last sent. */
    private final Map<String, String> codes = new HashMap<>();
    /** Users whose SMS code was checked and who may now set a new password. */
    private final Set<String> mayResetPwd = new HashSet<>();

    AccountRoutes(WxtServer server) {
        this.server = server;
        server.addUsers(WxtServer.load("/wxt-account.json").get("users"));
        server.route("Api/User/sendCodeV2", f -> {
            String mobile = mobile(f);
            int type = Integer.parseInt(f.get("code_type"));
            if (type < 1 || type >= CODE_TYPES.length) throw new WxtServer.ApiError(1, "验证码类型错误");
            if (type != 1 && byMobile(mobile) == null) throw new WxtServer.ApiError(1, "该手机号未注册");
            String code = String.format("%06d", random.nextInt(1000000));
            codes.put(mobile + "/" + type, code);
            System.out.println("[WxtServer] 短信验证码 SMS code for " + mobile + " (code_type " + type + " "
                    + CODE_TYPES[type] + "): " + code);
            return null;
        });
        server.route("Api/User/codeLogin", f -> {
            server.requireSecret(f);
            String mobile = mobile(f);
            checkCode(mobile, 1, f.get("user_code"));
            Map<String, Object> u = byMobile(mobile);
            if (u == null) u = register(mobile);
            server.newToken(u);
            return server.userJson(u);
        });
        server.route("Api/User/userPwdLogin", f -> {
            server.requireSecret(f);
            Map<String, Object> u = byMobile(mobile(f));
            if (u == null) throw new WxtServer.ApiError(1, "该手机号未注册");
            if (u.get("user_pwd") == null || !u.get("user_pwd").equals(f.get("user_pwd"))) {
                throw new WxtServer.ApiError(1, "密码错误");
            }
            server.newToken(u);
            return server.userJson(u);
        });
        server.route("Api/User/forgetPwd", f -> {
            server.requireSecret(f);
            String mobile = mobile(f);
            Map<String, Object> u = byMobile(mobile);
            if (u == null) throw new WxtServer.ApiError(1, "该手机号未注册");
            checkCode(mobile, 2, f.get("user_code"));
            mayResetPwd.add((String) u.get("user_id"));
            JsonObject data = new JsonObject();
            data.addProperty("user_id", (String) u.get("user_id"));
            data.addProperty("user_mobile", mobile);
            return data;
        });
        server.route("Api/User/forgetSetPwd", f -> {
            server.requireSecret(f);
            Map<String, Object> u = server.users.get(f.get("user_id"));
            if (u == null || !mayResetPwd.contains(f.get("user_id"))) throw new WxtServer.ApiError(1, "请先验证手机号");
            return setPwd(u, f);
        });
        server.route("Api/Mobtechlogin/login", f -> {
            if (!WxtServer.APP_SECRET.equals(f.get("wxt_app_secret"))) throw new WxtServer.ApiError(1, "app_secret错误");
            // the phone number behind token/op_token is known only to the carrier's gateway
            throw new WxtServer.ApiError(1, "一键登录校验失败，请使用验证码登录");
        });
        server.route("Api/Usercenter/vaildUserPwdCode", f -> {
            Map<String, Object> u = server.requireUser(f);
            if (!u.get("user_mobile").equals(f.get("user_mobile"))) throw new WxtServer.ApiError(1, "手机号与账号不符");
            checkCode((String) u.get("user_mobile"), 3, f.get("user_code"));
            mayResetPwd.add((String) u.get("user_id"));
            return null;
        });
        server.route("Api/Usercenter/updateUserPwd", f -> {
            Map<String, Object> u = server.requireUser(f);
            if (!mayResetPwd.contains(f.get("user_id"))) throw new WxtServer.ApiError(1, "请先验证手机号");
            return setPwd(u, f);
        });
        server.route("Api/Usercenter/perfectionUserInfo", f -> {
            Map<String, Object> u = server.requireUser(f);
            String data = f.get("data");
            if ("1".equals(f.get("type")) && data != null && !data.trim().isEmpty()) {
                u.put("user_nice_name", data.trim());
            } else if ("2".equals(f.get("type")) && ("1".equals(data) || "2".equals(data))) {
                u.put("user_sex", Integer.parseInt(data));
            } else {
                throw new WxtServer.ApiError(1, "参数错误");
            }
            return server.userJson(u);
        });
        server.route("Api/Usercenter/updateUserAvatar", f -> {
            Map<String, Object> u = server.requireUser(f);
            String avatar = f.get("file0");
            if (avatar == null) throw new WxtServer.ApiError(1, "请选择头像图片");
            u.put("user_avatar", avatar);
            return avatar;
        });
    }

    /** The posted mobile, which must be a mainland mobile number. */
    private static String mobile(Map<String, String> f) throws WxtServer.ApiError {
        String mobile = f.get("user_mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new WxtServer.ApiError(1, "手机号格式不正确");
        return mobile;
    }

    private Map<String, Object> byMobile(String mobile) {
        for (Map<String, Object> u : server.users.values()) {
            if (mobile.equals(u.get("user_mobile"))) return u;
        }
        return null;
    }

    /** Checks the code sent to mobile for code_type, and uses it up. */
    private void checkCode(String mobile, int type, String code) throws WxtServer.ApiError {
        String sent = codes.get(mobile + "/" + type);
        if (sent == null || !sent.equals(code)) throw new WxtServer.ApiError(1, "验证码错误");
        codes.remove(mobile + "/" + type);
    }

    private Map<String, Object> register(String mobile) {
        Map<String, Object> u = new LinkedHashMap<>();
        int last = 0;
        for (String id : server.users.keySet()) last = Math.max(last, Integer.parseInt(id));
        String id = String.valueOf(last + 1);
        u.put("user_id", id);
        u.put("user_mobile", mobile);
        u.put("user_pwd", null);
        u.put("user_nice_name", "");
        u.put("user_sex", 0);
        u.put("user_avatar", "");
        u.put("is_vip", 0);
        u.put("vip_start_time", 0);
        u.put("vip_end_time", 0);
        u.put("balance", "0.00");
        server.users.put(id, u);
        return u;
    }

    /** Sets the new password, ends the other sessions with a new token, and logs the user in. */
    private JsonObject setPwd(Map<String, Object> u, Map<String, String> f) throws WxtServer.ApiError {
        String pwd = f.get("user_pwd");
        if (pwd == null || pwd.isEmpty()) throw new WxtServer.ApiError(1, "请输入新密码");
        if (!pwd.equals(f.get("user_confirm_pwd"))) throw new WxtServer.ApiError(1, "两次密码输入不一致");
        u.put("user_pwd", pwd);
        mayResetPwd.remove(u.get("user_id"));
        server.newToken(u);
        return server.userJson(u);
    }
}
