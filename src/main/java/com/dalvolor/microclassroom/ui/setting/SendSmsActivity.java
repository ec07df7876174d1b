/*
 * Screen that, on opening, immediately shows a graphical captcha. Once the captcha passes, it
 * starts a 60-second countdown on the get-code button and asks the view model to request an SMS
 * code. The button's click listener is the only way into the captcha, so the automatic click on
 * opening and any later user tap follow the same path: startVerify, then sendSms from the success
 * callback. The countdown timer is the only state kept here, and onDestroy cancels it.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.databinding.ActivitySendSmsBinding;
import com.dalvolor.microclassroom.util.MyCountDownTimer;
import com.gyf.immersionbar.ImmersionBar;
import com.qipeng.captcha.QPCaptcha;
import com.qipeng.captcha.QPCaptchaConfig;
import com.qipeng.captcha.QPCaptchaListener;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SendSmsActivity extends BaseActivity<ActivitySendSmsBinding, SendSmsViewModel> {

    /**
     * Null until the first captcha passes; each sendSms call replaces it with a new timer.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the toolbar down by the status-bar height so the immersive status bar does not
        // cover it.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_send_sms;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SendSmsViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SendSmsViewModel.class);
    }

    @Override
    public void initData() {
        // The toolbar is made the action bar before the view model sets its title and icon
        // visibility.
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("设置密码");
    }

    @Override
    public void initViewObservable() {
        // The listener must be attached before the performClick below, or the automatic start on
        // opening would do nothing.
        binding.tvGetSms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出图形验证码
                startVerify();

            }
        });
        // 打开界面直接开始验证
        binding.tvGetSms.performClick();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops further ticks from writing into the button of a destroyed screen; the
        // null check covers a screen closed before any captcha passed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        super.onDestroy();
    }

    public void sendSms() {
        // 60000 ms in total with a tick every 1000 ms gives 60 ticks driving tvGetSms; the timer
        // starts before the request, so the countdown runs whatever the request's outcome.
        myCountDownTimer = new MyCountDownTimer(60000, 1000, binding.tvGetSms);
        myCountDownTimer.start();
        //请求短信
        viewModel.sendSms();
    }

    /**
     * 图形验证码
     */
    private void startVerify() {
        // The captcha client is initialised on every call, before the config is built and verify
        // is invoked.
        QPCaptcha.getInstance().init(this, AppConfig.SMS_APP_ID);
        QPCaptchaConfig config = new QPCaptchaConfig.Builder(this)
                // 验证码窗口背后的蒙板透明度
                .setAlpha(0.5f)
                // 语言包模型
                .setLangPackModel(null)
                // 验证等待过程显示加载界面
                .showLoadingView(true)
                // 检测语言
                .setLang("zh-cn")
                // 验证码检测结果回调
                .setCallback(new QPCaptchaListener() {
                    // The validate string is not used; only the pass result gates the SMS request.
                    @Override
                    public void onSuccess(String validate) {
                        //验证通过后发送短信
                        sendSms();
                    }

                    // No countdown is started on failure or error, so the user can tap the button
                    // again to retry.
                    @Override
                    public void onFail(String msg) {
                        ToastUtils.showShort("验证失败");
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort("验证错误");
                    }

                    // Cancel and load events are ignored.
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLoaded() {

                    }
                })
                .build();
        QPCaptcha.getInstance().verify(config);
    }
}
