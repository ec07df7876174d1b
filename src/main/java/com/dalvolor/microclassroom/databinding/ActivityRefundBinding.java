/*
 * Declares the typed binding for the refund screen layout. It holds the cover image, the included
 * toolbar binding and three text views, and two bindable variables: an adapter and a
 * RefundViewModel. A subclass must implement the setters for both variables. Every static inflate
 * and bind overload ends in DataBindingUtil with R.layout.activity_refund, so callers get a
 * concrete instance without naming the subclass. The getters return whatever value the setters
 * last stored.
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
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.RefundViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityRefundBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final TextView tvCourse;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected RefundViewModel mViewModel;

  /**
   * Keeps the views handed over by the subclass. setContainedBinding registers include as a child
   * of this binding, so rebind requests raised inside the toolbar binding are routed through this
   * one.
   */
  protected ActivityRefundBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgCover, LayoutToolbarBinding include, TextView tvCourse,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgCover = imgCover;
    this.include = include;
    setContainedBinding(this.include);
    this.tvCourse = tvCourse;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * The getter below returns mViewModel, so a subclass has to store the value in that field for
   * getViewModel to see it.
   */
  public abstract void setViewModel(@Nullable RefundViewModel viewModel);

  @Nullable
  public RefundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityRefundBinding>inflate(inflater, R.layout.activity_refund, root, attachToRoot, bindingComponent);
  }

  /**
   * This overload uses the default component, and the overload it calls passes a null parent with
   * attachToRoot false, so the returned root view is not attached anywhere.
   */
  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return inflate(inflater, null, false, bindingComponent);
  }

  public static ActivityRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only holds when the view was inflated from R.layout.activity_refund; bind passes that
   * layout id so the binding can be looked up for the view.
   */
  public static ActivityRefundBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityRefundBinding)bind(bindingComponent, view, R.layout.activity_refund);
  }
}
