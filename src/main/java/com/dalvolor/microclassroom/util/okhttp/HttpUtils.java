/*
 * Wraps OkHttpUtils for GET, form POST and multipart POST, tagging each request with the calling
 * Context so that cancel can stop them together. The signed variants add user_id, timestamp and an
 * AppTools token to the caller's map before sending. checkMsg reads an errcode/errmsg reply and
 * toasts failures. DoPost is a separate blocking JSON POST over the Apache client.
 */
package com.dalvolor.microclassroom.util.okhttp;

import android.content.Context;
import android.text.TextUtils;

import com.dalvolor.microclassroom.app.App;
import com.dalvolor.microclassroom.model.UserData;
import com.dalvolor.microclassroom.util.AppTools;
import com.dalvolor.microclassroom.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.io.File;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HttpUtils {
    /**
     * Unsigned: the URL is sent as is, with no user or token parameters.
     */
    public static void get(Context ctx, String url, Callback callback) {
        OkHttpUtils.get().url(url).tag(ctx).build().execute(callback);
    }

    public static void get(Context ctx, String url, Map<String, String> params, Callback callback) {
        // Requires the application object to be App. The map passed in is modified, and any caller
        // entries named user_id, timestamp or token are overwritten.
        App app = (App) ctx.getApplicationContext();
        // Whole seconds since the epoch; the same string goes into the timestamp parameter and
        // into the token, so the two agree.
        String time_md5 = String.valueOf(System.currentTimeMillis() / 1000);
        UserData userData = app.getUser_2();
        // With no logged-in user, or a user without an id, signing uses an empty user id.
        String userId = userData != null && userData.getUser_id() != null ? userData.getUser_id() : "";
        params.put("user_id", userId);
        params.put("timestamp", time_md5);
        String token = AppTools.getToken(userId, time_md5);
        params.put("token", token);
        OkHttpUtils.get().url(url).tag(ctx).params(params).build().execute(callback);
    }

    public static void post(Context ctx, String url, Map<String, String> params, Callback callback) {
        // requests to this host are sent without signing parameters
        if (!url.contains("http://lessons.example")) {
            // Same signing as the keyed get, but the user comes from App.getsInstance(); URLs
            // containing that host keep the caller's params unchanged.
            UserData userData = new UserData();
            userData = App.getsInstance().getUser_2();
            String time_md5 = String.valueOf(System.currentTimeMillis() / 1000);
            params.put("timestamp", time_md5);
            String token = null;
            if (userData != null && userData.getUser_id() != null) {
                token = AppTools.getToken(userData.getUser_id(), time_md5);
                params.put("user_id", userData.getUser_id());
            } else {
                token = AppTools.getToken("", time_md5);
                params.put("user_id", "");
            }
            params.put("token", token);
        }
        OkHttpUtils.post().url(url).params(params).tag(ctx).build().execute(callback);
    }

    /**
     * Multipart POST: the params signed like post, and each file as a "file[]" part.
     */
    public static void doPost(Context ctx, String url, Map<String, String> params, List<File> files, Callback callback) {
        UserData userData = App.getsInstance().getUser_2();
        String time_md5 = String.valueOf(System.currentTimeMillis() / 1000);
        params.put("timestamp", time_md5);
        String userId = userData != null && userData.getUser_id() != null ? userData.getUser_id() : "";
        params.put("user_id", userId);
        params.put("token", AppTools.getToken(userId, time_md5));
        // Params become form fields, and each file is added under the same key "file[]" with its
        // own name; an empty list sends a form with no file parts.
        PostFormBuilder builder = OkHttpUtils.post().url(url).params(params).tag(ctx);
        for (File file : files) {
            builder.addFile("file[]", file.getName(), file);
        }
        builder.build().execute(callback);
    }

    public static void cancel(Context ctx) {
        // Cancels every pending request that the methods above tagged with this Context.
        OkHttpUtils.getInstance().cancelTag(ctx);
    }

    /**
     * 检查消息，并且给出事件提示
     * 返回为空时提示错误，
     * 返回错误码时提示错误信息
     *
     * @param ctx  ctx
     * @param json json
     * @return true false
     */
    public static boolean checkMsg(Context ctx, JSONObject json) {
        boolean isOK = false;
        if (json == null) {
            ToastUtil.show(ctx, "返回值错误");
        } else { // !=null
            // optInt yields 0 when errcode is absent, so a reply without it counts as success.
            int errcode = json.optInt("errcode");
            if (errcode == 0) {
                isOK = true;
            } else {
                String errmsg = json.optString("errmsg");
                // A failing reply with an empty errmsg returns false without any toast.
                if (!TextUtils.isEmpty(errmsg))
                    ToastUtil.show(ctx, errmsg);
            }
        }
        return isOK;
    }

    /**
     * 以JSON格式发送POST请求
     *
     * @param url     服务器路径
     * @param request 请求参数
     * @return 响应内容
     * @throws ClientProtocolException cp
     * @throws IOException             io
     */
    public static String DoPost(String url, JSONObject request) throws ClientProtocolException,
            IOException {
        // Blocking call, so run it off the main thread, since Android rejects network I/O there.
        HttpClient m_client = new DefaultHttpClient();
        // Allows 15 s to connect, then 10 s of read inactivity before an IOException.
        m_client.getParams().setParameter(
                CoreConnectionPNames.CONNECTION_TIMEOUT, 15000); // 连接超时（毫秒）

        m_client.getParams()
                .setParameter(CoreConnectionPNames.SO_TIMEOUT, 10000);

        HttpPost httppost = new HttpPost(url);
        httppost.addHeader("Content-Type", "application/json");
        httppost.addHeader("methed", "post");
        // A null request sends the POST with no body.
        if (request != null)
            httppost.setEntity(new StringEntity(request.toString(), "utf-8"));

        HttpResponse httpResponse = m_client.execute(httppost);
        // The body is returned as UTF-8 text whatever the HTTP status code.
        String responseData = EntityUtils.toString(httpResponse.getEntity(), "utf-8");
        return responseData;
    }
}
