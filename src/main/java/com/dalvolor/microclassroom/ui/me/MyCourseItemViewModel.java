/*
 * Wraps one MyCourseBean as a list row. Tapping the row opens CourseDetailActivity with the
 * course's class_id, through the parent view model's startActivity.
 */
package com.dalvolor.microclassroom.ui.me;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.MyCourseBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class MyCourseItemViewModel extends ItemViewModel<MyCourseViewModel> {

    public MyCourseBean item;

    public MyCourseItemViewModel(@NonNull MyCourseViewModel viewModel, MyCourseBean item) {
        super(viewModel);
        this.item = item;
    }

    /**
     * 列表点击
     */
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            // The detail screen receives only class_id under the key class_id; a null value is
            // passed as it is.
            bundle.putString("class_id", item.getClass_id());
            viewModel.startActivity(CourseDetailActivity.class, bundle);
        }
    });
}
