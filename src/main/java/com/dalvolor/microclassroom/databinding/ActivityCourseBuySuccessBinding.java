/*
 * Holds the included toolbar binding, the tvCall TextView and a CourseBuySuccessViewModel slot for
 * the course-buy-success layout. Its static inflate and bind helpers all resolve to
 * R.layout.activity_course_buy_success. A subclass implements setViewModel and passes the views
 * into the protected constructor.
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
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.CourseBuySuccessViewModel;

public abstract class ActivityCourseBuySuccessBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final TextView tvCall;

  /**
   * Read through getViewModel; it is null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected CourseBuySuccessViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks.
   */
  protected ActivityCourseBuySuccessBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, TextView tvCall) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Links the included toolbar binding to this one as its container.
    setContainedBinding(this.include);
    this.tvCall = tvCall;
  }

  public abstract void setViewModel(@Nullable CourseBuySuccessViewModel viewModel);

  @Nullable
  public CourseBuySuccessViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCourseBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default DataBindingComponent; when attachToRoot is false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (ActivityCourseBuySuccessBinding)DataBindingUtil.<ActivityCourseBuySuccessBinding>inflate(inflater, R.layout.activity_course_buy_success, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCourseBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCourseBuySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and leaves the view unattached.
    return (ActivityCourseBuySuccessBinding)DataBindingUtil.<ActivityCourseBuySuccessBinding>inflate(inflater, R.layout.activity_course_buy_success, null, false, bindingComponent);
  }

  public static ActivityCourseBuySuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCourseBuySuccessBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view already inflated from this layout and casts the base result.
    return (ActivityCourseBuySuccessBinding)bind(bindingComponent, view, R.layout.activity_course_buy_success);
  }
}
