/*
 * Declares the typed binding for the activity_home_work_subject layout. It exposes the included
 * toolbar binding, a SlidingTabLayout and a ViewPager as final fields, keeps the
 * HomeWorkSubjectViewModel for a subclass to bind, and offers static inflate and bind factories.
 * Overloads without a component use DataBindingUtil's default one. Those without a parent inflate
 * with a null root and attachToRoot false, so the caller attaches the returned root view itself.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.homework.HomeWorkSubjectViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityHomeWorkSubjectBinding extends ViewDataBinding {

    @Bindable
    protected HomeWorkSubjectViewModel mViewModel;

    /**
     * Receives the views already found in the layout. include is registered as a contained binding
     * before the tab layout and pager are stored.
     */
    protected ActivityHomeWorkSubjectBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include, SlidingTabLayout tabLayout, ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        setContainedBinding(this.include);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * The subclass defines how the view model is stored and which views it refreshes.
     */
    public abstract void setViewModel(@Nullable HomeWorkSubjectViewModel ViewModel);

    @Nullable
    public HomeWorkSubjectViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public static ActivityHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses the given parent and attachToRoot as passed.
        return android.databinding.DataBindingUtil.<ActivityHomeWorkSubjectBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_home_work_subject, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeWorkSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is used here, so the inflated root is returned detached.
        return DataBindingUtil.<ActivityHomeWorkSubjectBinding>inflate(inflater, R.layout.activity_home_work_subject, null, false, bindingComponent);
    }
    public static ActivityHomeWorkSubjectBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityHomeWorkSubjectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for a view inflated from activity_home_work_subject.
        return (ActivityHomeWorkSubjectBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.activity_home_work_subject);
    }
}
