/*
 * Binds the item_order_list layout to an OrderListItemViewModel and exposes six of its views as
 * public final fields: three RelativeLayouts and three TextViews. The static inflate overloads
 * build the tree through DataBindingUtil with a given or default component, either under a parent
 * or detached, and bind wraps a view already inflated from that layout. Subclasses decide which
 * view object fills each field through the constructor. setViewModel is left abstract, and
 * getViewModel returns whatever the protected mViewModel holds.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.OrderListItemViewModel;

public abstract class ItemOrderListBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rtyDesc;

  @NonNull
  public final RelativeLayout rtyTop;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final RelativeLayout tvDzf;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @Bindable
  protected OrderListItemViewModel mViewModel;

  /**
   * Callers must pass views in exactly this parameter order; swapping two arguments of the same
   * type still compiles but puts the wrong view in a field.
   */
  protected ItemOrderListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rtyDesc, RelativeLayout rtyTop, TextView tvDesc1, RelativeLayout tvDzf, TextView tvMoney,
      TextView tvPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rtyDesc = rtyDesc;
    this.rtyTop = rtyTop;
    this.tvDesc1 = tvDesc1;
    this.tvDzf = tvDzf;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
  }

  public abstract void setViewModel(@Nullable OrderListItemViewModel viewModel);

  @Nullable
  public OrderListItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot true the new tree is added to root; the cast narrows the generic result to
    // this binding type.
    return (ItemOrderListBinding)DataBindingUtil.<ItemOrderListBinding>inflate(inflater, R.layout.item_order_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the tree is inflated detached and not attached anywhere.
    return (ItemOrderListBinding)DataBindingUtil.<ItemOrderListBinding>inflate(inflater, R.layout.item_order_list, null, false, component);
  }

  public static ItemOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ItemOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // Looks up the binding for a view already inflated from item_order_list, using the given
    // component.
    return (ItemOrderListBinding)bind(component, view, R.layout.item_order_list);
  }
}
