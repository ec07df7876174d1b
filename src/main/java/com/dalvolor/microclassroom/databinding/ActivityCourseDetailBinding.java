/*
 * Declares the typed binding for the activity_course_detail layout. It holds seven views of that
 * layout, plus an adapter and a CourseDetailViewModel that a subclass applies to those views. The
 * static inflate and bind methods create or attach the binding through DataBindingUtil. The
 * overloads without a component fall back to the default component.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.CourseDetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class ActivityCourseDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout ftyTop;
    @NonNull
    public final RelativeLayout lytCourse;
    @NonNull
    public final ImageView mIv;
    @NonNull
    public final RecyclerView rcView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvLevel;
    @NonNull
    public final TextView tvTitle;
    /**
     * Written by the subclass's setAdapter, which also marks the binding dirty. Reading it through
     * getAdapter never triggers a rebind.
     */
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    /**
     * Written by the subclass's setViewModel. getViewModel returns whatever was last set, or null
     * before any call.
     */
    @Bindable
    protected CourseDetailViewModel mViewModel;

    /**
     * The subclass locates the views and passes them in. _localFieldCount is the number of
     * observable slots the subclass watches.
     */
    protected ActivityCourseDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout ftyTop, RelativeLayout lytCourse, ImageView mIv, RecyclerView rcView, TextView tvDesc, TextView tvLevel, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ftyTop = ftyTop;
        this.lytCourse = lytCourse;
        this.mIv = mIv;
        this.rcView = rcView;
        this.tvDesc = tvDesc;
        this.tvLevel = tvLevel;
        this.tvTitle = tvTitle;
    }

    /**
     * Abstract so the subclass can record the change in its dirty flags and schedule a rebind, not
     * just store the value.
     */
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable CourseDetailViewModel viewModel);

    @Nullable
    public CourseDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityCourseDetailBinding>inflate(inflater, R.layout.activity_course_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root view gets no layout parameters from a container
        // and the caller must attach it.
        return DataBindingUtil.<ActivityCourseDetailBinding>inflate(inflater, R.layout.activity_course_detail, null, false, bindingComponent);
    }

    public static ActivityCourseDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever binding DataBindingUtil finds or creates for this view under the
     * activity_course_detail layout id.
     */
    public static ActivityCourseDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityCourseDetailBinding) bind(bindingComponent, view, R.layout.activity_course_detail);
    }
}
