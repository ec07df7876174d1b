/*
 * Shows the full-screen splash at launch. When the stored is_first flag is not 1 it only runs a
 * two-second countdown; otherwise it shows the cached ad chosen by SplashViewModel with a
 * five-second countdown. In both cases it asks the view model to fetch fresh ads for the next
 * launch. Tapping the ad image can open the ad page in a web view on top of the next screen, and
 * the activity finishes itself as soon as it is paused.
 */
package com.dalvolor.microclassroom.ui.splash;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivitySplashBinding;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.util.MyCountDownTimer;
import com.jude.swipbackhelper.SwipeBackHelper;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.SPUtils;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {

    private MyCountDownTimer myCountDownTimer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //无title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The title feature and fullscreen flags are set before super.onCreate, because the
        // binding's content view is created there and window features must be requested before
        // content is set.
        super.onCreate(savedInstanceState);
        // Swipe-back is disabled so the splash cannot be dismissed with a swipe.
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);
        // adList has already been loaded from local storage by the view model constructor, so
        // showAd can decide on it right away.
        if (SPUtils.getInstance().getInt("is_first", 0) == 1) {
            showAd();//展示广告
            binding.tvAdTime.setVisibility(View.VISIBLE);
        } else {
            binding.tvAdTime.setVisibility(View.GONE);
            //初始化倒计时类  参数为  总时长  间隔时长  显示控件  提示文本
            myCountDownTimer = new MyCountDownTimer(2000, 1000, binding.tvAdTime, getString(R.string.ad_time));
            //启动倒计时
            myCountDownTimer.start();
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SplashViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SplashViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        //从服务器获取广告信息
        viewModel.getAdList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        binding.imageAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an ad with a URL and an ad_url_type of 2 reacts to taps; other ads ignore
                // the click.
                if (viewModel.adInfo.get() != null && viewModel.adInfo.get().getAd_url() != null && viewModel.adInfo.get().getAd_url_type() == 2) {
                    // The countdown is stopped before leaving the splash.
                    if (myCountDownTimer != null) {
                        myCountDownTimer.cancel();
                        myCountDownTimer = null;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "ad");
                    bundle.putString("url", viewModel.adInfo.get().getAd_url());
                    bundle.putString("title", viewModel.adInfo.get().getAd_title());
                    // The next screen starts before the web view, so the web view sits on top and
                    // going back from it lands on that screen.
                    viewModel.startMainActivity();
                    startActivity(X5WebViewActivity.class, bundle);
                }
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause drops the splash from the back stack once any other screen covers it.
        finish();
    }

    private void showAd() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        // The ad layout is shown only with a non-empty cached list and an available network;
        // otherwise the plain content layout stays, and the five-second countdown runs either way.
        if (viewModel.adList == null || viewModel.adList.size() <= 0
                || !NetworkUtil.isNetworkAvailable(this)) {
            binding.lytAd.setVisibility(View.GONE);
            binding.lytContent.setVisibility(View.VISIBLE);
        } else {
            binding.lytAd.setVisibility(View.VISIBLE);
            binding.lytContent.setVisibility(View.GONE);
        }
        myCountDownTimer = new MyCountDownTimer(5000, 1000, binding.tvAdTime, getString(R.string.ad_time));
        //启动倒计时
        myCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps a running countdown from ticking after the activity is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }
}
