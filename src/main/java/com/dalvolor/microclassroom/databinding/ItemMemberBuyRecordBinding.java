/*
 * Supplies item_member_buy_record bindings, either freshly inflated or attached to an existing
 * view. The factories missing a DataBindingComponent add DataBindingUtil.getDefaultComponent() and
 * call the overload that takes one. The subclass keeps the row's MemberBuyRecordItemViewModel in
 * mViewModel, and getViewModel simply returns it.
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

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.MemberBuyRecordItemViewModel;

/**
 * Binding for the item_member_buy_record layout: one VIP purchase row, bound to a
 * MemberBuyRecordItemViewModel.
 */
public abstract class ItemMemberBuyRecordBinding extends ViewDataBinding {
  @Bindable
  protected MemberBuyRecordItemViewModel mViewModel;

  protected ItemMemberBuyRecordBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MemberBuyRecordItemViewModel viewModel);

  @Nullable
  public MemberBuyRecordItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // As in LayoutInflater, the record view is added to root only when attachToRoot is true;
    // otherwise root only supplies layout parameters.
    return (ItemMemberBuyRecordBinding)DataBindingUtil.<ItemMemberBuyRecordBinding>inflate(inflater, R.layout.item_member_buy_record, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberBuyRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The record row is returned without a parent, so the caller must attach it, for example as a
    // list row.
    return (ItemMemberBuyRecordBinding)DataBindingUtil.<ItemMemberBuyRecordBinding>inflate(inflater, R.layout.item_member_buy_record, null, false, component);
  }

  public static ItemMemberBuyRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMemberBuyRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to an existing view instead of inflating; the view must come from
    // item_member_buy_record for the cast to succeed.
    return (ItemMemberBuyRecordBinding)bind(component, view, R.layout.item_member_buy_record);
  }
}
