/*
 * Binds seven views of a TabMineFragment to its fields and routes taps on six views to the
 * target's single onClick method, which then switches on the view id. The logout row is both a
 * field and a tap target. Feedback, history, message, setting and about are tap targets only, so
 * no fields hold them. Each tap goes through DebouncingOnClickListener, which ignores further taps
 * until the main thread has handled the first one. unbind clears the seven fields.
 */
package com.dalvolor.microclassroom.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvolor.microclassroom.R;

public class TabMineFragment$$ViewBinder<T extends com.dalvolor.microclassroom.fragment.TabMineFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.ll_user_info, "field 'llUserInfo'");
    target.llUserInfo = finder.castView(view, R.id.ll_user_info, "field 'llUserInfo'");
    view = finder.findRequiredView(source, R.id.user_school, "field 'userSchool'");
    target.userSchool = finder.castView(view, R.id.user_school, "field 'userSchool'");
    view = finder.findRequiredView(source, R.id.user_grade, "field 'userGrade'");
    target.userGrade = finder.castView(view, R.id.user_grade, "field 'userGrade'");
    // Its error text names both the field and the method, because this view is both bound and
    // clicked.
    view = finder.findRequiredView(source, R.id.tv_logout, "field 'logout' and method 'onClick'");
    target.logout = finder.castView(view, R.id.tv_logout, "field 'logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_space, "field 'lytSpace'");
    target.lytSpace = finder.castView(view, R.id.lyt_space, "field 'lytSpace'");
    // Looked up only to attach a listener; no field keeps this view.
    view = finder.findRequiredView(source, R.id.tv_feedback, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the tap listeners stay on their views.
    target.userName = null;
    target.userIcon = null;
    target.llUserInfo = null;
    target.userSchool = null;
    target.userGrade = null;
    target.logout = null;
    target.lytSpace = null;
  }
}
