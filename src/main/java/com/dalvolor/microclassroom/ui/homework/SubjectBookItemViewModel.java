/*
 * Wraps one BookBean as a row in the subject's book list. Tapping the row opens
 * SubjectBookListActivity with the book's id and title.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.BookBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class SubjectBookItemViewModel extends ItemViewModel<SubjectBookViewModel> {
    public BookBean item;

    //点击事件
    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            viewModel.observableList.indexOf(SubjectBookItemViewModel.this);
            Bundle bundle = new Bundle();
            // The keys "id" and "title" must match what SubjectBookListActivity reads from its
            // extras.
            bundle.putString("id",item.getId());
            bundle.putString("title",item.getTitle());
            viewModel.startActivity(SubjectBookListActivity.class,bundle);
        }
    });


    public SubjectBookItemViewModel(@NonNull SubjectBookViewModel viewModel, BookBean item) {
        super(viewModel);
        this.item = item;

    }
}
