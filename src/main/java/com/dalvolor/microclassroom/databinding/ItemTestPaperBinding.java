/*
 * Declares the binding type for one test-paper row and the static ways to obtain it. Each inflate
 * overload ends in DataBindingUtil.inflate with R.layout.item_test_paper. Each bind overload wraps
 * a view already inflated from that layout. The shorter forms only supply the default
 * DataBindingComponent or a null, detached parent. mViewModel holds the row's view model;
 * getViewModel reads it, and the subclass's setViewModel writes it.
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
import com.dalvolor.microclassroom.ui.testpaper.SubjectTestPaperItemViewModel;

/**
 * Binding for the item_test_paper layout: one paper of a subject, bound to a
 * SubjectTestPaperItemViewModel.
 */
public abstract class ItemTestPaperBinding extends ViewDataBinding {
  @Bindable
  protected SubjectTestPaperItemViewModel mViewModel;

  /**
   * No view references are passed up, because this layout exposes no named views.
   */
  protected ItemTestPaperBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass must store the value in mViewModel and schedule a rebind for the row to change.
   */
  public abstract void setViewModel(@Nullable SubjectTestPaperItemViewModel viewModel);

  @Nullable
  public SubjectTestPaperItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTestPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTestPaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout params; with true, the row is also added
    // to root.
    return (ItemTestPaperBinding)DataBindingUtil.<ItemTestPaperBinding>inflate(inflater, R.layout.item_test_paper, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent leaves the row detached and without layout params from a parent.
    return (ItemTestPaperBinding)DataBindingUtil.<ItemTestPaperBinding>inflate(inflater, R.layout.item_test_paper, null, false, component);
  }

  public static ItemTestPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTestPaperBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Reads the binding tags already on view's tree for this layout id; nothing is inflated.
    return (ItemTestPaperBinding)bind(component, view, R.layout.item_test_paper);
  }
}
