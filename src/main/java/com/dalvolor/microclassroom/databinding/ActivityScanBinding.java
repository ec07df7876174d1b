/*
 * Declares the typed binding for the scan screen layout. It exposes the back button image, two
 * relative layouts, two text views and a ZBarView, plus one ScanViewModel variable that a subclass
 * must implement. Every static inflate and bind overload ends in DataBindingUtil with
 * R.layout.activity_scan, so callers get a concrete instance without naming the subclass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.main.ScanViewModel;

public abstract class ActivityScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBackBtn;

  @NonNull
  public final RelativeLayout lytContent;

  @NonNull
  public final RelativeLayout lytTop;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDemo;

  @NonNull
  public final ZBarView zbarview;

  @Bindable
  protected ScanViewModel mViewModel;

  /**
   * Only stores the views; unlike the refund binding, there is no included layout here to register
   * as a child.
   */
  protected ActivityScanBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgBackBtn, RelativeLayout lytContent,
      RelativeLayout lytTop, TextView tvCode, TextView tvDemo, ZBarView zbarview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBackBtn = imgBackBtn;
    this.lytContent = lytContent;
    this.lytTop = lytTop;
    this.tvCode = tvCode;
    this.tvDemo = tvDemo;
    this.zbarview = zbarview;
  }

  public abstract void setViewModel(@Nullable ScanViewModel viewModel);

  /**
   * Returns mViewModel, so a subclass's setter must store the value there for this getter to see
   * it.
   */
  @Nullable
  public ScanViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivityScanBinding>inflate(inflater, R.layout.activity_scan, root, attachToRoot, bindingComponent);
  }

  /**
   * This overload uses the default component with a null parent and attachToRoot false, so the
   * root view is returned unattached.
   */
  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return inflate(inflater, null, false, bindingComponent);
  }

  public static ActivityScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast only holds for a view inflated from R.layout.activity_scan.
   */
  public static ActivityScanBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (ActivityScanBinding)bind(bindingComponent, view, R.layout.activity_scan);
  }
}
