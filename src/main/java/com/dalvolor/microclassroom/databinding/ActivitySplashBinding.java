/*
 * Holds the four views of the splash layout and a SplashViewModel slot, and creates instances
 * through data binding. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_splash. The bind overloads attach to a view tree that is already inflated.
 * Forms that take no component pass DataBindingUtil.getDefaultComponent(). The concrete subclass
 * supplies setViewModel, which stores the model in mViewModel for getViewModel to return.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.splash.SplashViewModel;

/**
 * Base binding for activity_splash. It exposes the ad image, the ad and plain content areas
 * the screen switches between, and the countdown text.
 */
public abstract class ActivitySplashBinding extends ViewDataBinding {

    @Bindable
    protected SplashViewModel mViewModel;

    /**
     * Receives the views already located in the inflated layout and stores them in the public
     * final fields below; _localFieldCount goes straight to the base class, which sizes its
     * tracking of observed objects by it.
     */
    protected ActivitySplashBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView imageAd
        , RelativeLayout lytAd
        , LinearLayout lytContent
        , TextView tvAdTime
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageAd = imageAd;
        this.lytAd = lytAd;
        this.lytContent = lytContent;
        this.tvAdTime = tvAdTime;
    }
    public abstract void setViewModel(@Nullable SplashViewModel ViewModel);

    @Nullable
    public SplashViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public final ImageView imageAd;
    @NonNull
    public final RelativeLayout lytAd;
    @NonNull
    public final LinearLayout lytContent;
    @NonNull
    public final TextView tvAdTime;
    /**
     * With attachToRoot true the new view is added to root; otherwise root only supplies layout
     * parameters for the inflated root.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, R.layout.activity_splash, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
     * view itself.
     */
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySplashBinding>inflate(inflater, R.layout.activity_splash, null, false, bindingComponent);
    }
    /**
     * Wraps a view tree already inflated from activity_splash instead of inflating a new one,
     * using the default component.
     */
    public static ActivitySplashBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivitySplashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ActivitySplashBinding)bind(bindingComponent, view, R.layout.activity_splash);
    }
}
