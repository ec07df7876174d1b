/*
 * Hosts the forgot-password screen bound to ForgetPasswordViewModel. Tapping tvGetSms runs a
 * human-verification captcha first, and only its success callback calls sendSms. That starts a
 * 60-second countdown on the button and asks the ViewModel to send the code. The timer is kept in
 * a field so that onDestroy can cancel it.
 */
package com.dalvolor.microclassroom.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.databinding.ActivityForgetPasswordBinding;
import com.dalvolor.microclassroom.util.MyCountDownTimer;
import com.gyf.immersionbar.ImmersionBar;
import com.qipeng.captcha.QPCaptcha;
import com.qipeng.captcha.QPCaptchaConfig;
import com.qipeng.captcha.QPCaptchaListener;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity<ActivityForgetPasswordBinding, ForgetPasswordViewModel> {

    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds top margin to the included toolbar to clear the status bar area.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_forget_password;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public ForgetPasswordViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ForgetPasswordViewModel.class);
    }

    @Override
    public void initData() {
        //使用TitleBar控件
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("忘记密码");
        //调用ViewModel的方法初始化标题栏
    }

    @Override
    public void initViewObservable() {
        //发送短信前先进行人机验证
        binding.tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No SMS is requested here; startVerify hands off to the captcha, and sendSms runs
                // only from its success callback.
                startVerify();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cancels a running countdown so it stops updating tvGetSms once the screen is gone; this
        // happens before super.onDestroy.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 验证通过后开始倒计时并发送短信
     */
    public void sendSms() {
        // 60000 ms in total with 1000 ms ticks drives the countdown on tvGetSms; it starts before
        // the ViewModel checks the number, so it runs even when the ViewModel then rejects a short
        // number.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, binding.tvGetSms);
        myCountDownTimer.start();
        //发送短信验证码
        viewModel.sendSms();
    }

    private void startVerify() {

        // Initialises the captcha library with the app id from AppConfig on every tap, before
        // building the dialog config.
        QPCaptcha.getInstance().init(this, AppConfig.SMS_APP_ID);
        QPCaptchaConfig config = new QPCaptchaConfig.Builder(this)
                // 背景半透明的dialog模式
                .setAlpha(0.5f)
                .setLangPackModel(null)
                // 是否显示在native加载效果
                .showLoadingView(true)
                // 设置语言
                .setLang("zh-cn")
                .setCallback(new QPCaptchaListener() {
                    @Override
                    public void onLoaded() {

                    }

                    @Override
                    public void onSuccess(String token) {
                        // The captcha token is not forwarded; success only triggers sendSms. Fail
                        // and error show a toast, and load and cancel do nothing.
                        sendSms();
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.showShort("验证失败");
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.showShort("验证错误");
                    }

                    @Override
                    public void onCancel() {

                    }
                }).build();
        QPCaptcha.getInstance().verify(config);
    }
}
