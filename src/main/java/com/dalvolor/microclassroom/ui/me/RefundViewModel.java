/*
 * Holds the state of the refund screen and requests it from the data repository. getData fetches
 * the refund details for order_id into refund and preselects the first refund reason; the
 * activity's picker may then replace refundType. refundClick submits through refundOrder only when
 * a reason with a type is chosen, sending that type, the amount and count from refund and the text
 * in ref_desc. A success reply asks the order list to reload over RxBus and closes the screen.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.bean.OrderRefundBean;
import com.dalvolor.microclassroom.bean.RefundType;
import com.dalvolor.microclassroom.bean.ResultDataBean;
import com.dalvolor.microclassroom.event.RefOrderListEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class RefundViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Set by the activity from the launching intent before getData; both requests send it.
     */
    public ObservableField<String> order_id = new ObservableField<>();
    /**
     * Starts as an empty string, so refundOrder sends "" rather than null when it is never
     * changed.
     */
    public ObservableField<String> ref_desc = new ObservableField<>("");
    public ObservableField<EnglishOrderBean> item = new ObservableField<>();
    /**
     * Filled by getData; refundOrder reads the amount and count from it, so a submit needs a
     * successful load first.
     */
    public ObservableField<OrderRefundBean> refund = new ObservableField<>();
    public ObservableField<RefundType> refundType = new ObservableField<>();
    public BindingCommand phoneClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            ToastUtils.showShort("客服电话");
        }
    });
    /**
     * Because refundType is only ever set after refund has been filled, passing this check also
     * means refundOrder finds refund non-null.
     */
    public BindingCommand refundClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            if(refundType.get() != null && refundType.get().getType() != null) {
                refundOrder();
            }else {
                ToastUtils.showShort("请选择退款原因!");
            }
        }
    });

    public RefundViewModel(@NonNull Application application) {
        super(application);
    }

    public RefundViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    //初始化Toolbar
    public void initToolbar(String title){
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    public void getData() {
        // Asks for the refund details of this order using the stored token and user id.
        addSubscribe(model.orderRefund(model.getToken(), model.getUserId(), order_id.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<OrderRefundBean>>() {
                    @Override
                    public void accept(BaseResponse<OrderRefundBean> responseBean) throws Exception {
                        // Stores the whole reply before the reasons are checked, so the picker can
                        // list them.
                        refund.set(responseBean.getData());
                        if(responseBean.getData().getRefund_reson_type() != null && responseBean.getData().getRefund_reson_type().size() > 0){
                            // Preselects the first reason, so the submit check passes even if the
                            // user never opens the picker.
                            refundType.set(responseBean.getData().getRefund_reson_type().get(0));
                        }
                    }
                },(Consumer) getResponseThrowableConsumer(),getAction()));
    }

    public void refundOrder() {
        // The amount and count are sent back exactly as getData received them, together with the
        // chosen reason type.
        addSubscribe(model.postOrderRefund(model.getToken(), model.getUserId(), model.getUserName(), order_id.get(), refundType.get().getType(), refund.get().getRefund_amount(), refund.get().getRefund_count(), ref_desc.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ResultDataBean>>() {
                    @Override
                    public void accept(BaseResponse<ResultDataBean> responseBean) throws Exception {
                        // A reply without data shows nothing and keeps the screen open.
                        if(responseBean.getData() != null){
                            // The server message is shown whether or not the refund was accepted.
                            ToastUtils.showShort(responseBean.getData().getMsg());
                            // Only the code "0" counts as success; any other code leaves the user
                            // on this screen to try again.
                            if(responseBean.getData().getCode() != null && responseBean.getData().getCode().equals("0")){
                                //发送给刷新列表
                                RxBus.getDefault().post(new RefOrderListEvent());
                                // Closes the activity only after the refresh event has been
                                // posted.
                                finish();
                            }
                        }


                    }
                },(Consumer) getResponseThrowableConsumer(),getAction()));
    }
}
