/*
 * Abstract data-binding class for one timetable row: it holds the two views located in the layout
 * and the view model slot, and a concrete subclass supplies setViewModel. The static inflate
 * overloads without a component fall back to DataBindingUtil's default component, and all of them
 * inflate R.layout.item_time_table_list through DataBindingUtil. bind wraps a view that was
 * already inflated from that layout.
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

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.TimeTableListItemViewModel;

/**
 * Binding for the item_time_table_list layout: one timetable row, bound to a
 * TimeTableListItemViewModel. It exposes the teacher avatar and the top block.
 */
public abstract class ItemTimeTableListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LinearLayout lytTop;

  @Bindable
  protected TimeTableListItemViewModel mViewModel;

  /**
   * The views arrive already located by the subclass; _localFieldCount goes straight to
   * ViewDataBinding, unchanged.
   */
  protected ItemTimeTableListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgIcon, LinearLayout lytTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgIcon = imgIcon;
    this.lytTop = lytTop;
  }

  /**
   * getViewModel only returns mViewModel, so an implementation must store the model in that field
   * for the getter to reflect this call.
   */
  public abstract void setViewModel(@Nullable TimeTableListItemViewModel viewModel);

  @Nullable
  public TimeTableListItemViewModel getViewModel() {
    // Null until a model has been set.
    return mViewModel;
  }

  @NonNull
  public static ItemTimeTableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same as passing DataBindingUtil.getDefaultComponent() explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeTableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ItemTimeTableListBinding)DataBindingUtil.<ItemTimeTableListBinding>inflate(inflater, R.layout.item_time_table_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeTableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeTableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false, the row is returned detached; the caller adds it
    // to a container.
    return (ItemTimeTableListBinding)DataBindingUtil.<ItemTimeTableListBinding>inflate(inflater, R.layout.item_time_table_list, null, false, component);
  }

  public static ItemTimeTableListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTimeTableListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must be the root of an item_time_table_list layout, or the cast to this type cannot
    // succeed.
    return (ItemTimeTableListBinding)bind(component, view, R.layout.item_time_table_list);
  }
}
