package me.goldze.mvvmhabit.base;

import android.app.Application;

import me.goldze.mvvmhabit.utils.Utils;

/**
 * Stand-in for MVVMHabit's Application base: makes the application context known to the
 * library's utilities (SPUtils, ToastUtils).
 */
public class BaseApplication extends Application {
    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public static Application getInstance() {
        return instance;
    }
}
