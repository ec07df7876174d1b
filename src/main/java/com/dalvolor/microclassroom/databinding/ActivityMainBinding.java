/*
 * Holds typed references to the views of the activity_main layout and a MainViewModel variable;
 * the concrete subclass implements setViewModel. Each static inflate and bind overload ends in
 * DataBindingUtil or ViewDataBinding with R.layout.activity_main. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent().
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.main.MainViewModel;
import com.shehuan.niv.NiceImageView;

import me.majiajie.pagerbottomtabstrip.PageBottomTabLayout;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView imgVip;
    @NonNull
    public final RelativeLayout layoutTop;
    @NonNull
    public final LinearLayout lytContent;
    @NonNull
    public final LinearLayout lytUserName;
    @NonNull
    public final PageBottomTabLayout pagerBottomTab;
    @NonNull
    public final TextView tvGrade;
    @NonNull
    public final TextView tvVip;
    @NonNull
    public final NiceImageView userIcon;
    /**
     * Marked bindable so the subclass setter can announce changes. The field stays null until
     * setViewModel is called, and getViewModel returns it unchanged.
     */
    @Bindable
    protected MainViewModel mViewModel;

    /**
     * The subclass pulls these views from its mapped binding array and passes them in, so this
     * class never looks views up itself. _localFieldCount tells the base class how many observable
     * slots to keep.
     */
    protected ActivityMainBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FrameLayout frameLayout, ImageView imgVip, RelativeLayout layoutTop, LinearLayout lytContent,
        LinearLayout lytUserName, PageBottomTabLayout pagerBottomTab, TextView tvGrade, TextView tvVip,
        NiceImageView userIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imgVip = imgVip;
        this.layoutTop = layoutTop;
        this.lytContent = lytContent;
        this.lytUserName = lytUserName;
        this.pagerBottomTab = pagerBottomTab;
        this.tvGrade = tvGrade;
        this.tvVip = tvVip;
        this.userIcon = userIcon;
    }

    public abstract void setViewModel(@Nullable MainViewModel viewModel);

    @Nullable
    public MainViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // parent and attachToRoot behave as in LayoutInflater: with attachToRoot false, parent
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Passing a null parent and false inflates a detached tree, so the caller must add the
        // root view to a parent itself.
        return DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMainBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Binds a view tree that already exists, treating it as activity_main, and casts the
        // result to this type.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
