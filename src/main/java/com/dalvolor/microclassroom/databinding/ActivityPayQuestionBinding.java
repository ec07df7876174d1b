/*
 * Exposes the views of the activity_pay_question layout as typed fields: a toolbar include, a
 * question container and two text views. It also holds two bindable variables, a
 * BindingRecyclerViewAdapter and a PayQuestionViewModel, whose setters are left to subclasses.
 * Each inflate and bind overload ends in DataBindingUtil with R.layout.activity_pay_question,
 * falling back to the default DataBindingComponent when none is given. Callers therefore obtain
 * instances through these static methods, not through the protected constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.question.PayQuestionViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityPayQuestionBinding extends ViewDataBinding {
  /**
   * Binding of the nested toolbar layout. The constructor registers it as contained in this
   * binding.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final LinearLayout lytQuestion;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvTeacher;

  /**
   * A raw adapter with no item type given. getAdapter returns whatever the subclass's setAdapter
   * stored.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  /**
   * Returned by getViewModel and assigned through the subclass's setViewModel.
   */
  @Bindable
  protected PayQuestionViewModel mViewModel;

  protected ActivityPayQuestionBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, LinearLayout lytQuestion, TextView tvBuy,
      TextView tvTeacher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Reads this.include, so it must follow the assignment above.
    setContainedBinding(this.include);
    this.lytQuestion = lytQuestion;
    this.tvBuy = tvBuy;
    this.tvTeacher = tvTeacher;
  }

  /**
   * Abstract, so how the adapter is stored and rebound depends on the concrete subclass.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable PayQuestionViewModel viewModel);

  @Nullable
  public PayQuestionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The inflated tree is attached to root only when root is non-null and attachToRoot is true.
    return DataBindingUtil.<ActivityPayQuestionBinding>inflate(inflater, R.layout.activity_pay_question, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPayQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent view, so the returned root is detached and gets no parent layout
    // params.
    return DataBindingUtil.<ActivityPayQuestionBinding>inflate(inflater, R.layout.activity_pay_question, null, false, bindingComponent);
  }

  public static ActivityPayQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPayQuestionBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from activity_pay_question, because bind picks the
    // binding class by that layout id.
    return (ActivityPayQuestionBinding)bind(bindingComponent, view, R.layout.activity_pay_question);
  }
}
