/*
 * Hosts a three-page question-and-answer screen. onCreateView inflates the layout and binds its
 * views, then onViewCreated sets up the header before building the pages, so both steps can rely
 * on the bound fields. The pager adapter reads the fragments and mType lists by the same index,
 * and the header's right buttons are shown only while the first page is selected. Both header
 * buttons open a filter screen under request code 8192, and onActivityResult stores the returned
 * grade, subject and type.
 */
package com.dalvolor.microclassroom.fragment;

import android.content.Intent;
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
import com.dalvolor.microclassroom.activity.QuestionConditionActivity;
import com.dalvolor.microclassroom.model.KvData;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class TabQAFragment extends Fragment {

    /**
     * Can be null when the inflated layout has no header, because the binder looks this view up as
     * optional.
     */
    @Nullable
    @Bind(R.id.headerLayout)
    HeaderLayout mHeaderLayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tabs)
    PagerSlidingTabStrip mTabs;

    public List<Fragment> fragments;
    private PageAdapter mPageAdapter;
    private ArrayList<KvData> mType;

    /**
     * Filter values handed to the first page. They are empty until a filter result arrives, and
     * only initData reads them, when it builds the page list.
     */
    private String grade = "";
    private String subject = "";
    private String type = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_qa, container, false);
        // Binding has to happen here, before onViewCreated touches mHeaderLayout, mViewPager or
        // mTabs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHead();
        initData();
    }

    private void initHead() {
        mHeaderLayout.showTitle(R.string.title_question);
        mHeaderLayout.showRightButton("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionConditionActivity.class);
                // 8192 must match the check in onActivityResult, or the filter result is ignored.
                startActivityForResult(intent, 8192);
            }
        });
        mHeaderLayout.showRightImgButton(R.mipmap.down_arrow, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), QuestionConditionActivity.class);
                startActivityForResult(intent, 8192);
            }
        });
    }

    public void initData() {
        fragments = new ArrayList<>();
        // Position 0 is the filtered list, built with the grade, subject and type values current
        // at this moment.
        fragments.add(AllQaListFragment.newInstance(grade, subject, type));
        fragments.add(new MyQuestionListFragment());
        fragments.add(new MyAnswerListFragment());

        // Tab titles by position. Keep this list the same length and order as fragments, because
        // getCount reads this list and getItem reads the other.
        mType = new ArrayList<>();
        mType.add(new KvData("0", "全部问答"));
        mType.add(new KvData("1", "我的问题"));
        mType.add(new KvData("2", "我的回答"));

        // Uses the child fragment manager because these pages live inside this fragment.
        mPageAdapter = new PageAdapter(this.getChildFragmentManager());
        mViewPager.setAdapter(mPageAdapter);
        mTabs.setViewPager(mViewPager);

        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the first tab, the filterable list, keeps the filter buttons visible.
                if (position == 0) {
                    mHeaderLayout.visibleRright();
                } else {
                    mHeaderLayout.hiddenRright();
                }
            }
        });

        // 是viewpager保持N个实例，不再重复创建Fragment
        mViewPager.setOffscreenPageLimit(2);
        mTabs.setTextSize((int) getResources().getDimension(R.dimen.normal_title_size));
    }


    class PageAdapter extends FragmentPagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {

            return fragments.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mType.get(position).getName();
        }

        @Override
        public int getCount() {
            // Returns three, matching the three entries in fragments.
            return mType.size();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any result that carries data replaces all three filters.
        // getStringExtra gives null for a missing key.
        if (requestCode == 8192 && data != null) {
            grade = data.getStringExtra("grade");
            subject = data.getStringExtra("subject");
            type = data.getStringExtra("type");
        }
    }
}
