/*
 * Declares the typed binding for item_english_subject, whose single variable is an
 * EnglishItemViewModel held in mViewModel. The concrete subclass implements setViewModel and does
 * the binding. The static methods inflate the layout or wrap an existing view through
 * DataBindingUtil and cast the result to this type.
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
import com.dalvolor.microclassroom.ui.english.EnglishItemViewModel;

/**
 * Binding for the item_english_subject layout: one course row of the English page, bound to an
 * EnglishItemViewModel.
 */
public abstract class ItemEnglishSubjectBinding extends ViewDataBinding {
  /**
   * This is null until setViewModel is called, and getViewModel returns it as it is.
   */
  @Bindable
  protected EnglishItemViewModel mViewModel;

  protected ItemEnglishSubjectBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable EnglishItemViewModel viewModel);

  @Nullable
  public EnglishItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemEnglishSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is used when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnglishSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new view is added to root. With false, root only supplies layout
    // parameters.
    return (ItemEnglishSubjectBinding)DataBindingUtil.<ItemEnglishSubjectBinding>inflate(inflater, R.layout.item_english_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEnglishSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemEnglishSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the view comes back detached and without parent layout parameters.
    return (ItemEnglishSubjectBinding)DataBindingUtil.<ItemEnglishSubjectBinding>inflate(inflater, R.layout.item_english_subject, null, false, component);
  }

  public static ItemEnglishSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemEnglishSubjectBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // This wraps a view already inflated from item_english_subject.
    return (ItemEnglishSubjectBinding)bind(component, view, R.layout.item_english_subject);
  }
}
