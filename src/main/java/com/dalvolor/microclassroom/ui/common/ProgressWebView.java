/*
 * WebView with a thin horizontal progress bar over its top edge, driven by its own
 * WebChromeClient. The bar shows while a page loads and hides once progress reaches 100.
 */
package com.dalvolor.microclassroom.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalvolor.microclassroom.util.DensityUtil;

/**
 * 带加载进度条的 WebView：页面加载时顶部显示进度，加载完成后隐藏
 */
public class ProgressWebView extends WebView {

    private final ProgressBar progressBar;

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar is 3dp tall and sits at position (0, 0), using WebView's absolute layout params.
        progressBar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(context, 3), 0, 0));
        progressBar.setMax(100);
        progressBar.setVisibility(GONE);
        addView(progressBar);
        // Setting another WebChromeClient later replaces this one, and the bar then stops
        // updating.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Reaching 100 hides the bar but leaves its progress value unchanged.
                if (newProgress >= 100) {
                    progressBar.setVisibility(GONE);
                } else {
                    progressBar.setVisibility(VISIBLE);
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
