/*
 * Shows the category tabs. initData sets up the toolbar and asks the view model for the category
 * list. When that LiveData delivers a non-empty list, each entry becomes a tab title (key is the
 * type, value is the name) and a list fragment for that type. Titles and fragments sit in two
 * parallel lists handed to one pager adapter, and the tab strip is bound to that pager.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.bean.SinologyTypeBean;
import com.dalvolor.microclassroom.databinding.ActivitySinologyBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 功    能: 国学
 */

public class SinologyActivity extends BaseActivity<ActivitySinologyBinding, SinologyViewModel> {

    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private ArrayList<KvItemData> mPageTitles = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs the binding, so it runs after super.onCreate; it pushes the toolbar below the
        // status bar.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public SinologyViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return ViewModelProviders.of(this, factory).get(SinologyViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("国学");

        binding.include.tvRightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        viewModel.getSinologyType();
    }

    @Override
    public void initViewObservable() {
        viewModel.SinologyType.observe(this, new Observer<ArrayList<SinologyTypeBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<SinologyTypeBean> sinologyTypes) {
                // Empty or null lists are ignored, so no tabs or pager are built until real
                // categories arrive.
                if (sinologyTypes != null && sinologyTypes.size() > 0) {
                    initTitleData(sinologyTypes);
                    initPagerFragment();
                }
            }
        });
    }

    /**
     * Appends one title per category in the order given; titles already in the list are kept, not
     * cleared.
     */
    private void initTitleData(ArrayList<SinologyTypeBean> result) {
        if (result != null && result.size() > 0) {
            for (SinologyTypeBean sinology : result) {
                mPageTitles.add(new KvItemData(sinology.getType(), sinology.getName()));
            }
        }
    }

    private void initPagerFragment() {
        // The adapter receives the fragment list before it is filled; fragment i is built from
        // title i, which keeps the two lists in step.
        pagerAdapter = new BaseFragmentPagerAdapter(this.getSupportFragmentManager(), mPageFragments, mPageTitles);
        for (KvItemData title : mPageTitles) {
            mPageFragments.add(SinologyListFragment.newInstance(title.getKey()));
        }

        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sinology;
    }

    @Override
    public int initVariableId() {
        return 8;
    }
}
