/*
 * Declares the views and view model shared by bindings of the activity_login_yzm layout and offers
 * inflate and bind factories for it. The inflate overloads without a component use
 * DataBindingUtil.getDefaultComponent() and end in DataBindingUtil.inflate with that layout id.
 * The bind overloads do the same for an already inflated view. setViewModel is left to a subclass,
 * while getViewModel returns the stored mViewModel.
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
import android.widget.TextView;

import com.dalvolor.microclassroom.ui.login.LoginYzmViewModel;

public abstract class ActivityLoginYzmBinding extends ViewDataBinding {

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final CheckBox secVerifyPageOneKeyLoginCheckbox;
    @NonNull
    public final TextView tvGetSms;
    @Bindable
    protected LoginYzmViewModel mViewModel;

    protected ActivityLoginYzmBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LayoutToolbarBinding include
        , CheckBox secVerifyPageOneKeyLoginCheckbox
        , TextView tvGetSms
    ) {
        super(bindingComponent, root, localFieldCount);
        this.include = include;
            // setContainedBinding links the toolbar binding to this one, so its rebinds are
            // scheduled through this binding.
            setContainedBinding(this.include);
        this.secVerifyPageOneKeyLoginCheckbox = secVerifyPageOneKeyLoginCheckbox;
        this.tvGetSms = tvGetSms;
    }
    public abstract void setViewModel(@Nullable LoginYzmViewModel viewModel);


    @Nullable
    public LoginYzmViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityLoginYzmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginYzmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityLoginYzmBinding)DataBindingUtil.inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_login_yzm, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLoginYzmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLoginYzmBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the returned binding's root is inflated but not
        // attached to any ViewGroup.
        return (ActivityLoginYzmBinding)DataBindingUtil.<ActivityLoginYzmBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_login_yzm, null, false, bindingComponent);
    }
    public static ActivityLoginYzmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLoginYzmBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view should come from activity_login_yzm, since that layout id selects the binding
        // that is returned and cast here.
        return (ActivityLoginYzmBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.activity_login_yzm);
    }
}
