package com.tsy.sdk.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Alipay part of tsy's pay SDK. No Alipay payment can be made here: paying
 * always answers unpaid, with onError(2) (Alipay payment failed), on the main thread. There is no
 * way to make it answer paid.
 */
public class Alipay {
    /** Alipay payment failed (the callers' code 2). */
    private static final int ERROR_PAY = 2;

    private final Activity activity;
    private final String params;
    private final AlipayResultCallBack callback;

    /**
     * @param params   the order string the app's server signed for Alipay
     * @param callback told how the payment ended
     */
    public Alipay(Activity activity, String params, AlipayResultCallBack callback) {
        this.activity = activity;
        this.params = params;
        this.callback = callback;
    }

    public void doPay() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(ERROR_PAY);
                }
            }
        });
    }

    /**
     * How an Alipay payment ended. onError codes: 1 result could not be read, 2 payment failed,
     * 3 network error.
     */
    public interface AlipayResultCallBack {

        void onSuccess();

        void onDealing();

        void onError(int error_code);

        void onCancel();
    }
}
