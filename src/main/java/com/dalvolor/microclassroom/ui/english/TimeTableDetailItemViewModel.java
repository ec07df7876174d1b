/*
 * One row in the detail screen's list of course files, holding its file bean and a flag for the
 * final row; a click opens the material's URL in the web view screen.
 */
package com.dalvolor.microclassroom.ui.english;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.CourseFileBean;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class TimeTableDetailItemViewModel extends ItemViewModel<TimeTableDetailViewModel> {
    public CourseFileBean item;
    /**
     * Set by the parent's loop only for the list's final entry.
     */
    public boolean isLastItem;

    public TimeTableDetailItemViewModel(@NonNull TimeTableDetailViewModel viewModel, CourseFileBean bean, Boolean isLast) {
        super(viewModel);
        item = bean;
        isLastItem = isLast;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // A null material URL makes the click do nothing; an empty one is still opened.
            if (item.getMaterial_url() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("title", item.getMaterial_name());
                bundle.putString("url", item.getMaterial_url());
                viewModel.startActivity(X5WebViewActivity.class, bundle);
            }
        }
    });
}
