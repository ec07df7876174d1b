/*
 * Wraps one OrderBean as a row of the purchase record list and keeps the parent view model, so the
 * row can reach that view model's list.
 */
package com.dalvolor.microclassroom.ui.me;

import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.OrderBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MemberBuyRecordItemViewModel extends ItemViewModel<MemberBuyRecordViewModel> {
    public OrderBean item;
    public MemberBuyRecordItemViewModel(@NonNull MemberBuyRecordViewModel viewModel, OrderBean item) {
        super(viewModel);
        this.item = item;
    }

    //点击
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // indexOf matches by equality on this row object and returns -1 if the row is no
            // longer in the list.
            viewModel.observableList.indexOf(MemberBuyRecordItemViewModel.this);
        }
    });
}
