/*
 * Connects HistoryActivity's fields and click handler to views in its layout. bind looks up each
 * view by id in the source, casts it to the field's type and assigns it. It then installs
 * debounced click listeners on the select-all and delete buttons, and both forward to the
 * activity's single onClick, which tells them apart by view id. unbind clears the three view
 * fields again.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

public class HistoryActivity$$ViewBinder<T extends HistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout has no such id, ButterKnife throws with this field named in
    // the message, so a renamed id fails at bind time rather than later as a null.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'mSwMenuListView'");
    target.mSwMenuListView = finder.castView(view, R.id.listView, "field 'mSwMenuListView'");
    view = finder.findRequiredView(source, R.id.lyt_bottom, "field 'mLytBottom'");
    target.mLytBottom = finder.castView(view, R.id.lyt_bottom, "field 'mLytBottom'");
    view = finder.findRequiredView(source, R.id.btn_all, "method 'onClick'");
    // The debouncing listener drops clicks that arrive too soon after one already being handled,
    // so a quick double tap on the button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.mSwMenuListView = null;
    target.mLytBottom = null;
  }
}
