/*
 * Declares the bound view and view model of the book-list item layout and offers typed ways to
 * create it. Each inflate and bind overload ends in DataBindingUtil with R.layout.item_book_list,
 * fills in the default binding component when none is passed, and casts the result. The concrete
 * subclass implements setViewModel, which stores the value in mViewModel and requests a rebind.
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
import android.widget.ImageView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.read.BookListItemViewModel;

public abstract class ItemBookListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  /**
   * Marked bindable so that notifyPropertyChanged for this property reaches registered listeners.
   * getViewModel reads it with no side effects.
   */
  @Bindable
  protected BookListItemViewModel mViewModel;

  protected ItemBookListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
  }

  /**
   * Implementations must store the value in mViewModel, or getViewModel will not see it.
   */
  public abstract void setViewModel(@Nullable BookListItemViewModel viewModel);

  @Nullable
  public BookListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The parent is passed even when attachToRoot is false, so the root view still gets layout
    // params from that container.
    return (ItemBookListBinding)DataBindingUtil.<ItemBookListBinding>inflate(inflater, R.layout.item_book_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Without a parent the root view gets no container layout params and is not attached anywhere.
    return (ItemBookListBinding)DataBindingUtil.<ItemBookListBinding>inflate(inflater, R.layout.item_book_list, null, false, component);
  }

  public static ItemBookListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBookListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from item_book_list. The inherited bind returns a plain ViewDataBinding,
    // hence the cast.
    return (ItemBookListBinding)bind(component, view, R.layout.item_book_list);
  }
}
