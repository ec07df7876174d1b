/*
 * Abstract binding for the activity_time_table layout. It holds the included toolbar binding, a
 * SlidingTabLayout and a ViewPager, and stores a TimeTableViewModel for the subclass to bind. The
 * static inflate overloads without a component pass DataBindingUtil's default one. All of them
 * then call DataBindingUtil with the fixed layout id, while bind wraps a view that is already
 * inflated. setViewModel is abstract, so the concrete subclass controls how a new view model
 * triggers rebinding.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.TimeTableViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityTimeTableBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected TimeTableViewModel mViewModel;

  protected ActivityTimeTableBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Makes the toolbar binding a child of this binding right after it is stored and before any
    // other field is assigned.
    setContainedBinding(this.include);
    // The tab layout and view pager are kept only as references; nothing in this class binds data
    // to them.
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TimeTableViewModel viewModel);

  @Nullable
  public TimeTableViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The root takes part only through attachToRoot: with false it only shapes layout parameters,
    // and with true the view is also added to it.
    return DataBindingUtil.<ActivityTimeTableBinding>inflate(inflater, R.layout.activity_time_table, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the view is created detached and without parent layout
    // parameters.
    return DataBindingUtil.<ActivityTimeTableBinding>inflate(inflater, R.layout.activity_time_table, null, false, bindingComponent);
  }

  public static ActivityTimeTableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTimeTableBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Unlike the inflate overloads, this result is not annotated @NonNull, and the view is not
    // checked against this layout here.
    return (ActivityTimeTableBinding)bind(bindingComponent, view, R.layout.activity_time_table);
  }
}
