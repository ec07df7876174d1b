/*
 * Binds one test-paper row. executeBindings sets the item's icon resource on an image view and its
 * title, time and size on three text views, and attaches the item click command to the row root.
 * All five views come from binding tags through mapBindings in the constructor. mDirtyFlags,
 * guarded by the instance lock, holds bit 0x2 from invalidateAll and bit 0x1 from setViewModel.
 * executeBindings clears both bits at once and then refreshes every view when either bit was set.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_test_paper binding: file icon, title, date and size of the row's TestPaperBean,
 * and the row click.
 */
public class ItemTestPaperBindingImpl extends ItemTestPaperBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null table means no slot is looked up by id; all five come from tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemTestPaperBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the LinearLayout root, 1 the icon ImageView, and 2, 3 and 4 the title, time
        // and size TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemTestPaperBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared once its view is captured, and setRootTag then re-tags the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass fill the row even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops a pending 0x1, but either bit makes executeBindings redraw
                // everything.
                mDirtyFlags = 0x2L;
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
        // Only id 8 is handled; others return false. A wrong-typed value throws
        // ClassCastException.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.testpaper.SubjectTestPaperItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.testpaper.SubjectTestPaperItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps any pending 0x2, so a fresh row given a view model holds 0x3 for its first
            // pass.
            mDirtyFlags |= 0x1L;
        }
        // Notifies on the same id 8 that setVariable accepts, then schedules the pass.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered, so no field change leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together under the lock, so a setViewModel during the
        // pass is kept as a new bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read gives the whole pass one view model.
        com.dalvolor.microclassroom.ui.testpaper.SubjectTestPaperItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.TestPaperBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        // The icon defaults to 0 when the view model or its item is null, and that 0 is still
        // handed to the icon adapter.
        int viewModelItemPaperIcon = 0;
        java.lang.String viewModelItemPaperTitle = null;
        java.lang.String viewModelItemPaperTime = null;
        java.lang.String viewModelItemPaperSize = null;

        // The 0x3 mask covers both flags, so every value below is recomputed on any change.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the item and the command null, and the adapters below
                // still run with those nulls.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }


                // All four getters read the same item, so the row never mixes two papers within
                // one pass.
                if (viewModelItem != null) {
                    // read viewModel.item.getPaper_icon
                    viewModelItemPaperIcon = viewModelItem.getPaper_icon();
                    // read viewModel.item.getPaper_title
                    viewModelItemPaperTitle = viewModelItem.getPaper_title();
                    // read viewModel.item.getPaper_time
                    viewModelItemPaperTime = viewModelItem.getPaper_time();
                    // read viewModel.item.getPaper_size
                    viewModelItemPaperSize = viewModelItem.getPaper_size();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // The int icon resource goes to the project's resource-image adapter, not to a
            // TextView.
            com.dalvolor.microclassroom.binding.ResImageView.loadimage(this.mboundView1, viewModelItemPaperIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemPaperTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelItemPaperTime);
            // Title, time and size go to slots 2, 3 and 4 in layout order.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelItemPaperSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
