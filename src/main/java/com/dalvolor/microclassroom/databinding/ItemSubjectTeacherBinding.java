/*
 * Declares the binding type for one subject-teacher row and the static ways to obtain it. Each
 * inflate overload ends in DataBindingUtil.inflate with R.layout.item_subject_teacher. The bind
 * overloads wrap a view already inflated from that layout. The shorter forms only supply the
 * default DataBindingComponent or a null, detached parent. The single view model lives in
 * mViewModel; getViewModel reads it, and the subclass's setViewModel writes it.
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
import com.dalvolor.microclassroom.ui.home.SubjectTeacherItemViewModel;

/**
 * Binding for the item_subject_teacher layout: one teacher of a subject, bound to a
 * SubjectTeacherItemViewModel.
 */
public abstract class ItemSubjectTeacherBinding extends ViewDataBinding {
  @Bindable
  protected SubjectTeacherItemViewModel mViewModel;

  /**
   * No view references are passed up, because this layout exposes no named views; only the field
   * count reaches ViewDataBinding.
   */
  protected ItemSubjectTeacherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass must store the value in mViewModel and schedule a rebind for getViewModel and the
   * views to reflect it.
   */
  public abstract void setViewModel(@Nullable SubjectTeacherItemViewModel viewModel);

  @Nullable
  public SubjectTeacherItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new row is added to root; with false, root still supplies
    // layout params for the returned view.
    return (ItemSubjectTeacherBinding)DataBindingUtil.<ItemSubjectTeacherBinding>inflate(inflater, R.layout.item_subject_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the returned view is detached and has no layout params taken from a
    // parent.
    return (ItemSubjectTeacherBinding)DataBindingUtil.<ItemSubjectTeacherBinding>inflate(inflater, R.layout.item_subject_teacher, null, false, component);
  }

  public static ItemSubjectTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubjectTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Works from the binding tags already on view's tree for this layout id and inflates nothing.
    return (ItemSubjectTeacherBinding)bind(component, view, R.layout.item_subject_teacher);
  }
}
