/*
 * Backs the order confirmation screen. getData loads the course by the two ids the activity sets
 * and stores it in item. The agreement checkbox state lives in a single-live event that
 * onChangeClick toggles. makeOrder builds the order fields from item and, on success, opens the
 * payment screen and closes this one. Both requests go through the same lifecycle, threading,
 * error and loading-dialog transformers.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.CourseInfoBean;
import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ConfirmOrderViewModel extends ToolbarViewModel<DataSourceRepository> {

    public ObservableField<String> course_id = new ObservableField<>();
    public ObservableField<String> course_set_id = new ObservableField<>();
    /**
     * Holds the loaded course. It stays null until getData succeeds with data, and makeOrder
     * refuses to run while it is null.
     */
    public ObservableField<CourseInfoBean> item = new ObservableField<>();
    public UIChangeObservable uc = new UIChangeObservable();

    //勾选用户协议
    public BindingCommand onChangeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A null value counts as unchecked, so the first tap sets true and each later tap
            // flips it. The activity observes this event to swap the checkbox image.
            uc.pSwitchEvent.setValue(uc.pSwitchEvent.getValue() == null || !uc.pSwitchEvent.getValue());
        }
    });

    //提交订单
    public BindingCommand onMakeOrderClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            makeOrder();
        }
    });


    public BindingCommand onXyClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // Opens the in-app web view on the English user-agreement page, titled with the
            // agreement caption.
            bundle.putString("url", AppConfig.USE_AGREEMENT_ENGLISH);
            bundle.putString("title", "用户协议");
            startActivity(X5WebViewActivity.class, bundle);
        }
    });

    public ConfirmOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public ConfirmOrderViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }


    public void initToolbar(String titleText) {
        //初始化标题栏
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(titleText);

    }

    /**
     * 界面UI事件观察者
     */
    public class UIChangeObservable {
        /**
         * Carries the agreement-checkbox state. It starts null, meaning nothing has been ticked
         * yet.
         */
        public SingleLiveEvent<Boolean> pSwitchEvent = new SingleLiveEvent<>();
    }

    //获取课程信息
    public void getData() {
        // Sends the stored token, user id and user name together with the current course_id and
        // course_set_id. Those ids must already be set, which the activity does before calling
        // this.
        addSubscribe(model.getCourseInfo(model.getToken(), model.getUserId(), model.getUserName(), course_id.get(), course_set_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   //网络错误的过滤和预处理
                .doOnSubscribe(getDisposableConsumer())         //网络请求开始绑定loding弹窗
                .doOnError(getThrowableConsumer())     //加载失败绑定吐丝提醒
                .subscribe(new Consumer<BaseResponse<CourseInfoBean>>() {
                    @Override
                    public void accept(BaseResponse<CourseInfoBean> response) {
                        // A response without data leaves the previous item unchanged, so the page
                        // keeps whatever was shown before.
                        if (response.getData() != null) {
                            item.set(response.getData());
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }


    // 创建订单
    public void makeOrder() {
        // Submits only when the agreement box is ticked and the course info has loaded. Otherwise
        // the tap is silently ignored.
        if (uc.pSwitchEvent.getValue() && item.get() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("class_type", item.get().getClass_type());
            map.put("cos_title", item.get().getCos_title());
            // course_amount takes the original price, while order_amount further down takes the
            // actual (discounted) price.
            map.put("course_amount", item.get().getOriginalPrice());
            map.put("course_id", item.get().getCourse_id());
            map.put("course_type", item.get().getCourse_type());
            map.put("cover", item.get().getCover());
            // The server's id field carries the course set id, not the course id.
            map.put("id", item.get().getCourse_set_id());
            map.put("lson_count", item.get().getLson_count());
            map.put("order_amount", item.get().getAct_price());
            map.put("order_classify", "4");
            addSubscribe(model.makeOrder(model.getToken(), model.getUserId(), model.getUserName(), map)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                    .compose(RxUtils.schedulersTransformer())  //线程调度
                    .compose(RxUtils.exceptionTransformer())   //网络错误的过滤和预处理
                    .doOnSubscribe(getDisposableConsumer())         //网络请求开始绑定loding弹窗
                    .doOnError(getThrowableConsumer())     //加载失败绑定吐丝提醒
                    .subscribe(new Consumer<BaseResponse<EnglishOrderBean>>() {
                        @Override
                        public void accept(BaseResponse<EnglishOrderBean> response) {
                            // Success needs both data and a non-null order id. The order id is
                            // handed to the payment screen, and finish() removes this screen so
                            // that Back from payment skips it.
                            if (response.getData() != null && response.getData().getOrder_id() != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("order_id", response.getData().getOrder_id());
                                //支付订单
                                startActivity(PayOrderActivity.class, bundle);
                                finish();
                            } else {
                                ToastUtils.showShort("提交订单失败");
                            }
                        }
                    }, getResponseThrowableConsumer(), getAction()));
        }
    }


}
