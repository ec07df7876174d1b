/*
 * Holds typed references to the views of the add-question screen together with two bindable
 * variables, an adapter and an AddQuestionViewModel. Callers get an instance from the static
 * inflate or bind methods, and each of them hands the activity_add_question layout to
 * DataBindingUtil, using DataBindingUtil.getDefaultComponent() when no component is given. The
 * setters are abstract; ActivityAddQuestionBindingImpl implements them and writes the protected
 * fields, which the getters here simply return. The included toolbar binding is attached in the
 * constructor so it is bound along with this one.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.question.AddQuestionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityAddQuestionBinding extends ViewDataBinding {
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;
  @Bindable
  protected AddQuestionViewModel mViewModel;
  @NonNull
  public final EditText etQuestion;
  @NonNull
  public final RecyclerView imgRecycler;
  /**
   * Binding of the included toolbar layout; it is a child binding, not a plain view.
   */
  @NonNull
  public final LayoutToolbarBinding include;
  @NonNull
  public final LinearLayout lytGrade;
  @NonNull
  public final TextView nextBtn;
  @NonNull
  public final TextView tvAddQuestion;

  protected ActivityAddQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, EditText etQuestion, RecyclerView imgRecycler,
      LayoutToolbarBinding include, LinearLayout lytGrade, TextView nextBtn,
      TextView tvAddQuestion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etQuestion = etQuestion;
    this.imgRecycler = imgRecycler;
    this.include = include;
    // Registers the toolbar binding as contained in this one, so it belongs to this binding rather
    // than standing as a separate root.
    setContainedBinding(this.include);
    this.lytGrade = lytGrade;
    this.nextBtn = nextBtn;
    this.tvAddQuestion = tvAddQuestion;
  }

  /**
   * Implemented in ActivityAddQuestionBindingImpl, which only stores the value.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * In ActivityAddQuestionBindingImpl this also marks every view-model value dirty and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable AddQuestionViewModel viewModel);

  @Nullable
  public AddQuestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root and attachToRoot are passed through unchanged, as in LayoutInflater.inflate.
    return DataBindingUtil.<ActivityAddQuestionBinding>inflate(inflater, R.layout.activity_add_question, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return DataBindingUtil.<ActivityAddQuestionBinding>inflate(inflater, R.layout.activity_add_question, null, false, bindingComponent);
  }

  public static ActivityAddQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddQuestionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is expected to be the root of an activity_add_question layout; the result of
    // ViewDataBinding.bind is cast to this type.
    return (ActivityAddQuestionBinding)bind(bindingComponent, view, R.layout.activity_add_question);
  }
}
