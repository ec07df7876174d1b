/*
 * Defines the abstract view binding for the activity_member layout. It holds final references to
 * the layout's id-bearing views and to the included toolbar binding, and it keeps the list adapter
 * and MemberViewModel as bindable variables. The static inflate and bind factories go through
 * DataBindingUtil or ViewDataBinding and cast the result to this type. A concrete subclass
 * supplies the setters that store each variable and schedule a rebind.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.MemberViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dyIcon;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final RelativeLayout message;

  @NonNull
  public final RelativeLayout rtyTop;

  @NonNull
  public final ImageView sjIcon;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDyTitle;

  @NonNull
  public final TextView tvSjTitle;

  @NonNull
  public final TextView tvZyTitle;

  @NonNull
  public final ImageView zyIcon;

  /**
   * Adapter handed to the member RecyclerView. It is only written through the subclass's
   * setAdapter, which also marks it dirty.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected MemberViewModel mViewModel;

  /**
   * _localFieldCount tells the superclass how many observable slots to reserve for change
   * tracking. The view arguments arrive already located in the inflated tree.
   */
  protected ActivityMemberBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView dyIcon, ImageView imgIcon, LayoutToolbarBinding include,
      LinearLayout lytBottom, RelativeLayout message, RelativeLayout rtyTop, ImageView sjIcon,
      TextView tvBuy, TextView tvDesc, TextView tvDyTitle, TextView tvSjTitle, TextView tvZyTitle,
      ImageView zyIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dyIcon = dyIcon;
    this.imgIcon = imgIcon;
    this.include = include;
    // Links the toolbar binding to this one, so the toolbar's pending changes are executed when
    // this binding executes.
    setContainedBinding(this.include);
    this.lytBottom = lytBottom;
    this.message = message;
    this.rtyTop = rtyTop;
    this.sjIcon = sjIcon;
    this.tvBuy = tvBuy;
    this.tvDesc = tvDesc;
    this.tvDyTitle = tvDyTitle;
    this.tvSjTitle = tvSjTitle;
    this.tvZyTitle = tvZyTitle;
    this.zyIcon = zyIcon;
  }

  /**
   * Implementations must store the value in mAdapter and request a rebind; getAdapter only reads
   * the field.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable MemberViewModel viewModel);

  @Nullable
  public MemberViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default DataBindingComponent. When root is non-null and attachToRoot is
   * true, the new view is added to root.
   */
  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding registered for
    // R.layout.activity_member, which is a subclass of this type.
    return (ActivityMemberBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_member, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and does not attach, so the caller places the root view itself.
    return (ActivityMemberBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_member, null, false, component);
  }

  /**
   * Wraps a view that is already inflated from activity_member instead of creating a new one.
   */
  public static ActivityMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMemberBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityMemberBinding)bind(component, view, R.layout.activity_member);
  }
}
