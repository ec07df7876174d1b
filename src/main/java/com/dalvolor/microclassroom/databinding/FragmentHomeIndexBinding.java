/*
 * Declares the binding type for the fragment_home_index layout. It exposes that layout's views as
 * final fields and holds the adapter and HomeIndexViewModel variables, whose setters a subclass
 * implements. Static inflate and bind methods obtain an instance through DataBindingUtil.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.ui.home.HomeIndexViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentHomeIndexBinding extends ViewDataBinding {

  @NonNull
  public final com.youth.banner.Banner banner;
  @NonNull
  public final android.widget.ImageView imageScan;
  @NonNull
  public final android.widget.RelativeLayout rtyScan;
  @NonNull
  public final android.support.v7.widget.RecyclerView rvTeacher;
  @NonNull
  public final android.widget.SeekBar sbarIndicator;
  @NonNull
  public final android.support.v4.widget.NestedScrollView scView;
  @NonNull
  public final com.flyco.tablayout.SlidingTabLayout tabLayout;
  @NonNull
  public final android.widget.TextView tvNoBook;
  @NonNull
  public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout;
  @NonNull
  public final com.dalvolor.microclassroom.util.AutoHeightViewPager viewPager;
  /**
   * Returned by getAdapter. The subclass setter stores the value here and schedules a rebind.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;
  @Bindable
  protected HomeIndexViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The views arrive
   * already located by the subclass from its mapped bindings array.
   */
  protected FragmentHomeIndexBinding(android.databinding.DataBindingComponent _bindingComponent,
      android.view.View _root, int _localFieldCount, com.youth.banner.Banner banner,
      android.widget.ImageView imageScan, android.widget.RelativeLayout rtyScan,
      android.support.v7.widget.RecyclerView rvTeacher, android.widget.SeekBar sbarIndicator,
      android.support.v4.widget.NestedScrollView scView, com.flyco.tablayout.SlidingTabLayout tabLayout,
      android.widget.TextView tvNoBook,
      com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout twinklingRefreshLayout,
      com.dalvolor.microclassroom.util.AutoHeightViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.imageScan = imageScan;
    this.rtyScan = rtyScan;
    this.rvTeacher = rvTeacher;
    this.sbarIndicator = sbarIndicator;
    this.scView = scView;
    this.tabLayout = tabLayout;
    this.tvNoBook = tvNoBook;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
    this.viewPager = viewPager;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable HomeIndexViewModel viewModel);

  @Nullable
  public HomeIndexViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one was
   * set.
   */
  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // DataBindingUtil builds the binding class registered for this layout id, which is why the
    // result can be cast to this type.
    return (FragmentHomeIndexBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.fragment_home_index, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentHomeIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (FragmentHomeIndexBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.dalvolor.microclassroom.R.layout.fragment_home_index, null, false, bindingComponent);
  }
  /**
   * Binds a view that was already inflated from fragment_home_index instead of inflating a new
   * one.
   */
  public static FragmentHomeIndexBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentHomeIndexBinding bind(@NonNull android.view.View view,
      @Nullable android.databinding.DataBindingComponent bindingComponent) {
    // Delegates to the inherited static bind with this layout id, so the binding is built for
    // fragment_home_index.
    return (FragmentHomeIndexBinding)bind(bindingComponent, view, com.dalvolor.microclassroom.R.layout.fragment_home_index);
  }

}
