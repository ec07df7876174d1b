/*
 * Connects LoginActivity's input fields, header and click handler to views in its layout. The two
 * text fields are looked up as optional, so they are set to null when the layout lacks those ids.
 * The header, the forgot-password text and the login button are required and make bind throw if
 * absent. Both clickable views get a debounced listener that forwards to the activity's onClick,
 * which dispatches on view id.
 */
package com.dalvolor.microclassroom.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.view.HeaderLayout;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An optional lookup with no description: a missing view yields null instead of an exception.
    view = finder.findOptionalView(source, R.id.et_user, null);
    target.etUser = finder.castView(view, R.id.et_user, "field 'etUser'");
    view = finder.findOptionalView(source, R.id.et_password, null);
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mHeaderLayout = finder.castView(view, R.id.headerLayout, "field 'mHeaderLayout'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners are left on their views; only the fields are reset.
   */
  @Override public void unbind(T target) {
    target.etUser = null;
    target.etPassword = null;
    target.mHeaderLayout = null;
  }
}
