/*
 * Displays the user's membership purchase records with pull-to-refresh and load-more.
 * MemberBuyRecordViewModel does all paging and loading; this activity sets the toolbar, installs
 * an empty adapter and requests the first page. It then turns the view model's two UI events into
 * calls that stop the refresh layout's spinners.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityMemberBuyRecordBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class MemberBuyRecordActivity extends BaseActivity<ActivityMemberBuyRecordBinding, MemberBuyRecordViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public MemberBuyRecordViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MemberBuyRecordViewModel.class);
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_member_buy_record;
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        // The list is non-focusable, with nested scrolling off and no fixed size.
        binding.rcView.setNestedScrollingEnabled(false);
        binding.rcView.setHasFixedSize(false);
        binding.rcView.setFocusable(false);
        viewModel.initToolbar("购买记录");
        initAdapter();
    }

    private void initAdapter() {
        binding.setAdapter(new BindingRecyclerViewAdapter<MemberBuyRecordItemViewModel>());
        // Called after the adapter is set; mPage is still 1 here, so this loads the first page.
        viewModel.getRecordList();
    }

    @Override
    public void initViewObservable() {
        //结束刷新
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            // The view model fires this after every page load, on success or error, and when there
            // are no more pages, so the footer spinner always stops.
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            // The refresh command fires this as soon as it has issued the request, so the header
            // spinner stops without waiting for the data.
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
    }
}
