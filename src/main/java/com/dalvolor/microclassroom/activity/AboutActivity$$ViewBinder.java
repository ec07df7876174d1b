/*
 * Connects the about screen's views to an AboutActivity instance. bind looks up each required view
 * by id and casts it into the matching field, then sends clicks on the update button through a
 * debouncing listener to the activity's onClick. unbind clears the three view fields.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

public class AboutActivity$$ViewBinder<T extends com.dalvolor.microclassroom.activity.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field in the error ButterKnife raises when a
    // required view is absent from the layout.
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
    target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
    view = finder.findRequiredView(source, R.id.tv_app_info, "field 'tvAppInfo'");
    target.tvAppInfo = finder.castView(view, R.id.tv_app_info, "field 'tvAppInfo'");
    // The update button gets no field; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.bt_update, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled; the button's click listener is left in place.
   */
  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.tvVersion = null;
    target.tvAppInfo = null;
  }
}
