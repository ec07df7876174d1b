/*
 * Declares the typed binding for the activity_course_info layout. It exposes the layout's twelve
 * views, among them an app bar with a collapsing toolbar, a scroll view, a tag flow layout and
 * price and buy texts, and it holds a CourseInfoViewModel. A subclass supplies the view references
 * through the constructor and implements setViewModel to apply the view model. The static inflate
 * and bind overloads create or attach the binding through DataBindingUtil, using the default
 * component when none is given.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.course.CourseInfoViewModel;
import com.hhl.library.FlowTagLayout;

public abstract class ActivityCourseInfoBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appbarlayout;
    @NonNull
    public final Toolbar col1Toolbar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imageInfo;
    @NonNull
    public final ImageView imageTop;
    @NonNull
    public final ImageView imageviewBack;
    @NonNull
    public final NestedScrollView scView;
    @NonNull
    public final FlowTagLayout tagLyt;
    @NonNull
    public final TextView tvBuy;
    @NonNull
    public final TextView tvOldPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTitle;
    /**
     * Bindable field that the subclass's setViewModel writes. getViewModel returns it without
     * scheduling any binding, and it is null until a view model is set.
     */
    @Bindable
    protected CourseInfoViewModel mViewModel;

    /**
     * The views arrive already located by the subclass, in this fixed parameter order.
     * _localFieldCount goes to the base class as the number of observable slots the subclass
     * watches.
     */
    protected ActivityCourseInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appbarlayout, Toolbar col1Toolbar, CollapsingToolbarLayout collapsingToolbar, ImageView imageInfo, ImageView imageTop, ImageView imageviewBack, NestedScrollView scView, FlowTagLayout tagLyt, TextView tvBuy, TextView tvOldPrice, TextView tvPrice, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appbarlayout = appbarlayout;
        this.col1Toolbar = col1Toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.imageInfo = imageInfo;
        this.imageTop = imageTop;
        this.imageviewBack = imageviewBack;
        this.scView = scView;
        this.tagLyt = tagLyt;
        this.tvBuy = tvBuy;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the subclass can mark itself dirty and request a rebind whenever the view model
     * changes, rather than only storing it.
     */
    public abstract void setViewModel(@Nullable CourseInfoViewModel viewModel);

    @Nullable
    public CourseInfoViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCourseInfoBinding>inflate(inflater, R.layout.activity_course_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument overload with the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent and no attaching, so the caller must add the returned root view to a container
        // itself.
        return DataBindingUtil.<ActivityCourseInfoBinding>inflate(inflater, R.layout.activity_course_info, null, false, bindingComponent);
    }

    public static ActivityCourseInfoBinding bind(@NonNull View view) {
        // Uses the default binding component when none is given.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCourseInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casts the binding that DataBindingUtil returns for this view under the
        // activity_course_info layout id.
        return (ActivityCourseInfoBinding) bind(bindingComponent, view, R.layout.activity_course_info);
    }
}
