/*
 * Declares the typed handle for the activity_news_detail layout: two RelativeLayouts (main and
 * title bar), a ProgressWebView, and a bindable NewsDetailViewModel that subclasses store through
 * setViewModel. The static inflate overloads create the layout and its binding in one step and use
 * the default DataBindingComponent when none is given. The bind overloads attach a binding to a
 * view that has already been inflated.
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

import com.dalvolor.microclassroom.ui.common.ProgressWebView;
import com.dalvolor.microclassroom.ui.news.NewsDetailViewModel;

public abstract class ActivityNewsDetailBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout lytMain;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final ProgressWebView webView;
    @Bindable
    protected NewsDetailViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields the concrete binding
     * watches. The views arrive already located, and each is stored once because the fields are
     * final.
     */
    protected ActivityNewsDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, RelativeLayout lytMain
            , RelativeLayout titleBar
            , ProgressWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lytMain = lytMain;
        this.titleBar = titleBar;
        this.webView = webView;
    }

    public abstract void setViewModel(@Nullable NewsDetailViewModel ViewModel);

    @Nullable
    public NewsDetailViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewsDetailBinding) DataBindingUtil.<ActivityNewsDetailBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_news_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNewsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the new root view gets no layout parameters from a container and
        // is not attached anywhere.
        return (ActivityNewsDetailBinding) DataBindingUtil.<ActivityNewsDetailBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.activity_news_detail, null, false, bindingComponent);
    }

    public static ActivityNewsDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of activity_news_detail, and the result is cast to this
     * type.
     */
    public static ActivityNewsDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityNewsDetailBinding) bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.activity_news_detail);
    }
}
