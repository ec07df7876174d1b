/*
 * Declares the binding for the item_trading_record_list layout: it exposes tvTitle, holds the
 * TradingRecordItemViewModel variable, and offers static inflate and bind helpers that pass that
 * layout id to DataBindingUtil. Overloads without a DataBindingComponent use DataBindingUtil's
 * default component, and setViewModel is left to the subclass.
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
import com.dalvolor.microclassroom.ui.me.TradingRecordItemViewModel;

public abstract class ItemTradingRecordListBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected TradingRecordItemViewModel mViewModel;

  protected ItemTradingRecordListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable TradingRecordItemViewModel viewModel);

  @Nullable
  public TradingRecordItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTradingRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTradingRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Casts the binding DataBindingUtil builds for this layout; root and attachToRoot decide
    // whether the view is added to a parent.
    return (ItemTradingRecordListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_trading_record_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTradingRecordListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTradingRecordListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is given, so the view is not attached and no parent layout parameters are applied.
    return (ItemTradingRecordListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.item_trading_record_list, null, false, bindingComponent);
  }

  public static ItemTradingRecordListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTradingRecordListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds an already inflated view, which must come from item_trading_record_list for the cast
    // to succeed.
    return (ItemTradingRecordListBinding)bind(bindingComponent, view, R.layout.item_trading_record_list);
  }
}
