/*
 * Shows the HTML body of an item, fetched by id, inside a progress web view under a toolbar.
 * initData reads the "id" and "title" extras, starts the fetch and sets the title. When the view
 * model signals new data, the activity wraps the HTML with AppUtil.getHtmlData and loads it into
 * the web view.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityPdfHtmlBinding;
import com.dalvolor.microclassroom.ui.common.ProgressWebView;
import com.dalvolor.microclassroom.util.AppUtil;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class PdfHtmlActivity extends BaseActivity<ActivityPdfHtmlBinding, PdfHtmlViewModel> {
    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // Adds a top margin equal to the status bar height to the included toolbar, so it sits
        // below the status bar.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pdf_html;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public PdfHtmlViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(PdfHtmlViewModel.class);
    }

    @Override
    public void initData() {
        // The web view reference is kept in a field because the data-change observer loads content
        // into it later.
        webView = binding.webView;
        AppUtil.setWebView(this, webView);
        setSupportActionBar(binding.include.toolbar);
        // Without extras, nothing is fetched and the toolbar is left without a title.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("id");
            String title = bundle.getString("title");
            // The id and the title are checked separately, so a missing title does not stop the
            // fetch.
            if (id != null) {
                viewModel.getData(id);
            }
            if (title != null) {
                viewModel.initToolbar(title);
            }
        }
    }

    @Override
    public void initViewObservable() {
        //显示数据
        viewModel.uc.onDataChange.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Null HTML is skipped. With a null base URL, relative links and resources in the
                // page have no base to resolve against.
                if (viewModel.html.get() != null) {
                    webView.loadDataWithBaseURL(null, AppUtil.getHtmlData(viewModel.html.get()), "text/html", "UTF-8", null);
                }
            }
        });
    }

}
