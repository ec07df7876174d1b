package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for ImmersionBar (com.gyf.immersionbar): status bar settings of one activity, put in
 * force by init(). The window draws under a status bar of the bar colour (transparent by
 * default); titleBarMarginTop pushes the given title bar down by the status bar's height so it is
 * not covered; statusBarDarkFont asks for dark status bar icons (or, where dark icons are not
 * available, darkens the bar by the given alpha).
 */
public class ImmersionBar {
    /** Title bars already pushed down, so a second init() does not push them again. */
    private static final Map<View, Boolean> MARGIN_ADDED = new WeakHashMap<>();

    private final Activity activity;
    private int barColor = Color.TRANSPARENT;
    private boolean darkFont;
    private float darkFontAlpha;
    private View titleBarMarginTop;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    /** Pushes view down by the status bar's height (once per view). */
    public ImmersionBar titleBarMarginTop(View view) {
        titleBarMarginTop = view;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float statusAlpha) {
        darkFont = isDarkFont;
        darkFontAlpha = statusAlpha;
        return this;
    }

    /** The colour resource of the status bar. */
    public ImmersionBar barColor(int barColorRes) {
        barColor = ContextCompat.getColor(activity, barColorRes);
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int color = barColor;
        if (darkFont) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                color = ColorUtils.compositeColors(Color.argb((int) (darkFontAlpha * 255), 0, 0, 0), color);
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(color);
        if (titleBarMarginTop != null && !MARGIN_ADDED.containsKey(titleBarMarginTop)) {
            ViewGroup.LayoutParams lp = titleBarMarginTop.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) lp).topMargin += statusBarHeight();
                titleBarMarginTop.setLayoutParams(lp);
            }
            MARGIN_ADDED.put(titleBarMarginTop, Boolean.TRUE);
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
