/*
 * Holds the user row, question text and user icon of the choose-subject-teacher item layout, along
 * with its ChooseSubjectTeacherItemViewModel, and provides typed inflate and bind factories. Each
 * factory passes R.layout.item_choose_subject_teacher to DataBindingUtil, substitutes the default
 * component when none is given, and casts the result. setViewModel is left abstract for the
 * concrete binding, which must store the value in mViewModel for getViewModel to see it.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.question.ChooseSubjectTeacherItemViewModel;

public abstract class ItemChooseSubjectTeacherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout lytUser;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final ImageView userIcon;

  /**
   * Marked bindable so that a change announced for this property reaches listeners.
   */
  @Bindable
  protected ChooseSubjectTeacherItemViewModel mViewModel;

  /**
   * The three views arrive already located by the subclass. This constructor only stores them
   * after passing the root and local field count to ViewDataBinding.
   */
  protected ItemChooseSubjectTeacherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout lytUser, TextView tvQuestion, ImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lytUser = lytUser;
    this.tvQuestion = tvQuestion;
    this.userIcon = userIcon;
  }

  public abstract void setViewModel(@Nullable ChooseSubjectTeacherItemViewModel viewModel);

  @Nullable
  public ChooseSubjectTeacherItemViewModel getViewModel() {
    // Returns whatever the last setViewModel stored, or null before any value was set.
    return mViewModel;
  }

  @NonNull
  public static ItemChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the view is added to root. When it is false, root only supplies
    // layout params.
    return (ItemChooseSubjectTeacherBinding)DataBindingUtil.<ItemChooseSubjectTeacherBinding>inflate(inflater, R.layout.item_choose_subject_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemChooseSubjectTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent, the view is inflated detached and gets no container layout params.
    return (ItemChooseSubjectTeacherBinding)DataBindingUtil.<ItemChooseSubjectTeacherBinding>inflate(inflater, R.layout.item_choose_subject_teacher, null, false, component);
  }

  public static ItemChooseSubjectTeacherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemChooseSubjectTeacherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from item_choose_subject_teacher. The cast narrows the plain
    // ViewDataBinding that bind returns.
    return (ItemChooseSubjectTeacherBinding)bind(component, view, R.layout.item_choose_subject_teacher);
  }
}
