/*
 * Exposes the views of the activity_paper layout as typed fields (a toolbar include, a
 * SlidingTabLayout and a ViewPager) and holds the NewsViewModel bound to them. Subclasses
 * implement setViewModel and the rebinding. This class only keeps references and builds instances.
 * Every inflate and bind overload ends in DataBindingUtil with R.layout.activity_paper, and uses
 * the default DataBindingComponent when none is passed.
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
import com.dalvolor.microclassroom.ui.news.NewsViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityPaperBinding extends ViewDataBinding {
  /**
   * Binding of the nested toolbar layout. The constructor registers it as a binding contained in
   * this one.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Returned by getViewModel. It is written by the subclass's setViewModel, which also schedules
   * the rebind.
   */
  @Bindable
  protected NewsViewModel mViewModel;

  protected ActivityPaperBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Reads this.include, so it must come after the assignment above.
    setContainedBinding(this.include);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable NewsViewModel viewModel);

  @Nullable
  public NewsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityPaperBinding>inflate(inflater, R.layout.activity_paper, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent view, so the returned root is detached and gets no parent layout
    // params.
    return DataBindingUtil.<ActivityPaperBinding>inflate(inflater, R.layout.activity_paper, null, false, bindingComponent);
  }

  public static ActivityPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPaperBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from activity_paper, because bind picks the binding
    // class by that layout id.
    return (ActivityPaperBinding)bind(bindingComponent, view, R.layout.activity_paper);
  }
}
