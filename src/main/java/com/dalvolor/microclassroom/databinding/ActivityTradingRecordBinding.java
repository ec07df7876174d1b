/*
 * Declares the trading record screen's binding. It holds the included toolbar binding, the
 * RecyclerView and the TwinklingRefreshLayout as final view fields, plus adapter and view model
 * variables whose setters a concrete subclass supplies. Every inflate overload goes through
 * DataBindingUtil with the activity_trading_record layout and uses the default binding component
 * when none is given. bind wraps a view already inflated from that layout.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.ui.me.TradingRecordViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityTradingRecordBinding extends ViewDataBinding {
  // views
  @NonNull
  public final com.dalvolor.microclassroom.databinding.LayoutToolbarBinding include;
  @NonNull
  public final android.support.v7.widget.RecyclerView rcView;
  @NonNull
  public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
  // variables
  protected BindingRecyclerViewAdapter mAdapter;
  @Bindable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }
  protected TradingRecordViewModel mViewModel;
  @Bindable
  public TradingRecordViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * ActivityTradingRecordBindingImpl implements both setters: it stores the value, sets a dirty
   * bit and schedules a rebind.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);
  public abstract void setViewModel(@Nullable TradingRecordViewModel viewModel);

  protected ActivityTradingRecordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
      , com.dalvolor.microclassroom.databinding.LayoutToolbarBinding include
      , android.support.v7.widget.RecyclerView rcView
      , com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout
  ) {
    // _localFieldCount reserves the observable slots in the base class; the subclass passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the toolbar binding as a child of this binding.
    setContainedBinding(this.include);
    this.rcView = rcView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }
  @NonNull
  public static ActivityTradingRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTradingRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ActivityTradingRecordBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_trading_record, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTradingRecordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityTradingRecordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    return android.databinding.DataBindingUtil.<ActivityTradingRecordBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_trading_record, null, false, bindingComponent);
  }
  public static ActivityTradingRecordBinding bind(@NonNull android.view.View view) {
    return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ActivityTradingRecordBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // The view must come from activity_trading_record, because the result is cast to this binding
    // type.
    return (ActivityTradingRecordBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.activity_trading_record);
  }
}
