/*
 * Holds the toolbar include of activity_setting and the view model, and exposes static inflate and
 * bind entry points that go through DataBindingUtil with the activity_setting layout id, the
 * shorter overloads filling in the default component. The implementation supplies setViewModel,
 * and getViewModel returns what it stored.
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
import com.dalvolor.microclassroom.ui.setting.SettingViewModel;

/**
 * Binding for activity_setting: the toolbar include and the bindable view model.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {

    /**
     * The implementation's setViewModel writes this; if the value is null, the toolbar model and
     * both click commands become null on the next pass.
     */
    @Bindable
    protected SettingViewModel mViewModel;

    protected ActivitySettingBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registered as a contained binding so the toolbar's pending work runs in this binding's
        // passes; the call reads this.include, so it follows the assignment.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable SettingViewModel ViewModel);

    @Nullable
    public SettingViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is left unattached.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only for a view inflated from activity_setting.
        return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
}
