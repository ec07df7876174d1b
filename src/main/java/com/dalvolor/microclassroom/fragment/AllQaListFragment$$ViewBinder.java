/*
 * Binds the fragment's list view, refresh layout and state view from its inflated layout, and
 * clears them on unbind. Each lookup is required, so a layout missing one of the three ids makes
 * bind fail, naming the field in the message, instead of leaving a null field.
 */
package com.dalvolor.microclassroom.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.DoDo_ListView;
import com.kennyc.view.MultiStateView;

public class AllQaListFragment$$ViewBinder<T extends AllQaListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.multiStateView, "field 'mMultiStateView'");
    target.mMultiStateView = finder.castView(view, R.id.multiStateView, "field 'mMultiStateView'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields after unbind stops the fragment from holding on to the old view tree.
    target.mListView = null;
    target.mRefreshLayout = null;
    target.mMultiStateView = null;
  }
}
