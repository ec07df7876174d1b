/*
 * Declares the binding type for one recharge list row and the static ways to obtain it. Each
 * inflate overload ends in DataBindingUtil.inflate with R.layout.item_recharge_list. Each bind
 * overload wraps a view already inflated from that layout. The shorter forms only fill in the
 * default DataBindingComponent or a null, detached parent. A subclass hands up the amount TextView
 * through the constructor and must implement setViewModel, while getViewModel simply returns
 * mViewModel.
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
import com.dalvolor.microclassroom.ui.me.RechargeItemViewModel;

/**
 * Binding for the item_recharge_list layout: one recharge choice, bound to a
 * RechargeItemViewModel. It exposes the amount text view.
 */
public abstract class ItemRechargeListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvMoney;

  /**
   * This class never assigns the field, so getViewModel returns null until a subclass's
   * setViewModel stores a value.
   */
  @Bindable
  protected RechargeItemViewModel mViewModel;

  /**
   * The amount view arrives already located; _localFieldCount is passed to ViewDataBinding
   * unchanged.
   */
  protected ItemRechargeListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvMoney) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvMoney = tvMoney;
  }

  public abstract void setViewModel(@Nullable RechargeItemViewModel viewModel);

  @Nullable
  public RechargeItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new row is added to root; with false, root only supplies layout
    // params for the returned view.
    return (ItemRechargeListBinding)DataBindingUtil.<ItemRechargeListBinding>inflate(inflater, R.layout.item_recharge_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRechargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the row comes back detached and without layout params derived from a
    // parent.
    return (ItemRechargeListBinding)DataBindingUtil.<ItemRechargeListBinding>inflate(inflater, R.layout.item_recharge_list, null, false, component);
  }

  public static ItemRechargeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRechargeListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Reads the binding tags already on view's tree for this layout id; nothing is inflated.
    return (ItemRechargeListBinding)bind(component, view, R.layout.item_recharge_list);
  }
}
