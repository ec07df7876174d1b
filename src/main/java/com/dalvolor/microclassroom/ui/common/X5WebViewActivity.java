package com.dalvolor.microclassroom.ui.common;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.BR;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityX5WebViewBinding;
import com.dalvolor.microclassroom.util.AppUtil;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 功    能: 网页浏览
 * Shows the page given by the "url" extra under the shared toolbar titled by the "title" extra.
 * ReadActivity extends it and reads id and title to log the reading time.
 */
public class X5WebViewActivity extends BaseActivity<ActivityX5WebViewBinding, X5WebViewModel> {

    /**
     * Extras of the page: "id" is set only for articles (ReadActivity), "title" names the toolbar.
     */
    protected String id;
    protected String title;
    protected String url;
    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reads the binding, so it must stay after super.onCreate.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_x5_web_view;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public X5WebViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(X5WebViewModel.class);
    }

    @Override
    public void initData() {
        webView = binding.webView;
        // The web view is configured before any page is loaded into it.
        AppUtil.setWebView(this, webView);
        setSupportActionBar(binding.include.toolbar);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            id = bundle.getString("id");
            title = bundle.getString("title");
            url = bundle.getString("url");
        }
        viewModel.initToolbar(title);
        // Without a url the page stays empty.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Back goes through the page history first, then closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
