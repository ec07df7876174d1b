/*
 * Binds the ranking screen's header, pager and tab strip into a RankingActivity and nulls them on
 * unbind.
 */
package com.dalvolor.microclassroom.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.dalvolor.microclassroom.view.PagerSlidingTabStrip;

public class RankingActivity$$ViewBinder<T extends com.dalvolor.microclassroom.activity.RankingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findOptionalView returns null instead of throwing when headerLayout is missing, which
    // matches the @Nullable field; the pager and tabs stay required.
    view = finder.findOptionalView(source, R.id.headerLayout, null);
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
  }

  /**
   * Nulls all three fields so the views are no longer referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mViewPager = null;
    target.mTabs = null;
  }
}
