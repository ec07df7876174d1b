/*
 * Holds typed references to the book-detail screen, namely the included toolbar binding and the
 * RecyclerView rcView, along with an adapter and a BookDetailViewModel as bindable variables.
 * Every static inflate and bind method hands the activity_book_detail layout to DataBindingUtil,
 * falling back to the default component when none is given. The setters are abstract and left to a
 * subclass, while the getters return the protected fields those setters write. The toolbar binding
 * is attached as a contained binding at construction.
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
import com.dalvolor.microclassroom.ui.read.BookDetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityBookDetailBinding extends ViewDataBinding {
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;
  @Bindable
  protected BookDetailViewModel mViewModel;
  @NonNull
  public final LayoutToolbarBinding include;
  @NonNull
  public final RecyclerView rcView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding and sizes the subclass's slots for
   * observed fields.
   */
  protected ActivityBookDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, RecyclerView rcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the toolbar binding to this one as its container, so it is handled as part of this
    // binding.
    setContainedBinding(this.include);
    this.rcView = rcView;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Only declared here; what setting the view model triggers depends on the implementing subclass.
   */
  public abstract void setViewModel(@Nullable BookDetailViewModel viewModel);

  @Nullable
  public BookDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot keep their LayoutInflater meaning.
    return DataBindingUtil.<ActivityBookDetailBinding>inflate(inflater, R.layout.activity_book_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // No parent is used and nothing is attached, so the caller adds the returned root view itself.
    return DataBindingUtil.<ActivityBookDetailBinding>inflate(inflater, R.layout.activity_book_detail, null, false, bindingComponent);
  }

  public static ActivityBookDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBookDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view should be the root of an activity_book_detail layout, because the result is cast to
    // this type.
    return (ActivityBookDetailBinding)bind(bindingComponent, view, R.layout.activity_book_detail);
  }
}
