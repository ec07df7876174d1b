/*
 * Shows calligraphy content as tabbed pages, one page per category type fetched by the view model.
 * initData sets up the toolbar and starts the request. When a non-empty type list arrives, the
 * observer first builds the tab titles, then creates one list fragment per title and attaches the
 * pager to the tab strip. Titles and fragments are filled in the same order, so page i belongs to
 * title i.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.bean.CalligraphyTypeBean;
import com.dalvolor.microclassroom.databinding.ActivityCalligraphyBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

public class CalligraphyActivity extends BaseActivity<ActivityCalligraphyBinding, CalligraphyViewModel> {

    private BaseFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mPageFragments=new ArrayList<>();
    private ArrayList<KvItemData> mPageTitles=new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, where the binding is created, and moves the toolbar below the
        // status bar.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_calligraphy;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public CalligraphyViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(this.getApplication())).get(CalligraphyViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("书法");
        viewModel.getData();
    }

    @Override
    public void initViewObservable() {
        viewModel.typeList.observe(this, new Observer<ArrayList<CalligraphyTypeBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<CalligraphyTypeBean> list) {
                // A null or empty list leaves the pager without an adapter, so no tabs appear.
                if (list != null && list.size() > 0) {
                    initTitleData(list);
                    initPagerFragment();
                }
            }
        });
    }

    /**
     * 初始化title
     */
    private void initTitleData(ArrayList<CalligraphyTypeBean> list){
        if (list!=null && list.size()>0){
            for (CalligraphyTypeBean bean:list){
                // Each title keeps the type id as its key, and initPagerFragment later passes that
                // key to the page's fragment.
                mPageTitles.add(new KvItemData(bean.getId(),bean.getName()));
            }
        }
    }

    /**
     * 初始化viewpager
     */
    private void initPagerFragment(){
        // Must run after initTitleData, because the loop below reads mPageTitles to decide how
        // many pages to create.
        pagerAdapter=new BaseFragmentPagerAdapter(getSupportFragmentManager(),mPageFragments,mPageTitles);
        for (KvItemData title:mPageTitles){
            mPageFragments.add(CalligraphyListFragment.newInstance(title.getKey()));
        }
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setViewPager(binding.viewPager);
    }

}
