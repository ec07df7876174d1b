/*
 * Declares the book list binding with two bindable slots, a BindingRecyclerViewAdapter and a
 * BookListViewModel. Each slot has a getter here and an abstract setter that the concrete class
 * implements. No views are exposed as fields; the list is reached only through the concrete
 * binding. The static inflate and bind overloads load R.layout.fragment_book_list with a given
 * component or DataBindingUtil's default one.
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
import com.dalvolor.microclassroom.ui.read.BookListViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Binding for the fragment_book_list layout: the book list of one reading category. It holds the
 * BookListViewModel and the adapter the fragment sets for the list.
 */
public abstract class FragmentBookListBinding extends ViewDataBinding {
  /**
   * Adapter passed to the list step together with the view model's items; a null value is passed
   * on unchanged.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected BookListViewModel mViewModel;

  /**
   * Receives no view references, so callers reach the views only through the concrete binding; the
   * count of observed local fields goes straight to the base class.
   */
  protected FragmentBookListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable BookListViewModel viewModel);

  @Nullable
  public BookListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller must add the
   * returned view itself.
   */
  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentBookListBinding)DataBindingUtil.<FragmentBookListBinding>inflate(inflater, R.layout.fragment_book_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Parentless variant: the returned root is attached to nothing.
   */
  @NonNull
  public static FragmentBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (FragmentBookListBinding)DataBindingUtil.<FragmentBookListBinding>inflate(inflater, R.layout.fragment_book_list, null, false, component);
  }

  /**
   * Binds a view tree that already exists, using the default component.
   */
  public static FragmentBookListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentBookListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentBookListBinding)bind(component, view, R.layout.fragment_book_list);
  }
}
