/*
 * Binds the settings screen's header, network checkbox and count text into a SettingActivity. It
 * routes clicks on the checkbox and on the count text to the target's single onClick(View). Each
 * listener is a ButterKnife DebouncingOnClickListener, which ignores further clicks until the
 * first one has been handled, so a fast double tap fires onClick once. unbind nulls the three
 * fields but leaves the listeners on the views.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {    View view;
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.cbx_network, "field 'cbxNetwork' and method 'onClick'");
    target.cbxNetwork = finder.castView(view, R.id.cbx_network, "field 'cbxNetwork'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through so onClick can tell the two sources apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount' and method 'onClick'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mHeaderLayout = null;
    target.cbxNetwork = null;
    target.tvCount = null;
  }
}
