/*
 * Defines the abstract view binding for the activity_member_buy_record layout. It holds the
 * included toolbar binding, the RecyclerView and the TwinklingRefreshLayout, and it keeps the list
 * adapter and MemberBuyRecordViewModel as bindable variables. The static inflate and bind
 * factories produce the concrete binding for that layout and cast it to this type, while a
 * subclass implements the setters.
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
import com.dalvolor.microclassroom.ui.me.MemberBuyRecordViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityMemberBuyRecordBinding extends ViewDataBinding {
  /**
   * Registered by the constructor as a contained binding, so toolbar updates execute together with
   * this binding.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Only written through the subclass's setAdapter; getAdapter returns it unchanged.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected MemberBuyRecordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the superclass reserves for change
   * tracking.
   */
  protected ActivityMemberBuyRecordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, RecyclerView rcView,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    setContainedBinding(this.include);
    this.rcView = rcView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Implementations store the view model in mViewModel and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable MemberBuyRecordViewModel viewModel);

  @Nullable
  public MemberBuyRecordViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil returns the binding registered for
    // R.layout.activity_member_buy_record.
    return (ActivityMemberBuyRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_member_buy_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach; the caller places the root view.
    return (ActivityMemberBuyRecordBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_member_buy_record, null, false, component);
  }

  public static ActivityMemberBuyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberBuyRecordBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an already inflated activity_member_buy_record view rather than inflating a new one.
    return (ActivityMemberBuyRecordBinding)bind(component, view, R.layout.activity_member_buy_record);
  }
}
