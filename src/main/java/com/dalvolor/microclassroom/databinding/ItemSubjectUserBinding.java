/*
 * Provides the inflate and bind entry points for the item_subject_user row layout. Each inflate
 * overload ends in DataBindingUtil.inflate with that layout id, and each bind overload wraps a
 * view already inflated from it. The shorter forms only supply the default DataBindingComponent or
 * a null parent. Unlike the other row bindings here, it has no view-model field, getter or setter.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;

/**
 * Binding for the item_subject_user layout (a subject user). The layout declares no variables and no
 * named views; no screen inflates it.
 */
public abstract class ItemSubjectUserBinding extends ViewDataBinding {
  /**
   * Only the component, root and field count reach ViewDataBinding; there are no view references
   * to keep.
   */
  protected ItemSubjectUserBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemSubjectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubjectUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the row is added to root; with false, root only shapes the returned
    // view's layout params.
    return (ItemSubjectUserBinding)DataBindingUtil.<ItemSubjectUserBinding>inflate(inflater, R.layout.item_subject_user, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSubjectUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSubjectUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent, so the returned view is detached and carries no layout params from a
    // parent.
    return (ItemSubjectUserBinding)DataBindingUtil.<ItemSubjectUserBinding>inflate(inflater, R.layout.item_subject_user, null, false, component);
  }

  public static ItemSubjectUserBinding bind(@NonNull View view) {
    // Uses the default component, as the other short overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemSubjectUserBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the existing binding tags for item_subject_user on view; nothing is inflated.
    return (ItemSubjectUserBinding)bind(component, view, R.layout.item_subject_user);
  }
}
