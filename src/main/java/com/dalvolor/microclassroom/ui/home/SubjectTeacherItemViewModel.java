/*
 * Represents one teacher in the subject teacher list. It forwards a tap on the row to the parent
 * SubjectTeacherViewModel with this teacher, which checks login and loads the question status.
 */
package com.dalvolor.microclassroom.ui.home;

import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.TeacherBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class SubjectTeacherItemViewModel extends ItemViewModel<SubjectTeacherViewModel> {

    public TeacherBean item;

    public SubjectTeacherItemViewModel(@NonNull SubjectTeacherViewModel viewModel, TeacherBean item) {
        super(viewModel);
        this.item = item;
    }

    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Passing the item lets the parent remember which teacher the later dialog's question
            // is for.
            viewModel.getUserInfo(item);
        }
    });
}
