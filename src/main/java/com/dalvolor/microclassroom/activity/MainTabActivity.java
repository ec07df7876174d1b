/*
 * Switches pages on a RadioGroup: a checked change maps the button id to an index, and showTab
 * hides every other page and shows that one in fl_content. A page's fragment is made the first
 * time its tab is chosen and is added with the tag "tab" plus its index. After the activity is
 * recreated, onCreate finds those tags again so no page is added twice. mCurrent holds the index
 * that is showing.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.fragment.TabCollectionFragment;
import com.dalvolor.microclassroom.fragment.TabMineFragment;
import com.dalvolor.microclassroom.fragment.TabQAFragment;
import com.dalvolor.microclassroom.fragment.TabRankingFragment;
import com.dalvolor.microclassroom.fragment.TabSearchFragment;

/**
 * The older version's home: five tabs (search by code, collected books, Q&A, ranking, mine) over
 * one content area; a tab's page is made the first time it is chosen and kept.
 */
public class MainTabActivity extends BaseActivity {

    /**
     * Slots by index: 0 search, 1 collection, 2 Q&A, 3 ranking, 4 mine; null until first shown.
     */
    private final Fragment[] mTabs = new Fragment[5];
    /**
     * -1 matches no index, so the first showTab always runs.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_tab);
        RadioGroup tabBar = (RadioGroup) findViewById(R.id.rg_tab);
        tabBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(indexOf(checkedId));
            }
        });
        // The fragment manager restores the pages that were added; finding them by tag lets
        // showTab reuse them instead of adding a second copy of each.
        if (savedInstanceState != null) {
            for (int i = 0; i < mTabs.length; i++) {
                mTabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            }
        }
        // Checking the button fires the listener, so the search page is shown at start.
        tabBar.check(R.id.rb_search);
    }

    private int indexOf(int tabId) {
        if (tabId == R.id.rb_collection) {
            return 1;
        } else if (tabId == R.id.rb_qa) {
            return 2;
        } else if (tabId == R.id.rb_ranking) {
            return 3;
        } else if (tabId == R.id.rb_mine) {
            return 4;
        }
        // Any id not matched, the search button included, maps to 0.
        return 0;
    }

    private Fragment newTab(int index) {
        switch (index) {
            case 1:
                return new TabCollectionFragment();
            case 2:
                return new TabQAFragment();
            case 3:
                return new TabRankingFragment();
            case 4:
                return new TabMineFragment();
            default:
                return new TabSearchFragment();
        }
    }

    private void showTab(int index) {
        // Choosing the tab already showing does nothing.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mTabs.length; i++) {
            // Every other page that exists is hidden, so only one is visible.
            if (i != index && mTabs[i] != null) {
                transaction.hide(mTabs[i]);
            }
        }
        if (mTabs[index] == null) {
            mTabs[index] = newTab(index);
            // The tag must match the lookup in onCreate, or recreation would add duplicate pages.
            transaction.add(R.id.fl_content, mTabs[index], "tab" + index);
        } else {
            transaction.show(mTabs[index]);
        }
        transaction.commit();
        mCurrent = index;
    }
}
