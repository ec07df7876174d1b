/*
 * Builds the portrait and landscape settings for the one-tap login authorisation page. Both use
 * the same three texts: the navigation title, the login button and the switch-account link.
 */
package com.dalvolor.microclassroom.util;

import com.mob.secverify.datatype.LandUiSettings;
import com.mob.secverify.datatype.UiSettings;

/**
 * 一键登录授权页的界面设置(竖屏、横屏)
 */
public class CustomizeUtils {

    /**
     * 竖屏授权页
     */
    public static UiSettings customizeUi() {
        // Only these texts are set; everything else keeps the builder's defaults.
        return new UiSettings.Builder()
                .setNavText("一键登录")
                .setLoginBtnText("本机号码一键登录")
                .setSwitchAccText("其他方式登录")
                .build();
    }

    /**
     * 横屏授权页
     */
    public static LandUiSettings customizeLandUi() {
        return new LandUiSettings.Builder()
                .setNavText("一键登录")
                .setLoginBtnText("本机号码一键登录")
                .setSwitchAccText("其他方式登录")
                .build();
    }
}
