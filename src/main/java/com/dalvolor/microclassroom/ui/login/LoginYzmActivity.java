/*
 * Hosts the SMS-code login screen. It binds the layout, builds LoginYzmViewModel through the app's
 * factory, and sets up an immersive toolbar with swipe-back disabled. Tapping the get-code button
 * first runs a captcha check. Only when the captcha succeeds does sendSms start a 60-second
 * countdown on that button and ask the view model to send the code. The countdown is kept in a
 * field so onDestroy can cancel it.
 */
package com.dalvolor.microclassroom.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.databinding.ActivityLoginYzmBinding;
import com.dalvolor.microclassroom.util.MyCountDownTimer;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.qipeng.captcha.QPCaptcha;
import com.qipeng.captcha.QPCaptchaConfig;
import com.qipeng.captcha.QPCaptchaListener;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class LoginYzmActivity extends BaseActivity<ActivityLoginYzmBinding, LoginYzmViewModel>{
    /**
     * Created anew on each successful captcha. It is null before the first one and again after
     * onDestroy.
     */
    private MyCountDownTimer myCountDownTimer ;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_yzm;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void initData() {
        //使用ToolBar
        setSupportActionBar(binding.include.toolbar);
        //初始化标题
        viewModel.initToolbar("手机验证码登录");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式
        ImmersionBar.with(this).titleBarMarginTop( binding.include.toolbar ).init();
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);//禁止滑动返回

    }
    @Override
    public LoginYzmViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // ViewModelProviders returns the same instance for this activity across configuration
        // changes.
        return ViewModelProviders.of(this, factory).get(LoginYzmViewModel.class);
    }

    @Override
    public void initViewObservable() {
        //发送验证码按钮
        binding.tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVerify(); //智能验证
            }
        });
    }
    /**
     * 发送短信
     */
    public void sendSms(){
        // 60*1000 ms in total with 1000 ms ticks gives 60 ticks, each shown on tvGetSms.
        myCountDownTimer = new MyCountDownTimer( 60*1000,1000 ,binding.tvGetSms);
        myCountDownTimer.start();
        // The countdown starts before the request. The view model's own length check then decides
        // whether a code request is actually sent.
        viewModel.sendSms();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from touching the destroyed view. Nulling the field
        // leaves no reference to the old timer.
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
            myCountDownTimer = null ;
        }
        super.onDestroy();

    }


    /**
     * 智能验证，通过后发送短信
     */
    private void startVerify(){
        // The captcha singleton is initialised with the app id on each tap, before the config for
        // this activity is built.
        QPCaptcha.getInstance().init(LoginYzmActivity.this, AppConfig.SMS_APP_ID);
        // Configures a half-transparent overlay with a loading view and the zh-cn language, and
        // sets the language pack to null.
        QPCaptchaConfig config = new QPCaptchaConfig.Builder(LoginYzmActivity.this)
                .setAlpha(0.5f)
                .setLangPackModel(null)//设置语言包
                .showLoadingView(true)
                .setLang("zh-cn")
                .setCallback(new QPCaptchaListener() {
                    // Loading and cancelling need no action; after a cancel the button stays
                    // usable and no countdown starts.
                    @Override
                    public void onLoaded() {
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onSuccess(String msg) {
                        // The only path that sends an SMS code.
                        sendSms();
                    }

                    @Override
                    public void onFail(String msg) {
                        // Failure and error both end with a toast and no code sent, so the user
                        // can tap again.
                        ToastUtils.showShort("验证失败");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort("验证错误");
                    }
                }).build();
        // Shows the captcha with this config; the outcome arrives through the listener above.
        QPCaptcha.getInstance().verify(config);
    }
}
