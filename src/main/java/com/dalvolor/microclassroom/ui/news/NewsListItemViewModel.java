/*
 * Wraps one NewsBean as a list row. A click on the row opens NewsDetailActivity with the item's
 * id, title, detail URL and share URL, under the extra keys that NewsDetailActivity.initData
 * reads.
 */
package com.dalvolor.microclassroom.ui.news;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.NewsBean;

import me.goldze.mvvmhabit.base.ItemViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;

public class NewsListItemViewModel extends ItemViewModel<NewsListViewModel> {

    public NewsBean item;
    public BindingCommand itemClick = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            //注意到下个页面，最好传id过去，然后根据id请求接口再获取一次数据，
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            bundle.putString("title", item.getTitle());
            // The detail page loads detail_url as its page and shares detail_share_url, which are
            // two separate fields.
            bundle.putString("info_url", item.getDetail_url());
            bundle.putString("share_url", item.getDetail_share_url());
            // The detail screen is started through the owning list view model, not through a view.
            viewModel.startActivity(NewsDetailActivity.class, bundle);
        }
    });

    public NewsListItemViewModel(@NonNull NewsListViewModel viewModel, NewsBean item) {
        super(viewModel);
        this.item = item;
    }
}
