/*
 * Offers static factories that give an item_homework_book binding, either by inflating the layout
 * or by attaching to a view already inflated from it. The overloads without a component argument
 * fill in DataBindingUtil.getDefaultComponent() and forward to the overload that takes one. The
 * subclass keeps the current HomeWorkItemViewModel in mViewModel, which getViewModel returns
 * unchanged.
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
import com.dalvolor.microclassroom.ui.home.HomeWorkItemViewModel;

/**
 * Binding for the item_homework_book layout: one book of the home page, bound to a
 * HomeWorkItemViewModel.
 */
public abstract class ItemHomeworkBookBinding extends ViewDataBinding {
  @Bindable
  protected HomeWorkItemViewModel mViewModel;

  protected ItemHomeworkBookBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable HomeWorkItemViewModel viewModel);

  @Nullable
  public HomeWorkItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomeworkBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeworkBookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // LayoutInflater's contract applies: root supplies layout parameters, and the book view is
    // added to root only when attachToRoot is true.
    return (ItemHomeworkBookBinding)DataBindingUtil.<ItemHomeworkBookBinding>inflate(inflater, R.layout.item_homework_book, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeworkBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeworkBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // The inflated view has no parent and no parent layout parameters, so the caller has to add it
    // to a container, as a list adapter does when it makes rows.
    return (ItemHomeworkBookBinding)DataBindingUtil.<ItemHomeworkBookBinding>inflate(inflater, R.layout.item_homework_book, null, false, component);
  }

  public static ItemHomeworkBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHomeworkBookBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Binds to a view that was already inflated instead of building a new one, so the view must
    // come from item_homework_book for the cast to hold.
    return (ItemHomeworkBookBinding)bind(component, view, R.layout.item_homework_book);
  }
}
