/*
 * Gives typed access to the item_question_detail_photo layout. The inflate overloads build the
 * thumbnail's views through DataBindingUtil, while the bind overloads wrap views already inflated
 * from that layout. The caller then sets a QuestionPhotoItemViewModel, which the implementation
 * keeps in mViewModel for getViewModel.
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
import com.dalvolor.microclassroom.ui.question.QuestionPhotoItemViewModel;

/**
 * Binding for the item_question_detail_photo layout: one thumbnail of a question's photos, bound
 * to a QuestionPhotoItemViewModel.
 */
public abstract class ItemQuestionDetailPhotoBinding extends ViewDataBinding {
  @Bindable
  protected QuestionPhotoItemViewModel mViewModel;

  /**
   * _localFieldCount is how many observable objects the subclass asks the base class to watch.
   */
  protected ItemQuestionDetailPhotoBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable QuestionPhotoItemViewModel viewModel);

  @Nullable
  public QuestionPhotoItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemQuestionDetailPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was installed with
    // setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQuestionDetailPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because item_question_detail_photo resolves to this binding type;
    // attachToRoot decides whether the view joins root.
    return (ItemQuestionDetailPhotoBinding)DataBindingUtil.<ItemQuestionDetailPhotoBinding>inflate(inflater, R.layout.item_question_detail_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemQuestionDetailPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemQuestionDetailPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and no attach, the root is returned detached and without container layout
    // params.
    return (ItemQuestionDetailPhotoBinding)DataBindingUtil.<ItemQuestionDetailPhotoBinding>inflate(inflater, R.layout.item_question_detail_photo, null, false, component);
  }

  public static ItemQuestionDetailPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemQuestionDetailPhotoBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must come from item_question_detail_photo, the layout id handed to the base bind.
    return (ItemQuestionDetailPhotoBinding)bind(component, view, R.layout.item_question_detail_photo);
  }
}
