/*
 * Declares the binding for the activity_recharge layout. It holds the included toolbar binding and
 * the RecyclerView, and keeps the bindable adapter and RechargeViewModel values whose setters a
 * concrete subclass supplies. Static inflate and bind helpers create it through DataBindingUtil.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.RechargeViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityRechargeBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final RecyclerView rcView;

  /**
   * These hold the values last given to setAdapter and setViewModel; the getters return them as
   * they are, null included.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected RechargeViewModel mViewModel;

  protected ActivityRechargeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding include, RecyclerView rcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // setContainedBinding registers the toolbar binding as a child of this binding before the
    // RecyclerView is stored.
    setContainedBinding(this.include);
    this.rcView = rcView;
  }

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public RechargeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable RechargeViewModel viewModel);

  /**
   * The overloads without a component use DataBindingUtil's default one; the overloads without a
   * root inflate with no parent and attachToRoot false.
   */
  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates activity_recharge and casts the binding that DataBindingUtil creates for it.
    return ((ActivityRechargeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge, root, attachToRoot, component));
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return ((ActivityRechargeBinding)DataBindingUtil.inflate(inflater, R.layout.activity_recharge, null, false, component));
  }

  /**
   * bind wraps a view already inflated from activity_recharge, again using the default component
   * when none is given.
   */
  public static ActivityRechargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRechargeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityRechargeBinding)bind(component, view, R.layout.activity_recharge);
  }
}
