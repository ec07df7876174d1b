/*
 * Fills the three view fields of a TabRankingFragment from a view hierarchy and clears them again.
 * bind looks up each id through the Finder and casts the view to the field's type; unbind sets the
 * same three fields back to null so the fragment keeps no views afterward.
 */
package com.dalvolor.microclassroom.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.PagerSlidingTabStrip;

public class TabRankingFragment$$ViewBinder<T extends com.dalvolor.microclassroom.fragment.TabRankingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The header lookup is optional, so a layout without headerLayout leaves mHeaderLayout null
    // rather than failing.
    view = finder.findOptionalView(source, R.id.headerLayout, null);
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    // The pager and the tab strip are required, and the quoted field name is what the Finder
    // reports when the id is missing.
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
