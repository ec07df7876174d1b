/*
 * Gives typed access to the views of the sinology search layout and holds the two values its
 * bindings read: a RecyclerView adapter and a SinologySearchViewModel. A subclass supplies the
 * setters and the binding logic. This class only stores the view references passed to its
 * constructor and returns the bindable fields. Every static inflate or bind overload resolves
 * R.layout.activity_sinology_search through DataBindingUtil or ViewDataBinding.bind and returns
 * the result as this type.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.sinology.SinologySearchViewModel;
import com.hhl.library.FlowTagLayout;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivitySinologySearchBinding extends ViewDataBinding {
  @NonNull
  public final CardView contentCv;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final LinearLayout lytList;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final FlowTagLayout tagKey;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvLs;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Both bindable fields are written only by the subclass's setters, and the getters return them
   * without checks, so each stays null until its setter runs.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected SinologySearchViewModel mViewModel;

  protected ActivitySinologySearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView contentCv, EditText etSearch, ImageView imgSearch,
      LayoutToolbarBinding include, LinearLayout lytList, RecyclerView rcView,
      FlowTagLayout tagKey, TextView tvClear, TextView tvLs,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCv = contentCv;
    this.etSearch = etSearch;
    this.imgSearch = imgSearch;
    this.include = include;
    // Registers the included toolbar binding as contained in this one, right after the field is
    // assigned, so the registered object is the same one callers reach through include.
    setContainedBinding(this.include);
    this.lytList = lytList;
    this.rcView = rcView;
    this.tagKey = tagKey;
    this.tvClear = tvClear;
    this.tvLs = tvLs;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  /**
   * Abstract, so the layout-specific subclass decides which dirty flags and property notification
   * a new adapter triggers.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable SinologySearchViewModel viewModel);

  @Nullable
  public SinologySearchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySinologySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a DataBindingComponent pass DataBindingUtil.getDefaultComponent(), so this
    // call equals the four-argument form given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySinologySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivitySinologySearchBinding>inflate(inflater, R.layout.activity_sinology_search, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySinologySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySinologySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root view is detached and the
    // caller must add it to a view hierarchy.
    return DataBindingUtil.<ActivitySinologySearchBinding>inflate(inflater, R.layout.activity_sinology_search, null, false, bindingComponent);
  }

  public static ActivitySinologySearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySinologySearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from activity_sinology_search instead of inflating a new one,
    // and casts the result to this type.
    return (ActivitySinologySearchBinding)bind(bindingComponent, view, R.layout.activity_sinology_search);
  }
}
