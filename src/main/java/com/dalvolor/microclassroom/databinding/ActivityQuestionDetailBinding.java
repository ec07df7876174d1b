/*
 * Abstract binding for the activity_question_detail layout. It exposes an icon, the toolbar
 * include, a question container and two text views, and holds a question adapter, an answer
 * adapter and a QuestionDetailViewModel as bindable state. Subclasses implement the three setters;
 * the getters only return the stored fields. The static inflate and bind overloads pass through
 * DataBindingUtil with that layout, use the default component when none is given, and cast the
 * result to this type.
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
import com.dalvolor.microclassroom.ui.question.QuestionDetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityQuestionDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final LinearLayout lytQuestion;

  @NonNull
  public final TextView tvNoAnswer;

  @NonNull
  public final TextView userName;

  @Bindable
  protected BindingRecyclerViewAdapter mQuestionAdapter;

  @Bindable
  protected BindingRecyclerViewAdapter mAnswerAdapter;

  @Bindable
  protected QuestionDetailViewModel mViewModel;

  protected ActivityQuestionDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon, LayoutToolbarBinding include,
      LinearLayout lytQuestion, TextView tvNoAnswer, TextView userName) {
    // _localFieldCount is the number of observable slots the subclass will register, passed
    // straight to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.include = include;
    // Links the include to this binding as its container, so the toolbar's rebind requests go
    // through this binding.
    setContainedBinding(this.include);
    this.lytQuestion = lytQuestion;
    this.tvNoAnswer = tvNoAnswer;
    this.userName = userName;
  }

  /**
   * An implementation must store the adapter in mQuestionAdapter and schedule a rebind;
   * getQuestionAdapter reads only that field.
   */
  public abstract void setQuestionAdapter(@Nullable BindingRecyclerViewAdapter questionAdapter);

  @Nullable
  public BindingRecyclerViewAdapter getQuestionAdapter() {
    return mQuestionAdapter;
  }

  /**
   * Kept separate from the question adapter, so each list can be given its own adapter; an
   * implementation stores it in mAnswerAdapter.
   */
  public abstract void setAnswerAdapter(@Nullable BindingRecyclerViewAdapter answerAdapter);

  @Nullable
  public BindingRecyclerViewAdapter getAnswerAdapter() {
    return mAnswerAdapter;
  }

  /**
   * An implementation stores the model in mViewModel and triggers a rebind, so views reading it
   * refresh on the next pass.
   */
  public abstract void setViewModel(@Nullable QuestionDetailViewModel viewModel);

  @Nullable
  public QuestionDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class registered for
    // R.layout.activity_question_detail.
    return (ActivityQuestionDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_question_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQuestionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return (ActivityQuestionDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_question_detail, null, false, bindingComponent);
  }

  public static ActivityQuestionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityQuestionDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_question_detail, since the layout id
    // chooses which binding class is built.
    return (ActivityQuestionDetailBinding)bind(bindingComponent, view, R.layout.activity_question_detail);
  }
}
