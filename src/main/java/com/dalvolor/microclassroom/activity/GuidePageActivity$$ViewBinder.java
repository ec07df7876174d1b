/*
 * Connects GuidePageActivity to its layout. bind finds the pager, the circle indicator and the
 * open image by id and casts each into the activity's field, failing if any is absent. unbind sets
 * the three fields back to null.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dalvolor.microclassroom.R;

public class GuidePageActivity$$ViewBinder<T extends GuidePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
    view = finder.findRequiredView(source, R.id.iv_open, "field 'ivOpen'");
    target.ivOpen = finder.castView(view, R.id.iv_open, "field 'ivOpen'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.indicator = null;
    target.ivOpen = null;
  }
}
