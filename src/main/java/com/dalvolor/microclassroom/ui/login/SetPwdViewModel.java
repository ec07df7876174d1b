/*
 * Checks the two password entries and submits them, picking a logged-in update or a
 * forgot-password reset by whether the repository holds a non-empty token. onOkClickCommand runs
 * the checks in order, then setPwd builds the request through getObservable and subscribes with
 * lifecycle binding, thread scheduling and network error conversion. A response whose user carries
 * a token is saved as the new session and the screen closes; any other response only shows a
 * failure toast.
 */
package com.dalvolor.microclassroom.ui.login;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

@SuppressWarnings("unchecked")
public class SetPwdViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * userId is filled by the activity from its "user_id" extra; the two password fields are read
     * only when the OK command runs.
     */
    public ObservableField<String> userId = new ObservableField<>("");
    public ObservableField<String> userPwd = new ObservableField<>("");
    public ObservableField<String> userConPwd = new ObservableField<>("");

    public SetPwdViewModel(@NonNull Application application) {
        super(application);
    }

    public SetPwdViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    //初始化Toolbar
    public void initToolbar(String title) {
        //右边文字的隐藏与显示
        setRightTextVisible(View.GONE);
        //左边图标显示
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }
	
	/**
	 * The branch depends only on the stored token: null or "" takes the reset path, which sends
	 * AppConfig.APP_SECRET in place of a token, while any other value calls updateUserPwd with it.
	 * Both paths send the same id and password pair.
	 */
	private Observable<BaseResponse<UserBean>> getObservable() {
        if (model.getToken() != null && !model.getToken().equals("")) {
            //已登录，修改密码
            return model.updateUserPwd(model.getToken(), userId.get(), userPwd.get(), userConPwd.get());
        } else {
            //忘记密码，重新设置密码
            return model.forgetSetPwd(AppConfig.APP_SECRET, userId.get(), userPwd.get(), userConPwd.get());
        }
    }

    private void setPwd() {
        // The disposable goes to addSubscribe so the view model can dispose the request along with
        // itself.
        addSubscribe(getObservable()
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())   //请求与ViewModel周期同步
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> response) throws Exception {
                        UserBean data = response.getData();
                        // Success is judged by a token in the returned user, not by a response
                        // code, so data without a token counts as failure.
                        if (data != null && data.getToken() != null) {
                            // Name, token, full user, id and the id-to-mobile pair are all stored
                            // before finish, so the next screen already sees the new login.
                            model.saveUserName(data.getUser_mobile());//保存登录名
                            model.saveToken(data.getToken());//保存token
                            model.saveUserInfo(data);
                            model.saveUserId(data.getUser_id());//保存用户id
                            model.setMobile(data.getUser_id(), data.getUser_mobile());
                            finish();
                            ToastUtils.showShort("密码设置成功");
                        } else {
                            ToastUtils.showShort("密码设置失败");
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * 确定按钮
     */
    public BindingCommand onOkClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Checks run in order and the first failure shows its toast and stops: empty new
            // password, empty confirmation, then mismatch. For example "abc" and "abd" pass the
            // first two and stop at the third. TextUtils.isEmpty treats null as empty too.
            if (TextUtils.isEmpty(userPwd.get())) {
                ToastUtils.showShort("请输入新密码！");
                return;
            } else if (TextUtils.isEmpty(userConPwd.get())) {
                ToastUtils.showShort("请再输入一次新密码！");
                return;
            } else if (!userPwd.get().equals(userConPwd.get())) {
                ToastUtils.showShort("两次密码输入的不一致！");
                return;
            }
           // Reached only when both entries are non-empty and equal.
           setPwd();
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
