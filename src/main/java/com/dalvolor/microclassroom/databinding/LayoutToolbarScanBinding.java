/*
 * Declares the typed binding for the layout_toolbar_scan layout: public view fields for the back
 * icon, right icon, toolbar and both text views, plus the bindable ToolbarViewModel. The static
 * inflate and bind methods create or attach a binding for that layout through DataBindingUtil,
 * using the default component unless one is given, and cast the result to this type. The concrete
 * subclass supplies the views and implements setToolbarViewModel.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.microclassroom.vm.ToolbarViewModel;

public abstract class LayoutToolbarScanBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivRightIcon;
    /**
     * Written only by the subclass setter and read back by getToolbarViewModel; it is null until a
     * view model is set.
     */
    @Bindable
    protected ToolbarViewModel mToolbarViewModel;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvRightText;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes views already found in the root; localFieldCount is the number of
     * observable slots the base class reserves for listeners.
     */
    protected LayoutToolbarScanBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root_, int localFieldCount
        , ImageView ivBack, ImageView ivRightIcon, Toolbar toolbar, TextView tvRightText, TextView tvTitle
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.ivBack = ivBack;
        this.ivRightIcon = ivRightIcon;
        this.toolbar = toolbar;
        this.tvRightText = tvRightText;
        this.tvTitle = tvTitle;
    }
    //getters and abstract setters
    public abstract void setToolbarViewModel(@Nullable ToolbarViewModel ToolbarViewModel);

    @Nullable
    public ToolbarViewModel getToolbarViewModel() {
        return mToolbarViewModel;
    }
    @NonNull
    public static LayoutToolbarScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutToolbarScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The parent and attachToRoot are passed through as given, so a null parent leaves the
        // inflated view unattached.
        return (LayoutToolbarScanBinding)android.databinding.DataBindingUtil.<LayoutToolbarScanBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.layout_toolbar_scan, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutToolbarScanBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must add the view to a
     * hierarchy.
     */
    @NonNull
    public static LayoutToolbarScanBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (LayoutToolbarScanBinding)android.databinding.DataBindingUtil.<LayoutToolbarScanBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.layout_toolbar_scan, null, false, bindingComponent);
    }
    public static LayoutToolbarScanBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutToolbarScanBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Binds a view already inflated from layout_toolbar_scan rather than inflating a new one.
        return (LayoutToolbarScanBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.layout_toolbar_scan);
    }
}
