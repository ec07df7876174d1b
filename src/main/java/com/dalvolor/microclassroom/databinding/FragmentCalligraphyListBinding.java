/*
 * Binds the calligraphy list layout, which holds a refresh layout and a RecyclerView, to a list
 * view model and an optional RecyclerView adapter. The static inflate and bind factories build an
 * instance from the layout resource or from an existing view. The abstract setters are left to a
 * concrete subclass that stores the value and schedules a rebind. The getters only read back the
 * protected fields those setters fill.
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
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Holds the two bound child views as final fields so fragment code can reach them directly without
 * a findViewById call.
 */
public abstract class FragmentCalligraphyListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Adapter handed to the RecyclerView binding. It stays null until setAdapter is called, and
   * getAdapter returns it unchanged.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Screen state whose list, item binding and refresh commands feed the views. It is null until
   * setViewModel is called.
   */
  @Bindable
  protected CalligraphyListViewModel mViewModel;

  /**
   * The view references arrive already resolved from the layout. The local field count tells the
   * base class how many observable slots to keep.
   */
  protected FragmentCalligraphyListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcView, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcView = rcView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable CalligraphyListViewModel viewModel);

  @Nullable
  public CalligraphyListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component, so custom adapters registered there apply
   * here too.
   */
  @NonNull
  public static FragmentCalligraphyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates the layout resource and returns its binding. The cast holds because
   * that layout maps to this binding type.
   */
  @NonNull
  public static FragmentCalligraphyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCalligraphyListBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_calligraphy_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCalligraphyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must add the returned root view to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentCalligraphyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCalligraphyListBinding)DataBindingUtil.<FragmentCalligraphyListBinding>inflate(inflater, R.layout.fragment_calligraphy_list, null, false, bindingComponent);
  }

  public static FragmentCalligraphyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated from this layout instead of inflating a new one.
   */
  public static FragmentCalligraphyListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCalligraphyListBinding)bind(bindingComponent, view, R.layout.fragment_calligraphy_list);
  }
}
