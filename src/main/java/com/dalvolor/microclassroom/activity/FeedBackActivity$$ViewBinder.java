/*
 * Connects FeedBackActivity to its layout. bind finds the header and the text field by id and
 * casts each into the activity's field, failing if a view is absent. It routes taps on the submit
 * button to the activity's onClick through a debouncing listener. unbind clears the two fields.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'feedbackInfo'");
    target.feedbackInfo = finder.castView(view, R.id.et_text, "field 'feedbackInfo'");
    // The submit button is not kept in a field; it is only given a listener.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.feedbackInfo = null;
  }
}
