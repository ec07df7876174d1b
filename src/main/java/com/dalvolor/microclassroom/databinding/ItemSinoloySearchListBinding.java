/*
 * Declares the abstract binding for the item_sinoloy_search_list layout. It stores a
 * SinologySearchItemViewModel and exposes the card and two TextViews as public final fields.
 * Concrete subclasses implement setViewModel and the view updates. Every static inflate and bind
 * overload ends in DataBindingUtil with this layout id, and the overloads without a component use
 * DataBindingUtil's default component.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemSinoloySearchListBinding extends android.databinding.ViewDataBinding {
    /**
     * Written by subclass setViewModel and returned by getViewModel; it may be null.
     */
    @Bindable
    protected com.dalvolor.microclassroom.ui.sinology.SinologySearchItemViewModel mViewModel;

    /**
     * The views arrive already located by the subclass constructor, which is the only place these
     * final fields get assigned.
     */
    protected ItemSinoloySearchListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.CardView contentCv
        , android.widget.TextView tvBook
        , android.widget.TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentCv = contentCv;
        this.tvBook = tvBook;
        this.tvName = tvName;
    }

    /**
     * Implementations store the model and request a rebind.
     */
    public abstract void setViewModel(@Nullable com.dalvolor.microclassroom.ui.sinology.SinologySearchItemViewModel ViewModel);

    @Nullable
    public com.dalvolor.microclassroom.ui.sinology.SinologySearchItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final android.support.v7.widget.CardView contentCv;
    @NonNull
    public final android.widget.TextView tvBook;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public static ItemSinoloySearchListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSinoloySearchListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only provides layout parameters for the inflated row.
        return android.databinding.DataBindingUtil.<ItemSinoloySearchListBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.item_sinoloy_search_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSinoloySearchListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSinoloySearchListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must attach the returned root view.
        return android.databinding.DataBindingUtil.<ItemSinoloySearchListBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.item_sinoloy_search_list, null, false, bindingComponent);
    }
    public static ItemSinoloySearchListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSinoloySearchListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an item_sinoloy_search_list layout, and the result is cast
        // to this type.
        return (ItemSinoloySearchListBinding) bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.item_sinoloy_search_list);
    }
}
