/*
 * Declares the binding for the book type list screen: public handles for the included toolbar
 * binding, the SlidingTabLayout and the ViewPager, plus a bindable BookTypeListViewModel that a
 * subclass stores. Every static inflate and bind overload ends at
 * R.layout.activity_book_type_list. The overloads without a component argument substitute
 * DataBindingUtil's default component.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.read.BookTypeListViewModel;
import com.flyco.tablayout.SlidingTabLayout;

public abstract class ActivityBookTypeListBinding extends ViewDataBinding {
    @NonNull
    public final com.dalvolor.microclassroom.databinding.LayoutToolbarBinding include;
    @NonNull
    public final SlidingTabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Only the subclass's setViewModel writes this field. getViewModel returns it, so it reads
     * null until a view model is set.
     */
    @Bindable
    protected BookTypeListViewModel mViewModel;

    protected ActivityBookTypeListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , com.dalvolor.microclassroom.databinding.LayoutToolbarBinding include
        , SlidingTabLayout tabLayout
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        // The toolbar binding is attached to this one as a contained binding right after it is
        // stored.
        setContainedBinding(this.include);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
    /**
     * The implementation stores the view model, marks it dirty and requests a rebind. It does not
     * bind synchronously.
     */
    public abstract void setViewModel(@Nullable BookTypeListViewModel ViewModel);
    @Nullable
    public BookTypeListViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ActivityBookTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // This delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id is fixed, so the returned binding is always built for
        // activity_book_type_list. It is attached to root only when attachToRoot is true.
        return (ActivityBookTypeListBinding)android.databinding.DataBindingUtil.<ActivityBookTypeListBinding>inflate(inflater, R.layout.activity_book_type_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBookTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBookTypeListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // This inflates with no parent and attachToRoot false, so the caller must add the returned
        // root view to a hierarchy.
        return (ActivityBookTypeListBinding)android.databinding.DataBindingUtil.<ActivityBookTypeListBinding>inflate(inflater, R.layout.activity_book_type_list, null, false, bindingComponent);
    }
    public static ActivityBookTypeListBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityBookTypeListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view must already be inflated from activity_book_type_list, since that layout id is
        // passed to bind.
        return (ActivityBookTypeListBinding)bind(bindingComponent, view, R.layout.activity_book_type_list);
    }
}
