/*
 * Declares the typed binding for the about screen layout, holding the toolbar include and the view
 * model; the concrete class supplies setViewModel, which stores the model, marks it dirty and
 * schedules a rebind. Every static inflate and bind method resolves to activity_about, and the
 * overloads without a component argument pass DataBindingUtil's default component.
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
import com.dalvolor.microclassroom.ui.me.AboutViewModel;

/**
 * Binding for activity_about: the toolbar include and the bindable view model. The version
 * text and the two agreement links are bound views of the implementation.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    /**
     * Bindable, so replacing it is announced through notifyPropertyChanged; it is read through
     * getViewModel and written only by the subclass's setViewModel.
     */
    @Bindable
    protected AboutViewModel mViewModel;

    protected ActivityAboutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Uses the field assigned just above, so these two steps cannot swap; it links the toolbar
        // binding to this one as its container.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable AboutViewModel ViewModel);

    @Nullable
    public AboutViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned view itself.
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and not attached, so the returned root carries no layout parameters from a
        // container.
        return DataBindingUtil.<ActivityAboutBinding>inflate(inflater, R.layout.activity_about, null, false, bindingComponent);
    }
    public static ActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityAboutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view was inflated from activity_about.
        return (ActivityAboutBinding)bind(bindingComponent, view, R.layout.activity_about);
    }
}
