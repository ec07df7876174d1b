/*
 * Backs one teacher row; tapping it passes this row's teacher to the parent view model's
 * getUserInfo.
 */
package com.dalvolor.microclassroom.ui.question;

import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.TeacherBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 类描述: 老师item的ViewModel
 */
public class ChooseSubjectTeacherItemViewModel extends ItemViewModel<ChooseSubjectTeacherViewModel> {
    /**
     * The teacher this row shows, set in the constructor.
     */
    public TeacherBean item;
    //条目点击
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.getUserInfo(item);
        }
    });

    public ChooseSubjectTeacherItemViewModel(@NonNull ChooseSubjectTeacherViewModel viewModel, TeacherBean item) {
        super(viewModel);
        this.item = item;
    }
}
