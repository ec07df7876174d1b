package com.beltemex;

import android.content.Context;

import com.belbezo.utils.SPUtils;

/**
 * Settings of the Wangxiao screens kept on the device.
 */
public class Config {

    /** The signed-in user's type; 0 until one is stored. */
    public static int getUsertype(Context context) {
        return (int) SPUtils.get(context, "Config", "usertype", 0);
    }
}
