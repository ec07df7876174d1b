/*
 * Declares the typed binding for the item_course_detail_list layout, which holds the row's
 * CourseDetailItemViewModel in a bindable field that the concrete subclass fills through
 * setViewModel. The static inflate and bind methods go through DataBindingUtil or
 * ViewDataBinding.bind with R.layout.item_course_detail_list and cast the result to this type.
 * When no component is passed, they use the default one.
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
import com.dalvolor.microclassroom.ui.me.CourseDetailItemViewModel;

/**
 * Binding for the item_course_detail_list layout: one lesson of a course, bound to a
 * CourseDetailItemViewModel.
 */
public abstract class ItemCourseDetailListBinding extends ViewDataBinding {
  /**
   * Only the subclass's setViewModel writes this field, and it stays null until that call.
   */
  @Bindable
  protected CourseDetailItemViewModel mViewModel;

  protected ItemCourseDetailListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable CourseDetailItemViewModel viewModel);

  @Nullable
  public CourseDetailItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCourseDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent() returns whatever default component has been set, or
    // null if none has.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseDetailListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemCourseDetailListBinding)DataBindingUtil.<ItemCourseDetailListBinding>inflate(inflater, R.layout.item_course_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCourseDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This form never attaches the view, because root is null and attachToRoot is false, so the
    // caller must place the returned root view itself.
    return (ItemCourseDetailListBinding)DataBindingUtil.<ItemCourseDetailListBinding>inflate(inflater, R.layout.item_course_detail_list, null, false, component);
  }

  public static ItemCourseDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCourseDetailListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from item_course_detail_list, because the result is cast to
    // this type.
    return (ItemCourseDetailListBinding)bind(component, view, R.layout.item_course_detail_list);
  }
}
