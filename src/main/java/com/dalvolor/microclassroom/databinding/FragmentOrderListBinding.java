/*
 * Declares the typed binding for the fragment_order_list layout. It exposes the layout's
 * RecyclerView and TwinklingRefreshLayout, holds the adapter and OrderListViewModel as bindable
 * fields, and offers static factories that inflate or bind that layout through DataBindingUtil. A
 * concrete subclass implements the abstract setters, storing the value, marking it dirty and
 * requesting a rebind. The getters return whatever the last setter stored. The overloads that take
 * no component fall back to DataBindingUtil's default component.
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

import com.dalvolor.microclassroom.ui.me.OrderListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentOrderListBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rcView;
    @NonNull
    public final TwinklingRefreshLayout twinklingRefreshLayout;
    @Bindable
    protected BindingRecyclerViewAdapter mAdapter;
    @Bindable
    protected OrderListViewModel mViewModel;

    protected FragmentOrderListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rcView
        , TwinklingRefreshLayout twinklingRefreshLayout
        ) {
        // _localFieldCount tells the base class how many observable slots to reserve for change
        // listeners.
        super(_bindingComponent, _root, _localFieldCount);
        this.rcView = rcView;
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
    public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);
    @Nullable
    public BindingRecyclerViewAdapter getAdapter() {
        return mAdapter;
    }
    public abstract void setViewModel(@Nullable OrderListViewModel viewModel);
    @Nullable
    public OrderListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, a non-null root only supplies layout parameters; when it is
        // true, the inflated view is also added to root.
        return DataBindingUtil.<FragmentOrderListBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.fragment_order_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentOrderListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view somewhere itself.
        return DataBindingUtil.<FragmentOrderListBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.fragment_order_list, null, false, bindingComponent);
    }
    public static FragmentOrderListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentOrderListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Looks up the binding for view using the fragment_order_list layout id, then casts the
        // result to this type.
        return (FragmentOrderListBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.fragment_order_list);
    }
}
