/*
 * Binds the fragment_sinology_list layout to a list view model and an optional RecyclerView
 * adapter, and exposes its RecyclerView and TwinklingRefreshLayout as final fields. Every static
 * inflate and bind overload resolves to DataBindingUtil with this one layout id, and the shorter
 * forms fill in the default binding component. A subclass supplies the setters, which store the
 * adapter and view model and schedule a rebind.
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
import com.dalvolor.microclassroom.ui.sinology.SinologyListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentSinologyListBinding extends ViewDataBinding {
  /**
   * The subclass takes this from the mapped layout views, and the constructor stores it once, so
   * it stays the same view for the life of this binding.
   */
  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Only getAdapter reads this field. The subclass setter writes it and requests a rebind, so
   * assigning the field directly would not refresh the list.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected SinologyListViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable values the subclass watches.
   */
  protected FragmentSinologyListBinding(DataBindingComponent _bindingComponent, View _root,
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

  public abstract void setViewModel(@Nullable SinologyListViewModel viewModel);

  @Nullable
  public SinologyListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSinologyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSinologyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentSinologyListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_sinology_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSinologyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSinologyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent and attachToRoot false mean the returned root is unattached, and the caller
    // must add it to a container.
    return (FragmentSinologyListBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_sinology_list, null, false, component);
  }

  public static FragmentSinologyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSinologyListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from fragment_sinology_list.
    return (FragmentSinologyListBinding)bind(component, view, R.layout.fragment_sinology_list);
  }
}
