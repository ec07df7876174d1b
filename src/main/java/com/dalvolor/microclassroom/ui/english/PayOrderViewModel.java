/*
 * Holds the state of the pay-order screen and makes its two server calls. getOrderInfo loads the
 * order named by order_id into item and announces it with RefOrderEvent. pay sends that order with
 * the chosen pay_way ("2" until changed) and publishes the server's PayResultBean through the
 * orderInfo SingleLiveEvent, which the activity acts on. The recharge and pay actions are exposed
 * as BindingCommands.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.bean.PayResultBean;
import com.dalvolor.microclassroom.event.RefOrderEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.me.RechargeActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PayOrderViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * The loaded order. It is null until getOrderInfo succeeds, and pay does nothing while it is
     * null.
     */
    public ObservableField<EnglishOrderBean> item = new ObservableField<>();

    //订单id
    public ObservableField<String> order_id = new ObservableField<>();
    //支付方式
    //1微信；2支付宝
    public ObservableField<String> pay_way = new ObservableField<>("2");
    //订单信息
    public SingleLiveEvent<PayResultBean> orderInfo = new SingleLiveEvent<>();

    public PayOrderViewModel(@NonNull Application application) {
        super(application);
    }

    public PayOrderViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }


    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 获取订单信息
     */
    public void getOrderInfo() {
        // Reads order_id at call time, so the field must be set first. It subscribes with the
        // NoLoading and NoMsg consumers, where pay uses getDisposableConsumer and
        // getResponseThrowableConsumer.
        addSubscribe(model.getOrderInfo(model.getToken(), model.getUserId(), order_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getNoLoadingDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<EnglishOrderBean>>() {
                               @Override
                               public void accept(BaseResponse<EnglishOrderBean> response) {
                                   if (response.getData() != null) {
                                       item.set(response.getData());
                                       // item is set before the event is posted, so showOrder in
                                       // the activity finds the order already in place.
                                       RxBus.getDefault().post(new RefOrderEvent());
                                   }
                               }
                           }, getNoMsgResponseThrowableConsumer(),
                        getAction()));
    }

    /**
     * 支付订单
     */
    public void pay() {
        // Nothing is sent while the order is not loaded.
        if (item.get() == null) {
            return;
        }
        // The order id sent here is the one inside the loaded item, not the order_id field.
        addSubscribe(model.payOrder(model.getToken(), model.getUserId(), item.get().getOrder_id(), pay_way.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<PayResultBean>>() {
                               @Override
                               public void accept(BaseResponse<PayResultBean> response) {
                                   if (response.getData() != null) {
                                       // A response with null data leaves orderInfo untouched, so
                                       // the activity starts no payment.
                                       orderInfo.setValue(response.getData());
                                   }
                               }
                           }, getResponseThrowableConsumer(),
                        getAction()));
    }


    /**
     * Opens RechargeActivity. The pay screen reloads its order whenever a RefUserAccountEvent is
     * posted.
     */
    public BindingCommand onRechargeClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //去充值
            startActivity(RechargeActivity.class);
        }
    });

    public BindingCommand onPayOrderClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            pay();
        }
    });


}
