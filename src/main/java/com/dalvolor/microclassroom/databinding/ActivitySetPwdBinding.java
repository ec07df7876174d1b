/*
 * Declares the typed binding for the password-setting layout: a bindable SetPwdViewModel slot, the
 * included toolbar binding, and static factories that inflate activity_set_pwd or attach to an
 * existing view of it. All factories go through DataBindingUtil with that layout id, and the
 * library maps each call to a concrete subclass. That subclass supplies setViewModel, which
 * decides how the model reaches the views.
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
import com.dalvolor.microclassroom.ui.login.SetPwdViewModel;

/**
 * Binding for activity_set_pwd: the toolbar include and the bindable view model.
 */
public abstract class ActivitySetPwdBinding extends ViewDataBinding {

    /**
     * The model last given to setViewModel. It is null until one is set and may be reset to null.
     */
    @Bindable
    protected SetPwdViewModel mViewModel;

    protected ActivitySetPwdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The include binding is assigned first, so the registration on the next line sees the
        // toolbar binding.
        this.include = include;
        // Marks the toolbar binding as contained in this one, so the two are handled together.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable SetPwdViewModel ViewModel);

    /**
     * Returns the stored model, which may be null.
     */
    @Nullable
    public SetPwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    /**
     * Uses the default component. When attachToRoot is false, root only provides layout parameters
     * and the view is not added to it.
     */
    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySetPwdBinding>inflate(inflater, R.layout.activity_set_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and without attaching, so no container layout parameters apply.
     */
    @NonNull
    public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySetPwdBinding>inflate(inflater, R.layout.activity_set_pwd, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated from activity_set_pwd instead of creating a new one.
     */
    public static ActivitySetPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySetPwdBinding)bind(bindingComponent, view, R.layout.activity_set_pwd);
    }
}
