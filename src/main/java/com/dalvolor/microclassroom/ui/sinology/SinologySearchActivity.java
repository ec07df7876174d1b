/*
 * Search screen with a text box, a history tag area and a result list. The keyboard search action,
 * the search icon and tapping a history tag all go through search(). For a non-empty trimmed key
 * it hands the key to the view model and shows the results. For an empty key it rebuilds the tags,
 * clears the results and shows the history card. The history card stays hidden whenever the view
 * model's key list is empty. Refresh and load-more events from the view model close the refresh
 * layout.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.TagAdapter;
import com.dalvolor.microclassroom.databinding.ActivitySinologySearchBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagClickListener;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 功    能: 国学搜索
 */

public class SinologySearchActivity extends BaseActivity<ActivitySinologySearchBinding, SinologySearchViewModel> {

    FlowTagLayout tagLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public SinologySearchViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(this.getApplication());
        return ViewModelProviders.of(this, factory).get(SinologySearchViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        // Calling search() with an empty box takes the empty-key branch, so the screen opens on
        // the history tags instead of results.
        viewModel.initToolbar("搜索");

        //搜索框
        search();
    }

    @Override
    public void initViewObservable() {
        binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理事件
                    search();
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });

        binding.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        binding.tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the tags from the view model's key list after clearing; initTag hides
                // the card if that list is empty.
                viewModel.clearKey();

                //搜索框
                initTag();
            }
        });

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
    }

    private void search() {
        String key = binding.etSearch.getText().toString().trim();
        if (key != null && key.length() > 0) {
            // The view model gets the trimmed text, so "  abc " is searched as "abc".
            viewModel.search(binding.etSearch.getText().toString().trim());
            binding.lytList.setVisibility(View.VISIBLE);
            binding.contentCv.setVisibility(View.GONE);
        } else {
            //搜索框
            initTag();

            binding.contentCv.setVisibility(View.VISIBLE);
            viewModel.observableList.clear();
            binding.lytList.setVisibility(View.GONE);
        }

        // Runs after both branches; with no saved keys it overrides the empty-key branch and keeps
        // the card hidden.
        if (viewModel.keyList.size() == 0) {
            binding.contentCv.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new adapter on every call and fills it from keyList. Tapping tag i puts key i in
     * the box, moves the cursor to its end and searches.
     */
    private void initTag() {
        tagLayout = binding.tagKey;

        tagLayout.setTagCheckedMode(0);
        TagAdapter<String> mAdapter = new TagAdapter<String>(this, R.layout.tag_key_item);
        tagLayout.setAdapter(mAdapter);

        tagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                //对搜索框进行设置，并搜索
                binding.etSearch.setText(viewModel.keyList.get(position));
                binding.etSearch.setSelection(binding.etSearch.getText().toString().trim().length());
                search();
            }
        });

        mAdapter.onlyAddAll(viewModel.keyList);

        if (viewModel.keyList.size() == 0) {
            binding.contentCv.setVisibility(View.GONE);
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_sinology_search;
    }

    @Override
    public int initVariableId() {
        return 8;
    }
}
