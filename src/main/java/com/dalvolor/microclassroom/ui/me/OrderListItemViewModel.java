/*
 * Wraps one order bean as a row in the order list and turns its taps into actions. Opening the row
 * or paying starts the detail or payment screen through the parent OrderListViewModel, while the
 * two cancel commands post the bean on RxBus for OrderListFragment, which then makes the request
 * through the list view model.
 */
package com.dalvolor.microclassroom.ui.me;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.event.CancelOrderEvent;
import com.dalvolor.microclassroom.event.CancelRefundOrderEvent;
import com.dalvolor.microclassroom.ui.english.PayOrderActivity;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;

public class OrderListItemViewModel extends ItemViewModel<OrderListViewModel> {
    /**
     * Shared with the fragment's countdown loop, which changes its countdown text and status in
     * place.
     */
    public EnglishOrderBean item;
    public OrderListItemViewModel(@NonNull OrderListViewModel viewModel, EnglishOrderBean item) {
        super(viewModel);
        this.item = item;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("order_id",item.getOrder_id());
            // OrderDetailActivity reads order_id and pay_status from these extras.
            bundle.putInt("pay_status",item.getPay_status());
            bundle.putString("pay_status_des",item.getPay_status_des());
            viewModel.startActivity(OrderDetailActivity.class,bundle);
        }
    });
    public BindingCommand cancelClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // This command posts the refund-cancellation event; order cancellation goes through
            // cancelOrderClick.
            RxBus.getDefault().post(new CancelRefundOrderEvent(item));
        }
    });
    public BindingCommand cancelOrderClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RxBus.getDefault().post(new CancelOrderEvent(item));
        }
    });
    public BindingCommand payClick= new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("order_id",item.getOrder_id());
            viewModel.startActivity(PayOrderActivity.class,bundle);
        }
    });
}
