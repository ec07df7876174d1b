/*
 * Concrete binding for activity_my_course that binds two observable lists of MyCourseItemViewModel
 * to rcView and rcViewEnd and hands toolbarViewModel to the included toolbar. Three local fields
 * are observed: the end list (0), the include (1) and the main list (2). Their callbacks and the
 * two setters set bits in a shared dirty mask under the object lock and request a rebind.
 * executeBindings takes and clears that mask, reads only the view model fields whose bits are set,
 * and moves the list observers. It then rebinds each RecyclerView only when a bit relevant to it
 * is set.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.MyCourseItemViewModel;
import com.dalvolor.microclassroom.ui.me.MyCourseViewModel;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityMyCourseBindingImpl extends ActivityMyCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four slots: the root at 0, the two RecyclerViews at 1 and 2, and the included toolbar at 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {3},
        new int[] {R.layout.layout_toolbar});
    // No id lookup is needed, because every view used here comes from a slot filled by
    // mapBindings.
    sViewsWithIds = null;
  }
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivityMyCourseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityMyCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 3 gives onFieldChange the ids 0 to 2: end list, include and main
    // list.
    super(bindingComponent, root, 3
      , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[3]
      , (RecyclerView) bindings[1]
      , (RecyclerView) bindings[2]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rcView.setTag(null);
    this.rcViewEnd.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is flag 5, the full-rebind bit. It falls inside every mask in executeBindings, and
        // it is the only bit that sets the layout managers.
        mDirtyFlags = 0x20L;
    }
    include.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (include.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 4: adapter, 8: viewModel
    if (4 == variableId) {
      setAdapter((BindingRecyclerViewAdapter) variable);
    }
    else if (8 == variableId) {
      setViewModel((MyCourseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // The adapter flag 0x8 falls inside both list masks, 0x3c and 0x39, so both RecyclerViews
      // get the new adapter on the next pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }
  public void setViewModel(@Nullable MyCourseViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The viewModel flag 0x10 falls inside every read mask, so a new view model refreshes both
      // lists and the toolbar.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 and 2 come from the updateRegistration calls in executeBindings, and id 1 is include.
    // Each cast matches what was registered in that slot.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelObservableEndList((ObservableList<MyCourseItemViewModel>) object, fieldId);
      case 1 :
        return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
      case 2 :
        return onChangeViewModelObservableList((ObservableList<MyCourseItemViewModel>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelObservableEndList(ObservableList<MyCourseItemViewModel> ViewModelObservableEndList, int fieldId) {
    // 0: any property
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelObservableList(ObservableList<MyCourseItemViewModel> ViewModelObservableList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BindingRecyclerViewAdapter adapter = mAdapter;
    MyCourseViewModel viewModel = mViewModel;
    ObservableList viewModelObservableList = null;
    ItemBinding viewModelItemBinding = null;
    ToolbarViewModel viewModelToolbarViewModel = null;
    ObservableList viewModelObservableEndList = null;
    ItemBinding viewModelItemEndBinding = null;

    // 0x3d is every flag except include (0x2), so a pass caused only by a toolbar change skips all
    // view model reads.
    if ((dirtyFlags & 0x3dL) != 0) {


        // 0x3c means a full rebind, a new view model, a new adapter or a main-list change. A
        // main-list change sets 0x4, so this block runs while the 0x39 block below does not.
        if ((dirtyFlags & 0x3cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                }
            // Moves the observer for local field 2 from the previous main list to this one. With a
            // null view model it registers null, so no main list is then observed.
            updateRegistration(2, viewModelObservableList);
        }
        // 0x39 means a full rebind, a new view model, a new adapter or an end-list change. For
        // example, adding an item to observableEndList sets 0x1: 0x1 & 0x39 is 1 and 0x1 & 0x3c is
        // 0, so only rcViewEnd is rebound.
        if ((dirtyFlags & 0x39L) != 0) {


                if (viewModel != null) {
                // read viewModel.itemEndBinding
                viewModelItemEndBinding = viewModel.itemEndBinding;
                // read viewModel.observableEndList
                viewModelObservableEndList = viewModel.observableEndList;
            }
            // Observes the end list as local field 0, replacing any earlier registration in that
            // slot.
            updateRegistration(0, viewModelObservableEndList);
        }


        // The toolbar view model is read only on a full rebind or when the view model changes.
        if ((dirtyFlags & 0x30L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
    }
    if ((dirtyFlags & 0x30L) != 0) {

        include.setToolbarViewModel(viewModelToolbarViewModel);
    }
    if ((dirtyFlags & 0x20L) != 0) {

        // Runs only on a full rebind, because 0x20 is set only by invalidateAll and the initial
        // mask.
        BindingRecyclerViewAdapters.setLayoutManager(this.rcView, LayoutManagers.linear());
        BindingRecyclerViewAdapters.setLayoutManager(this.rcViewEnd, LayoutManagers.linear());
    }
    if ((dirtyFlags & 0x3cL) != 0) {

        // Both list bindings pass the same adapter variable, with no item ids and no view holder
        // factory.
        BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    if ((dirtyFlags & 0x39L) != 0) {

        BindingRecyclerViewAdapters.setAdapter(this.rcViewEnd, viewModelItemEndBinding, viewModelObservableEndList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
    }
    // Flushes the included binding after its variable has been set, so the toolbar reflects this
    // pass.
    executeBindingsOn(include);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20 before the
   * first pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): observableEndList
      flag 1 (0x2L): include
      flag 2 (0x4L): observableList
      flag 3 (0x8L): adapter
      flag 4 (0x10L): viewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
