/*
 * Declares the abstract binding for the send-email screen layout. It holds the toolbar include
 * binding and three views that have ids, and it keeps the SendEmailViewModel in a bindable field.
 * Its static inflate and bind methods are the ways to create it. The inflate overloads that take
 * no component fall back to DataBindingUtil.getDefaultComponent() and build the binding for
 * R.layout.activity_send_email; the bind overloads wrap a view already inflated from that layout.
 * A subclass supplies setViewModel, which must store into mViewModel for getViewModel to return
 * it.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.testpaper.SendEmailViewModel;

public abstract class ActivitySendEmailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final LinearLayout lytTop;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * Stays null until setViewModel runs; getViewModel returns this field as it is.
   */
  @Bindable
  protected SendEmailViewModel mViewModel;

  protected ActivitySendEmailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, LinearLayout lytTop, View viewLine,
      View viewLine2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Marks the toolbar binding as contained in this one, so its rebind requests are handled
    // through this binding instead of being scheduled on their own.
    setContainedBinding(this.include);
    this.lytTop = lytTop;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  public abstract void setViewModel(@Nullable SendEmailViewModel viewModel);

  @Nullable
  public SendEmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The result is cast to this type, so the layout id must be one whose binding class is this
    // type or a subclass.
    return (ActivitySendEmailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_send_email, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and no attach, so the root view comes back detached and without a parent's
    // layout params.
    return (ActivitySendEmailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_send_email, null, false, bindingComponent);
  }

  public static ActivitySendEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySendEmailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from R.layout.activity_send_email, since ViewDataBinding.bind looks
    // up the binding by that layout id.
    return (ActivitySendEmailBinding)ViewDataBinding.<ViewDataBinding>bind(bindingComponent, view, R.layout.activity_send_email);
  }
}
