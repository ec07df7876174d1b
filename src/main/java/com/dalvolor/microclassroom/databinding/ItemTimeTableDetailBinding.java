/*
 * Declares the binding type for one row in a lesson's list of course files and the static ways to
 * obtain it. Each inflate overload ends in DataBindingUtil.inflate with
 * R.layout.item_time_table_detail. Each bind overload wraps a view already inflated from that
 * layout. The shorter forms only supply the default DataBindingComponent or a null parent.
 * mViewModel is read by getViewModel and written by the subclass's setViewModel.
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
import com.dalvolor.microclassroom.ui.english.TimeTableDetailItemViewModel;

/**
 * Binding for the item_time_table_detail layout: one course file of a lesson, bound to a
 * TimeTableDetailItemViewModel.
 */
public abstract class ItemTimeTableDetailBinding extends ViewDataBinding {
  @Bindable
  protected TimeTableDetailItemViewModel mViewModel;

  /**
   * No named views exist in this layout, so only the field count is passed up.
   */
  protected ItemTimeTableDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A subclass must store the value and schedule a rebind; the getter alone changes nothing on
   * screen.
   */
  public abstract void setViewModel(@Nullable TimeTableDetailItemViewModel viewModel);

  @Nullable
  public TimeTableDetailItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // attachToRoot true adds the row to root; false uses root only for the returned view's layout
    // params.
    return (ItemTimeTableDetailBinding)DataBindingUtil.<ItemTimeTableDetailBinding>inflate(inflater, R.layout.item_time_table_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTimeTableDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent, the row is returned detached and without layout params from a parent.
    return (ItemTimeTableDetailBinding)DataBindingUtil.<ItemTimeTableDetailBinding>inflate(inflater, R.layout.item_time_table_detail, null, false, component);
  }

  public static ItemTimeTableDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemTimeTableDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Uses the binding tags already on view's tree for this layout id and inflates nothing.
    return (ItemTimeTableDetailBinding)bind(component, view, R.layout.item_time_table_detail);
  }
}
