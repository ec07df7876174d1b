/*
 * Shows the news categories as tabs over a view pager, with one list page for each category.
 * initData sets up the toolbar and asks NewsViewModel for the categories. The answer arrives
 * through typeList, which is observed in initViewObservable. A non-empty list is turned into
 * KvItemData titles (category id as key, classify name as value), and then one NewsListFragment is
 * built per title. Pages and tabs share the two parallel lists below, so index i of each refers to
 * the same category.
 */
package com.dalvolor.microclassroom.ui.news;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.bean.NewsTypeBean;
import com.dalvolor.microclassroom.databinding.ActivityPaperBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

public class NewsActivity extends BaseActivity<ActivityPaperBinding, NewsViewModel> {

    /**
     * Pager pages, kept in the same order as mPageTitles and handed to the adapter along with it.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    /**
     * Tab titles; the key is the category id that each page's fragment is created with.
     */
    private ArrayList<KvItemData> mPageTitles = new ArrayList<>();
    private BaseFragmentPagerAdapter pagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //使用共同条幅栏
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_paper;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public NewsViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(NewsViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        //初始化标题
        viewModel.initToolbar("日报");

        // The result comes back asynchronously through typeList, not as a return value.
        viewModel.getData();

    }

    @Override
    public void initViewObservable() {

        viewModel.typeList.observe(this, new Observer<ArrayList<NewsTypeBean>>() {
            @Override
            public void onChanged(@Nullable ArrayList<NewsTypeBean> typeBeans) {
                // A null or empty category list is ignored, so no pages are built and the pager
                // gets no adapter.
                if(typeBeans!=null&&typeBeans.size()>0){
                    initTitleData(typeBeans);
                    initPagerFragment();
                }

            }
        });

    }

    private void initTitleData(ArrayList<NewsTypeBean> typeBeans){
        if(typeBeans!=null&&typeBeans.size()>0){
            for(NewsTypeBean kvItemData: typeBeans){
                // Titles are appended to whatever the list already holds.
                mPageTitles.add(new KvItemData(kvItemData.getId(),kvItemData.getClassify_name()));
            }

        }
    }

    private void initPagerFragment(){

        //ViewPager
        pagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),mPageFragments,mPageTitles);
        // The fragments are added after the adapter was given this list, one per title and in
        // title order, so page i always matches tab i.
        for (KvItemData kv : mPageTitles) {
            mPageFragments.add(NewsListFragment.newInstance(kv.getKey()));
        }
        binding.viewPager.setAdapter(pagerAdapter);
        // This must follow setAdapter, so the tabs are bound to a pager that already has its
        // pages.
        binding.tabLayout.setViewPager(binding.viewPager);

    }
}
