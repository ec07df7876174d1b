/*
 * Gives typed handles to the views of the activity_calligraphy_detail layout and holds the
 * CalligraphyDetailViewModel that feeds them. The static inflate and bind methods go through
 * DataBindingUtil, which picks the concrete subclass by layout id. That subclass implements
 * setViewModel and copies model values into the views. Overloads without a DataBindingComponent
 * use the default one, and overloads without a parent pass null and false, so the new root is not
 * attached anywhere.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyDetailViewModel;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Abstract, so the work of moving model values into views lives in the subclass; callers obtain
 * instances only through inflate or bind.
 */
public abstract class ActivityCalligraphyDetailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flyTop;

  @NonNull
  public final ImageView imgCorver;

  /**
   * A child binding for the included toolbar layout rather than a plain view, so it carries its
   * own variables and pending work.
   */
  @NonNull
  public final LayoutToolbarBinding include;

  @NonNull
  public final VideoView player;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected CalligraphyDetailViewModel mViewModel;

  protected ActivityCalligraphyDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flyTop, ImageView imgCorver, LayoutToolbarBinding include,
      VideoView player, RecyclerView rvList) {
    // _localFieldCount is how many observable slots the subclass watches; the calligraphy
    // implementation passes 2.
    super(_bindingComponent, _root, _localFieldCount);
    this.flyTop = flyTop;
    this.imgCorver = imgCorver;
    this.include = include;
    // Registers the toolbar binding as a child so it is rebound along with this one; it needs the
    // field to be assigned first.
    setContainedBinding(this.include);
    this.player = player;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable CalligraphyDetailViewModel viewModel);

  @Nullable
  public CalligraphyDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCalligraphyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCalligraphyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because DataBindingUtil builds the binding class that belongs to this layout
    // id.
    return (ActivityCalligraphyDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_calligraphy_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCalligraphyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCalligraphyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and does not attach, so the caller must add the returned root view
    // to a hierarchy.
    return (ActivityCalligraphyDetailBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_calligraphy_detail, null, false, bindingComponent);
  }

  public static ActivityCalligraphyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCalligraphyDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that has already been inflated from activity_calligraphy_detail instead of
    // inflating a new one.
    return (ActivityCalligraphyDetailBinding)bind(bindingComponent, view, R.layout.activity_calligraphy_detail);
  }
}
