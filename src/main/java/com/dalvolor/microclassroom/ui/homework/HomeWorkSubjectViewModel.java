/*
 * Loads the subject list for the current grade from DataSourceRepository and publishes it to the
 * screen. subjectList is a one-shot event that drives the pager. chooseList and defValue feed the
 * bottom dialog and the toolbar's right text. uc.rightClickEvent forwards taps on the toolbar's
 * right text to the activity.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.SubjectBean;
import com.dalvolor.microclassroom.bean.SubjectResultBean;
import com.dalvolor.microclassroom.bean.UserBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * description：作业辅导
 */
public class HomeWorkSubjectViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * A SingleLiveEvent hands each new list to the observer once, rather than replaying it on
     * re-subscription.
     */
    public SingleLiveEvent<ArrayList<SubjectBean>> subjectList = new SingleLiveEvent<>();//科目
    public ObservableField<ArrayList<SubjectBean>> chooseList = new ObservableField<>();//科目
    public ObservableField<SubjectBean> defValue = new ObservableField<>();//默认展示的科目

    public UIChangeObservable uc = new UIChangeObservable();
    /**
     * Filled only by the two-argument constructor; it stays null with the one-argument one.
     */
    public UserBean userInfo;

    public HomeWorkSubjectViewModel(@NonNull Application application) {
        super(application);
    }

    public HomeWorkSubjectViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        userInfo = model.getUser();
    }

    public void initToolbar(String value) {
        setRightTextVisible(View.VISIBLE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(value);
        setRightText("");
    }

    //右边的文字被点击时候
    @Override
    protected void rightTextOnClick() {
        //类似eventBus或者rxBus的观察者模式,当然此处用到得是谷歌自带的官方方式
        uc.rightClickEvent.call();
    }

    //获取科目列表
    public void getSubjectList() {
        // Without a grade code, the user gets a toast, no request is made, and subjectList never
        // emits.
        if (model.getCurrGrade() == null || model.getCurrGrade() == null || model.getCurrGrade().getGrade_code() == null) {
            ToastUtils.showShort("年级参数错误，请先选择年级!");
            return;
        }

        // The request is tied to the view model's lifecycle, moved between threads, and has its
        // network errors converted before it reaches the consumers.
        addSubscribe(model.getSubjectListV2(model.getCurrGrade().getGrade_code())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<SubjectResultBean>>() {
                    @Override
                    public void accept(BaseResponse<SubjectResultBean> response) throws Exception {
                        // The default is replaced only when the response carries one; otherwise
                        // the previous defValue stays.
                        if (response.getData().getDefault_jq() != null) {
                            defValue.set(response.getData().getDefault_jq());
                            setRightText(response.getData().getDefault_jq().getName());
                        }


                        if (response.getData().getSubject_list() != null) {
                            // This prepends a 全部 entry with code "0" to the response's own list,
                            // so ["语文","数学"] becomes ["全部","语文","数学"] and 全部 is always the first
                            // tab.
                            response.getData().getSubject_list().add(0, new SubjectBean("0", "全部"));
                        }
                        // This must come after defValue is set, because the activity's observer
                        // reads defValue as soon as the list arrives; a null list is posted too
                        // and ignored there.
                        subjectList.setValue(response.getData().getSubject_list());

                        if (response.getData().getJq_arr() != null) {
                            chooseList.set(response.getData().getJq_arr());
                        }


                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }


    /**
     * Holds UI-only events that the activity observes.
     */
    public class UIChangeObservable {
        //右边的文字被点击时候
        public SingleLiveEvent rightClickEvent = new SingleLiveEvent<>();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
