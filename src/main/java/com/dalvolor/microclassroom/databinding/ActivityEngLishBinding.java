/*
 * Abstract binding for the activity_eng_lish layout. Every static inflate and bind overload
 * resolves to DataBindingUtil with R.layout.activity_eng_lish. The object that call returns holds
 * the toolbar include and the view model field. The abstract setViewModel is left to an
 * implementing class, and getViewModel only reads mViewModel back.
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
import com.dalvolor.microclassroom.ui.english.EnglishViewModel;

/**
 * Binding for activity_eng_lish: the toolbar include and the bindable view model.
 */
public abstract class ActivityEngLishBinding extends ViewDataBinding {

    @Bindable
    protected EnglishViewModel mViewModel;

    /**
     * Receives the toolbar binding already built from the include. _localFieldCount is the number
     * of observed fields the implementation tracks, and it goes unchanged to the base class.
     */
    protected ActivityEngLishBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registers the toolbar as a child of this binding, so its rebind requests run through
        // this one instead of being scheduled alone.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable EnglishViewModel ViewModel);

    @Nullable
    public EnglishViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public static ActivityEngLishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component kept by DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEngLishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEngLishBinding>inflate(inflater, R.layout.activity_eng_lish, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEngLishBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEngLishBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return DataBindingUtil.<ActivityEngLishBinding>inflate(inflater, R.layout.activity_eng_lish, null, false, bindingComponent);
    }
    public static ActivityEngLishBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEngLishBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes the view is the root of an activity_eng_lish layout.
        return (ActivityEngLishBinding)bind(bindingComponent, view, R.layout.activity_eng_lish);
    }
}
