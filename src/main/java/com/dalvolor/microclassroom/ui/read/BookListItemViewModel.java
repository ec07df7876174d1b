/*
 * Wraps one BookBean as a row of a book list page; a click shows the row's position in a toast and
 * opens BookDetailActivity.
 */
package com.dalvolor.microclassroom.ui.read;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.BookBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.utils.ToastUtils;

// 图书列表项
public class BookListItemViewModel extends ItemViewModel<BookListViewModel> {

    public BookBean item;

    public BookListItemViewModel(@NonNull BookListViewModel viewModel, BookBean mItem) {
        super(viewModel);
        item = mItem;
    }

    // 点击显示位置并打开图书详情
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // indexOf searches the view model's list for this very row object, so the toast shows
            // its index, or -1 if the row is no longer in the list.
            int position = viewModel.observableList.indexOf(BookListItemViewModel.this);
            ToastUtils.showShort("position："+position);
            // The bundle carries no "code" or "book_list" entries.
            Bundle bundle = new Bundle();
            viewModel.startActivity(BookDetailActivity.class, bundle);
        }
    });


}
