/*
 * Drives the home screen: it builds the fixed shortcut menu, loads the subject list for the
 * current grade and the banner list, and hands each result to the view through SingleLiveEvent
 * fields. Both loads go through the same RxJava chain on the repository and register their
 * Disposable with the base class via addSubscribe. The click commands and the item view models in
 * this package call back into it to open feature screens. MenuItemViewModel and
 * HomeWorkItemViewModel call back into it for navigation, and HomeWorkItemViewModel also calls it
 * for the login check.
 */
package com.dalvolor.microclassroom.ui.home;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.BannerBean;
import com.dalvolor.microclassroom.bean.SubjectBean;
import com.dalvolor.microclassroom.bean.SubjectResultBean;
import com.dalvolor.microclassroom.bean.TestPaperBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyActivity;
import com.dalvolor.microclassroom.ui.chinese.ChineseActivity;
import com.dalvolor.microclassroom.ui.english.EnglishActivity;
import com.dalvolor.microclassroom.ui.news.NewsActivity;
import com.dalvolor.microclassroom.ui.sinology.SinologyActivity;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperActivity;

import io.reactivex.disposables.Disposable;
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

public class HomeIndexViewModel extends BaseViewModel<DataSourceRepository> {

    public SingleLiveEvent<TestPaperBean> testPaperInfo = new SingleLiveEvent<>();
    /**
     * Set from getBannerList with the response data exactly as received, so observers may get
     * null.
     */
    public SingleLiveEvent<ArrayList<BannerBean>> bannerList = new SingleLiveEvent<>();
    /**
     * Set by getSubjectList; when the server sends a list, the "全部" entry with id "0" has already
     * been inserted at its head.
     */
    public SingleLiveEvent<ArrayList<SubjectBean>> subjectList = new SingleLiveEvent<>();
    /**
     * The two-argument constructor seeds this with the "全部" entry, and a later subject response
     * replaces it only if that response carries a default_jq.
     */
    public ObservableField<SubjectBean> defSubjectValue = new ObservableField<>();

    //菜单内容
    public ObservableList<MenuItemViewModel> observableMenuList = new ObservableArrayList<>();
    /**
     * Each menu row uses layout item_home_menu with binding variable id 8, the same id
     * SubjectTeacherFragment returns from initVariableId.
     */
    public ItemBinding<MenuItemViewModel> itemMenuBinding = ItemBinding.of(8, R.layout.item_home_menu);

    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Events the view observes; finishRefreshing is fired by onRefreshCommand to stop the
     * pull-to-refresh indicator.
     */
    public class UIChangeObservable {
        //刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //扫码
        public SingleLiveEvent scanClickEvent = new SingleLiveEvent<>();
    }

    //国学
    public BindingCommand onSinologyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(SinologyActivity.class);
        }
    });
    //语文
    public BindingCommand onReadClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(ChineseActivity.class);
        }
    });
    //书法
    public BindingCommand onCalligraphyClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(CalligraphyActivity.class);
        }
    });
    //真题试卷
    public BindingCommand onTestPaperClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(TestPaperActivity.class);
        }
    });
    //多多日报
    public BindingCommand onNewsClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(NewsActivity.class);
        }
    });
    //英语
    public BindingCommand onEngLishClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            startActivity(EnglishActivity.class);
        }
    });
    //刷新数据
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Both requests are only started here, so finishRefreshing fires before their results
            // arrive; the fresh data reaches the view later through subjectList and bannerList.
            initData();
            uc.finishRefreshing.call();
        }
    });

    public HomeIndexViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Only this constructor seeds defSubjectValue, so the "全部" default exists before any subject
     * request completes.
     */
    public HomeIndexViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        defSubjectValue.set(new SubjectBean("0", "全部"));
    }

    public boolean isLogin(){
        // Token is null-checked before its length is read; a token "abc" (length 3) counts as
        // logged out even when user id and user are present.
        if (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Subjects are requested before banners, but both calls are asynchronous, so their results may
     * arrive in either order.
     */
    public void initData(){
        getSubjectList();
        getBannerList();
    }

    public void initMenu() {
        // Clearing first keeps repeated calls from showing the menu twice.
        observableMenuList.clear();
        // The type numbers given here (0, 1, 3, 4, 5) are what MenuItemViewModel switches on to
        // pick the screen, so the two must be changed together.
        MenuItemViewModel itemViewModel = new MenuItemViewModel(this, 0, "多多日报", R.mipmap.appicon_1);
        observableMenuList.add(itemViewModel);
        MenuItemViewModel itemViewModel1 = new MenuItemViewModel(this, 1, "国学", R.mipmap.appicon_2);
        observableMenuList.add(itemViewModel1);
        MenuItemViewModel itemViewModel3 = new MenuItemViewModel(this, 3, "真题试卷", R.mipmap.appicon_4);
        observableMenuList.add(itemViewModel3);
        MenuItemViewModel itemViewModel6 = new MenuItemViewModel(this, 4, "书法", R.mipmap.appicon_5);
        observableMenuList.add(itemViewModel6);
        MenuItemViewModel itemViewModel2 = new MenuItemViewModel(this, 5, "英语1对1", R.mipmap.appicon_6);
        observableMenuList.add(itemViewModel2);
    }

    public void getBannerList() {
        // Banners need only the app secret, not the login state or grade.
        Disposable subscription = model.getBannerList(AppConfig.APP_SECRET)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<BannerBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<BannerBean>> response) {
                        bannerList.setValue(response.getData());
                    }
                }, getResponseThrowableConsumer(), getAction());
        addSubscribe(subscription);
    }

    public void getSubjectList() {
        // A grade with a code must already be chosen; otherwise no request is made and the user is
        // only shown a toast.
        if (model.getCurrGrade() != null && model.getCurrGrade().getGrade_code() != null) {
            Disposable subscription = model.getSubjectListV2(model.getCurrGrade().getGrade_code())
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                    .doOnSubscribe(getDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<SubjectResultBean>>() {
                        @Override
                        public void accept(BaseResponse<SubjectResultBean> response) {
                            // A response without data leaves subjectList and defSubjectValue as
                            // they were.
                            if (response.getData() != null) {
                                if (response.getData().getDefault_jq() != null) {
                                    defSubjectValue.set(response.getData().getDefault_jq());
                                }
                                if (response.getData().getSubject_list() != null) {
                                    // The "全部" entry is put in front of the server's list in
                                    // place; for example [数学, 语文] becomes [全部, 数学, 语文], and it
                                    // matches the seeded default so "all" can be selected.
                                    response.getData().getSubject_list().add(0, new SubjectBean("0", "全部"));
                                }
                                // If the server sent no subject list, observers receive null here.
                                subjectList.setValue(response.getData().getSubject_list());
                            }
                        }
                    }, getResponseThrowableConsumer(), getAction());
            addSubscribe(subscription);
        }else{
            ToastUtils.showShort("请先选择年级!");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
