/*
 * Gives typed access to the views of the fragment_me_index layout and to the MeIndexViewModel
 * bound to it. The static inflate and bind factories pass the layout id to DataBindingUtil and
 * cast the binding it returns to this type. The constructor stores each view reference once. The
 * view model lives in mViewModel, which subclasses set through setViewModel and getViewModel reads
 * back.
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
import com.dalvolor.microclassroom.ui.me.MeIndexViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.shehuan.niv.NiceImageView;

/**
 * Each final view field is filled once by the constructor from the inflated hierarchy and never
 * reassigned, so callers may keep these references for the life of the binding.
 */
public abstract class FragmentMeIndexBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final LinearLayout lytAccount;

  @NonNull
  public final LinearLayout lytSet;

  @NonNull
  public final RelativeLayout lytUserInfo;

  @NonNull
  public final RelativeLayout lytVip;

  @NonNull
  public final RelativeLayout rtyTop;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  @NonNull
  public final NiceImageView userIcon;

  @Bindable
  protected MeIndexViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable registration slots the subclass will
   * use. The view arguments are stored exactly as passed, with no checks.
   */
  protected FragmentMeIndexBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView imgVip, LinearLayout lytAccount, LinearLayout lytSet,
      RelativeLayout lytUserInfo, RelativeLayout lytVip, RelativeLayout rtyTop, TextView tvNickname,
      TextView tvTitle, TextView tvVip, TwinklingRefreshLayout twinklingRefreshLayout,
      NiceImageView userIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVip = imgVip;
    this.lytAccount = lytAccount;
    this.lytSet = lytSet;
    this.lytUserInfo = lytUserInfo;
    this.lytVip = lytVip;
    this.rtyTop = rtyTop;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
    this.userIcon = userIcon;
  }

  /**
   * Implementations store the model and schedule a rebind of the views. A null model is accepted.
   */
  public abstract void setViewModel(@Nullable MeIndexViewModel viewModel);

  @Nullable
  public MeIndexViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentMeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever component DataBindingUtil currently holds as its default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast holds because DataBindingUtil builds the binding registered for fragment_me_index.
    // With attachToRoot false, root only supplies layout parameters and the new view is not added
    // to it.
    return (FragmentMeIndexBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_me_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the new view is created detached and its layout parameters are not
    // resolved against any container.
    return (FragmentMeIndexBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_me_index, null, false, component);
  }

  public static FragmentMeIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeIndexBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_me_index hierarchy, or the cast to this type does
    // not hold.
    return (FragmentMeIndexBinding)bind(component, view, R.layout.fragment_me_index);
  }
}
