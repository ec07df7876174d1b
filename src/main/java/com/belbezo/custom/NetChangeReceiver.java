/*
 * Broadcast receiver that, on a connectivity-change broadcast, sets the shared
 * HttpdnsCacheUtil.isNetChange flag when either the mobile or the Wi-Fi network is reported
 * connected. It only ever sets the flag to true and never clears it.
 */
package com.belbezo.custom;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belbezo.utils.HttpdnsCacheUtil;

public class NetChangeReceiver extends BroadcastReceiver {

//判断网络变数的接受者
    @Override
    public void onReceive(Context context, Intent intent) {
        // Both network states are read before the action is checked, so this lookup runs for every
        // broadcast delivered to the receiver.
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = manager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        //判断是否有网是没网
        if (intent.getAction() != null) {
            //如果网络发送改变
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                // The two branches set the same flag; if neither network is connected, the flag is
                // left as it was.
                if (mobNetInfo != null && mobNetInfo.isConnected()) {
                    //2/3/4G网络连接发送改变
                    HttpdnsCacheUtil.isNetChange = true;
                }
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) {
                    //wifi网络连接发送改变
                    HttpdnsCacheUtil.isNetChange = true;
                }
            }
        }
    }
}
