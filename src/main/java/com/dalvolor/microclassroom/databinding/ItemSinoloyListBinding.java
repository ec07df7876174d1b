/*
 * Declares the abstract binding for the item_sinoloy_list layout. It holds a
 * SinologyListItemViewModel and exposes the layout's card and two TextViews as final fields.
 * Concrete subclasses implement setViewModel and do the actual view updates. The static inflate
 * and bind methods all go through DataBindingUtil with this layout id. The overloads that take no
 * component use the default DataBindingComponent.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemSinoloyListBinding extends android.databinding.ViewDataBinding {
    /**
     * Subclass setViewModel writes this field and getViewModel reads it back; it may be null.
     */
    @Bindable
    protected com.dalvolor.microclassroom.ui.sinology.SinologyListItemViewModel mViewModel;

    /**
     * The subclass finds the views first and passes them in here, so the public fields are set
     * before any binding runs.
     */
    protected ItemSinoloyListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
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
     * Implementations must store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.dalvolor.microclassroom.ui.sinology.SinologyListItemViewModel ViewModel);

    @Nullable
    public com.dalvolor.microclassroom.ui.sinology.SinologyListItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final android.support.v7.widget.CardView contentCv;
    @NonNull
    public final android.widget.TextView tvBook;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public static ItemSinoloyListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSinoloyListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Builds the layout and returns the binding attached to it. When attachToRoot is false,
        // root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<ItemSinoloyListBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.item_sinoloy_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSinoloyListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSinoloyListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root view itself.
        return android.databinding.DataBindingUtil.<ItemSinoloyListBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.item_sinoloy_list, null, false, bindingComponent);
    }
    public static ItemSinoloyListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSinoloyListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Expects view to be the root of an item_sinoloy_list layout, and casts the result to this
        // type.
        return (ItemSinoloyListBinding) bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.item_sinoloy_list);
    }
}
