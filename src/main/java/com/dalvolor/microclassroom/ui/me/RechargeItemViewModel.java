/*
 * Wraps one recharge configuration as a row of the recharge list. Tapping the row posts a
 * RechargeClickEvent carrying this item on the default RxBus, and RechargeActivity listens for
 * that event to open its payment dialog.
 */
package com.dalvolor.microclassroom.ui.me;

import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.RechargeConfigBean;
import com.dalvolor.microclassroom.event.RechargeClickEvent;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;

public class RechargeItemViewModel extends ItemViewModel<RechargeViewModel> {

    public RechargeConfigBean item;

    /**
     * The tap is posted on the bus rather than passed to the parent view model, so any live
     * subscriber receives it.
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            RxBus.getDefault().post(new RechargeClickEvent(item));
        }
    });

    public RechargeItemViewModel(@NonNull RechargeViewModel viewModel, RechargeConfigBean item) {
        super(viewModel);
        this.item = item;
    }
}
