/*
 * Wraps one EnglishCourseBean as a row of the English home lists, with a click command that uses
 * the parent EnglishIndexViewModel for its login check and navigation.
 */
package com.dalvolor.microclassroom.ui.english;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.EnglishCourseBean;
import com.dalvolor.microclassroom.ui.course.CourseInfoActivity;
import com.dalvolor.microclassroom.util.AppUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class EnglishItemViewModel extends ItemViewModel<EnglishIndexViewModel> {

    /**
     * The course shown by this row; its id is what the click passes on.
     */
    public EnglishCourseBean item;

    public EnglishItemViewModel(@NonNull EnglishIndexViewModel viewModel, EnglishCourseBean item) {
        super(viewModel);
        this.item = item;
    }

    //点击项
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // When logged in, the click opens CourseInfoActivity with the course id under key
            // "id"; otherwise it routes to the login screen.
            if (viewModel.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                viewModel.startActivity(CourseInfoActivity.class, bundle);
            } else {
                AppUtil.toLoginActivity(viewModel.getApplication().getApplicationContext());
            }
        }
    });
}
