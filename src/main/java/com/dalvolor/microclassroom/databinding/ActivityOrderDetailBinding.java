/*
 * Declares the typed binding for activity_order_detail, exposing tvTime and viewTopBg (found by
 * ids tv_time and view_top_bg) and the bindable OrderDetailViewModel. Inflation runs through
 * DataBindingUtil.inflate with R.layout.activity_order_detail, and binding an existing view runs
 * through ViewDataBinding.bind. DataBindingUtil.getDefaultComponent() is used whenever no
 * component is passed. The concrete subclass passes both views up through the protected
 * constructor and implements setViewModel.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.OrderDetailViewModel;

/**
 * Binding for activity_order_detail: the top area coloured by order status, the pay countdown
 * text, and the bindable view model.
 */
public abstract class ActivityOrderDetailBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; the subclass reads it once at the start of each binding pass.
     */
    @Bindable
    protected OrderDetailViewModel mViewModel;

    /**
     * The argument order is tvTime, then viewTopBg; the subclass passes bindings[19], then
     * bindings[18], to match.
     */
    protected ActivityOrderDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView tvTime
        , RelativeLayout viewTopBg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTime = tvTime;
        this.viewTopBg = viewTopBg;
    }
    public abstract void setViewModel(@Nullable OrderDetailViewModel ViewModel);

    @Nullable
    public OrderDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * No binding expression writes to this view; executeBindings never touches it.
     */
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final RelativeLayout viewTopBg;
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Detached root: the parent is null and attachToRoot is false.
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, R.layout.activity_order_detail, null, false, bindingComponent);
    }
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only for views inflated from activity_order_detail.
        return (ActivityOrderDetailBinding)bind(bindingComponent, view, R.layout.activity_order_detail);
    }
}
