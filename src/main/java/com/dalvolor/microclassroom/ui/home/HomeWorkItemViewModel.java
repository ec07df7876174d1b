/*
 * Represents one book in a home list and decides what a tap on it does. A logged-in user is sent
 * to SubjectBookListActivity with the book's id and title; otherwise the login screen is opened.
 * The parent HomeIndexViewModel supplies both the login check and navigation.
 */
package com.dalvolor.microclassroom.ui.home;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.ui.homework.SubjectBookListActivity;
import com.dalvolor.microclassroom.util.AppUtil;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class HomeWorkItemViewModel extends ItemViewModel<HomeIndexViewModel> {

    public BookBean item;
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Reuses the parent's isLogin rule, which needs a token longer than five characters
            // plus a user id and a user.
            if (viewModel.isLogin()) {
                Bundle bundle = new Bundle();
                bundle.putString("id", item.getId());
                bundle.putString("title", item.getTitle());
                viewModel.startActivity(SubjectBookListActivity.class, bundle);
            } else {
                // The application context is used because the item has no activity of its own.
                AppUtil.toLoginActivity(viewModel.getApplication().getApplicationContext());
            }
        }
    });

    public HomeWorkItemViewModel(@NonNull HomeIndexViewModel viewModel, BookBean item) {
        super(viewModel);
        this.item = item;
    }
}
