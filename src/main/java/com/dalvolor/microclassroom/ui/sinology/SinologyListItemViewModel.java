/*
 * One row of the category article list. It holds the article bean for binding, and on click opens
 * ReadActivity with the article's id, title and url in a Bundle under the keys "id", "title" and
 * "url".
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.SinologyBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 功    能: 国学列表项
 */

public class SinologyListItemViewModel extends ItemViewModel<SinologyListViewModel> {

    public SinologyBean item;

    public SinologyListItemViewModel(@NonNull SinologyListViewModel viewModel, SinologyBean itemBean) {
        super(viewModel);
        item = itemBean;
    }

    public BindingCommand itemClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putString("title", item.getTitle());
            bundle.putString("url", item.getUrl());
            viewModel.startActivity(ReadActivity.class, bundle);
        }
    });
}
