/*
 * Loads and holds the data for the subject teacher screen: the teacher list for a subject code,
 * the cached user, and the question status that precedes asking a teacher. Requests share one
 * RxJava chain on the repository, and their Disposables go to the base class through addSubscribe.
 * Results reach SubjectTeacherFragment through observable fields and SingleLiveEvents, and list
 * items call back into getUserInfo when tapped.
 */
package com.dalvolor.microclassroom.ui.home;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.AskQuestionStatusBean;
import com.dalvolor.microclassroom.bean.TeacherBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.AppUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SubjectTeacherViewModel extends BaseViewModel<DataSourceRepository> {

    /**
     * Holds the teacher whose row was last tapped; the fragment's dialog reads it when the user
     * confirms a question.
     */
    public SingleLiveEvent<TeacherBean> teacherInfo = new SingleLiveEvent<>();
    /**
     * Observed by the fragment, which opens the question dialog on each non-null value.
     */
    public SingleLiveEvent<AskQuestionStatusBean> askInfo = new SingleLiveEvent<>();

    /**
     * Only ever set to a non-null user; a null user from the repository leaves the previous value
     * in place.
     */
    public ObservableField<UserBean> userInfo = new ObservableField<>();

    //老师列表
    public ObservableList<SubjectTeacherItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each teacher row uses item_subject_teacher with binding variable id 8.
     */
    public ItemBinding<SubjectTeacherItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_subject_teacher);

    public SubjectTeacherViewModel(@NonNull Application application) {
        super(application);
    }

    public SubjectTeacherViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    public void refUser(){
        if (model.getUser() != null) {
            userInfo.set(model.getUser());
        }
    }

    public void getTeacherData(String subjectCode) {
        // The teacher request needs only the app secret and subject code, so it does not depend on
        // login.
        Disposable subscription = model.getSubejctTeacher(AppConfig.APP_SECRET, subjectCode)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<TeacherBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<TeacherBean>> response) {
                        // A null or empty data list adds nothing to the list.
                        if (response.getData() != null && response.getData().size() > 0) {
                            SubjectTeacherItemViewModel itemViewModel;
                            for (TeacherBean teacherBean : response.getData()) {
                                // Each item gets this view model as its parent, so its click lands
                                // in getUserInfo.
                                itemViewModel = new SubjectTeacherItemViewModel(SubjectTeacherViewModel.this, teacherBean);
                                observableList.add(itemViewModel);
                            }
                        }
                    }
                }, getResponseThrowableConsumer(), getAction());
        addSubscribe(subscription);
    }

    public void getUserInfo(TeacherBean teacherBean) {
        if (isLogin()) {
            // The status request needs the token and user id, which is why login is checked first.
            Disposable subscription = model.getAskQuestionStatus(model.getToken(), model.getUserId())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                    .doOnSubscribe(getDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<AskQuestionStatusBean>>() {
                        @Override
                        public void accept(BaseResponse<AskQuestionStatusBean> response) {
                            if (response.getData() != null) {
                                // teacherInfo must be set before askInfo: setting askInfo makes
                                // the fragment open the dialog, whose confirm button reads
                                // teacherInfo.
                                teacherInfo.setValue(teacherBean);
                                askInfo.setValue(response.getData());
                            }
                        }
                    }, getResponseThrowableConsumer(), getAction());
            addSubscribe(subscription);
        }else{
            // Without login the user is sent to the login screen and no status is fetched.
            AppUtil.toLoginActivity(getApplication().getApplicationContext());
        }
    }

    public boolean isLogin(){
        // Same rule as HomeIndexViewModel.isLogin: non-null token, user id and user, and a token
        // longer than five characters.
        if (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
