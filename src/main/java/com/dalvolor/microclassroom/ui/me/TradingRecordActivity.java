/*
 * Shows the user's paged transaction history in a pull-to-refresh list whose rows and commands
 * come from TradingRecordViewModel through data binding. initData loads the first page, and
 * initViewObservable listens to the view model's two single-fire events to stop the refresh and
 * load-more indicators of the twinkling layout.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityTradingRecordBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class TradingRecordActivity extends BaseActivity<ActivityTradingRecordBinding, TradingRecordViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_trading_record;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public TradingRecordViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(TradingRecordViewModel.class);
    }

    @Override
    public void initViewObservable() {
        //加载更多完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Fired after each page reply or failure, and when no further pages remain.
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        //下拉刷新完成
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Fired by the view model right after a refresh request is sent, not when its
                // reply arrives.
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("交易记录");
        // mPage starts at 1, so this first call clears the list and loads page one.
        viewModel.getData();
    }
}
