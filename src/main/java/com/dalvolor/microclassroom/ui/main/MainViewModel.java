/*
 * Keeps the main screen's user, stage and grade state in observable fields and in step with the
 * DataSourceRepository. The repository constructor restores cached values. getUserInfo,
 * getGradeList and validLoginType then refresh them through Rx requests, and the user and stage
 * results are written back to the cache. Changes reach other screens as RxBus events from
 * getGradeList and saveGrade, and reach the view through uc.RefCall. isLogin gates the user
 * request and also sets the nickname shown by refUserInfo.
 */
package com.dalvolor.microclassroom.ui.main;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.bean.StageBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.event.ChangeGradeRxEvent;
import com.dalvolor.microclassroom.event.StageDataEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;

public class MainViewModel extends BaseViewModel<DataSourceRepository> {

    /**
     * Both start empty and are filled from the cache in the constructor. getGradeList later
     * replaces stage, and saveGrade later replaces grade.
     */
    public ObservableField<StageBean> stage = new ObservableField<>();
    public ObservableField<GradeBean> grade = new ObservableField<>();

    /**
     * Starts false and only validLoginType changes it.
     */
    public ObservableField<Boolean> isMobLogin = new ObservableField<>(false);
    public ObservableField<UserBean> userInfo = new ObservableField<>();
    //定义UC
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Leaves every field at its initial value; only the repository constructor restores cached
     * data.
     */
    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    public MainViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        // A cached user is written straight back to the repository. Stage and grade are set only
        // when the cache holds them, so a missing value leaves the field empty.
        userInfo.set(model.getUser());
        if (userInfo.get() != null) {
            model.saveUserInfo(userInfo.get());
        }

        if (model.getStage() != null)
            stage.set(model.getStage());
        if (model.getCurrGrade() != null)
            grade.set(model.getCurrGrade());
    }


    public class UIChangeObservable {
        //用户获取用户信息
        public SingleLiveEvent RefCall = new SingleLiveEvent<>();
    }


    /**
     * @description 获取用户信息
     */
    public void getUserInfo() {
        // No request is made unless isLogin passes.
        if (isLogin())
            addSubscribe(model.getUserInfo(model.getToken(), model.getUserId())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getNoLoadingDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<UserBean>>() {
                        @Override
                        public void accept(BaseResponse<UserBean> response) throws Exception {
                            // A response with null data changes nothing and fires no RefCall.
                            // Otherwise the field is set, then the cache, then RefCall fires, so
                            // an observer of RefCall already sees the new user.
                            if (response.getData() != null) {
                                userInfo.set(response.getData());
                                model.saveUserInfo(response.getData());
                                uc.RefCall.call();
                            }
                        }
                    }, getNoMsgResponseThrowableConsumer(), getAction()));
    }

    /**
     * @description 获取用户信息
     */
    public void refUserInfo() {
        // A blank nickname (null or empty) falls back to the short mobile. With no cached user an
        // empty UserBean is used, so the setter below cannot run on null.
        if (model.getUser() != null) {
            userInfo.set(model.getUser());
            if (userInfo.get().getUser_nice_name() == null || userInfo.get().getUser_nice_name().length() < 1)
                userInfo.get().setUser_nice_name(userInfo.get().getShort_mobile());
        }else {
            userInfo.set(new UserBean());
        }

        if (model.getCurrGrade() != null)
            grade.set(model.getCurrGrade());
        // This runs after the fallback above, so a signed-out user ends with the fixed placeholder
        // nickname.
        if(!isLogin()){
            userInfo.get().setUser_nice_name("未登录");
        }
    }

    /**
     * @description 获取年级信息
     */
    public void getGradeList() {

        // Unlike getUserInfo, this needs no login and sends the app secret instead of a token.
        addSubscribe(model.gradeList(AppConfig.APP_SECRET)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<StageBean>>() {
                    @Override
                    public void accept(BaseResponse<StageBean> response) {
                        // Only a non-null response with data updates the stage. The StageDataEvent
                        // carries the value just cached, so RxBus subscribers see the same stage.
                        if (null != response)
                            if (response.getData() != null) {
                                stage.set(response.getData());
                                model.saveStage(response.getData());
                                RxBus.getDefault().post(new StageDataEvent(stage.get()));
                            }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * The grade is saved before ChangeGradeRxEvent is posted. The event has no payload, so a
     * listener that reads the current grade from the repository gets the new one.
     */
    public void saveGrade(GradeBean bean) {
        model.saveCurrGrade(bean);
        grade.set(bean);
        RxBus.getDefault().post(new ChangeGradeRxEvent());
    }

    public GradeBean getCurrGrade() {
        return model.getCurrGrade();
    }


    public boolean isLogin() {
        // All three values must be present and the token longer than five characters: a
        // six-character token passes and a five-character one fails. The null check short-circuits
        // first, so length() is never called on null.
        return model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5;
    }


    public void validLoginType(){
        // The response data is cast to Boolean and stored in isMobLogin. Null data or any error
        // sets it to false, and the error handler dismisses the dialog itself.
        addSubscribe(model.validLoginType("1")
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getNoLoadingDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) throws Exception {
                        if (response.getData() != null) {
                            Boolean b = (Boolean) response.getData();
                            isMobLogin.set(b);
                        }else {
                            isMobLogin.set(false);
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        dismissDialog();
                        isMobLogin.set(false);
                    }
                }, getAction()));
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
