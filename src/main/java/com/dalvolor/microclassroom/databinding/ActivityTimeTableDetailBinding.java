/*
 * Abstract binding for the activity_time_table_detail layout. It exposes an icon ImageView, the
 * included toolbar binding, a RecyclerView and five TextViews, and stores two bindable variables:
 * a BindingRecyclerViewAdapter and a TimeTableDetailViewModel. Both setters are abstract and both
 * getters return the stored field. A concrete subclass must therefore define how either variable
 * reaches the views. Instances come from the static inflate overloads, which default the component
 * and pass the fixed layout id to DataBindingUtil, or from bind for a view that is already
 * inflated.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.TimeTableDetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityTimeTableDetailBinding extends ViewDataBinding {
  /**
   * All eight view fields are final and assigned once in the constructor from the arguments in
   * their given order.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TextView tvPlay;

  @NonNull
  public final TextView tvRoom;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Raw BindingRecyclerViewAdapter type, stored separately from the view model. getAdapter returns
   * null until setAdapter has been called.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Like mAdapter, written only by a subclass setter and null until set.
   */
  @Bindable
  protected TimeTableDetailViewModel mViewModel;

  protected ActivityTimeTableDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon, LayoutToolbarBinding include, RecyclerView rcView,
      TextView tvPlay, TextView tvRoom, TextView tvTag, TextView tvTime, TextView tvTitle) {
    // Views are assigned in constructor-parameter order, and the toolbar binding is linked as a
    // child right after it is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.include = include;
    // Links the toolbar binding to this one as its container before the remaining views are
    // assigned.
    setContainedBinding(this.include);
    this.rcView = rcView;
    this.tvPlay = tvPlay;
    this.tvRoom = tvRoom;
    this.tvTag = tvTag;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Left abstract, so the concrete class decides how a new adapter marks the recycler view for
   * rebinding.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable TimeTableDetailViewModel viewModel);

  @Nullable
  public TimeTableDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // attachToRoot controls whether the inflated view is added to root or only takes its layout
    // parameters.
    return DataBindingUtil.<ActivityTimeTableDetailBinding>inflate(inflater, R.layout.activity_time_table_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Null parent and false: the view is created detached with no parent layout parameters.
    return DataBindingUtil.<ActivityTimeTableDetailBinding>inflate(inflater, R.layout.activity_time_table_detail, null, false, bindingComponent);
  }

  public static ActivityTimeTableDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTimeTableDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps an existing view; unlike inflate, the result is not annotated @NonNull.
    return (ActivityTimeTableDetailBinding)bind(bindingComponent, view, R.layout.activity_time_table_detail);
  }
}
