/*
 * Declares the views of activity_sinology and its bindable view model, and leaves setViewModel to
 * the concrete binding. Every inflate overload ends in DataBindingUtil.inflate with the
 * activity_sinology layout; those without a component pass the default one. bind wraps a view
 * already inflated from that layout.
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
import com.dalvolor.microclassroom.ui.sinology.SinologyViewModel;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Typed view holder for activity_sinology: the toolbar include, tab strip and pager. Only the view
 * model is bindable.
 */
public abstract class ActivitySinologyBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Set by the concrete setViewModel. getViewModel returns whatever was stored last, which may be
   * null.
   */
  @Bindable
  protected SinologyViewModel mViewModel;

  protected ActivitySinologyBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    // _localFieldCount is the number of observable fields the concrete binding watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the include to this binding so the include's rebinds run as part of this one.
    setContainedBinding(this.include);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable SinologyViewModel viewModel);

  @Nullable
  public SinologyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySinologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the app-wide default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySinologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast succeeds only because activity_sinology maps to this binding class.
    return (ActivitySinologyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sinology, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySinologyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySinologyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The null parent means layout params from the root tag are not applied here.
    return (ActivitySinologyBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_sinology, null, false, bindingComponent);
  }

  public static ActivitySinologyBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySinologyBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from activity_sinology.
    return (ActivitySinologyBinding)bind(bindingComponent, view, R.layout.activity_sinology);
  }
}
