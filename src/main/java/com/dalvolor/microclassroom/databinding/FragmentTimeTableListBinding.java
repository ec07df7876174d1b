/*
 * Declares the data-binding class for the fragment_time_table_list layout. It keeps the
 * RecyclerView and TwinklingRefreshLayout from that layout as final fields, and holds a
 * TimeTableListViewModel and a list adapter as bindable variables. Static inflate and bind
 * factories all route through DataBindingUtil with the layout id. The setters are abstract, so the
 * concrete subclass controls when values reach the views, while the getters return the stored
 * fields unchanged.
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
import com.dalvolor.microclassroom.ui.english.TimeTableListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentTimeTableListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Assigned by the subclass's setViewModel and read when the subclass rebinds.
   */
  @Bindable
  protected TimeTableListViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Takes views already found in the inflated layout; _localFieldCount tells the base class how
   * many observable slots to keep.
   */
  protected FragmentTimeTableListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcView, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcView = rcView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable TimeTableListViewModel viewModel);

  @Nullable
  public TimeTableListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Uses the default binding component set on DataBindingUtil.
   */
  @NonNull
  public static FragmentTimeTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTimeTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentTimeTableListBinding>inflate(inflater, R.layout.fragment_time_table_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentTimeTableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attachment, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static FragmentTimeTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentTimeTableListBinding>inflate(inflater, R.layout.fragment_time_table_list, null, false, bindingComponent);
  }

  public static FragmentTimeTableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentTimeTableListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Expects a view inflated from fragment_time_table_list; the cast depends on that.
    return (FragmentTimeTableListBinding)bind(bindingComponent, view, R.layout.fragment_time_table_list);
  }
}
