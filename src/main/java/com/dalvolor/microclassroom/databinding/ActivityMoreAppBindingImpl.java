/*
 * Concrete binding for activity_more_app that passes the view model's toolbarViewModel into the
 * included toolbar binding. Setters and change callbacks only set bits in one 64-bit dirty mask
 * under the object lock and then request a rebind. executeBindings later swaps the mask to zero
 * under the same lock and acts only on the bits it took. The included binding is observed as local
 * field 0, and every pass ends by flushing it with executeBindingsOn.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.MoreAppViewModel;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

public class ActivityMoreAppBindingImpl extends ActivityMoreAppBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Four binding slots: slot 0 is the root, slot 1 is the included toolbar, and slots 2 and 3
    // are the views looked up by id below.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {1},
        new int[] {R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyt_user, 2);
    sViewsWithIds.put(R.id.tv_room, 3);
  }
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityMoreAppBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the inflated tree once and fills a four-entry array indexed by the slots
    // set in the static block.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityMoreAppBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observed slot, used for include as localFieldId 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
      , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[1]
      , (LinearLayout) bindings[2]
      , (Button) bindings[3]
      );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Flag 2 (0x4) stands for a full rebind; it falls inside the 0x6 mask of executeBindings,
        // so the toolbar view model is pushed again.
        mDirtyFlags = 0x4L;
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
    // 8: viewModel
    if (8 == variableId) {
      setViewModel((MoreAppViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable MoreAppViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // 8 is the id of the viewModel variable, the same id setVariable accepts.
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
    // Only local field 0 is observed; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
    // 0: any property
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MoreAppViewModel viewModel = mViewModel;
    ToolbarViewModel viewModelToolbarViewModel = null;

    // 0x6 covers viewModel (0x2) and a full rebind (0x4). If only include changed, the flags are
    // 0x1 and 0x1 & 0x6 is 0, so the push is skipped while include is still flushed below.
    if ((dirtyFlags & 0x6L) != 0) {



                // A null view model leaves viewModelToolbarViewModel null, and that null is then
                // handed to include.
                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {

        include.setToolbarViewModel(viewModelToolbarViewModel);
    }
    executeBindingsOn(include);
  }
  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before the
   * first pass.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): include
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
