/*
 * Wraps one calligraphy entry as a list row. Clicking the row asks the parent list view model to
 * open the detail screen, passing the entry's course id under "id".
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.CalligraphyBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

//每一个条目对应的ViewModel
public class CalligraphyListItemViewModel extends ItemViewModel<CalligraphyListViewModel> {
    public CalligraphyBean item;

    //条目点击事件
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // The detail screen receives only the course id, not the whole entry.
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getCourse_id());
            // Navigation goes through the parent view model, which the base class keeps from the
            // constructor.
            viewModel.startActivity(CalligraphyDetailActivity.class, bundle);
        }
    });


    //给ViewModel添加父类ViewModel和ItemViewModel的引用
    public CalligraphyListItemViewModel(@NonNull CalligraphyListViewModel viewModel, CalligraphyBean item) {
        super(viewModel);
        this.item = item;
    }
}
