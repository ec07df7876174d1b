/*
 * Backs the English home screen: it loads the free trial course, the teacher list, two course
 * lists and an ad flag from DataSourceRepository. Each course or teacher becomes an item view
 * model in an observable list that the layouts bind to. initData fires the four requests one after
 * another without waiting, so each response replaces its own list whenever it arrives. Login is
 * judged locally by isLogin, which gates the ad request and the click commands, and each command
 * either opens a screen or routes to login. mobile is only filled by refUser, so showAd sends null
 * unless refUser has run with a stored user.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.AdStatusBean;
import com.dalvolor.microclassroom.bean.EnglishCourseBean;
import com.dalvolor.microclassroom.bean.EnglishOneByOneBean;
import com.dalvolor.microclassroom.bean.EnglishTeacherBean;
import com.dalvolor.microclassroom.bean.FreeCourseBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.util.AppUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class EnglishIndexViewModel extends BaseViewModel<DataSourceRepository> {

    //免费体验课报名信息
    public ObservableField<FreeCourseBean> freeCourse = new ObservableField<>();
    //是否显示广告
    public SingleLiveEvent<Boolean> showAd = new SingleLiveEvent<>();

    //初始化item ViewModel完成1对1和小班的列表绑定
    public ObservableList<EnglishItemViewModel> observableList_1 = new ObservableArrayList<>();
    /**
     * Both course lists use the same item layout and variable id; only the list they bind to
     * differs.
     */
    public ItemBinding<EnglishItemViewModel> itemBinding_1 = ItemBinding.of(8, R.layout.item_english_subject);
    /**
     * Receives the courses of type "1", while observableList_1 above receives type "0" (see
     * getCourseList).
     */
    public ObservableList<EnglishItemViewModel> observableList_n = new ObservableArrayList<>();
    public ItemBinding<EnglishItemViewModel> itemBinding_n = ItemBinding.of(8, R.layout.item_english_subject);

    //教师列表
    public ObservableList<TeacherItemViewModel> observableTeacherList = new ObservableArrayList<>();
    public ItemBinding<TeacherItemViewModel> itemTeacherBinding = ItemBinding.of(8, R.layout.item_englist_teacher);

    /**
     * Set only by refUser, and only when the stored user has a non-null user id; otherwise it
     * keeps its previous value.
     */
    public ObservableField<UserBean> user = new ObservableField<>();
    /**
     * Holds model.getUserName(), and showAd sends it as the mobile argument of the ad-status
     * request.
     */
    public ObservableField<String> mobile = new ObservableField<>();

    /**
     * Does not call refUser, so user and mobile stay unset until refUser is called explicitly.
     */
    public EnglishIndexViewModel(@NonNull Application application) {
        super(application);
    }

    public EnglishIndexViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        // Loads the stored user at construction so mobile is ready before initData triggers
        // showAd.
        refUser();
    }

    /**
     * Copies the stored user and user name only when a user with an id exists, so a logged-out
     * state leaves earlier values in place. It always pushes false to showAd, even when no user is
     * stored.
     */
    public void refUser() {
        if (model.getUser() != null && model.getUser().getUser_id() != null) {
            user.set(model.getUser());
            mobile.set(model.getUserName());
        }
        showAd.setValue(false);
    }

    /**
     * Starts four independent requests; none waits for another, and each writes only its own
     * fields.
     */
    public void initData() {
        getData();
        getCourseList("1");
        getCourseList("0");
        showAd();
    }

    public void getData() {
        // token and code are always sent as empty strings; only userId depends on login, so a
        // guest request carries an empty userId too.
        String token = "";
        String userId = "";
        String code = "";
        if (isLogin()) {
            userId = model.getUserId();
        }
        // Unlike the course-list and ad requests, this one subscribes with getDisposableConsumer
        // and reports errors through getResponseThrowableConsumer rather than the NoLoading and
        // NoMsg variants.
        addSubscribe(model.englishOneByOne(token, userId, code)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer()).doOnError(getThrowableConsumer()).subscribe(new Consumer<BaseResponse<EnglishOneByOneBean>>() {
                    @Override
                    public void accept(BaseResponse<EnglishOneByOneBean> response) {
                        // The teacher list is cleared before the null check, so a response without
                        // data empties it; freeCourse keeps its old value in that case.
                        observableTeacherList.clear();
                        if (response.getData() != null) {
                            freeCourse.set(response.getData().getFree_course());
                            if (response.getData().getTeacher_list() != null) {
                                for (EnglishTeacherBean data : response.getData().getTeacher_list()) {
                                    TeacherItemViewModel itemViewModel = new TeacherItemViewModel(EnglishIndexViewModel.this, data);
                                    observableTeacherList.add(itemViewModel);
                                }
                            }
                        }
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));
    }

    /**
     * type selects the target list: "0" refills observableList_1, "1" refills observableList_n,
     * and any other value is fetched but discarded. type is final because the anonymous consumer
     * reads it.
     */
    public void getCourseList(final String type) {
        addSubscribe(model.getClassList(type)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getNoLoadingDisposableConsumer()).doOnError(getThrowableConsumer()).subscribe(new Consumer<BaseResponse<ArrayList<EnglishCourseBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<EnglishCourseBean>> response) {
                        if (type.equals("0")) {
                            // Clearing first means a null or empty data array leaves the list
                            // empty rather than showing stale courses.
                            observableList_1.clear();
                            if (response.getData() != null && response.getData().size() > 0) {
                                for (EnglishCourseBean data : response.getData()) {
                                    EnglishItemViewModel itemViewModel = new EnglishItemViewModel(EnglishIndexViewModel.this, data);
                                    observableList_1.add(itemViewModel);
                                }
                            }
                        } else if (type.equals("1")) {
                            observableList_n.clear();
                            if (response.getData() != null && response.getData().size() > 0) {
                                for (EnglishCourseBean data : response.getData()) {
                                    EnglishItemViewModel itemViewModel = new EnglishItemViewModel(EnglishIndexViewModel.this, data);
                                    observableList_n.add(itemViewModel);
                                }
                            }
                        }
                    }
                }, (Consumer<? super Throwable>) getNoMsgResponseThrowableConsumer(), getAction()));
    }

    /**
     * Does nothing when logged out. Otherwise the ad is signalled only if the server reports
     * english_audition_status 0 and the saved status for this user id is not 1; it then saves 1.
     * Example: the server returns 0 and the saved status is 0, so showAd becomes true and 1 is
     * saved. A later call for the same user id finds 1 and stays silent.
     */
    public void showAd() {
        if (isLogin()) {
            addSubscribe(model.getAdStatus(model.getToken(), model.getUserId(), mobile.get())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                    .doOnSubscribe(getNoLoadingDisposableConsumer()).doOnError(getThrowableConsumer()).subscribe(new Consumer<BaseResponse<AdStatusBean>>() {
                        @Override
                        public void accept(BaseResponse<AdStatusBean> response) {
                            if (response.getData() != null && response.getData().getEnglish_audition_status() == 0) {
                                if (model.getUserAdStatus(model.getUserId()) != 1) {
                                    showAd.setValue(true);
                                    model.saveUserAdStatus(model.getUserId(), 1);
                                }
                            }
                        }
                    }, (Consumer<? super Throwable>) getNoMsgResponseThrowableConsumer(), getAction()));
        }
    }

    //课程表点击事件
    public BindingCommand onTimeTableClick = new BindingCommand<String>(new BindingAction() {
        @Override
        public void call() {
            // Logged-in users open the timetable; others are sent to the login screen through the
            // application context.
            if (isLogin()) {
                startActivity(TimeTableActivity.class);
            } else {
                AppUtil.toLoginActivity(getApplication().getApplicationContext());
            }
        }
    });

    public BindingCommand onFreeCourseClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if (isLogin()) {
                // Every value used in the URL must be present; a missing free course, URL, user
                // name or user id shows a parameter-error toast instead.
                if (freeCourse != null && freeCourse.get() != null && freeCourse.get().getUrl() != null && model.getUserName() != null && model.getUserId() != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "免费体验课");
                    // Example: url "/trial", user name "100" and user id "7" give
                    // "/trial?user_mobile=100&user_id=7".
                    bundle.putString("url", freeCourse.get().getUrl() + "?user_mobile=" + model.getUserName() + "&user_id=" + model.getUserId());
                    startActivity(X5WebViewActivity.class, bundle);
                } else {
                    ToastUtils.showShort("参数错误");
                }
            } else {
                AppUtil.toLoginActivity(getApplication().getApplicationContext());
            }
        }
    });

    public boolean isLogin() {
        // Logged in means token, user id and user are all non-null and the token is longer than
        // five characters: a 6-character token passes, a 5-character one fails.
        if (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5) {
            return true;
        }
        return false;
    }
}
