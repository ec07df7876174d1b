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

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.common.ProgressWebView;
import com.dalvolor.microclassroom.ui.common.X5WebViewModel;

/**
 * Binding for activity_x5_web_view: the toolbar include, the web view and the bindable view
 * model.
 */
public abstract class ActivityX5WebViewBinding extends ViewDataBinding {

    @Bindable
    protected X5WebViewModel mViewModel;

    protected ActivityX5WebViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LayoutToolbarBinding include
        , ProgressWebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.include = include;
        setContainedBinding(this.include);
        this.webView = webView;
    }
    public abstract void setViewModel(@Nullable X5WebViewModel ViewModel);

    @Nullable
    public X5WebViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final LayoutToolbarBinding include;
    @NonNull
    public final ProgressWebView webView;
    @NonNull
    public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityX5WebViewBinding>inflate(inflater, R.layout.activity_x5_web_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityX5WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityX5WebViewBinding>inflate(inflater, R.layout.activity_x5_web_view, null, false, bindingComponent);
    }
    public static ActivityX5WebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityX5WebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityX5WebViewBinding)bind(bindingComponent, view, R.layout.activity_x5_web_view);
    }
}
