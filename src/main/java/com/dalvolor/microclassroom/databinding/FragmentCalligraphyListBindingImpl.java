/*
 * Concrete binding for the calligraphy list layout. It tracks four dirty bits under a lock and
 * rebuilds only the affected view properties in executeBindings. Setters and observable-list
 * changes set bits and request a rebind. executeBindings then takes a snapshot of the bits, reads
 * the view model's list, item binding and commands, and pushes them into the RecyclerView and the
 * refresh layout. The constructor forces a first full pass through invalidateAll.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvolor.microclassroom.binding.ViewAdapter;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListItemViewModel;

public class FragmentCalligraphyListBindingImpl extends FragmentCalligraphyListBinding {

  /**
   * No included layouts and no id-only views, so mapBindings finds views only through their
   * binding tags.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentCalligraphyListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three tagged views: index 0 is the root LinearLayout, 1 is the refresh layout and 2 is the
    // RecyclerView.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentCalligraphyListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable slot. Slot 0 watches viewModel.observableList.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[2]
        , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tags left on the views by the layout, now that they are mapped.
    this.mboundView0.setTag(null);
    this.rcView.setTag(null);
    this.twinklingRefreshLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the flags with the 0x8 bit alone. That bit passes every mask in
        // executeBindings, so the next pass runs every step, including the grid layout manager.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable ids 4 and 8 match the notifyPropertyChanged ids used by the setters. Any other id
    // returns false so the caller knows the variable was not taken.
    if (4 == variableId) {
      setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
    }
    else if (8 == variableId) {
      setViewModel((com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // Bit 0x2 misses the 0xc mask, so a new adapter re-runs only the RecyclerView adapter hookup
      // and leaves the refresh commands alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 passes both the 0xf and 0xc masks, so a new view model rebinds the list and the
      // refresh/load-more commands.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Slot 0 is the observable list registered in executeBindings. Other slots do not exist,
        // so they return false.
        return onChangeViewModelObservableList((ObservableList) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableList(ObservableList<CalligraphyListItemViewModel> ViewModelObservableList, int fieldId) {
    // Only fieldId 0 marks bit 0x1. That bit misses 0xc, so a list change re-runs the adapter
    // hookup but not the command binding.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies the flags and clears them under the lock, so a change made while bindings run sets
    // fresh bits for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
    com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListViewModel viewModel = mViewModel;
    ObservableList viewModelObservableList = null;
    me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
    me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;

    if ((dirtyFlags & 0xfL) != 0) {



            // A null view model leaves the list and item binding null. The adapter is then bound
            // with nulls, and the registration below drops any old list listener.
            if (viewModel != null) {
                // read viewModel.observableList
                viewModelObservableList = viewModel.observableList;
                // read viewModel.itemBinding
                viewModelItemBinding = viewModel.itemBinding;
            }
        // Moves slot 0's listener onto the current list, so changes to that list call
        // onFieldChange.
        updateRegistration(0, viewModelObservableList);


        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // A two-column grid layout manager is set only on a full pass, so later rebinds keep
            // the existing manager.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcView, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(2));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Passes null item ids and a null view holder factory, so the binding library falls
            // back to its defaults.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs under the same 0xc condition as the command reads above, so it never pushes the
            // null placeholders on a pass that skipped those reads.
            ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.observableList
      flag 1 (0x2L): adapter
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
