/*
 * Abstract binding for activity_input_code. Its constructor keeps the content frame and the
 * toolbar include binding, and registers the toolbar as a child binding. Every static inflate and
 * bind overload resolves to DataBindingUtil with R.layout.activity_input_code. setViewModel is
 * abstract, and getViewModel returns the stored mViewModel, which is null until a model is set.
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
import android.widget.FrameLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.main.InputCodeViewModel;

/**
 * Binding for activity_input_code: the toolbar include, the frame the input popup is shown
 * over, and the bindable view model.
 */
public abstract class ActivityInputCodeBinding extends ViewDataBinding {

    @Bindable
    protected InputCodeViewModel mViewModel;

    /**
     * flyContent comes before include in this parameter list, so an implementation must pass the
     * frame's slot first.
     */
    protected ActivityInputCodeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout flyContent
        , LayoutToolbarBinding include
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flyContent = flyContent;
        this.include = include;
        // This ties the toolbar's rebind requests to this binding rather than letting them run
        // separately.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable InputCodeViewModel ViewModel);

    @Nullable
    public InputCodeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final FrameLayout flyContent;
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, which is null unless one was registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // attachToRoot decides whether the inflated root is added to root or root only supplies
        // layout parameters.
        return DataBindingUtil.<ActivityInputCodeBinding>inflate(inflater, R.layout.activity_input_code, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityInputCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passing null and false returns a detached root that the caller must add itself.
        return DataBindingUtil.<ActivityInputCodeBinding>inflate(inflater, R.layout.activity_input_code, null, false, bindingComponent);
    }
    public static ActivityInputCodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityInputCodeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view is the root of an activity_input_code layout.
        return (ActivityInputCodeBinding)bind(bindingComponent, view, R.layout.activity_input_code);
    }
}
