/*
 * Shows the Chinese reading screen: a toolbar titled 语文 and a tabbed pager whose pages come from
 * the category list the view model loads. initData asks for that list. The observer set up in
 * initViewObservable rebuilds the titles, fragments and adapter each time the LiveData delivers a
 * non-empty list. Each tab's SinologyListFragment receives its category type.
 */
package com.dalvolor.microclassroom.ui.chinese;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvolor.microclassroom.BR;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.bean.SinologyTypeBean;
import com.dalvolor.microclassroom.databinding.ActivityChineseBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.ui.sinology.SinologyListFragment;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 功    能: 语文
 * One tab per reading category; each page lists that category's articles, which open in
 * ReadActivity.
 */
public class ChineseActivity extends BaseActivity<ActivityChineseBinding, ChineseViewModel> {

    /**
     * Titles and fragments stay index-aligned, one fragment per title.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    /**
     * Kept in the same size and order as mPageFragments, and filled only in initPagerFragment.
     */
    private ArrayList<KvItemData> mPageTitles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places the toolbar below the status bar. It runs after super.onCreate, which must
        // already have set binding.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_chinese;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public ChineseViewModel initViewModel() {
        // Obtained through the app's factory from ViewModelProviders, so the same instance is
        // returned for this activity across configuration changes.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ChineseViewModel.class);
    }

    @Override
    public void initData() {
        // The include's toolbar becomes the action bar before the view model sets its title.
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("语文");
        // Loads the categories; the result arrives through typeList in initViewObservable.
        viewModel.getTypeList();
    }

    @Override
    public void initViewObservable() {
        // Observed with this activity as lifecycle owner, so updates stop once it is destroyed.
        viewModel.typeList.observe(this, new Observer<ArrayList<SinologyTypeBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<SinologyTypeBean> types) {
                // An empty list leaves the pager without an adapter and with no tabs.
                if (types != null && types.size() > 0) {
                    initPagerFragment(types);
                }
            }
        });
    }

    private void initPagerFragment(ArrayList<SinologyTypeBean> types) {
        // Both lists are cleared so a second delivery replaces the tabs instead of appending
        // duplicates.
        mPageFragments.clear();
        mPageTitles.clear();
        for (SinologyTypeBean type : types) {
            // The key is the type id the list page loads; the value is the tab name.
            mPageTitles.add(new KvItemData(type.getType(), type.getName()));
            mPageFragments.add(SinologyListFragment.newInstance(type.getType()));
        }
        // A new adapter is made for each delivery from the index-aligned lists.
        BaseFragmentPagerAdapter pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mPageFragments, mPageTitles);
        binding.viewPager.setAdapter(pagerAdapter);
        // Linked after setAdapter so the tab strip builds its tabs from the adapter just set.
        binding.tabLayout.setViewPager(binding.viewPager);
    }
}
