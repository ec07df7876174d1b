/*
 * Declares the typed handle for the activity_online layout: a content FrameLayout, an included
 * toolbar binding, a RadioGroup with three RadioButtons, and a bindable OnLineViewModel that
 * subclasses store through setViewModel. The static inflate overloads build the layout and its
 * binding in one step and use the default DataBindingComponent when none is passed. The bind
 * overloads attach a binding to a view that is already inflated.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dalvolor.microclassroom.ui.question.OnLineViewModel;

public abstract class ActivityOnlineBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    /**
     * The included toolbar is exposed as a binding of its own rather than as a plain view, so its
     * model is set through that binding.
     */
    @NonNull
    public final com.dalvolor.microclassroom.databinding.LayoutToolbarBinding include;
    @NonNull
    public final RadioButton rbtAnswer;
    @NonNull
    public final RadioButton rbtNumber;
    @NonNull
    public final RadioButton rbtQuestion;
    @NonNull
    public final RadioGroup rgpQuestion;
    @Bindable
    protected OnLineViewModel mViewModel;

    protected ActivityOnlineBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout content
            , com.dalvolor.microclassroom.databinding.LayoutToolbarBinding include
            , RadioButton rbtAnswer
            , RadioButton rbtNumber
            , RadioButton rbtQuestion
            , RadioGroup rgpQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.include = include;
        // Registers the toolbar binding as contained in this one. It has to follow the field
        // assignment, because it is given that same instance.
        setContainedBinding(this.include);
        this.rbtAnswer = rbtAnswer;
        this.rbtNumber = rbtNumber;
        this.rbtQuestion = rbtQuestion;
        this.rgpQuestion = rgpQuestion;
    }

    public abstract void setViewModel(@Nullable OnLineViewModel ViewModel);

    @Nullable
    public OnLineViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false and a non-null root, the root only supplies layout parameters.
        return (ActivityOnlineBinding) DataBindingUtil.<ActivityOnlineBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_online, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the new view is unattached and has no container layout
        // parameters.
        return (ActivityOnlineBinding) DataBindingUtil.<ActivityOnlineBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_online, null, false, bindingComponent);
    }

    public static ActivityOnlineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view has to be the root of activity_online for the cast to hold.
     */
    public static ActivityOnlineBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOnlineBinding) bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.activity_online);
    }
}
