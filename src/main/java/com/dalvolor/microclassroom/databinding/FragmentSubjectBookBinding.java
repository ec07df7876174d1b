/*
 * Binds the fragment_subject_book layout to a subject book view model and an optional RecyclerView
 * adapter, and exposes the layout's RecyclerView as a final field. Every static inflate and bind
 * overload passes this one layout id to DataBindingUtil, and the shorter forms add the default
 * binding component. A subclass implements the setters, which store the values and schedule a
 * rebind.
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

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.homework.SubjectBookViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public abstract class FragmentSubjectBookBinding extends ViewDataBinding {
  /**
   * The subclass passes this in from the mapped views, and it is set once in the constructor.
   */
  @NonNull
  public final RecyclerView rcView;

  /**
   * Only getAdapter reads this field. Writing it without the subclass setter would not trigger a
   * rebind.
   */
  @Bindable
  protected BindingRecyclerViewAdapter mAdapter;

  @Bindable
  protected SubjectBookViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable values the subclass watches.
   */
  protected FragmentSubjectBookBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcView = rcView;
  }

  public abstract void setAdapter(@Nullable BindingRecyclerViewAdapter adapter);

  @Nullable
  public BindingRecyclerViewAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setViewModel(@Nullable SubjectBookViewModel viewModel);

  @Nullable
  public SubjectBookViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSubjectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubjectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (FragmentSubjectBookBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_subject_book, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubjectBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubjectBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and no attach step, the caller is responsible for placing the returned root.
    return (FragmentSubjectBookBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.fragment_subject_book, null, false, component);
  }

  public static FragmentSubjectBookBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentSubjectBookBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast succeeds only for a view inflated from fragment_subject_book.
    return (FragmentSubjectBookBinding)bind(component, view, R.layout.fragment_subject_book);
  }
}
