/*
 * Looks up the list view, refresh layout and multi-state view in the answer-list fragment's
 * inflated layout and stores them in its fields, then nulls those fields again on unbind. bind has
 * to run before the fragment uses any of these views. findRequiredView fails when an id is missing
 * from the layout, and castView checks that the found view has the declared type.
 */
package com.dalvolor.microclassroom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.DoDo_ListView;
import com.kennyc.view.MultiStateView;

public class MyAnswerListFragment$$ViewBinder<T extends com.dalvolor.microclassroom.fragment.MyAnswerListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.<DoDo_ListView>castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<BGARefreshLayout>castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.<MultiStateView>castView(view, R.id.multiStateView, "field 'mMultiStateView'");
  }

  /**
   * Drops all three view references, so the fields read as null after unbinding until bind runs
   * again.
   */
  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mMultiStateView = null;
  }
}
