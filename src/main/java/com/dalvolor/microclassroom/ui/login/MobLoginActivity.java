/*
 * Drives one-tap number login. onCreate disables swipe-back, applies immersive padding, installs
 * the SDK's portrait and landscape UI settings, sets a 5-second timeout and starts verification at
 * once. A verification result goes to MobLoginViewModel.loginMobile. A null result, a failure or
 * choosing another login method switches to the SMS-code screen, and a user cancel just closes the
 * screen. On login success, the view model's event posts a LoginFinishEvent on RxBus, and this
 * activity's own subscription to that event finishes it.
 */
package com.dalvolor.microclassroom.ui.login;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityMobLoginBinding;
import com.dalvolor.microclassroom.event.LoginFinishEvent;
import com.dalvolor.microclassroom.util.CustomizeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @Description: Mob登录
 */
public class MobLoginActivity extends BaseActivity<ActivityMobLoginBinding, MobLoginViewModel> {

    /**
     * Subscription to LoginFinishEvent, set in initViewObservable and disposed in onDestroy so the
     * bus stops calling into this activity.
     */
    private Disposable loginFinishDisposable;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mob_login;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SwipeBackHelper.getCurrentPage(this).setSwipeBackEnable(false);//禁止滑动返回
        //沉浸式
        ImmersionBar.with(this).titleBarMarginTop( binding.rtyLayout ).init();
        // The UI settings are installed before verify so the authorization page uses them.
        customizeUi();
        // 5 * 1000 = 5000 ms, set before verification starts.
        SecVerify.setTimeOut(5 * 1000);
        verify();

    }
    @Override
    public MobLoginViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MobLoginViewModel.class);
    }

    /**
     * 预取号
     */
   private void  preVerify(){
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                // 预取号成功
                verify();
            }
            @Override
            public void onFailure(VerifyException e) {
                // 预取号失败，仍然调起一键登录
                verify();
            }
        });
    }

    /**
     * 检测号码
     */
    private  void  verify(){
        //自动关闭授权页
        SecVerify.autoFinishOAuthPage(true);
        // Every callback except a non-null result either switches screens or finishes. A non-null
        // result keeps this activity open while the server login runs.
        SecVerify.verify(new VerifyCallback() {
            @Override
            public void onComplete(VerifyResult verifyResult) {
                // A non-null result carries the tokens for the server login. This activity stays
                // until the login-finish event arrives.
                if(verifyResult!=null){
                    viewModel .loginMobile(verifyResult);
                }else{
                    // A null result is handled like a failure and falls back to SMS-code login.
                    startActivity(LoginYzmActivity.class);
                    finish();
                }

            }
            @Override
            public void onFailure(VerifyException e) {
                // A timeout or SDK error also falls back to SMS-code login.
                startActivity(LoginYzmActivity.class);
                finish();
            }
            @Override
            public void onOtherLogin() {
                // 切换账号，即切换验证的手机号
                startActivity(LoginYzmActivity.class);
                finish();
            }
            @Override
            public void onUserCanceled() {
                // 用户点击导航条取消按钮或者用户点击物理返回按钮
                finish();
            }
        });

    }

    /**
     * 自定义一键登录ui界面
     */
    private void customizeUi() {
        SecVerify.setUiSettings(CustomizeUtils.customizeUi());
        SecVerify.setLandUiSettings(CustomizeUtils.customizeLandUi());
    }


    /**
     * 监听
     */
    @Override
    public void initViewObservable() {
        //登录成功
        viewModel.uc.loginSuccess.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Posting the event instead of calling finish() lets every subscriber to
                // LoginFinishEvent react, including this activity's own subscription below.
                RxBus.getDefault().post(new LoginFinishEvent());
                ToastUtils.showShort("登录成功");
            }
        });

        // Finishes on any LoginFinishEvent, no matter which screen posted it.
        loginFinishDisposable = RxBus.getDefault().toObservable(LoginFinishEvent.class).subscribe(new Consumer<LoginFinishEvent>() {
            @Override
            public void accept(LoginFinishEvent event) throws Exception {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposes only when the subscription exists and is still active.
        if (loginFinishDisposable != null && !loginFinishDisposable.isDisposed()) {
            loginFinishDisposable.dispose();
        }
        super.onDestroy();
    }


}
