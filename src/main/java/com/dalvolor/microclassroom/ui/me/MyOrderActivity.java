/*
 * Shows the user's orders as four tabs over a ViewPager, with one OrderListFragment for each
 * status key from 0 to 3 and a matching title. initData sets up the toolbar, builds the pages and
 * titles, hands both lists to BaseFragmentPagerAdapter, and then links the tab layout to the
 * pager. Selecting the second tab posts a RefOrderListEvent on RxBus.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.databinding.ActivityMyOrderBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.event.RefOrderListEvent;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

public class MyOrderActivity extends BaseActivity<ActivityMyOrderBinding, MyOrderViewModel> {

    /**
     * Pages and titles are parallel lists: the fragment at index i belongs to the title at index
     * i, so they are added in pairs.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private ArrayList<KvItemData> mPageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_order;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public MyOrderViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MyOrderViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("我的订单");
        initTableAdapter();
    }

    private void initTableAdapter() {
        // Pages and titles are built before the adapter is created, so it receives filled lists.
        initPagerFragment();
        BaseFragmentPagerAdapter fragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mPageFragments, mPageTitles);
        binding.viewPager.setAdapter(fragmentPagerAdapter);
        // The tab layout is linked after the adapter is set, because it reads its tabs from the
        // pager.
        binding.tabLayout.setViewPager(binding.viewPager);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Only position 1, the tab keyed 1, posts the refresh event; selecting any other
                // tab just switches pages.
                if(position == 1) {
                    RxBus.getDefault().post(new RefOrderListEvent());
                }
            }

            @Override
            public void onTabReselect(int position) { }
        });
    }

    private void initPagerFragment() {
        // Clearing first keeps the lists from doubling if this method runs a second time.
        mPageFragments.clear();
        mPageTitles.clear();
        //全部
        mPageTitles.add(new KvItemData("0", "全部"));
        mPageFragments.add(OrderListFragment.newInstance("0"));
        //待支付
        mPageTitles.add(new KvItemData("1", "待支付"));
        mPageFragments.add(OrderListFragment.newInstance("1"));
        //已支付
        mPageTitles.add(new KvItemData("2", "已支付"));
        mPageFragments.add(OrderListFragment.newInstance("2"));
        //退款订单
        mPageTitles.add(new KvItemData("3", "退款订单"));
        mPageFragments.add(OrderListFragment.newInstance("3"));
    }
}
