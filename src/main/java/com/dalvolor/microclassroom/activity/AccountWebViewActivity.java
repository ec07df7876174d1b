package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

/**
 * The school-account site's own pages, for what the app does not do itself: "register" opens its
 * sign-up page, "forget_password" its password reset page (the "type" extra).
 */
public class AccountWebViewActivity extends BaseActivity {

    private static final String REGISTER_URL = "http://jc.school.example/account/register";
    private static final String FORGET_PASSWORD_URL = "http://jc.school.example/account/forgetPassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_web_view);
        boolean register = "register".equals(getIntent().getStringExtra("type"));
        HeaderLayout header = (HeaderLayout) findViewById(R.id.headerLayout);
        header.showTitle(register ? R.string.register : R.string.forget_password);
        header.showBackButton();
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(register ? REGISTER_URL : FORGET_PASSWORD_URL);
    }
}
