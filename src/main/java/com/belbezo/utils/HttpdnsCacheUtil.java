/*
 * Keeps an IP for each host in SharedPreferences with an expiry time, and refreshes it from a JSON
 * HTTPDNS endpoint in the background. getIpByHostAsync stores the context and returns a cached IP
 * while it is still valid and the network flag is unset. Otherwise it starts getHostIp and returns
 * null at once, so a host with no fresh entry gets no IP on that call. getHostIp posts one lookup
 * to the UI thread through AsyncHttpClient and writes the first IP of a usable answer with
 * setCacheIp. All state is static: the context and both flags are shared by every caller.
 */
package com.belbezo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solvevia.elvishew.xlog.XLog;

public class HttpdnsCacheUtil {
    /**
     * One client shared by every lookup.
     */
    static AsyncHttpClient client = new AsyncHttpClient();


    public static String getIpByHostAsync(String urlHost, Context context) {
        // Must come before the other cache calls, since share() reads this context. The context
        // must be an Activity, because getHostIp casts it to post to the UI thread.
        mContext = context;
        String ip = getCacheIp(urlHost);
        // While isNetChange is true, even a fresh cached IP is skipped and a new lookup starts.
        // Every lookup outcome clears the flag.
        if (ip != null && !isNetChange) {
            return ip;
        } else {
            getHostIp(urlHost);
            return null;
        }
    }

    /**
     * Public and never set to true in this class; while it is true, getIpByHostAsync bypasses the
     * cache.
     */
    public static  boolean isNetChange ;

    /**
     * True while a lookup is in flight. Calls made during that time, for any host, start no
     * request and just get null.
     */
    public static volatile boolean isget;
    public static volatile  boolean isgetdemo;

    private static void getHostIp(final String urlHost) {
        if (!isget) {
            isget = true;
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // getUrl puts the host into the lookup address as a query parameter.
                    client.get(getUrl(urlHost), new JsonHttpResponseHandler() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            // Both failure paths clear the flags so the next call can try again.
                            isNetChange = false;
                            isget = false;
                            XLog.i("getHostIp: onFailureurlHost:" + urlHost, "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                            isNetChange = false;
                            isget = false;
                            XLog.i("getHostIp: onFailureurlHost:" + urlHost, "YSRoomManagerImpl", Thread.currentThread().getStackTrace()[2].getLineNumber());
                        }

                        @Override
                        public void onFinish() {
                            // Runs after every reply, whatever its form, so the lookup always ends.
                            isNetChange = false;
                            isget = false;
                        }

                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // Expects data.<host>.ttl and data.<host>.ips. Only the first IP is
                            // kept, and a missing or non-positive ttl stores nothing.
                            if (statusCode == 200 && null != response) {
                                try {
                                    String message = response.optString("msg");
                                    String retCode = response.optString("retCode");
                                    JSONObject data = response.optJSONObject("data");
                                    JSONObject hostip = data == null ? null : data.optJSONObject(urlHost);
                                    if (null != hostip) {
                                        int ttl = hostip.optInt("ttl");
                                        JSONArray ips = hostip.optJSONArray("ips");
                                        if (ips != null && ips.length() > 0) {
                                            String ip = ips.getString(0);
                                            // Caches for three quarters of the ttl so the entry
                                            // expires before the server's record does; for
                                            // example, ttl 600 gives 450 seconds.
                                            int timeout = (int) (ttl * 0.75);
                                            if (ttl > 0 && ip != null) {
                                                setCacheIp(urlHost, ip, timeout);
                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            isNetChange = false;
                            isget = false;
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取解析地址
     *
     * @param path
     * @return
     */


    public static String getUrl(String path) {
        // The host goes into the query string as given, without encoding.
        String str = "https://edge.wshttpdns.com/v1/httpdns/clouddns?ws_domain=" + path + "&ws_ret_type=json";

        return str;
    }


    /**
     * Name of the preferences file, which holds one entry per host.
     */
    public static final String Cache = "httpdns_cache";
    /**
     * Set by every getIpByHostAsync call; share() returns null until then.
     */
    private static Context mContext;


    public static void setCacheIp(final String key, final String value, int seconds) {
        SharedPreferences.Editor editor = share().edit();
        editor.putString(key, value + "-" + (System.currentTimeMillis() + (Long.parseLong(String.valueOf(1000 * seconds)))));
        editor.commit();
    }

    public static String getCacheIp(final String key) {
        String str = share().getString(key, null);
        if (str != null) {
            // An entry counts only when splitting on '-' gives exactly two parts, IP and expiry.
            // Anything else reads as a miss, as does an expired entry, which stays stored.
            String[] strs = str.split("-");
            if (strs != null && strs.length == 2) {
                String value = strs[0];
                long ttl = Long.parseLong(strs[1]);

                if (System.currentTimeMillis() > ttl) {
                    return null;
                }
                return value;
            } else return null;
        }
        return null;
    }

    public static void ClearCacheips(ArrayList<String> hosts) {
        // Does nothing before a context is known. Otherwise it deletes each listed host's entry,
        // so that host's next lookup goes to the network.
        if (mContext != null) {
            for (String key : hosts) {
                if (share().getString(key, null) != null) {
                    share().edit().remove(key).commit();
                }
            }
        }
    }

    public static SharedPreferences share() {
        SharedPreferences sp = null;
        // Returns null while no context is stored, so getCacheIp and setCacheIp work only after
        // getIpByHostAsync has run.
        if (mContext != null) {
            sp = mContext.getSharedPreferences(Cache, Context.MODE_PRIVATE);
        }
        return sp;
    }
}
