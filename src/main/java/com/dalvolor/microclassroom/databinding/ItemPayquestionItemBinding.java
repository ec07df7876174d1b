/*
 * Binds the item_payquestion_item layout to a PayQuestionItemViewModel without exposing any of its
 * views as fields, so code reaches the layout only through the view model and the binding's root.
 * The static inflate overloads build the tree through DataBindingUtil, under a parent or detached,
 * with a given or default component. bind wraps a view already inflated from that layout.
 * setViewModel is left abstract, and getViewModel returns whatever mViewModel holds.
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
import com.dalvolor.microclassroom.ui.question.PayQuestionItemViewModel;

public abstract class ItemPayquestionItemBinding extends ViewDataBinding {
  @Bindable
  protected PayQuestionItemViewModel mViewModel;

  protected ItemPayquestionItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PayQuestionItemViewModel viewModel);

  @Nullable
  public PayQuestionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPayquestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPayquestionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; the cast narrows the generic result to
    // this binding type.
    return (ItemPayquestionItemBinding)DataBindingUtil.<ItemPayquestionItemBinding>inflate(inflater, R.layout.item_payquestion_item, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayquestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPayquestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the tree is inflated detached and not attached anywhere.
    return (ItemPayquestionItemBinding)DataBindingUtil.<ItemPayquestionItemBinding>inflate(inflater, R.layout.item_payquestion_item, null, false, component);
  }

  public static ItemPayquestionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPayquestionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for a view already inflated from item_payquestion_item, using the given
    // component.
    return (ItemPayquestionItemBinding)bind(component, view, R.layout.item_payquestion_item);
  }
}
