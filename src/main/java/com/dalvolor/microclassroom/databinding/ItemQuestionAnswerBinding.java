/*
 * Gives typed access to the item_question_answer layout. The inflate overloads create the row's
 * view tree through DataBindingUtil, and the bind overloads wrap a view already inflated from that
 * layout. Either way the caller gets the concrete binding and hands it a
 * QuestionAnswerItemViewModel through setViewModel, which the implementation stores in mViewModel,
 * the field getViewModel reads.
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
import com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel;

/**
 * Binding for the item_question_answer layout: one question of the Q&A lists, bound to a
 * QuestionAnswerItemViewModel.
 */
public abstract class ItemQuestionAnswerBinding extends ViewDataBinding {
  @Bindable
  protected QuestionAnswerItemViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable objects the subclass registers with the base
   * class.
   */
  protected ItemQuestionAnswerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable QuestionAnswerItemViewModel viewModel);

  @Nullable
  public QuestionAnswerItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component set through DataBindingUtil.setDefaultComponent, which
    // may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true the new tree is added to root; the cast holds because the layout
    // resolves to this binding type.
    return (ItemQuestionAnswerBinding)DataBindingUtil.<ItemQuestionAnswerBinding>inflate(inflater, R.layout.item_question_answer, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQuestionAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and no attach, so the returned root is detached and has no container layout
    // params.
    return (ItemQuestionAnswerBinding)DataBindingUtil.<ItemQuestionAnswerBinding>inflate(inflater, R.layout.item_question_answer, null, false, component);
  }

  public static ItemQuestionAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQuestionAnswerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Only valid for a view inflated from item_question_answer, the layout id passed to the base
    // bind.
    return (ItemQuestionAnswerBinding)bind(component, view, R.layout.item_question_answer);
  }
}
