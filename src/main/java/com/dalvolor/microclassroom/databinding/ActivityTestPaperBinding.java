/*
 * Connects the activity_test_paper layout to code, which holds a nested toolbar binding, a sliding
 * tab strip and a ViewPager. It also keeps a bindable TestPaperViewModel slot that the subclass
 * sets. Instances come only from the static inflate or bind helpers, which resolve the layout
 * through DataBindingUtil and cast the result, so the three fields are set once by the
 * constructor.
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
import com.dalvolor.microclassroom.ui.testpaper.TestPaperViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityTestPaperBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included toolbar layout rather than a View.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected TestPaperViewModel mViewModel;

  protected ActivityTestPaperBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registering the toolbar as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.include);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable TestPaperViewModel viewModel);

  @Nullable
  public TestPaperViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast relies on DataBindingUtil choosing the implementation from the activity_test_paper
    // layout id.
    return (ActivityTestPaperBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test_paper, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated detached, so the caller must attach getRoot() itself.
    return (ActivityTestPaperBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_test_paper, null, false, bindingComponent);
  }

  public static ActivityTestPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTestPaperBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Meant only for a view already inflated from activity_test_paper.
    return (ActivityTestPaperBinding)bind(bindingComponent, view, R.layout.activity_test_paper);
  }
}
