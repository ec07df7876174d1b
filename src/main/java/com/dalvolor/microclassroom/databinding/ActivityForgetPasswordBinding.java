/*
 * Declares the typed binding for the activity_forget_password layout. It exposes the included
 * toolbar binding and the tv_get_sms TextView, keeps the ForgetPasswordViewModel for a subclass to
 * bind, and offers static factories. Each inflate overload ends in DataBindingUtil with that
 * layout id. The shorter overloads fill in the default component and, when no parent is given, a
 * null root with attachToRoot false. bind wraps a view that is already inflated.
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
import com.dalvolor.microclassroom.ui.login.ForgetPasswordViewModel;

public abstract class ActivityForgetPasswordBinding extends ViewDataBinding {

    @Bindable
    protected ForgetPasswordViewModel mViewModel;

    /**
     * include is registered as a contained binding of this one before tvGetSms is stored; the
     * subclass then drives it through invalidateAll, hasPendingBindings and executeBindingsOn.
     */
    protected ActivityForgetPasswordBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include, TextView tvGetSms
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        setContainedBinding(this.include);
        this.tvGetSms = tvGetSms;
    }
    /**
     * The subclass stores the value, marks the view model bit dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ForgetPasswordViewModel ViewModel);

    @Nullable
    public ForgetPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final TextView tvGetSms;
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The caller decides whether the inflated view is attached to root.
        return android.databinding.DataBindingUtil.<ActivityForgetPasswordBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_forget_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityForgetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root view itself.
        return DataBindingUtil.<ActivityForgetPasswordBinding>inflate(inflater, R.layout.activity_forget_password, null, false, bindingComponent);
    }
    public static ActivityForgetPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityForgetPasswordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on the view having been inflated from activity_forget_password.
        return (ActivityForgetPasswordBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.activity_forget_password);
    }
}
