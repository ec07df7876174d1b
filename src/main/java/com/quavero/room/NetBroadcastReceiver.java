/*
 * On each connectivity broadcast, reads the active network and passes its state to the static
 * YSRoomInterfaceImpl.evevt listener, if one is set.
 */
package com.quavero.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity-change receiver: tells the room (YSRoomInterfaceImpl.evevt) the new network state,
 * -1 for none, else the ConnectivityManager type (0 mobile, 1 wifi, ...).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    public interface NetEvevt {
        void onNetChange(int netMobile);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches this receiver is ignored.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A known network that is not connected counts as -1, and so does a missing
        // ConnectivityManager.
        int state = info != null && info.isConnected() ? info.getType() : -1;
        if (YSRoomInterfaceImpl.evevt != null) {
            YSRoomInterfaceImpl.evevt.onNetChange(state);
        }
    }
}
