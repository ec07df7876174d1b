/*
 * Shows a ranking screen with three swipeable tabs (this week, this month, all), each page a
 * RankingListFragment. onCreateView inflates and binds the layout and creates two empty parallel
 * lists. onViewCreated then sets the header title and fills those lists before the pager adapter,
 * which reads them by position, is attached. onResume and onPause report the page to the Umeng
 * analytics agent using the activity context captured in onCreateView.
 */
package com.dalvolor.microclassroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.PagerSlidingTabStrip;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

// 类描述：排行
public class TabRankingFragment extends Fragment {

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabs;
    @Nullable
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    /**
     * Visible tab titles; index i matches index i of mSubjectInfo, so entries must be added to
     * both lists in pairs.
     */
    private ArrayList<String> mSubject;
    private ArrayList<String> mSubjectInfo;
    protected Context ctx;

    public TabRankingFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_ranking,
                container, false);
        ButterKnife.bind(this, view);
        // Because the lists are recreated with each view, a rebuilt view starts from empty lists
        // instead of adding a second set of three tabs.
        mSubject=new ArrayList<>();
        mSubjectInfo=new ArrayList<>();
        ctx=getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHead();
        initData();
    }

    private void initHead() {
        mHeaderLayout.showTitle("排行");
    }

    public void initData() {
        mSubject.add(getResources().getString(R.string.this_week));
        mSubjectInfo.add("week");
        mSubject.add(getResources().getString(R.string.this_month));
        mSubjectInfo.add("month");
        mSubject.add(getResources().getString(R.string.ranklist_all));
        mSubjectInfo.add("all");

        // The adapter is set only after both lists are filled, since getCount and getPageTitle
        // read them. The child fragment manager keeps the page fragments scoped to this fragment.
        mViewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        mTabs.setViewPager(mViewPager);
        // getDimension returns pixels as a float and the cast truncates, so 15.75 becomes 15.
        mTabs.setTextSize((int) getResources().getDimension(
                R.dimen.normal_title_size));
    }

    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 builds the "week" page, 1 "month" and 2 "all".
            return RankingListFragment.newInstance(mSubjectInfo.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mSubject.get(position);
        }

        @Override
        public int getCount() {
            return mSubject.size();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so each visit is reported as one
        // start and end pair.
        MobclickAgent.onPageStart("TabRankingFragment");
        MobclickAgent.onResume(ctx);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TabRankingFragment");
        MobclickAgent.onPause(ctx);
    }
}
