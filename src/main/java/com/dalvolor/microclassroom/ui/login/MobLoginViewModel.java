/*
 * Runs the server side of one-tap login. loginMobile sends the SDK's token, operator token and
 * operator with the app secret. A reply with a token saves the user through the repository and
 * fires uc.loginSuccess for the activity to observe. validLoginType asks the server about the
 * login type and opens SMS-code login when the reply data is false or missing. Both requests use
 * the same lifecycle, scheduler and error transformers.
 */
package com.dalvolor.microclassroom.ui.login;

import android.app.Application;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;
import com.mob.secverify.datatype.VerifyResult;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * @Description: mob登录
 */
public class MobLoginViewModel extends ToolbarViewModel<DataSourceRepository> {
    //界面变化监听
    public UIChangeObservable uc=new UIChangeObservable();

    public MobLoginViewModel(@NonNull Application application) {
        super(application);
    }

    public MobLoginViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    /**
     * 校验登录方式，不可用时转到验证码登录
     */
    public void  validLoginType() {
        addSubscribe(model
                .validLoginType("1")
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        // Null data is handled like false: both open the SMS-code screen and
                        // finish this one.
                        if(response.getData()!=null){
                            // Non-null data is cast to Boolean; true leaves the current screen as
                            // it is.
                            Boolean flag = (Boolean) response.getData();
                            if(!flag ){
                                //是否 验证码登录
                                startActivity(LoginYzmActivity.class);
                                finish();
                            }
                        }else{
                                startActivity(LoginYzmActivity.class);
                                finish();
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }



    /**
     * 移动登录
     * @param verifyResult 一键登录校验结果
     */
    public void  loginMobile(VerifyResult verifyResult) {
        // The token, operator token and operator come from the SecVerify result. In the activity
        // this is only called with a non-null result.
        addSubscribe(model
                .loginMobile( verifyResult.getToken(), verifyResult.getOpToken(), verifyResult.getOperator(), AppConfig.APP_SECRET)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> response) throws Exception {
                        UserBean loginBean = response.getData();
                        // A token is required. Otherwise only a failure toast is shown and no
                        // event fires.
                        if(loginBean!=null && loginBean .getToken()!=null){
                            model.saveUserName( loginBean .getUser_mobile());
                            model.saveToken (loginBean .getToken());
                            model.saveUserInfo (loginBean);
                            model.saveUserId( loginBean .getUser_id());
                            model .setMobile( loginBean .getUser_id(),loginBean .getUser_mobile());
                            // Saving happens before the event, so observers run after the session
                            // is stored. As a SingleLiveEvent it carries no value, only the
                            // signal.
                            uc.loginSuccess.call();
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

    /**
     * Groups the events the activity observes; loginSuccess is fired only from loginMobile.
     */
    public class UIChangeObservable{
        //登录成功的监听
        public SingleLiveEvent loginSuccess=new SingleLiveEvent<>();
    }

}
