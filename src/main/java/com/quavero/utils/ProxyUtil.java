/*
 * Reports a proxy only when the active network is Wi-Fi and both the http.proxyHost and
 * http.proxyPort system properties are non-empty. A null context, no connectivity service or no
 * active network each count as no proxy.
 */
package com.quavero.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/**
 * Tells whether the device goes through an HTTP proxy on Wi-Fi.
 */
public class ProxyUtil {

    public static boolean isWifiProxy(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || info.getType() != ConnectivityManager.TYPE_WIFI) {
            return false;
        }
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
