/*
 * Backs the password login screen. The layout binds the mobile, password and agreement-checkbox
 * fields and fires the commands, which either open other screens or, once every check passes, call
 * login. When the constructor that takes the repository is used, the stored user name pre-fills
 * the mobile field. login sends the app secret, mobile and password through the repository. A
 * reply carrying a token stores the user data, closes the screen and shows a success toast; any
 * other reply only shows a failure toast.
 */
package com.dalvolor.microclassroom.ui.login;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @Description: 密码登录
 */
public class LoginPwdViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Two-way bound phone number. It starts as an empty string and is overwritten by the stored
     * user name in the repository constructor.
     */
    public ObservableField<String> userMobile = new ObservableField<>("");

    public ObservableField<String> userPassWord = new ObservableField<>("");

    /**
     * Agreement checkbox state; the login command refuses to continue until it is true.
     */
    public ObservableField<Boolean> checked = new ObservableField<>(false);

    /**
     * Replaces this screen with the forgot-password screen and calls finish() right after, so
     * pressing back does not return here.
     */
    public BindingCommand onForgetPasswordClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ForgetPasswordActivity.class);
            finish();
        }
    });

    public BindingCommand onLoginClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Checks run in the order mobile, password, agreement, and only the first gap is
            // reported. For example, an empty mobile with an empty password shows only the
            // phone-number prompt. TextUtils.isEmpty treats null and "" alike.
            if (TextUtils.isEmpty(userMobile.get())) {
                ToastUtils.showShort("请输入手机号！");
                return;
            }else if (TextUtils.isEmpty(userPassWord.get())) {
                ToastUtils.showShort("请输入密码！");
                return;
            }else if (!checked.get()) {
                ToastUtils.showLong("请先同意登录协议！");
                return;
            }
            // Reached only when all three checks pass; the number's format is not checked here.
            login();
        }
    });

    //手机验证码登录
    public BindingCommand onPhoneLoginClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Swaps to the SMS-code login screen and finishes this one, so the two login screens
            // do not stack.
            startActivity(LoginYzmActivity.class);
            finish();
        }
    });

    //用户服务协议
    public BindingCommand onXyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passes the page address under "url" and the heading under "title". Unlike the login
            // switches, finish() is not called, so this screen stays beneath the web page.
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.USE_AGREEMENT);
            bundle.putString("title","用户服务协议");
            startActivity( X5WebViewActivity.class, bundle);
        }
    });
    //隐私政策
    public BindingCommand onYsClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("url", AppConfig.AGREEMENT);
            bundle.putString("title","隐私策略" );
            startActivity( X5WebViewActivity.class, bundle);
        }
    });

    /**
     * This constructor does not pre-fill the mobile field; only the one that receives the
     * repository does.
     */
    public LoginPwdViewModel(@NonNull Application application) {
        super(application);
    }

    public LoginPwdViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);

        // A null stored name keeps the empty default instead of putting null into the bound field.
        if(model.getUserName()!=null) {
            userMobile .set(model.getUserName() );
        }
    }

    /**
     * Hides the right-hand toolbar text, shows the back icon and sets the given title.
     */
    public void  initToolbar(String title){
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
     }


    public void login() {
        // The chain binds the request to the screen's lifecycle, switches threads, maps errors
        // through the library's exception transformer, and lets the base class's consumers see
        // subscribe and error events. The subscription is registered through addSubscribe.
        addSubscribe(model.login(AppConfig.APP_SECRET,userMobile.get(), userPassWord.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> response) throws Exception {
                        UserBean loginBean = response.getData();
                        // Success needs both a data object and a non-null token. A reply whose
                        // data has no token counts as failure, and nothing is saved.
                        if(loginBean!=null && loginBean .getToken()!=null){
                            // 保存登录用户信息与Token
                            model.saveUserName( loginBean .getUser_mobile());
                            // The saved name comes from the reply's mobile rather than the typed
                            // field, and it becomes the pre-fill value next time. Token, full user
                            // bean and user id follow it.
                            model.saveToken(loginBean .getToken());
                            model.saveUserInfo(loginBean);
                            model.saveUserId(loginBean .getUser_id());
                            // The screen is finished only after every value has been saved.
                            finish();
                            ToastUtils.showShort("登录成功");
                        }else{
                            ToastUtils.showLong("登录失败");
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
