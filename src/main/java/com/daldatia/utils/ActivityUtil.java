/*
 * Reports whether the context's current configuration orientation is portrait; any other
 * orientation value gives false.
 */
package com.daldatia.utils;

import android.content.Context;
import android.content.res.Configuration;

/**
 * Activity相关工具类
  */
public class ActivityUtil {

    /**
     * 判断是否是竖屏
     * @param context
     * @return 是竖屏 返回true
     */
    public static boolean isScreenOriatationPortrait (Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

}
