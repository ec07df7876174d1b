/*
 * Exposes the views of the activity_pay_order layout as typed fields and holds the
 * PayOrderViewModel bound to them. The fields cover the toolbar include, the order and price
 * containers, three radio buttons with their radio group, and six text views. Subclasses implement
 * setViewModel and decide which views receive data, while this class only keeps references and
 * builds instances. Each inflate and bind overload resolves to DataBindingUtil with
 * R.layout.activity_pay_order, using the default DataBindingComponent when none is given.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.PayOrderViewModel;

public abstract class ActivityPayOrderBinding extends ViewDataBinding {
  /**
   * Binding of the nested toolbar layout. The constructor registers it as contained in this
   * binding.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final RelativeLayout lytOrder;

  @NonNull
  public final RadioButton rbtDb;

  @NonNull
  public final RadioButton rbtWx;

  @NonNull
  public final RadioButton rbtZfb;

  @NonNull
  public final RadioGroup rgPay;

  @NonNull
  public final RelativeLayout rtyPrice;

  @NonNull
  public final TextView tvDbTitle;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRecharge;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned by getViewModel. It is written by the subclass's setViewModel, which also schedules
   * the rebind.
   */
  @Bindable
  protected PayOrderViewModel mViewModel;

  protected ActivityPayOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, RelativeLayout lytOrder, RadioButton rbtDb,
      RadioButton rbtWx, RadioButton rbtZfb, RadioGroup rgPay, RelativeLayout rtyPrice,
      TextView tvDbTitle, TextView tvPay, TextView tvPrice, TextView tvRecharge, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Reads this.include, so it must follow the assignment above.
    setContainedBinding(this.include);
    this.lytOrder = lytOrder;
    this.rbtDb = rbtDb;
    this.rbtWx = rbtWx;
    this.rbtZfb = rbtZfb;
    this.rgPay = rgPay;
    this.rtyPrice = rtyPrice;
    this.tvDbTitle = tvDbTitle;
    this.tvPay = tvPay;
    this.tvPrice = tvPrice;
    this.tvRecharge = tvRecharge;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable PayOrderViewModel viewModel);

  @Nullable
  public PayOrderViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The inflated tree is attached to root only when root is non-null and attachToRoot is true.
    return DataBindingUtil.<ActivityPayOrderBinding>inflate(inflater, R.layout.activity_pay_order, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent view, so the returned root is detached and gets no parent layout
    // params.
    return DataBindingUtil.<ActivityPayOrderBinding>inflate(inflater, R.layout.activity_pay_order, null, false, bindingComponent);
  }

  public static ActivityPayOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPayOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only for a view inflated from activity_pay_order, because bind picks the
    // binding class by that layout id.
    return (ActivityPayOrderBinding)bind(bindingComponent, view, R.layout.activity_pay_order);
  }
}
