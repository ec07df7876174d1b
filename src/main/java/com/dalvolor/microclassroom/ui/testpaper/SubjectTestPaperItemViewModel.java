/*
 * Wraps one test paper as a list row. Tapping the row packs the paper as a Parcelable under
 * "paper" and asks the parent view model to open TestPaperDetailActivity with it.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.TestPaperBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class SubjectTestPaperItemViewModel extends ItemViewModel<SubjectTestPaperViewModel> {

    /**
     * Set once in the constructor and read by itemClick when the row is tapped. A null paper
     * therefore reaches the detail screen as a null extra.
     */
    public TestPaperBean item;

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putParcelable("paper",item);
            viewModel.startActivity(TestPaperDetailActivity.class,bundle);
        }
    });

    public SubjectTestPaperItemViewModel(@NonNull SubjectTestPaperViewModel viewModel, TestPaperBean item) {
        super(viewModel);
        this.item = item;
    }
}
