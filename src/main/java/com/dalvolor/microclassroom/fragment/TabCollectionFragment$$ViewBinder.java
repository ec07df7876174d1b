/*
 * Finds the three views a TabCollectionFragment uses in its inflated layout, casts each one to its
 * field's type and assigns it to that field. unbind sets the same fields back to null.
 * ButterKnife.bind in the fragment's onCreateView runs bind, so the fields are set before
 * onViewCreated reads them.
 */
package com.dalvolor.microclassroom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;
import com.kennyc.view.MultiStateView;

public class TabCollectionFragment$$ViewBinder<T extends com.dalvolor.microclassroom.fragment.TabCollectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mSwMenuListView'");
    target.mSwMenuListView = finder.castView(view, R.id.listView, "field 'mSwMenuListView'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the views themselves are left as they are.
    target.mHeaderLayout = null;
    target.mSwMenuListView = null;
    target.mMultiStateView = null;
  }
}
