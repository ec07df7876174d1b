/*
 * Backs the SMS-code login screen. Bound fields hold the mobile, the code and the agreement
 * checkbox, and commands switch to the password screen or open the agreement pages. sendSms is
 * called by the activity after its captcha passes and requests a login code for numbers of at
 * least ten characters. The login command checks the fields, then login exchanges mobile and code
 * for a user. A token in the reply causes the user to be saved through the repository and the
 * screen to close.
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
 * @Description: 手机验证码登录
 */
public class LoginYzmViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Pre-filled from the stored user name when the repository constructor runs.
     */
    public ObservableField<String> userMobile = new ObservableField<>("");

    /**
     * The code the user types in; it is only checked for emptiness before login.
     */
    public ObservableField<String> userYzm = new ObservableField<>("");

    public ObservableField<Boolean> checked = new ObservableField<>(false);

    /**
     * 登录事件
     */
    public BindingCommand onLoginClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //需要做判空的check
            if(TextUtils.isEmpty(userMobile.get())){
                // Checks run in the order mobile, code, agreement. Only the first gap is reported,
                // and login is not called.
                ToastUtils.showLong("请输入手机号！");
                return;
            }else if (TextUtils.isEmpty(userYzm.get())) {
                ToastUtils.showLong("请输入手机验证码！");
                return;
            } else if (!checked.get()){
                ToastUtils.showLong("请先同意登录协议！");
                return;
            }
            // login is private, so this command is its only caller in this class.
            login();
        }
    });
    /**
     * 密码登录
     */
    public BindingCommand onPwdLoginClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Replaces this screen with the password screen and finishes this one, the reverse of
            // the password screen's switch to here.
            startActivity(LoginPwdActivity.class);
            finish();
        }
    });

    //用户服务协议
    public BindingCommand onXyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Opens the agreement page with "url" and "title". This screen is not finished, so it
            // stays beneath the page.
            Bundle bundle = new Bundle();
            bundle.putString("url",AppConfig.USE_AGREEMENT);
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
     * Without the repository, no saved mobile is pre-filled.
     */
    public LoginYzmViewModel(@NonNull Application application) {
        super(application);
    }

    public LoginYzmViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        //已保存的手机用户名
        if(model.getUserName()!=null) {
             // A null saved name leaves the empty default in place.
             userMobile .set(model.getUserName() );
        }
    }

    public void  initToolbar(String title){
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
     }


    //发送登录短信验证码
    public void sendSms(){
        // The value is read once, so the check and the request use the same number.
        String mobile = userMobile.get();
        // Only length is checked, not digits. "1234567890" passes at ten characters, while
        // "123456789" or null gets the enter-number toast and no request.
        if(mobile!=null && mobile.length()>=10){
            // YZM_TYPE_LOGIN is sent with the number to select the code type. The toast below
            // appears whenever a reply reaches the success consumer.
            addSubscribe(model .sendCode(AppConfig.YZM_TYPE_LOGIN,mobile)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<String>>() {
                        @Override
                        public void accept(BaseResponse<String> response) throws Exception {
                           ToastUtils.showShort("短信已发送，请注意查收!");
                        }
                    }, getResponseThrowableConsumer(), getAction()));
        }else{
            ToastUtils.showShort("请先输入手机号");
            return;
        }
    }

    /**
     * Uses the same transformer chain as sendSms; loginByCode takes the app secret, the mobile and
     * the code.
     */
    private void login() {
        addSubscribe(model
                .loginByCode( AppConfig.APP_SECRET,userMobile.get(),userYzm.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> response) throws Exception {
                        UserBean loginBean = response.getData();
                        // Needs both data and a token; otherwise only a failure toast is shown and
                        // nothing is saved.
                        if(loginBean!=null && loginBean .getToken()!=null){
                            // 保存登录用户信息与Token
                            model.saveUserName( loginBean .getUser_mobile());
                            model.saveToken(loginBean .getToken());
                            model.saveUserInfo(loginBean);
                            model.saveUserId(loginBean .getUser_id());
                            // Besides the values saved by password login, this path also passes
                            // the user id and mobile to setMobile.
                            model .setMobile( loginBean .getUser_id(),loginBean .getUser_mobile());
                            // Finishes only after all values are saved.
                            finish();
                            ToastUtils.showShort("登录成功");
                        }else{
                            ToastUtils.showShort("登录失败");
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
