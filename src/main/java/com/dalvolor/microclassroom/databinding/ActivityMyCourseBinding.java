/*
 * Declares the typed binding for activity_my_course. It exposes an included toolbar binding and
 * two RecyclerViews, and holds two bindable variables: a BindingRecyclerViewAdapter and a
 * MyCourseViewModel. Both setters are abstract so the concrete subclass can raise its dirty flags
 * and schedule a rebind. The getters just return the stored fields, which are null until set. The
 * static inflate and bind overloads resolve a missing component to DataBindingUtil's default and
 * build the binding for the activity_my_course layout id.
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
import com.dalvolor.microclassroom.ui.me.MyCourseViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

@SuppressWarnings("unchecked")
public abstract class ActivityMyCourseBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar rather than a View; the constructor registers it as a
   * contained binding.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  /**
   * rcView and rcViewEnd each show their own list from the view model, and the subclass hands both
   * of them the same mAdapter value.
   */
  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final RecyclerView rcViewEnd;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected MyCourseViewModel mViewModel;

  protected ActivityMyCourseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, RecyclerView rcView,
      RecyclerView rcViewEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Ties the included binding to this one as a child once the field is assigned.
    setContainedBinding(this.include);
    this.rcView = rcView;
    this.rcViewEnd = rcViewEnd;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable MyCourseViewModel viewModel);

  @Nullable
  public MyCourseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root, so root must not be null in that case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMyCourseBinding>inflate(inflater, R.layout.activity_my_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent.
    return DataBindingUtil.<ActivityMyCourseBinding>inflate(inflater, R.layout.activity_my_course, null, false, component);
  }

  public static ActivityMyCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMyCourseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an activity_my_course layout; the cast relies on bind resolving
    // the binding class for that layout id.
    return (ActivityMyCourseBinding)bind(component, view, R.layout.activity_my_course);
  }
}
