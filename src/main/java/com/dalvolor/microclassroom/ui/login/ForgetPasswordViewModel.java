/*
 * Holds the phone number and SMS code for password recovery and makes the two requests. The
 * activity calls sendSms once its captcha passes. The next command checks both fields and calls
 * forgetPwd, which opens SetPwdActivity with the returned user id and closes this screen. Both
 * fields start as empty strings.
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
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ForgetPasswordViewModel extends ToolbarViewModel<DataSourceRepository> {

    //手机号
    public ObservableField<String> userMobile = new ObservableField<>("");
    //验证码
    public ObservableField<String> userYzm = new ObservableField<>("");

    public ForgetPasswordViewModel(@NonNull Application application) {
        super(application);
    }

    public ForgetPasswordViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        // Prefills the phone field with the stored user name when one exists; the one-argument
        // constructor skips this.
        if (model.getUserName() != null) {
            userMobile.set(model.getUserName());
        }
    }

    public void initToolbar(String title) {
        this.setRightTextVisible(View.GONE);
        this.setLeftIconVisibleObservable(View.VISIBLE);
        this.setTitleText(title);
    }

    public BindingCommand onNextClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Checks the phone first, then the code, so only the first empty field is reported;
            // the phone length rule is in sendSms, not here.
            if (TextUtils.isEmpty(userMobile.get())) {
                ToastUtils.showShort("请输入手机号！");
            } else if (TextUtils.isEmpty(userYzm.get())) {
                ToastUtils.showShort("请输入手机验证码！");
            } else {
                forgetPwd();
            }

        }
    });

    /**
     * 发送短信
     */
    public void sendSms() {
        final String phone = userMobile.get();
        // Requires at least 10 characters: an 11-digit number passes, while 9 digits shows a toast
        // and sends nothing; the characters are not checked to be digits.
        if (phone == null || phone.length() < 10) {
            ToastUtils.showShort("请先输入手机号");
            return;
        }
        // Requests a code of the find-password type from AppConfig; the reply body is not read,
        // and any success shows the sent toast.
        addSubscribe(model.sendCode(AppConfig.YZM_TYPE_FIND_PWD, phone)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与视图周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> response) throws Exception {
                        ToastUtils.showShort("短信已发送，请注意查收!");
                    }
                }, getResponseThrowableConsumer(), getAction()));

    }

    /**
     * 忘记密码接口
     */
    public void forgetPwd() {
        // Sends an app constant from AppConfig with the entered phone and code; a user id in the
        // reply is what marks success.
        addSubscribe(model.forgetPwd(AppConfig.APP_SECRET, userMobile.get(), userYzm.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> response) throws Exception {
                        // A null response, payload or user_id counts as failed verification;
                        // otherwise the id goes to SetPwdActivity under the key user_id, and
                        // finish removes this screen so back does not return to it.
                        if (response == null || response.getData() == null || response.getData().getUser_id() == null) {
                            ToastUtils.showShort("验证失败");
                        } else {
                            String id = response.getData().getUser_id();
                            Bundle bundle = new Bundle();
                            bundle.putString("user_id", id);
                            startActivity(SetPwdActivity.class, bundle);
                            finish();
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
