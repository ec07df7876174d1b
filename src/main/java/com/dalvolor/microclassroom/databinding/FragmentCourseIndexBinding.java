/*
 * Binds the course index layout, which has a title and a top text view, to a course index view
 * model. The static inflate and bind factories create or wrap the layout's views. setViewModel is
 * left abstract for a concrete subclass, and getViewModel returns the stored field.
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
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.course.CourseIndexViewModel;

/**
 * Exposes the two text views as final fields so fragment code can set their text without a lookup.
 */
public abstract class FragmentCourseIndexBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  /**
   * Source of the click command bound to the layout. It is null until setViewModel runs.
   */
  @Bindable
  protected CourseIndexViewModel mViewModel;

  /**
   * Receives the resolved text views in order: title first, then top.
   */
  protected FragmentCourseIndexBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvTitle, TextView tvTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
  }

  public abstract void setViewModel(@Nullable CourseIndexViewModel viewModel);

  @Nullable
  public CourseIndexViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component, so globally registered binding adapters apply.
   */
  @NonNull
  public static FragmentCourseIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates fragment_course_index. With attachToRoot false, the root is only used
   * for layout params.
   */
  @NonNull
  public static FragmentCourseIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCourseIndexBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_course_index, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentCourseIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent, so the caller is responsible for attaching the returned root view.
   */
  @NonNull
  public static FragmentCourseIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCourseIndexBinding)DataBindingUtil.<FragmentCourseIndexBinding>inflate(inflater, R.layout.fragment_course_index, null, false, bindingComponent);
  }

  public static FragmentCourseIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from fragment_course_index rather than inflating a new one.
   */
  public static FragmentCourseIndexBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentCourseIndexBinding)bind(bindingComponent, view, R.layout.fragment_course_index);
  }
}
