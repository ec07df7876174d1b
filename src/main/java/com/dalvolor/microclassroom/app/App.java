/*
 * Application subclass that, in onCreate, starts crash reporting, loads the X5 web core on a
 * background thread, initializes KLog, installs a crash-restart screen, sets pull-to-refresh
 * defaults, loads a skin through an SD-card strategy and picks the Exo video engine. It also
 * exposes itself through a static accessor set at the start of onCreate. It keeps the signed-in
 * user, the last typed user name and the watch history as JSON strings in one private
 * SharedPreferences file, and builds a disk cache on first request.
 */
package com.dalvolor.microclassroom.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.model.HistoryData;
import com.dalvolor.microclassroom.model.UserData;
import com.dalvolor.microclassroom.ui.main.MainActivity;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.BallPulseView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.daldatia.common.BuildVars;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ysresources.theme.CHSDCardLoader;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.crash.CaocConfig;
import me.goldze.mvvmhabit.utils.KLog;

import skin.support.SkinCompatManager;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoViewConfig;
import xyz.doikki.videoplayer.player.VideoViewManager;

import java.util.ArrayList;

public class App extends BaseApplication {

    /** The older screens' state (school-account user, last typed user name, watch history). */
    private static final String OLD_PREFS = "old_app";
    /**
     * Null until onCreate runs, so getsInstance returns null before then.
     */
    private static App sInstance;
    private ACache aCache;

    public static App getsInstance() {
        return sInstance;
    }

    /**
     * Each accessor below reopens the same file by name; MODE_PRIVATE keeps it readable only by
     * this app.
     */
    private SharedPreferences oldPrefs() {
        return getSharedPreferences(OLD_PREFS, Context.MODE_PRIVATE);
    }

    /** The signed-in school-account user; a blank, logged-out user when nobody has logged in. */
    public UserData getUser_2() {
        // A missing key yields a null string, which Gson turns into null; the fallback then gives
        // callers a non-null user.
        UserData user = new Gson().fromJson(oldPrefs().getString("user", null), UserData.class);
        return user != null ? user : new UserData();
    }

    public void setUser(UserData user) {
        // apply writes to disk in the background, but reads in this process see the new JSON at
        // once.
        oldPrefs().edit().putString("user", new Gson().toJson(user)).apply();
    }

    public String getInputUserName() {
        return oldPrefs().getString("input_user_name", "");
    }

    public void setInputUserName(String name) {
        oldPrefs().edit().putString("input_user_name", name).apply();
    }

    /** Watch history, one entry per day, newest day first; null when nothing was watched. */
    public ArrayList<HistoryData> getmVideoList() {
        // Unlike getUser_2 there is no fallback, so with nothing stored Gson returns null and
        // callers must check before iterating. The TypeToken keeps the element type, so entries
        // come back as HistoryData rather than maps.
        return new Gson().fromJson(oldPrefs().getString("video_list", null),
                new TypeToken<ArrayList<HistoryData>>() {
                }.getType());
    }

    public void setmVideoList(ArrayList<HistoryData> list) {
        // Overwrites the whole stored list; a null list is written as the JSON text null, which
        // reads back as null.
        oldPrefs().edit().putString("video_list", new Gson().toJson(list)).apply();
    }

    public ACache getaCache() {
        // Created on first use against the app's cache directory and reused after that.
        if (aCache == null) {
            aCache = new ACache(getCacheDir());
        }
        return aCache;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so everything below, and every later caller, can reach the instance through
        // getsInstance.
        sInstance = this;

        //Bugly
        CrashReport.initCrashReport(getApplicationContext(),BuildVars.BUGLY_APP_ID , false);
        //x5内核初始化支持
        QbSdk.setDownloadWithoutWifi(true);
        initX5WebView();
        KLog.init(false);

        initCrash();

        //设置全局默认配置（优先级最低，会被其他设置覆盖）
        TwinklingRefreshLayout.setDefaultHeader(SinaRefreshView.class.getName());
        TwinklingRefreshLayout.setDefaultFooter(BallPulseView.class.getName());

        //换肤
        SkinCompatManager.withoutActivity(this)                         // 基础控件换肤初始化
                .addStrategy(new CHSDCardLoader())                      // 自定义的加载策略，SD卡资源
                .setSkinStatusBarColorEnable(false)                     // 关闭状态栏换肤
                .setSkinWindowBackgroundEnable(false)                   // 关闭windowBackground换肤
                .loadSkin();

        initVideoPlay();
    }

    private void initVideoPlay() {
        VideoViewManager.setConfig(VideoViewConfig.newBuilder()
                .setPlayerFactory(ExoMediaPlayerFactory.create()) // 默认exo内核
                .build());
    }

    private void initCrash() {
        // Runs in Application.onCreate, before any Activity starts, so a crash in the first screen
        // already shows the error page and restarts into MainActivity.
        CaocConfig.Builder.create()
                .backgroundMode(0) //背景模式
                .enabled(true) //是否启动全局异常捕获
                .showErrorDetails(true) //是否显示错误详细信息
                .trackActivities(true) //是否跟踪Activity
                .minTimeBetweenCrashesMs(2000) //崩溃的间隔时间(毫秒)
                .errorDrawable(R.mipmap.logo) //错误图标
                .restartActivity(MainActivity.class) //重新启动后的activity
                .apply();
    }


    private void initX5WebView() {
        // The X5 environment setup runs on its own thread so it does not hold up onCreate.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Both callbacks are empty, so nothing in the app learns when the core finishes
                // loading.
                QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
                    @Override
                    public void onViewInitFinished(boolean b) {
                    }

                    @Override
                    public void onCoreInitFinished() {

                    }
                };
                //x5内核初始化接口
                QbSdk.initX5Environment(getApplicationContext(), cb);
            }
        }).start();

    }

}
