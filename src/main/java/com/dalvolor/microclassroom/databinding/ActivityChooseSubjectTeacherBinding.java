/*
 * Gives typed handles to the activity_choose_subject_teacher layout (an included toolbar binding,
 * a RecyclerView and a TwinklingRefreshLayout) and holds two bindable variables: a
 * BindingRecyclerViewAdapter and a ChooseSubjectTeacherViewModel. The static inflate and bind
 * methods go through DataBindingUtil with this layout id to obtain the concrete subclass. That
 * subclass implements both abstract setters and moves their values into the views. Overloads
 * without a component use DataBindingUtil's default component.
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
import com.dalvolor.microclassroom.ui.question.ChooseSubjectTeacherViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Abstract because the adapter and view model setters, and the rebinding that uses them, come from
 * the subclass built for this layout.
 */
public abstract class ActivityChooseSubjectTeacherBinding extends ViewDataBinding {
  /**
   * Child binding for the included toolbar layout, with its own variables and rebinding.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final RecyclerView rcView;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Written only by setViewModel in the subclass; either this or mAdapter may be null until it is
   * set.
   */
  @Bindable
  protected ChooseSubjectTeacherViewModel mViewModel;

  protected ActivityChooseSubjectTeacherBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, LayoutToolbarBinding include, RecyclerView rcView,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    // _localFieldCount comes from the subclass and sizes the observable slots it may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the toolbar binding as a child so it is invalidated and executed together with
    // this binding.
    setContainedBinding(this.include);
    this.rcView = rcView;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  /**
   * Abstract so the subclass can mark the adapter dirty and schedule a rebind when it changes.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * Abstract for the same reason: storing the model alone would not update the views.
   */
  public abstract void setViewModel(@Nullable ChooseSubjectTeacherViewModel viewModel);

  @Nullable
  public ChooseSubjectTeacherViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast is valid because DataBindingUtil builds the binding type registered for
    // activity_choose_subject_teacher.
    return (ActivityChooseSubjectTeacherBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_choose_subject_teacher, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates without a parent and without attaching, so the caller places the returned root.
    return (ActivityChooseSubjectTeacherBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_choose_subject_teacher, null, false, bindingComponent);
  }

  public static ActivityChooseSubjectTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChooseSubjectTeacherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that was already inflated from activity_choose_subject_teacher instead of
    // inflating anew.
    return (ActivityChooseSubjectTeacherBinding)bind(bindingComponent, view, R.layout.activity_choose_subject_teacher);
  }
}
