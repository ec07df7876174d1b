/*
 * Copies three views from an inflated layout into TabQAFragment's fields and later clears them.
 * bind has to run before the fragment reads those fields, and unbind sets all three back to null.
 */
package com.dalvolor.microclassroom.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.PagerSlidingTabStrip;

public class TabQAFragment$$ViewBinder<T extends TabQAFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Optional lookup: a layout without this id leaves mHeaderLayout null instead of failing
        // the bind.
        view = finder.findOptionalView(source, R.id.headerLayout, null);
        target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
        // Required lookups make ButterKnife throw when the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    }

    @Override
    public void unbind(T target) {
        target.mHeaderLayout = null;
        target.mViewPager = null;
        target.mTabs = null;
    }
}
