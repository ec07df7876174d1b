/*
 * Shows one news article in a web view and reports how long it is read. initData copies the id,
 * title and URLs from the intent extras into NewsDetailViewModel and loads info_url. The view
 * model's share event opens a share popup built from the title and share_url. Reading time is
 * counted by a 60-second CountDownTimer that ticks every second; each finish, whether natural or
 * forced on pause or destroy, sends the count through saveReadTime. The back key steps back
 * through the web history before it leaves the screen.
 */
package com.dalvolor.microclassroom.ui.news;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.KeyEvent;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.ShareDataBean;
import com.dalvolor.microclassroom.databinding.ActivityNewsDetailBinding;
import com.dalvolor.microclassroom.ui.common.ProgressWebView;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.util.SharePopupWindow;
import com.gyf.immersionbar.ImmersionBar;
import com.mob.MobSDK;

import me.goldze.mvvmhabit.base.BaseActivity;

public class NewsDetailActivity extends BaseActivity<ActivityNewsDetailBinding, NewsDetailViewModel> {

    private ProgressWebView webView;
    private SharePopupWindow mSharePopupWindow;
    /**
     * Seconds counted in the current chunk; it starts at 1 and goes back to 1 each time a chunk is
     * reported.
     */
    private int mCoutTimeSecond = 1;
    private CountDownTimer mCoutDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用共同条幅栏
        ImmersionBar.with(this).titleBarMarginTop(binding.titleBar).init();
        // Reports a granted privacy policy to MobSDK before any share can be made from this
        // screen.
        MobSDK.submitPolicyGrantResult(true, null);

        //统计浏览时间
        mCoutDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCoutTimeSecond = mCoutTimeSecond+1;
            }

            @Override
            public void onFinish() {
                int coutSecond = mCoutTimeSecond;
                mCoutTimeSecond = 1;
                // The count starts at 1 and gains one per tick, so it can go past 60; the cap
                // keeps each reported chunk at 60 seconds or less.
                if(coutSecond>60){
                    coutSecond = 60;
                }
                // The count is captured and reset before saving, so the next chunk starts fresh at
                // 1.
                viewModel.saveReadTime(coutSecond);
                // Restarting the timer keeps the time counted in chunks of up to 60 seconds for as
                // long as the screen stays resumed.
                mCoutDownTimer.start();
            }
        };

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_news_detail;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public NewsDetailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(NewsDetailViewModel.class);
    }

    @Override
    public void initData() {
        webView = binding.webView;
        AppUtil.setWebView(NewsDetailActivity.this, webView);
        webView.getSettings().setSupportZoom(false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {

            // A missing id defaults to "0", which saveReadTime treats as no article, so no read
            // time is sent for it.
            viewModel.newsId.set(extras.getString("id","0"));
            viewModel.title.set(extras.getString("title","") );
            viewModel.info_url.set(extras.getString("info_url","") );
            viewModel.share_url.set(extras.getString("share_url","") );

        }

        // This is null only when there were no extras; with extras present a missing URL becomes
        // "" and is still loaded.
        if (viewModel.info_url.get() != null) {
            webView.loadUrl(viewModel.info_url.get());
        }
    }

    @Override
    public void initViewObservable() {

        viewModel.uc.shareClick.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Sharing is skipped if either field was never set, which happens when the intent
                // had no extras.
                if(viewModel.title.get()!=null&&viewModel.share_url.get()!=null){
                    showShare(viewModel.title.get(), viewModel.share_url.get());
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {//表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs before onResume, so a 1-second read is logged as soon as the screen opens,
        // before the first chunk ends.
        mCoutTimeSecond = 1;
        viewModel.saveReadTime(mCoutTimeSecond);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCoutTimeSecond = 1;
        // Counting restarts from 1 whenever the screen comes back to the foreground.
        mCoutDownTimer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calling onFinish directly sends the partial count. That onFinish also restarts the
        // timer, so cancel must come after it to stop counting while paused.
        mCoutDownTimer.onFinish();
        mCoutDownTimer.cancel();
    }


    @Override
    protected void onDestroy() {
        if(mCoutDownTimer!=null){
            // Sends whatever was counted, then cancels the restart that onFinish triggers and
            // drops the timer.
            mCoutDownTimer.onFinish();
            mCoutDownTimer.cancel();
            mCoutDownTimer = null;
        }

        super.onDestroy();
    }

    private void showShare(String title, String url) {

        // The same URL serves as both the title link and the share link. The title is also used as
        // the share text, and no image is set.
        ShareDataBean mShareData = new ShareDataBean();
        mShareData.setId("");
        mShareData.setShare_title_url(url);
        mShareData.setShare_url( url);
        mShareData.setShare_img_url(null);
        mShareData.setShare_title(title);
        mShareData.setShare_text(title);
        mSharePopupWindow = new SharePopupWindow(NewsDetailActivity.this, mShareData, "0", null);
        mSharePopupWindow.showAtLocation(binding.lytMain, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }
}
