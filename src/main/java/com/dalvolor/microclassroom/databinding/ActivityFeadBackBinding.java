/*
 * Abstract binding for the activity_fead_back layout. It holds the final view references handed in
 * by its constructor and two @Bindable variables, the list adapter and the view model. Every
 * static inflate and bind overload resolves to DataBindingUtil with R.layout.activity_fead_back.
 * setAdapter and setViewModel are abstract, and their getters only return the stored fields.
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
import android.widget.EditText;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.FeadBackViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Base binding for activity_fead_back. It exposes the two inputs, the picture list, the
 * toolbar include and the two texts the screen updates, with the adapter and the view model
 * as variables.
 */
public abstract class ActivityFeadBackBinding extends ViewDataBinding {

    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    /**
     * Like mAdapter, this is null until a model is stored.
     */
    @Bindable
    protected FeadBackViewModel mViewModel;

    /**
     * The views arrive in parameter order, already found in the inflated tree. _localFieldCount is
     * passed unchanged to the base class.
     */
    protected ActivityFeadBackBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , EditText etQuestion
        , EditText etTel
        , RecyclerView imgRecycler
        , LayoutToolbarBinding include
        , TextView tvAddFeadBack
        , TextView tvNumber
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etQuestion = etQuestion;
        this.etTel = etTel;
        this.imgRecycler = imgRecycler;
        this.include = include;
        // Makes the toolbar binding a child of this one, so the toolbar's rebind requests run
        // through this binding.
        setContainedBinding(this.include);
        this.tvAddFeadBack = tvAddFeadBack;
        this.tvNumber = tvNumber;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter);

    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        // Returns the stored field as it is, which is null if no adapter was ever set.
        return mAdapter;
    }

    public abstract void setViewModel(@Nullable FeadBackViewModel ViewModel);

    @Nullable
    public FeadBackViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final EditText etQuestion;
    @NonNull
    public final EditText etTel;
    @NonNull
    public final RecyclerView imgRecycler;
    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final TextView tvAddFeadBack;
    @NonNull
    public final TextView tvNumber;
    @NonNull
    public static ActivityFeadBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component, which is null unless one was
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeadBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the root view is added to root. With false, root only supplies
        // layout parameters.
        return DataBindingUtil.<ActivityFeadBackBinding>inflate(inflater, R.layout.activity_fead_back, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityFeadBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityFeadBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container layout parameters apply, and the caller must
        // attach the view.
        return DataBindingUtil.<ActivityFeadBackBinding>inflate(inflater, R.layout.activity_fead_back, null, false, bindingComponent);
    }
    public static ActivityFeadBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFeadBackBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view is the root of an activity_fead_back layout.
        return (ActivityFeadBackBinding)bind(bindingComponent, view, R.layout.activity_fead_back);
    }
}
