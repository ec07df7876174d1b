/*
 * Declares the typed binding for activity_mob_login, exposing the RelativeLayout found under id
 * rty_layout and the bindable MobLoginViewModel. The inflate overloads go through
 * DataBindingUtil.inflate with R.layout.activity_mob_login, and the bind overloads go through
 * ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is filled in whenever no component
 * is given. The concrete subclass supplies rtyLayout through the protected constructor and
 * implements setViewModel.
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
import android.widget.RelativeLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.login.MobLoginViewModel;

/**
 * Binding for activity_mob_login: the top bar the status bar margin is applied to, and the
 * bindable view model.
 */
public abstract class ActivityMobLoginBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; getViewModel returns it unchanged.
     */
    @Bindable
    protected MobLoginViewModel mViewModel;

    protected ActivityMobLoginBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rtyLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rtyLayout = rtyLayout;
    }
    public abstract void setViewModel(@Nullable MobLoginViewModel ViewModel);

    @Nullable
    public MobLoginViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Final and set once in the constructor from the view found under id rty_layout, so it does
     * not change for the life of this binding.
     */
    @NonNull
    public final RelativeLayout rtyLayout;
    @NonNull
    public static ActivityMobLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMobLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMobLoginBinding>inflate(inflater, R.layout.activity_mob_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMobLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMobLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false gives a detached root view that the caller must
        // attach itself.
        return DataBindingUtil.<ActivityMobLoginBinding>inflate(inflater, R.layout.activity_mob_login, null, false, bindingComponent);
    }
    public static ActivityMobLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMobLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only when the view was inflated from activity_mob_login.
        return (ActivityMobLoginBinding)bind(bindingComponent, view, R.layout.activity_mob_login);
    }
}
