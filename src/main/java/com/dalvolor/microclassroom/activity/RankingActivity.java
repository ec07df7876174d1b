/*
 * Shows a ranking screen whose pager holds one RankingListFragment per period (this week, this
 * month, all), with a tab strip on top. onCreate binds the views, sets the header, then initData
 * builds the key and label list that drives both the pages and the tab titles. PageAdapter reads
 * that same list, so its order sets the tab order.
 */
package com.dalvolor.microclassroom.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.fragment.RankingListFragment;
import com.dalvolor.microclassroom.model.KvData;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class RankingActivity extends BaseActivity {
    @Nullable
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    /**
     * Each entry pairs the key handed to the fragment with the label shown on its tab.
     */
    private ArrayList<KvData> mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking);
        ButterKnife.bind(this);
        initHead();
        initData();
    }

    private void initHead() {
        mHeaderLayout.showTitle("排行榜");
        mHeaderLayout.showBackButton();
    }

    public void initData() {
        // The list must be filled before setAdapter, because the adapter takes its page count and
        // titles from it.
        mType = new ArrayList<>();
        mType.add(new KvData("week", getResources().getString(R.string.this_week)));
        mType.add(new KvData("month", getResources().getString(R.string.this_month)));
        mType.add(new KvData("all", getResources().getString(R.string.ranklist_all)));

        mViewPager.setAdapter(new PageAdapter(getSupportFragmentManager()));
        mTabs.setViewPager(mViewPager);
        mTabs.setTextSize((int) getResources().getDimension(R.dimen.normal_title_size));
    }

    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold the
     * fragment for that position, so pages are created once and then kept.
     */
    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 gives a fragment for "week", 1 for "month" and 2 for "all".
            return RankingListFragment.newInstance(mType.get(position).getKey());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mType.get(position).getName();
        }

        @Override
        public int getCount() {
            return mType.size();
        }
    }

}
