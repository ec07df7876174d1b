/*
 * Holds the state of the order detail screen and fetches it through DataSourceRepository. getData
 * requests the order with the stored token, user id, order id and pay status, rewrites its
 * timestamp fields into readable text, stores it in item and posts RefOrderEvent so the activity
 * can recolor its header and start the countdown. Binding commands from the layout close the
 * screen, raise the phone event, open the payment or refund screen, or cancel the order or its
 * refund. Both cancel requests post RefOrderListEvent and close the screen when the server answers
 * with code "0".
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.bean.ResultDataBean;
import com.dalvolor.microclassroom.event.RefOrderEvent;
import com.dalvolor.microclassroom.event.RefOrderListEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.english.PayOrderActivity;
import com.dalvolor.microclassroom.util.DateTimeUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class OrderDetailViewModel extends BaseViewModel<DataSourceRepository> {
    /**
     * Set by the activity from intent extras before getData runs; every request and every started
     * screen reads the id from here.
     */
    public ObservableField<String> orderId = new ObservableField<>();
    public ObservableInt payStatus = new ObservableInt();
    /**
     * Only its changes matter: the activity opens the phone dialog on each one.
     */
    public SingleLiveEvent<Boolean> televent = new SingleLiveEvent<>();
    /**
     * The loaded order, null until the first successful getData; its time fields hold formatted
     * text once set.
     */
    public ObservableField<EnglishOrderBean> item = new ObservableField<>();
    public BindingCommand onCloseClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });
    public BindingCommand phoneClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Flips the value on every tap so each tap is a change: null becomes false, then true,
            // then false again. SingleLiveEvent delivers each set once to the active observer.
            if (televent.getValue() == null) {
                televent.setValue(false);
            } else {
                televent.setValue(!televent.getValue());
            }
        }
    });
    public BindingCommand cancelOrderClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            cancelOrder();
        }
    });
    public BindingCommand cancelRefundClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            cancelRefundOrder();
        }
    });
    public BindingCommand payClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId.get());
            // Only the order id is passed; the payment screen has to identify the order from it.
            startActivity(PayOrderActivity.class, bundle);
        }
    });
    public BindingCommand refundClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("order_id", orderId.get());
            // The bean is passed whole as a Parcelable under "order", with its time fields already
            // turned into formatted text.
            bundle.putParcelable("order", item.get());
            startActivity(RefundActivity.class, bundle);
        }
    });

    public OrderDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public OrderDetailViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    /**
     * Results arrive on the thread chosen by the scheduler transformer; the error consumers handle
     * failures, and getAction runs on completion.
     */
    public void getData() {
        addSubscribe(model.getOrderDetail(model.getToken(), model.getUserId(), orderId.get(), payStatus.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   //网络错误的预处理
                .doOnSubscribe(getDisposableConsumer())    //请求与ViewModel周期同步
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<EnglishOrderBean>>() {
                    @Override
                    public void accept(BaseResponse<EnglishOrderBean> response)  {
                        // A response with no data leaves item unchanged and posts no event, so the
                        // activity keeps its previous header and timer.
                        if (response.getData() != null) {
                            // Each present timestamp is parsed as a long and replaced in place by
                            // text in yyyy-MM-dd HH:mm:ss form; a null field stays null. A value
                            // that is not a decimal number makes Long.valueOf throw a
                            // NumberFormatException inside this consumer.
                            if (response.getData().getAdd_time() != null) {
                                response.getData().setAdd_time(DateTimeUtil.formatData
                                        ("yyyy-MM-dd HH:mm:ss", Long.valueOf(response.getData().getAdd_time())));
                            }
                            if (response.getData().getPay_time() != null) {
                                response.getData().setPay_time(DateTimeUtil.formatData
                                        ("yyyy-MM-dd HH:mm:ss", Long.valueOf(response.getData().getPay_time())));
                            }
                            if (response.getData().getCancle_time() != null) {
                                response.getData().setCancle_time(DateTimeUtil.formatData
                                        ("yyyy-MM-dd HH:mm:ss", Long.valueOf(response.getData().getCancle_time())));
                            }
                            if(response.getData().getRefund_time()!=null){
                                response.getData().setRefund_time(DateTimeUtil.formatData
                                        ("yyyy-MM-dd HH:mm:ss", Long.valueOf(response.getData().getRefund_time())));
                            }
                            // item is set before the event is posted because the activity's
                            // handler reads item.get() straight away.
                            item.set(response.getData());
                            RxBus.getDefault().post(new RefOrderEvent());
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * Cancels the current order. The server's message is shown whenever there is one, whatever the
     * code; only code "0" counts as success, after which the order lists are told to refresh and
     * the screen closes. Any other code leaves the screen open.
     */
    public void cancelOrder() {
        addSubscribe(model.cancleOrder(model.getToken(), model.getUserId(), orderId.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   //网络错误的预处理
                .doOnSubscribe(getDisposableConsumer())    //请求与ViewModel周期同步
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ResultDataBean>>() {
                    @Override
                    public void accept(BaseResponse<ResultDataBean> response)  {
                        if(response.getData()!=null&&response.getData().getMsg()!=null){
                            ToastUtils.showShort(response.getData().getMsg());
                        }
                        if(response.getData()!=null&&response.getData().getCode()!=null&&response.getData().getCode().equals("0")){
                            RxBus.getDefault().post(new RefOrderListEvent());
                            finish();
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }
    /**
     * Withdraws the refund request for the current order and handles the answer as cancelOrder
     * does: the message is shown if present, and on code "0" the lists refresh and the screen
     * closes.
     */
    public void cancelRefundOrder() {
        addSubscribe(model.cancleRefund(model.getToken(), model.getUserId(), orderId.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   //网络错误的预处理
                .doOnSubscribe(getDisposableConsumer())    //请求与ViewModel周期同步
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ResultDataBean>>() {
                    @Override
                    public void accept(BaseResponse<ResultDataBean> response)  {
                        if(response.getData()!=null&&response.getData().getMsg()!=null){
                            ToastUtils.showShort(response.getData().getMsg());
                        }
                        if(response.getData()!=null&&response.getData().getCode()!=null&&response.getData().getCode().equals("0")){
                            RxBus.getDefault().post(new RefOrderListEvent());
                            finish();
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

}
