/*
 * Gives the tile layout two ways to get a binding object: inflate it fresh or attach to a view
 * already built from item_home_menu. Of the five static factories, the three with no component
 * argument pass DataBindingUtil.getDefaultComponent() to the overload that takes one. Every path
 * ends in DataBindingUtil.inflate or ViewDataBinding.bind with R.layout.item_home_menu. The
 * concrete subclass writes mViewModel in setViewModel, and getViewModel only reads it back.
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
import com.dalvolor.microclassroom.ui.home.MenuItemViewModel;

/**
 * Binding for the item_home_menu layout: one shortcut tile of the home page. It holds the
 * MenuItemViewModel whose name and icon the tile shows.
 */
public abstract class ItemHomeMenuBinding extends ViewDataBinding {
  @Bindable
  protected MenuItemViewModel mViewModel;

  protected ItemHomeMenuBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MenuItemViewModel viewModel);

  @Nullable
  public MenuItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Under LayoutInflater's rules, root only lends layout parameters unless attachToRoot is true,
    // in which case the new tile is also added to it.
    return (ItemHomeMenuBinding)DataBindingUtil.<ItemHomeMenuBinding>inflate(inflater, R.layout.item_home_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and false, the tile comes back detached and without parent layout
    // parameters, so the caller must place it in a container.
    return (ItemHomeMenuBinding)DataBindingUtil.<ItemHomeMenuBinding>inflate(inflater, R.layout.item_home_menu, null, false, component);
  }

  public static ItemHomeMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Reuses an existing view tree instead of inflating, so the view must come from item_home_menu
    // for the cast to this type to hold.
    return (ItemHomeMenuBinding)bind(component, view, R.layout.item_home_menu);
  }
}
