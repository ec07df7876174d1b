package com.tsy.sdk.pay.weixin;

import android.content.Context;

/**
 * Stand-in for the WeChat Pay part of tsy's pay SDK. Paying needs the WeChat app, and this device
 * has none: {@link #doPay} always answers unpaid with onError(1) (WeChat not installed). There is
 * no way to make it answer paid.
 */
public class WXPay {
    /** WeChat is not installed or too old (the callers' code 1). */
    private static final int NO_OR_LOW_WX = 1;

    private static WXPay instance;

    private final Context context;
    private final String appId;

    private WXPay(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    /** Called before paying, with the app's WeChat app id from the order reply. */
    public static void init(Context context, String appId) {
        instance = new WXPay(context.getApplicationContext(), appId);
    }

    /** The instance made by the last {@link #init}, or null before it. */
    public static WXPay getInstance() {
        return instance;
    }

    /**
     * @param payParams the JSON of WeChat's pay request (appid, partnerid, prepayid, package, ...)
     */
    public void doPay(String payParams, WXPayResultCallBack callback) {
        if (callback != null) {
            callback.onError(NO_OR_LOW_WX);
        }
    }

    /**
     * How a WeChat payment ended. onError codes: 1 WeChat not installed or too old, 2 bad
     * parameters, 3 payment failed.
     */
    public interface WXPayResultCallBack {

        void onSuccess();

        void onError(int error_code);

        void onCancel();
    }
}
