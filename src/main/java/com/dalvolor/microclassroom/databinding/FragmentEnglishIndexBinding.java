/*
 * Binds the English index layout to an EnglishIndexViewModel and to three separate RecyclerView
 * adapters. It exposes the radio buttons, radio group, bar, three RecyclerViews, seek bar and
 * nested scroll view as final fields. The static inflate and bind factories build it from
 * fragment_english_index. The abstract setters must store into the matching protected field,
 * because each getter only reads that field back.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.EnglishIndexViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * Each public final view field is set once in the constructor and is never null after that.
 */
public abstract class FragmentEnglishIndexBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton rbtCourse1;

  @NonNull
  public final RadioButton rbtCourse2;

  @NonNull
  public final RecyclerView rc1;

  @NonNull
  public final RecyclerView rcN;

  @NonNull
  public final RadioGroup rgpCourseType;

  @NonNull
  public final RelativeLayout rtyBar;

  @NonNull
  public final RecyclerView rvTeacher;

  @NonNull
  public final SeekBar sbarIndicator;

  @NonNull
  public final NestedScrollView scView;

  /**
   * The three adapter variables are independent. Each getter returns only its own field, so
   * setting one does not affect the others.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapter1;

  @Bindable
  protected BindingRecyclerViewAdapter mAdapterN;

  /**
   * View model for the whole screen. It is null until setViewModel is called.
   */
  @Bindable
  protected EnglishIndexViewModel mViewModel;

  /**
   * The view arguments must come in this exact parameter order, because each is stored into the
   * field of the same name.
   */
  protected FragmentEnglishIndexBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RadioButton rbtCourse1, RadioButton rbtCourse2, RecyclerView rc1,
      RecyclerView rcN, RadioGroup rgpCourseType, RelativeLayout rtyBar, RecyclerView rvTeacher,
      SeekBar sbarIndicator, NestedScrollView scView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rbtCourse1 = rbtCourse1;
    this.rbtCourse2 = rbtCourse2;
    this.rc1 = rc1;
    this.rcN = rcN;
    this.rgpCourseType = rgpCourseType;
    this.rtyBar = rtyBar;
    this.rvTeacher = rvTeacher;
    this.sbarIndicator = sbarIndicator;
    this.scView = scView;
  }

  /**
   * A subclass must store the value in mAdapter for getAdapter to return it.
   */
  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * A subclass must store the value in mAdapter1 for getAdapter1 to return it.
   */
  public abstract void setAdapter1(@Nullable BindingRecyclerViewAdapter adapter1);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter1() {
    return mAdapter1;
  }

  /**
   * A subclass must store the value in mAdapterN for getAdapterN to return it.
   */
  public abstract void setAdapterN(@Nullable BindingRecyclerViewAdapter adapterN);

  @Nullable
  public BindingRecyclerViewAdapter getAdapterN() {
    return mAdapterN;
  }

  /**
   * A subclass must store the value in mViewModel for getViewModel to return it.
   */
  public abstract void setViewModel(@Nullable EnglishIndexViewModel viewModel);

  @Nullable
  public EnglishIndexViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with the default binding component, so globally registered binding adapters are
   * used.
   */
  @NonNull
  public static FragmentEnglishIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * DataBindingUtil inflates fragment_english_index and returns its binding, cast to this type.
   */
  @NonNull
  public static FragmentEnglishIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    return (FragmentEnglishIndexBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_english_index, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentEnglishIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The parent is null and attachToRoot is false, so the caller must attach the returned root
   * view.
   */
  @NonNull
  public static FragmentEnglishIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentEnglishIndexBinding)DataBindingUtil.<FragmentEnglishIndexBinding>inflate(inflater, R.layout.fragment_english_index, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated fragment_english_index view using the default component.
   */
  public static FragmentEnglishIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from fragment_english_index, because the layout id passed here selects the
   * binding that is built.
   */
  public static FragmentEnglishIndexBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    return (FragmentEnglishIndexBinding)bind(bindingComponent, view, R.layout.fragment_english_index);
  }
}
