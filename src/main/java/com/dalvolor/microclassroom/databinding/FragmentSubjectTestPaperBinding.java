/*
 * Declares the data-binding class for the fragment_subject_test_paper layout. It holds the
 * RecyclerView and TwinklingRefreshLayout from that layout as final fields, and keeps a view model
 * and a list adapter as bindable variables. Static inflate and bind factories all go through
 * DataBindingUtil with the layout id. The setters are abstract, so a concrete subclass decides
 * when new values reach the views. The getters only return what the last setter stored.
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
import com.dalvolor.microclassroom.ui.testpaper.SubjectTestPaperViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentSubjectTestPaperBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Written by the subclass's setViewModel and read back by getViewModel and by the subclass when
   * it rebinds.
   */
  @Bindable
  protected SubjectTestPaperViewModel mViewModel;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Receives views already located in the inflated layout; _localFieldCount goes to the base class
   * as the number of observable slots it can watch.
   */
  protected FragmentSubjectTestPaperBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcView, TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcView = rcView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable SubjectTestPaperViewModel viewModel);

  @Nullable
  public SubjectTestPaperViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Convenience overload that falls back to the default binding component set on DataBindingUtil.
   */
  @NonNull
  public static FragmentSubjectTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubjectTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentSubjectTestPaperBinding>inflate(inflater, R.layout.fragment_subject_test_paper, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentSubjectTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static FragmentSubjectTestPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<FragmentSubjectTestPaperBinding>inflate(inflater, R.layout.fragment_subject_test_paper, null, false, bindingComponent);
  }

  public static FragmentSubjectTestPaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSubjectTestPaperBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout; the cast relies on the view really coming
    // from fragment_subject_test_paper.
    return (FragmentSubjectTestPaperBinding)bind(bindingComponent, view, R.layout.fragment_subject_test_paper);
  }
}
