/*
 * Holds typed references to the activity_set_user_info views and the view model, and offers static
 * inflate and bind entry points that all go through DataBindingUtil with that layout id, the
 * shorter overloads filling in the default component. The implementation supplies setViewModel and
 * stores the model in mViewModel, and getViewModel only reads that field back.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.setting.SetUserInfoViewModel;

/**
 * Binding for activity_set_user_info: the toolbar include, the avatar, sex and grade rows the
 * screen opens its pickers from, the avatar image, and the bindable view model.
 */
public abstract class ActivitySetUserInfoBinding extends ViewDataBinding {

    /**
     * The implementation's setViewModel writes this, and each bind pass reads it; if it is null,
     * every bound text and command is set to null.
     */
    @Bindable
    protected SetUserInfoViewModel mViewModel;

    protected ActivitySetUserInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        , LinearLayout lytGrade
        , LinearLayout lytSex
        , LinearLayout lytUserIcon
        , ImageView userIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // Registering the include as a contained binding makes the toolbar binding a child, so its
        // pending work runs in this binding's passes; the call reads this.include, so it has to
        // come after the assignment.
        setContainedBinding(this.include);
        this.lytGrade = lytGrade;
        this.lytSex = lytSex;
        this.lytUserIcon = lytUserIcon;
        this.userIcon = userIcon;
    }
    public abstract void setViewModel(@Nullable SetUserInfoViewModel ViewModel);

    @Nullable
    public SetUserInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final LinearLayout lytGrade;
    @NonNull
    public final LinearLayout lytSex;
    @NonNull
    public final LinearLayout lytUserIcon;
    @NonNull
    public final ImageView userIcon;
    @NonNull
    public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySetUserInfoBinding>inflate(inflater, R.layout.activity_set_user_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the inflated view is left unattached.
        return DataBindingUtil.<ActivitySetUserInfoBinding>inflate(inflater, R.layout.activity_set_user_info, null, false, bindingComponent);
    }
    public static ActivitySetUserInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetUserInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast succeeds only for a view inflated from activity_set_user_info.
        return (ActivitySetUserInfoBinding)bind(bindingComponent, view, R.layout.activity_set_user_info);
    }
}
