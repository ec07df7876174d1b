/*
 * View model behind the SMS step: it shows a masked phone number, requests a verification code,
 * and checks the code the user enters before moving on to password setting. The activity calls
 * sendSms after its captcha passes, and onNextClickCommand calls vaildUserPwdCode only when a code
 * has been typed. Both requests read the user name, token and id from the repository rather than
 * from userPhone, which holds only the display form. A successful check opens SetPwdActivity with
 * the user id and closes this screen.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.login.SetPwdActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SendSmsViewModel extends ToolbarViewModel<DataSourceRepository> {
    //用户验证码
    public ObservableField<String> userYzm = new ObservableField<>("");
    /**
     * Display value only; after the two-argument constructor it holds the masked number.
     */
    public ObservableField<String> userPhone = new ObservableField<>("");

    public SendSmsViewModel(@NonNull Application application) {
        super(application);
    }

    public SendSmsViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        userPhone.set(model.getUserName());
        // Only an 11-character name is masked: the first three and last four characters stay and
        // the middle four become stars, so 13812345678 shows as 138****5678; any other length is
        // shown unchanged.
        if (userPhone != null && userPhone.get().length() == 11) {
            userPhone.set(userPhone.get().substring(0, 3) + "****" + userPhone.get().substring(7, 11));
        }
    }

    /**
     * 设置toolbar
     *
     * @param title 标题
     */
    public void initToolbar(String title) {
        // Hides the right-hand text and shows the back icon before setting the title.
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    public void sendSms() {
        // Requests a code of the set-password type for the unmasked user name; the success
        // consumer only shows a toast and changes no state.
        addSubscribe(model.sendCode(AppConfig.YZM_TYPE_SET_PWD, model.getUserName())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer())               //线程调度
                .compose(RxUtils.exceptionTransformer())                //网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())                 //请求时加载框
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<String>>() {
                    @Override
                    public void accept(BaseResponse<String> baseResponse) throws Exception {
                        ToastUtils.showShort("短信已发送，请注意查收!");
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    public void vaildUserPwdCode() {
        // Sends token, user id, user name and the typed code; when reached through
        // onNextClickCommand the code is known to be non-empty.
        addSubscribe(model.vaildUserPwdCode(model.getToken(), model.getUserId(), model.getUserName(),userYzm.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer())               //线程调度
                .compose(RxUtils.exceptionTransformer())                //网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())                 //请求时加载框
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> response) throws Exception {
                        // The user id goes to the next screen under the key user_id; finish
                        // removes this screen, so going back from SetPwdActivity skips it.
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id",model.getUserId());
                        startActivity(SetPwdActivity.class,bundle);
                        finish();
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    /**
     * An empty code only shows a toast and sends no request.
     */
    public BindingCommand onNextClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // 验证
            if (TextUtils.isEmpty(userYzm.get())) {
                ToastUtils.showShort("请输入手机验证码！");
                return;
            }
            vaildUserPwdCode();
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
