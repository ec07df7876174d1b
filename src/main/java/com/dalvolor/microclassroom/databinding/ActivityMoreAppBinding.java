/*
 * Declares the typed binding for the activity_more_app layout. It exposes the included toolbar
 * binding, a LinearLayout and a Button as fields, and holds the MoreAppViewModel variable. The
 * static inflate and bind overloads that take no component fall back to DataBindingUtil's default
 * component. They then build the concrete subclass through DataBindingUtil for the
 * activity_more_app layout id. setViewModel is left abstract so the concrete subclass can mark its
 * dirty flags and schedule a rebind.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.MoreAppViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityMoreAppBinding extends ViewDataBinding {
  /**
   * Binding of the included toolbar layout rather than a plain View; the constructor registers it
   * as a contained binding.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final LinearLayout lytUser;

  @NonNull
  public final Button tvRoom;

  @Bindable
  protected MoreAppViewModel mViewModel;

  protected ActivityMoreAppBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarBinding include, LinearLayout lytUser, Button tvRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Ties the included binding to this one as a child, so it can only run after the field has
    // been assigned.
    setContainedBinding(this.include);
    this.lytUser = lytUser;
    this.tvRoom = tvRoom;
  }

  public abstract void setViewModel(@Nullable MoreAppViewModel viewModel);

  @Nullable
  public MoreAppViewModel getViewModel() {
    // Null until setViewModel is called with a value.
    return mViewModel;
  }

  @NonNull
  public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root, so root must not be null in that
    // case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityMoreAppBinding>inflate(inflater, R.layout.activity_more_app, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoreAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return DataBindingUtil.<ActivityMoreAppBinding>inflate(inflater, R.layout.activity_more_app, null, false, component);
  }

  public static ActivityMoreAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMoreAppBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of an activity_more_app layout; the cast holds because bind
    // resolves the binding class for that layout id.
    return (ActivityMoreAppBinding)bind(component, view, R.layout.activity_more_app);
  }
}
