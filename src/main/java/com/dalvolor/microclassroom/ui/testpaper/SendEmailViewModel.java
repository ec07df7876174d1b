/*
 * Checks and sends one test paper to an email address. The item field holds the paper set by the
 * activity. The email field is prefilled from the repository's stored address for the current user
 * and then edited through binding. The send command checks both fields before calling setEmail. On
 * a response whose data is true, the address is stored for the user and the screen closes. Any
 * other response only shows a failure toast.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.TestPaperBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SendEmailViewModel extends ToolbarViewModel<DataSourceRepository> {

    public ObservableField<TestPaperBean> item = new ObservableField<>();
    public ObservableField<String> email = new ObservableField<>();

    /**
     * Bound to the send action. Only a null email is rejected here, so an empty string is passed
     * on to the request unchanged.
     */
    public BindingCommand onSendClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (item.get() == null || item.get().getId() == null){
                ToastUtils.showShort("参数错误");
                return;
            }
            if (email.get() == null){
                ToastUtils.showShort("请先填写接收邮箱地址");
                return;
            }
            setEmail();
        }
    });

    public SendEmailViewModel(@NonNull Application application) {
        super(application);
    }

    public SendEmailViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        // Prefills only when a user id exists and that user has a saved address. Otherwise the
        // field keeps its null default and the user must type one.
        if (model.getUserId() != null && model.getEmail(model.getUserId()) != null){
            this.email.set(model.getEmail(model.getUserId()));
        }
    }

    public void initToolbar(String mTitle){
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(mTitle);
    }

    /**
     * Relies on item and its id being non-null, which onSendClickCommand checks before calling.
     * The token and user id are read from the repository at the moment of sending.
     */
    private void setEmail(){
        addSubscribe(model.sendEmailPaper(model.getToken(),model.getUserId(),this.item.get().getId(),this.email.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//自动管理ViewModel的生命周期
                .compose(RxUtils.schedulersTransformer())//线程调度
                .compose(RxUtils.exceptionTransformer())//网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<Boolean>>() {
                    @Override
                    public void accept(BaseResponse<Boolean> baseResponse) {
                        // A null data field counts as failure, the same as false. The address is
                        // saved only after a confirmed send, so the constructor can prefill it
                        // next time.
                        if (baseResponse.getData() != null && baseResponse.getData()){
                            model.saveEmail(model.getUserId(),email.get());
                            ToastUtils.showShort("发送成功");
                            finish();
                        } else {
                            ToastUtils.showShort("发送失败");
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
