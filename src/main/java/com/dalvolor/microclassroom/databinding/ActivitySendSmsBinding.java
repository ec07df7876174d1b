/*
 * Declares the abstract binding for the send-SMS screen layout. It exposes the toolbar include
 * binding and the tvGetSms view and holds a bindable SendSmsViewModel. The static inflate
 * overloads create the binding for R.layout.activity_send_sms, using
 * DataBindingUtil.getDefaultComponent() when no component is given. The bind overloads wrap a view
 * already inflated from that layout, and a subclass implements setViewModel, which fills
 * mViewModel for getViewModel.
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
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.setting.SendSmsViewModel;

public abstract class ActivitySendSmsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final TextView tvGetSms;

  /**
   * Stays null until setViewModel runs; getViewModel returns this field as it is.
   */
  @Bindable
  protected SendSmsViewModel mViewModel;

  protected ActivitySendSmsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, TextView tvGetSms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes the toolbar binding a child of this one, so its rebind requests are handled through
    // this binding.
    setContainedBinding(this.include);
    this.tvGetSms = tvGetSms;
  }

  public abstract void setViewModel(@Nullable SendSmsViewModel viewModel);

  @Nullable
  public SendSmsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivitySendSmsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_send_sms, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes no parent and no attach, so the root view comes back detached and without a parent's
    // layout params.
    return (ActivitySendSmsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_send_sms, null, false, bindingComponent);
  }

  public static ActivitySendSmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySendSmsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must come from R.layout.activity_send_sms, because the binding is looked up by that
    // layout id and then cast to this type.
    return (ActivitySendSmsBinding)ViewDataBinding.<ViewDataBinding>bind(bindingComponent, view, R.layout.activity_send_sms);
  }
}
