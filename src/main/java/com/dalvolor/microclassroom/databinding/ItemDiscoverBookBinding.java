/*
 * Declares the typed binding for item_discover_book, a layout with no variables and no views
 * exposed by name, so the class adds only the inflate and bind entry points. Each entry point
 * passes R.layout.item_discover_book to DataBindingUtil or ViewDataBinding.bind and casts the
 * result to this type.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;

/**
 * Binding for the item_discover_book layout (a discover-page book). The layout declares no variables and no
 * named views; no screen inflates it.
 */
public abstract class ItemDiscoverBookBinding extends ViewDataBinding {
  protected ItemDiscoverBookBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The local field count comes from the subclass, which passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemDiscoverBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(), which is null
    // unless a default has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemDiscoverBookBinding)DataBindingUtil.<ItemDiscoverBookBinding>inflate(inflater, R.layout.item_discover_book, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDiscoverBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This inflates without a parent and without attaching, so the caller places the root view.
    return (ItemDiscoverBookBinding)DataBindingUtil.<ItemDiscoverBookBinding>inflate(inflater, R.layout.item_discover_book, null, false, component);
  }

  public static ItemDiscoverBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDiscoverBookBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view passed in must have been inflated from item_discover_book.
    return (ItemDiscoverBookBinding)bind(component, view, R.layout.item_discover_book);
  }
}
