/*
 * One row of the search results. It holds the article bean and the key that found it, and on click
 * opens ReadActivity with the article's id, title and url under "id", "title" and "url", the same
 * extras that a category list row passes.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.SinologyBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

/**
 * 功    能: 国学搜索列表项
 */

public class SinologySearchItemViewModel extends ItemViewModel<SinologySearchViewModel> {

    public SinologyBean item;
    public String searchKey;

    public SinologySearchItemViewModel(@NonNull SinologySearchViewModel viewModel, SinologyBean itemBean, String key) {
        super(viewModel);
        item = itemBean;
        searchKey = key;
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
