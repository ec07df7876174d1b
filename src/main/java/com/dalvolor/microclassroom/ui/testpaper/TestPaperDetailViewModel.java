/*
 * Holds the state for the test paper detail screen and its download requests. testPaperPara is the
 * paper passed in by the activity. The download command checks login and then requests the user's
 * ask-question status. A successful reply sets testPaperInfo before userStatusInfo, so the paper
 * is in place when the activity reacts to the status. shareCount then reports shares against
 * testPaperInfo's id.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.AskQuestionStatusBean;
import com.dalvolor.microclassroom.bean.TestPaperBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.AppUtil;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class TestPaperDetailViewModel extends ToolbarViewModel<DataSourceRepository> {
    /**
     * Snapshot of the user, taken only by the two-argument constructor.
     */
    public UserBean userInfo;
    public SingleLiveEvent<TestPaperBean> testPaperInfo = new SingleLiveEvent<>();//取得的实体

    public SingleLiveEvent<TestPaperBean> testPaperPara = new SingleLiveEvent<>();//传入的试卷参数

    public SingleLiveEvent<AskQuestionStatusBean> userStatusInfo = new SingleLiveEvent<>();//用户状态信息
    //下载点击事件
    public BindingCommand onDownLoadClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if(isLogin()){
                getUserInfo(testPaperPara.getValue());
            }else{
                AppUtil.toLoginActivity(getApplication().getApplicationContext());
            }
        }
    });

    /**
     * This constructor leaves userInfo null.
     */
    public TestPaperDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public TestPaperDetailViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        userInfo=model.getUser();
    }

    public void initToolbar(String title){
        // Hides the right text and shows the back icon before setting the title.
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }
    public boolean isLogin(){
        // Login needs a token, a user id and a user, with the token longer than 5 characters. For
        // example, a 5-character token counts as logged out and a 6-character one as logged in.
        return !(model.getToken()==null || model.getUserId()==null|| model.getUser()==null || model.getToken().length()<=5);
    }
    public void getUserInfo(final TestPaperBean para){
        // Uses the same transformer and consumer chain as shareCount: lifecycle binding,
        // schedulers, exception mapping and the shared loading and error consumers.
        addSubscribe(model.getAskQuestionStatus(model.getToken(),model.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<AskQuestionStatusBean>>() {
                    @Override
                    public void accept(BaseResponse<AskQuestionStatusBean> response) {
                        // Data that is null sets neither event, so the activity does nothing.
                        // Otherwise testPaperInfo is set first because the dialog actions read it
                        // once userStatusInfo fires.
                        if(response.getData()!=null){
                            testPaperInfo.setValue(para);
                            userStatusInfo.setValue(response.getData());
                        }
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));
    }
    public void shareCount(int type){
        // Returns early when no status request has yet succeeded, or when the paper has no id.
        if(testPaperInfo.getValue()==null || testPaperInfo.getValue().getId()==null){
            return ;
        }
        addSubscribe(model.downloadCount(model.getToken(),model.getUserId(),this.testPaperInfo.getValue().getId(),type)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<Boolean>>() {
                    @Override
                    public void accept(BaseResponse<Boolean> response) {
                        response.getData();
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
