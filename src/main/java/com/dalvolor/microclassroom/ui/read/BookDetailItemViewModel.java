/*
 * Wraps one BookBean as a row of the scan result list; a click on the row opens
 * SubjectBookListActivity for that book.
 */
package com.dalvolor.microclassroom.ui.read;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.ui.homework.SubjectBookListActivity;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class BookDetailItemViewModel extends ItemViewModel<BookDetailViewModel> {

    /**
     * The row's book, set once by the constructor and read by the click handler to build the
     * bundle.
     */
    public BookBean item;

    public BookDetailItemViewModel(@NonNull BookDetailViewModel viewModel, BookBean mItem) {
        super(viewModel);
        item = mItem;
    }

    // 点击打开该图书的列表页
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            int position = viewModel.observableList.indexOf(BookDetailItemViewModel.this);
            // The book's id and title are passed under the keys "id" and "title".
            Bundle bundle = new Bundle();
            bundle.putString("id",item.getId());
            bundle.putString("title",item.getTitle());
            viewModel.startActivity(SubjectBookListActivity.class, bundle);
        }
    });


}
