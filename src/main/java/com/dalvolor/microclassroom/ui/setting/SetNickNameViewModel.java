/*
 * View model for changing the nickname: userInfo holds the stored user bean, and the save command
 * sends that bean's nickname to the server. On success it writes the same bean back to local
 * storage and closes the screen. Because the same bean object is both uploaded and saved, whatever
 * nickname it carries when the command runs ends up on the server and locally.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SetNickNameViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Stays empty when the one-argument constructor is used or the repository has no user; the
     * save command then does nothing.
     */
    public ObservableField<UserBean> userInfo = new ObservableField<>();

    public SetNickNameViewModel(@NonNull Application application) {
        super(application);
    }

    public SetNickNameViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        if (model.getUser() != null) {
            userInfo.set(model.getUser());
        }
    }

    public BindingCommand onSetNameCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The null guard makes a tap before any user is loaded a no-op rather than a request.
            if (userInfo.get() != null) {
                saveNickName(userInfo.get());
            }
        }
    });

    /**
     * 设置toolbar
     *
     * @param title 标题
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    public void saveNickName(UserBean userInfo) {
        // Sends token, user id, the constant "1" and the bean's current nickname; the parameter
        // userInfo shadows the field of the same name.
        addSubscribe(model.updateUserInfo(model.getToken(), model.getUserId(), "1", userInfo.getUser_nice_name())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer())               //线程调度
                .compose(RxUtils.exceptionTransformer())                //网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())                 //请求时加载框
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<UserBean>>() {
                    @Override
                    public void accept(BaseResponse<UserBean> baseResponse) throws Exception {
                        // 保存修改后的用户信息
                        model.saveUserInfo(userInfo);
                        // The toast and finish run only after the local save; on an error this
                        // consumer is skipped, so local data and the screen stay as they were.
                        ToastUtils.showShort("修改成功");
                        finish();
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
