/*
 * Backs the recharge screen. getData fills observableList with one RechargeItemViewModel per
 * recharge configuration from DataSourceRepository, bound to item_recharge_list, and createOrder
 * asks the server for a payment order whose result is pushed to orderInfo. RechargeActivity calls
 * initToolbar and getData on start, observes orderInfo, and calls createOrder from its payment
 * dialog with the chosen pay type.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.PayResultBean;
import com.dalvolor.microclassroom.bean.RechargeConfigBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class RechargeViewModel extends ToolbarViewModel<DataSourceRepository> {

    //获取订单信息
    public SingleLiveEvent<PayResultBean> orderInfo = new SingleLiveEvent<>();

    public ObservableList<RechargeItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<RechargeItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_recharge_list);

    public RechargeViewModel(@NonNull Application application) {
        super(application);
    }

    public RechargeViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    /**
     * Hides the right-hand text, shows the back icon and sets the title on the shared toolbar
     * model.
     */
    public void initToolbar(String title) {
        //使用自定义的ToolbarViewModel
        //初始化标题
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    public void getData() {
        addSubscribe(model.getRechargeConfig(model.getToken(), model.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<RechargeConfigBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<RechargeConfigBean>> response) throws Exception {
                        // Cleared on every successful response, before the null check, so a
                        // response with no data leaves the list empty instead of keeping the old
                        // rows.
                        observableList.clear();
                        if (response.getData() != null) {
                            for (RechargeConfigBean item : response.getData()) {
                                RechargeItemViewModel itemViewModel = new RechargeItemViewModel(RechargeViewModel.this, item);
                                observableList.add(itemViewModel);
                            }
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    /**
     * Sends the token, the user id, the user name, payType (1 for WeChat or 2 for Alipay, as
     * chosen in RechargeActivity), the fixed value 3 and good_id. A response with data is
     * published to orderInfo; a response without data produces no event.
     */
    public void createOrder(final int payType, String good_id) {
        addSubscribe(model.createOrder(model.getToken(), model.getUserId(),model.getUserName(),payType,3,good_id)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<PayResultBean>>() {
                    @Override
                    public void accept(BaseResponse<PayResultBean> payResultBeanBaseResponse) throws Exception {
                        if (payResultBeanBaseResponse != null && payResultBeanBaseResponse.getData() != null) {
                            orderInfo.setValue(payResultBeanBaseResponse.getData());
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

}
