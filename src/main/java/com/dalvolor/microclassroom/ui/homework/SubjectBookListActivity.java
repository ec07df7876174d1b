/*
 * Shows a book's contents as a grid of page groups, each holding item cells. initData reads the
 * book id and title from the intent, sets book_id on the view model, builds ExpandableAdapter over
 * dataList, then requests the contents. Each uc.onDataChange rebuilds groups from observableList
 * and either replaces or appends them in dataList. Tapping a cell sends a logged-out user to
 * login; a logged-in user sees the cell marked as clicked and SubjectDetailActivity opened.
 * finishLoadmore and finishRefreshing stop the refresh layout's spinners once a request ends.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.ExpandableAdapter;
import com.dalvolor.microclassroom.bean.BookContentsBean;
import com.dalvolor.microclassroom.bean.ContentsBean;
import com.dalvolor.microclassroom.databinding.ActivitySubjectBookListBinding;
import com.dalvolor.microclassroom.entity.ChildEntity;
import com.dalvolor.microclassroom.entity.ExpandableGroupEntity;
import com.dalvolor.microclassroom.util.AppUtil;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SubjectBookListActivity extends BaseActivity<ActivitySubjectBookListBinding, SubjectBookListViewModel> {


    /**
     * Built over dataList, which is later changed in place and followed by notifyDataChanged.
     */
    private ExpandableAdapter mAdapter;

    private ArrayList<ExpandableGroupEntity> dataList = new ArrayList<>();
    private RecyclerView rvList;
    private String mBookId, mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)//需要添加头部的控件
                .init();



    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_subject_book_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SubjectBookListViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SubjectBookListViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        //获取传递的数据
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mBookId = extra.getString("id");
            viewModel.book_id.set(mBookId);

            // A missing title becomes an empty string; with no extras at all, mTitle stays null
            // and mBookId is never set.
            mTitle = extra.getString("title") == null ? "" : extra.getString("title");
        }
        viewModel.initToolbar(mTitle);
        // rvList must be assigned before initAdapter, which attaches the adapter to it.
        rvList = binding.rvList;
        initAdapter();
        // The request is sent only after the adapter exists, so the data event always finds
        // mAdapter set.
        viewModel.getBookContents();
    }

    @Override
    public void initViewObservable() {
        //网络结束后关闭上拉或者下拉刷新
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });

        //监听Item变化
        viewModel.uc.onDataChange.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean isRefresh) {
                //实体数组
                ArrayList<ExpandableGroupEntity> actList = new ArrayList<>();

                // Groups are rebuilt from the whole of observableList on every event, one group
                // per BookContentsBean, with the page value used for both of the first two fields.
                for (int i = 0; i < viewModel.observableList.getValue().size(); i++) {
                    BookContentsBean item = viewModel.observableList.getValue().get(i);
                    ArrayList<ChildEntity> childList = new ArrayList<>();
                    for (ContentsBean con : item.getAnalyze()
                            ) {
                        // One grid cell per analyze entry, carrying its id, label and video
                        // status.
                        childList.add(new ChildEntity(con.getId(), con.getLabel(),con.isVideo_status()));
                    }
                    // Only the first page group is built with the flag true; all the others get
                    // false.
                    if (i == 0) {
                        actList.add(new ExpandableGroupEntity(item.getPage(), item.getPage(), true,item.getPage_status(), childList));
                    } else {
                        actList.add(new ExpandableGroupEntity(item.getPage(), item.getPage(),false,item.getPage_status(), childList));
                    }
                }

                // A refresh replaces the groups; otherwise the newly built groups go after the
                // existing ones, so three pages appended to three existing groups give six.
                if (isRefresh) {
                    dataList.clear();
                }
                dataList.addAll(actList);
                mAdapter.notifyDataChanged();
            }
        });

    }

    public void initAdapter() {

        // 创建并设置Adapter
        mAdapter = new ExpandableAdapter(this, dataList);

        // Tapping a page header toggles that group between expanded and collapsed.
        mAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                ExpandableAdapter expandableAdapter = (ExpandableAdapter)adapter;
                if(expandableAdapter.isExpand(groupPosition)){
                    expandableAdapter.collapseGroup(groupPosition);
                }else {
                    expandableAdapter.expandGroup(groupPosition);
                }
            }
        });
        mAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {

              //如果没登录
                if (!viewModel.isLogin()) {
                    AppUtil.toLoginActivity(SubjectBookListActivity.this);
                } else {
                    // The cell is marked clicked, and only that one cell is redrawn, before the
                    // detail screen opens.
                    dataList.get(groupPosition).getChildren().get(childPosition).setIs_click(1);
                    mAdapter.notifyChildChanged(groupPosition, childPosition);

                    Bundle bundle = new Bundle();
                    // The detail screen receives the cell's id under the key "id".
                    bundle.putString("id",dataList.get(groupPosition).getChildren().get(childPosition).getId());
                    viewModel.startActivity(SubjectDetailActivity.class,bundle);

                }
            }
        });


        rvList.setAdapter(mAdapter);

        // Cells are laid out four per row.
        GroupedGridLayoutManager gridLayoutManager = new GroupedGridLayoutManager(this, 4, mAdapter);
        rvList.setLayoutManager(gridLayoutManager);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = newConfig.orientation; //获取屏幕方向

    }
}
