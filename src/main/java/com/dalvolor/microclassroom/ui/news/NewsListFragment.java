/*
 * A single pager page that lists the news of one category. newInstance stores the category id
 * under "type_id", and initParam reads it back when the fragment is set up. initData passes that
 * id to NewsListViewModel before the first getDataList call, so the first request already uses the
 * right category. The view model's finishRefreshing and finishLoadmore events stop the
 * pull-to-refresh and load-more animations of the refresh layout.
 */
package com.dalvolor.microclassroom.ui.news;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentNewsListBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class NewsListFragment extends BaseFragment<FragmentNewsListBinding, NewsListViewModel> {
    private String mType;

    @Override
    public void initParam() {
        super.initParam();
        // Every time a page is set up, it locks its host activity to portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getArguments() != null) {
            mType = getArguments().getString("type_id");
        }
    }

    public static NewsListFragment newInstance(String typeId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        // This key must match the one initParam reads.
        bundle.putString("type_id", typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_news_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public NewsListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(NewsListViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        binding.setAdapter(new BindingRecyclerViewAdapter<NewsListItemViewModel>());
        // Without an argument the view model keeps its default type of "0".
        if (mType != null) {
            viewModel.type.set(mType);
        }
        // Loads the first page; later pages are requested through the refresh and load-more
        // commands.
        viewModel.getDataList();
    }

    @Override
    public void initViewObservable() {
        //结束加载更多动画
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        //结束刷新动画
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {

                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
    }
}
