/*
 * Gives typed handles to the activity_chinese layout (an included toolbar binding, a
 * SlidingTabLayout and a ViewPager) and holds the ChineseViewModel. The inflate and bind factories
 * resolve the concrete subclass through DataBindingUtil using the layout id. That subclass
 * supplies setViewModel and forwards the model's toolbar view model into the toolbar binding.
 * Factories without a component fall back to DataBindingUtil's default component.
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
import com.dalvolor.microclassroom.ui.chinese.ChineseViewModel;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Abstract because setViewModel and the rebinding logic are supplied by the subclass that
 * DataBindingUtil creates.
 */
public abstract class ActivityChineseBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout; it keeps its own variables and is rebound with this
   * one.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ChineseViewModel mViewModel;

  protected ActivityChineseBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    // The subclass passes 1 as _localFieldCount, a single observable slot for the toolbar include.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the toolbar binding as a child so invalidation and execution reach it.
    setContainedBinding(this.include);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable ChineseViewModel viewModel);

  @Nullable
  public ChineseViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Casting is valid because the binding class is chosen from R.layout.activity_chinese.
    return (ActivityChineseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_chinese, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChineseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChineseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Passes a null parent and false, so the returned root is detached and must be added by the
    // caller.
    return (ActivityChineseBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_chinese, null, false, bindingComponent);
  }

  public static ActivityChineseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChineseBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Attaches a binding to a view already inflated from activity_chinese.
    return (ActivityChineseBinding)bind(bindingComponent, view, R.layout.activity_chinese);
  }
}
