/*
 * Connects the activity_subject_detail layout to code. Each view that the layout names gets one
 * final field, and the nested toolbar is held as its own binding. A bindable
 * SubjectDetailViewModel slot is kept here, and the subclass implements setViewModel for it.
 * Callers get an instance only through the static inflate or bind helpers. Each helper resolves
 * the layout through DataBindingUtil and casts the result, so the constructor fills the fields
 * once and they never change afterwards.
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
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.homework.SubjectDetailViewModel;

public abstract class ActivitySubjectDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout ftyMask;

  @NonNull
  public final ImageView imgMask;

  /**
   * Holds the binding of the included toolbar layout, not a View; the toolbar's own views are
   * reached through this object.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final LinearLayout lytBottom;

  @NonNull
  public final LinearLayout lytJx;

  @NonNull
  public final LinearLayout lytMask;

  @NonNull
  public final LinearLayout lytNetError;

  @NonNull
  public final TextView message;

  @NonNull
  public final RelativeLayout rtyAnswer;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final LinearLayout tvMask;

  @NonNull
  public final TextView tvNextBtn;

  @NonNull
  public final TextView tvPreBtn;

  @NonNull
  public final WebView webView;

  @NonNull
  public final WebView webView1;

  @Bindable
  protected SubjectDetailViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed objects, so it must equal the number
   * of slots the subclass registers.
   */
  protected ActivitySubjectDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout ftyMask, ImageView imgMask,
      LayoutToolbarBinding include, LinearLayout lytBottom, LinearLayout lytJx,
      LinearLayout lytMask, LinearLayout lytNetError, TextView message,
      RelativeLayout rtyAnswer, TextView tvDebug, TextView tvDetail, LinearLayout tvMask,
      TextView tvNextBtn, TextView tvPreBtn, WebView webView, WebView webView1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ftyMask = ftyMask;
    this.imgMask = imgMask;
    this.include = include;
    // Registering the toolbar as a contained binding routes its rebind requests through this
    // binding.
    setContainedBinding(this.include);
    this.lytBottom = lytBottom;
    this.lytJx = lytJx;
    this.lytMask = lytMask;
    this.lytNetError = lytNetError;
    this.message = message;
    this.rtyAnswer = rtyAnswer;
    this.tvDebug = tvDebug;
    this.tvDetail = tvDetail;
    this.tvMask = tvMask;
    this.tvNextBtn = tvNextBtn;
    this.tvPreBtn = tvPreBtn;
    this.webView = webView;
    this.webView1 = webView1;
  }

  public abstract void setViewModel(@Nullable SubjectDetailViewModel viewModel);

  @Nullable
  public SubjectDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds only because DataBindingUtil picks the implementation class from the
    // activity_subject_detail layout id.
    return (ActivitySubjectDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_subject_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubjectDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent and false inflate the view detached, so the caller must add getRoot() to a
    // hierarchy itself.
    return (ActivitySubjectDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_subject_detail, null, false, bindingComponent);
  }

  public static ActivitySubjectDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySubjectDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Meant for a view already inflated from activity_subject_detail; the cast relies on the base
    // bind resolving that same layout id.
    return (ActivitySubjectDetailBinding)bind(bindingComponent, view, R.layout.activity_subject_detail);
  }
}
