/*
 * Shows the 精品阅读 screen as a tabbed pager of book categories, one BookListFragment per category,
 * and opens a category popup from the toolbar's right icon. initData sets up the toolbar and
 * builds the pages; initViewObservable watches the view model's right-menu event and shows the
 * popup when it fires with true. The fragment and title lists are filled by the page builder and
 * then handed to the pager adapter.
 */
package com.dalvolor.microclassroom.ui.read;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.databinding.ActivityBookTypeListBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.ui.common.BookTypePopupView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

// 图书类型栏目
public class BookTypeListActivity extends BaseActivity<ActivityBookTypeListBinding, BookTypeListViewModel> {

    BookTypePopupView bookTypePopupView;
    /**
     * Parallel lists: the fragment at index i is the page for the title at index i, because both
     * are added in the same loop.
     */
    private ArrayList<Fragment>mPageFragments = new ArrayList<>();
    private ArrayList<KvItemData>mPageTitles = new ArrayList<KvItemData>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public BookTypeListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(BookTypeListViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        binding.include.ivRightIcon.setImageResource(R.mipmap.right_icon_menu);
        viewModel.initToolbar("精品阅读");
        initAdapter();
    }
    @Override
    public void initViewObservable() {
        //toolbar右侧菜单点击，弹出图书分类
        viewModel.uc.toolBarRightMenuEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean show) {
                // show is true on each right icon click, since rightIconOnClick only ever posts
                // true.
                if(show){
                    showBookTypePop();
                }
            }
        });
    }
    private void initAdapter(){
        // Fills the page and title lists before the adapter is built from them.
        initPagerFragment();
        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(),mPageFragments,mPageTitles);
        binding.viewPager.setAdapter(adapter);
        //使用TabLayout和Viewpager相关联
        binding.tabLayout.setViewPager(binding.viewPager);

    }

    private void initPagerFragment(){
        // Clearing first keeps the two lists the same length and free of duplicates if this runs
        // again.
        mPageFragments.clear();
        mPageTitles.clear();
        for(int i=0;i<20;i++){
            // Category keys run "0" to "19" and page i gets key "i" as its type_id; for example
            // the fourth tab has key "3" and title "图书分类3".
            KvItemData kv = new KvItemData(""+i,"图书分类"+i);
            mPageFragments.add(BookListFragment.newInstance(kv.getKey()));
            mPageTitles.add(kv);
        }
    }

    public void showBookTypePop(){
        // A new popup view is built on every call.
        bookTypePopupView = new BookTypePopupView(this);
        new XPopup.Builder(this)
                .popupPosition(PopupPosition.Right)//右边
                .hasStatusBarShadow(true) //启用状态栏阴影
                .asCustom(bookTypePopupView)
                .show();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_book_type_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

}
