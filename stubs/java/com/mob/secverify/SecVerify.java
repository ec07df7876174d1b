package com.mob.secverify;

import android.os.Handler;
import android.os.Looper;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;

/**
 * Stand-in for Mob SecVerify, carrier one-click login. One-click login asks the SIM card's
 * carrier gateway for the phone number; this device has no SIM card and no carrier network, so
 * it answers as such a phone does: {@link #isVerifySupport()} is false, and pre-fetching the
 * number and verifying both fail (on the main thread), so the app goes on to its SMS-code login.
 * The settings of verifying and of the login page have nothing to act on, so they are not kept.
 */
public class SecVerify {
    private static final String NOT_SUPPORTED = "当前设备不支持一键登录：无SIM卡或运营商网络";

    public static boolean isVerifySupport() {
        return false;
    }

    /** How long, in ms, verifying may take before it fails. */
    public static void setTimeOut(int millis) {
    }

    /** Whether the login page closes itself once the user has logged in through it. */
    public static void autoFinishOAuthPage(boolean autoFinish) {
    }

    public static void setUiSettings(UiSettings settings) {
    }

    public static void setLandUiSettings(LandUiSettings settings) {
    }

    public static void preVerify(final PreVerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(NOT_SUPPORTED));
            }
        });
    }

    /** Would open the login page; with no carrier to ask, it is not opened and verify fails. */
    public static void verify(final VerifyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new VerifyException(NOT_SUPPORTED));
            }
        });
    }
}
