/*
 * Declares the member-plan row binding: it holds the MemberItemViewModel and builds bindings for
 * R.layout.item_member. The inflate and bind overloads without a component argument use
 * DataBindingUtil.getDefaultComponent() and defer to the versions that take one, so each path
 * reaches DataBindingUtil.inflate or ViewDataBinding.bind.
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
import com.dalvolor.microclassroom.ui.me.MemberItemViewModel;

/**
 * Binding for the item_member layout: one VIP plan, bound to a MemberItemViewModel. The row
 * shows a check mark while the plan is the chosen one.
 */
public abstract class ItemMemberBinding extends ViewDataBinding {
  @Bindable
  protected MemberItemViewModel mViewModel;

  protected ItemMemberBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MemberItemViewModel viewModel);

  @Nullable
  public MemberItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root is used for layout parameters and becomes the parent only if attachToRoot is true, as
    // with LayoutInflater.
    return (ItemMemberBinding)DataBindingUtil.<ItemMemberBinding>inflate(inflater, R.layout.item_member, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Returns a row with no parent; it is up to the caller where the row is added.
    return (ItemMemberBinding)DataBindingUtil.<ItemMemberBinding>inflate(inflater, R.layout.item_member, null, false, component);
  }

  public static ItemMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Wraps an existing item_member view instead of inflating; a view from another layout breaks
    // the cast.
    return (ItemMemberBinding)bind(component, view, R.layout.item_member);
  }
}
