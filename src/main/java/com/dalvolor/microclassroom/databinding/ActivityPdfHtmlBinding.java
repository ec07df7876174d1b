/*
 * Abstract binding for the activity_pdf_html layout that exposes the toolbar include and a
 * ProgressWebView, and holds a bindable PdfHtmlViewModel whose setter a subclass supplies. Every
 * static inflate and bind overload passes through DataBindingUtil with that layout, uses the
 * default component when none is given, and casts the result to this type.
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
import com.dalvolor.microclassroom.ui.calligraphy.PdfHtmlViewModel;
import com.dalvolor.microclassroom.ui.common.ProgressWebView;

public abstract class ActivityPdfHtmlBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final ProgressWebView webView;

  @Bindable
  protected PdfHtmlViewModel mViewModel;

  protected ActivityPdfHtmlBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, ProgressWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the include to this binding as its container, so rebind requests from the toolbar go
    // through this binding.
    setContainedBinding(this.include);
    this.webView = webView;
  }

  /**
   * An implementation must store the model in mViewModel and schedule a rebind; getViewModel only
   * returns that field.
   */
  public abstract void setViewModel(@Nullable PdfHtmlViewModel viewModel);

  @Nullable
  public PdfHtmlViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPdfHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class registered for
    // R.layout.activity_pdf_html.
    return (ActivityPdfHtmlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pdf_html, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPdfHtmlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPdfHtmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // The view is inflated with no parent and not attached, so the caller must add
    // binding.getRoot() to a parent itself.
    return (ActivityPdfHtmlBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pdf_html, null, false, bindingComponent);
  }

  public static ActivityPdfHtmlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPdfHtmlBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The view must be the root of an inflated activity_pdf_html, since the layout id chooses
    // which binding class is built.
    return (ActivityPdfHtmlBinding)bind(bindingComponent, view, R.layout.activity_pdf_html);
  }
}
