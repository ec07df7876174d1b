/*
 * Gives typed access to the item_my_course_list layout. The inflate overloads build the view tree
 * through DataBindingUtil, and the bind overloads attach to a view that was already inflated from
 * that layout; both return the concrete binding. The caller then hands a view model to
 * setViewModel, whose implementation stores it in mViewModel for getViewModel to return.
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
import com.dalvolor.microclassroom.ui.me.MyCourseItemViewModel;

/**
 * Binding for the item_my_course_list layout: one course of "my courses", bound to a
 * MyCourseItemViewModel.
 */
public abstract class ItemMyCourseListBinding extends ViewDataBinding {
  @Bindable
  protected MyCourseItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects the subclass watches.
   */
  protected ItemMyCourseListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable MyCourseItemViewModel viewModel);

  @Nullable
  public MyCourseItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component, which is whatever DataBindingUtil.setDefaultComponent installed
   * and may be null.
   */
  @NonNull
  public static ItemMyCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMyCourseListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemMyCourseListBinding)DataBindingUtil.<ItemMyCourseListBinding>inflate(inflater, R.layout.item_my_course_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyCourseListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root is never attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemMyCourseListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ItemMyCourseListBinding)DataBindingUtil.<ItemMyCourseListBinding>inflate(inflater, R.layout.item_my_course_list, null, false, component);
  }

  public static ItemMyCourseListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from item_my_course_list, because the base bind looks up or
   * creates the binding for that layout id.
   */
  public static ItemMyCourseListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (ItemMyCourseListBinding)bind(component, view, R.layout.item_my_course_list);
  }
}
