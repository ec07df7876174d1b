/*
 * Represents one membership plan in MemberViewModel's list, pairing a VipTypeBean with an
 * observable checked flag. A click looks up this row's position in the parent list and passes it
 * to the parent's setCheckPostion.
 */
package com.dalvolor.microclassroom.ui.me;

import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.VipTypeBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MemberItemViewModel extends ItemViewModel<MemberViewModel> {
    public VipTypeBean  item;

    /**
     * Being an ObservableField, a later set() updates the bound view without rebuilding the list.
     */
    public ObservableField<Boolean> isChecked = new ObservableField<>();

    public MemberItemViewModel(@NonNull MemberViewModel viewModel, VipTypeBean item, Boolean isChecked) {
        super(viewModel);
        this.item = item;
        this.isChecked.set(isChecked);
    }

    //点击
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Position is found by equality on this row; a row missing from the list passes -1
            // unchanged.
            int index = viewModel.observableList.indexOf(MemberItemViewModel.this);
            viewModel.setCheckPostion(index);
        }
    });
}
