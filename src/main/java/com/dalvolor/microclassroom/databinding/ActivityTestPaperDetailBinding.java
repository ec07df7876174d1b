/*
 * Abstract binding for the activity_test_paper_detail layout: it exposes the included toolbar
 * binding and a ProgressWebView, and stores the TestPaperDetailViewModel that the concrete
 * subclass binds. Callers get an instance from the static inflate or bind factories. These fill in
 * DataBindingUtil's default component when none is given, then hand the fixed layout id to
 * DataBindingUtil. setViewModel is abstract, so the subclass decides how a new view model marks
 * views for rebinding.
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
import com.dalvolor.microclassroom.ui.common.ProgressWebView;
import com.dalvolor.microclassroom.ui.testpaper.TestPaperDetailViewModel;

public abstract class ActivityTestPaperDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final ProgressWebView webView;

  @Bindable
  protected TestPaperDetailViewModel mViewModel;

  protected ActivityTestPaperDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, ProgressWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the toolbar binding as a child of this one, so the child binding's work is tied to
    // this binding rather than running on its own.
    setContainedBinding(this.include);
    this.webView = webView;
  }

  public abstract void setViewModel(@Nullable TestPaperDetailViewModel viewModel);

  @Nullable
  public TestPaperDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTestPaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and then calls the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestPaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // With attachToRoot false the root only supplies layout parameters and the view is returned
    // unattached; with true it is also added to root.
    return DataBindingUtil.<ActivityTestPaperDetailBinding>inflate(inflater, R.layout.activity_test_paper_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityTestPaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTestPaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the layout gets no parent layout parameters and is not attached
    // anywhere.
    return DataBindingUtil.<ActivityTestPaperDetailBinding>inflate(inflater, R.layout.activity_test_paper_detail, null, false, bindingComponent);
  }

  public static ActivityTestPaperDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTestPaperDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Unlike inflate, this wraps a view that is already inflated. The result is not marked
    // @NonNull, and nothing here checks that the view comes from this layout.
    return (ActivityTestPaperDetailBinding)bind(bindingComponent, view, R.layout.activity_test_paper_detail);
  }
}
