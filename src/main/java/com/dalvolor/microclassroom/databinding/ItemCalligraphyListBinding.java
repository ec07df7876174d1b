/*
 * Exposes the card and cover image of the calligraphy list item layout, holds its
 * CalligraphyListItemViewModel, and offers inflate and bind factories. Every factory ends in
 * DataBindingUtil with R.layout.item_calligraphy_list. Overloads without a component fill in the
 * default one, and those without a parent inflate detached. The concrete subclass implements
 * setViewModel and writes the views.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListItemViewModel;

public abstract class ItemCalligraphyListBinding extends ViewDataBinding {
  /**
   * Root card of the row. The subclass attaches the item click command here.
   */
  @NonNull
  public final CardView contentCv;

  /**
   * Cover image. The subclass loads the item's course logo URL into it.
   */
  @NonNull
  public final ImageView imgCover;

  /**
   * Marked bindable so that notifyPropertyChanged for this property reaches registered listeners.
   */
  @Bindable
  protected CalligraphyListItemViewModel mViewModel;

  protected ItemCalligraphyListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CardView contentCv, ImageView imgCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCv = contentCv;
    this.imgCover = imgCover;
  }

  public abstract void setViewModel(@Nullable CalligraphyListItemViewModel viewModel);

  @Nullable
  public CalligraphyListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemCalligraphyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths share one
    // inflate call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalligraphyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ItemCalligraphyListBinding)DataBindingUtil.<ItemCalligraphyListBinding>inflate(inflater, R.layout.item_calligraphy_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalligraphyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCalligraphyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates detached, with no parent to supply layout params.
    return (ItemCalligraphyListBinding)DataBindingUtil.<ItemCalligraphyListBinding>inflate(inflater, R.layout.item_calligraphy_list, null, false, component);
  }

  public static ItemCalligraphyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCalligraphyListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The inherited bind returns a plain ViewDataBinding, so the cast gives callers the typed
    // fields.
    return (ItemCalligraphyListBinding)bind(component, view, R.layout.item_calligraphy_list);
  }
}
