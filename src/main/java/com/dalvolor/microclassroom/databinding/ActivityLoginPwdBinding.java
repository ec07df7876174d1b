/*
 * Abstract binding for activity_login_pwd. Its constructor keeps the toolbar include, two
 * LinearLayout areas and a CheckBox, and registers the toolbar as a child binding. Every static
 * inflate and bind overload resolves to DataBindingUtil with R.layout.activity_login_pwd.
 * setViewModel is abstract, while getViewModel returns mViewModel, which stays null until a model
 * is stored.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.login.LoginPwdViewModel;

/**
 * Base binding for activity_login_pwd. It exposes the toolbar include, the content and button
 * areas and the agreement checkbox; the implementation binds the rest.
 */
public abstract class ActivityLoginPwdBinding extends ViewDataBinding {

    @Bindable
    protected LoginPwdViewModel mViewModel;

    /**
     * The views arrive already located in the inflated tree and are kept in parameter order.
     * _localFieldCount is passed unchanged to the base class.
     */
    protected ActivityLoginPwdBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        , LinearLayout lytBtn
        , LinearLayout lytContent
        , CheckBox secVerifyPageOneKeyLoginCheckbox
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registering the include as a child binding sends its rebind requests through this
        // binding.
        setContainedBinding(this.include);
        this.lytBtn = lytBtn;
        this.lytContent = lytContent;
        this.secVerifyPageOneKeyLoginCheckbox = secVerifyPageOneKeyLoginCheckbox;
    }
    public abstract void setViewModel(@Nullable LoginPwdViewModel ViewModel);

    @Nullable
    public LoginPwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final LinearLayout lytBtn;
    @NonNull
    public final LinearLayout lytContent;
    @NonNull
    public final CheckBox secVerifyPageOneKeyLoginCheckbox;
    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the root view is added to root. Otherwise root only supplies
        // layout parameters.
        return DataBindingUtil.<ActivityLoginPwdBinding>inflate(inflater, R.layout.activity_login_pwd, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent and false give a detached root that the caller must attach.
        return DataBindingUtil.<ActivityLoginPwdBinding>inflate(inflater, R.layout.activity_login_pwd, null, false, bindingComponent);
    }
    public static ActivityLoginPwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginPwdBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of an activity_login_pwd layout.
        return (ActivityLoginPwdBinding)bind(bindingComponent, view, R.layout.activity_login_pwd);
    }
}
