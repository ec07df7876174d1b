/*
 * Declares the typed binding for the nickname screen layout: one bindable view-model slot, the
 * included toolbar binding, and static factories that either inflate the layout or attach to a
 * view that is already inflated. Each factory ends in a DataBindingUtil call with
 * R.layout.activity_set_nick_name, and the library maps that call to a concrete subclass.
 * setViewModel is left abstract, so the subclass decides how the model reaches the views.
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
import com.dalvolor.microclassroom.ui.setting.SetNickNameViewModel;

/**
 * Binding for activity_set_nick_name: the toolbar include and the bindable view model.
 */
public abstract class ActivitySetNickNameBinding extends ViewDataBinding {

    /**
     * Holds the last model passed to setViewModel. It starts out null and may be set back to null.
     */
    @Bindable
    protected SetNickNameViewModel mViewModel;

    protected ActivitySetNickNameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The include binding is assigned before it is registered as contained.
        // setContainedBinding then needs a non-null child.
        this.include = include;
        // Registering the toolbar binding as contained ties it to this binding, so the two are
        // handled as one unit.
        setContainedBinding(this.include);
    }
    public abstract void setViewModel(@Nullable SetNickNameViewModel ViewModel);

    /**
     * Returns the model last set, or null if none has been set yet.
     */
    @Nullable
    public SetNickNameViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    /**
     * With attachToRoot false, root only supplies layout parameters and the new view is not added
     * to it. The library's default component is used.
     */
    @NonNull
    public static ActivitySetNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySetNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySetNickNameBinding>inflate(inflater, R.layout.activity_set_nick_name, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySetNickNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false, so the inflated root gets no layout parameters from any
     * container.
     */
    @NonNull
    public static ActivitySetNickNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySetNickNameBinding>inflate(inflater, R.layout.activity_set_nick_name, null, false, bindingComponent);
    }
    /**
     * Attaches to a view already inflated from activity_set_nick_name instead of inflating a new
     * one.
     */
    public static ActivitySetNickNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySetNickNameBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySetNickNameBinding)bind(bindingComponent, view, R.layout.activity_set_nick_name);
    }
}
