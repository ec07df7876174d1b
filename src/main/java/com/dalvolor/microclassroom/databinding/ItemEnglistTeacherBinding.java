/*
 * Declares the typed binding for item_englist_teacher, with one TeacherItemViewModel variable held
 * in mViewModel for the subclass to bind. The static inflate and bind methods all end in
 * DataBindingUtil or ViewDataBinding.bind with R.layout.item_englist_teacher and cast the result
 * to this type.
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
import com.dalvolor.microclassroom.ui.english.TeacherItemViewModel;

/**
 * Binding for the item_englist_teacher layout: one teacher card of the English page, bound to a
 * TeacherItemViewModel.
 */
public abstract class ItemEnglistTeacherBinding extends ViewDataBinding {
  /**
   * This is set only through the subclass's setViewModel and stays null until then.
   */
  @Bindable
  protected TeacherItemViewModel mViewModel;

  protected ItemEnglistTeacherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable TeacherItemViewModel viewModel);

  @Nullable
  public TeacherItemViewModel getViewModel() {
    // This returns whatever was last set, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ItemEnglistTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnglistTeacherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot decides whether the new view is added to root or only takes its layout
    // parameters.
    return (ItemEnglistTeacherBinding)DataBindingUtil.<ItemEnglistTeacherBinding>inflate(inflater, R.layout.item_englist_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnglistTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnglistTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This returns a detached view with no parent layout parameters.
    return (ItemEnglistTeacherBinding)DataBindingUtil.<ItemEnglistTeacherBinding>inflate(inflater, R.layout.item_englist_teacher, null, false, component);
  }

  public static ItemEnglistTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEnglistTeacherBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view passed in must come from item_englist_teacher.
    return (ItemEnglistTeacherBinding)bind(component, view, R.layout.item_englist_teacher);
  }
}
