/*
 * Gives typed access to the subject book list layout's views and holds the
 * SubjectBookListViewModel that its bindings read. A subclass provides setViewModel and the
 * binding logic. The static inflate and bind overloads all resolve
 * R.layout.activity_subject_book_list through DataBindingUtil or ViewDataBinding.bind, and use the
 * default DataBindingComponent when none is given.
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
import com.dalvolor.microclassroom.ui.homework.SubjectBookListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

public abstract class ActivitySubjectBookListBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarScanBinding include;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TwinklingRefreshLayout twinklingRefreshLayout;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns it as is.
   */
  @Bindable
  protected SubjectBookListViewModel mViewModel;

  protected ActivitySubjectBookListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LayoutToolbarScanBinding include, RecyclerView rvList,
      TwinklingRefreshLayout twinklingRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.include = include;
    // Registers the included scan toolbar binding as contained in this one, right after its field
    // is assigned.
    setContainedBinding(this.include);
    this.rvList = rvList;
    this.twinklingRefreshLayout = twinklingRefreshLayout;
  }

  public abstract void setViewModel(@Nullable SubjectBookListViewModel viewModel);

  @Nullable
  public SubjectBookListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySubjectBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil.getDefaultComponent(), so this call equals the four-argument form
    // given that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubjectBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActivitySubjectBookListBinding>inflate(inflater, R.layout.activity_subject_book_list, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivitySubjectBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySubjectBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // A null parent with attachToRoot false leaves the returned root detached, so the caller must
    // add it to a view hierarchy.
    return DataBindingUtil.<ActivitySubjectBookListBinding>inflate(inflater, R.layout.activity_subject_book_list, null, false, bindingComponent);
  }

  public static ActivitySubjectBookListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySubjectBookListBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from activity_subject_book_list instead of inflating a new
    // one.
    return (ActivitySubjectBookListBinding)bind(bindingComponent, view, R.layout.activity_subject_book_list);
  }
}
