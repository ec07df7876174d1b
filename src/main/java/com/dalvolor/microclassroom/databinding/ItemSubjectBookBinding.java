/*
 * Declares the abstract binding for the item_subject_book layout. It holds a
 * SubjectBookItemViewModel and exposes five views as public final fields: the card, two
 * RelativeLayouts, a name TextView and an ImageView. Subclasses implement setViewModel, and the
 * static inflate and bind overloads delegate to DataBindingUtil with this layout id. The overloads
 * that take no component use the default DataBindingComponent.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ItemSubjectBookBinding extends android.databinding.ViewDataBinding {
    /**
     * Subclass setViewModel writes this field and getViewModel returns it; it may be null.
     */
    @Bindable
    protected com.dalvolor.microclassroom.ui.homework.SubjectBookItemViewModel mViewModel;

    /**
     * The subclass locates all five views and passes them here, so the fields are assigned once
     * before any binding runs.
     */
    protected ItemSubjectBookBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.support.v7.widget.CardView contentCv
        , android.widget.RelativeLayout lytUser
        , android.widget.RelativeLayout rtyImage
        , android.widget.TextView tvName
        , android.widget.ImageView userIcon
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentCv = contentCv;
        this.lytUser = lytUser;
        this.rtyImage = rtyImage;
        this.tvName = tvName;
        this.userIcon = userIcon;
    }

    /**
     * Implementations are expected to store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.dalvolor.microclassroom.ui.homework.SubjectBookItemViewModel ViewModel);

    @Nullable
    public com.dalvolor.microclassroom.ui.homework.SubjectBookItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final android.support.v7.widget.CardView contentCv;
    @NonNull
    public final android.widget.RelativeLayout lytUser;
    @NonNull
    public final android.widget.RelativeLayout rtyImage;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.ImageView userIcon;
    @NonNull
    public static ItemSubjectBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubjectBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates item_subject_book and returns its binding. When attachToRoot is false, root
        // only lends layout parameters.
        return android.databinding.DataBindingUtil.<ItemSubjectBookBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.item_subject_book, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemSubjectBookBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemSubjectBookBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach, so the caller places the root view.
        return android.databinding.DataBindingUtil.<ItemSubjectBookBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.item_subject_book, null, false, bindingComponent);
    }
    public static ItemSubjectBookBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemSubjectBookBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must be the root of an item_subject_book layout, and the result is cast to this
        // type.
        return (ItemSubjectBookBinding) bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.item_subject_book);
    }
}
