/*
 * Binds one course-file row. executeBindings writes the item's material name into a text view,
 * sets the row click command on the root and shows or hides a divider view based on the view
 * model's isLastItem. The three views come from binding tags in the constructor. invalidateAll
 * sets bit 0x2 and setViewModel ORs in 0x1, each followed by a rebind request. executeBindings
 * takes and clears both bits under the instance lock before updating every view.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_time_table_detail binding: the file name, the row click, and a divider that the
 * last row of the list hides.
 */
public class ItemTimeTableDetailBindingImpl extends ItemTimeTableDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no table, every slot is filled from a binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.view.View mboundView2;

    public ItemTimeTableDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 is the LinearLayout root, 1 the name TextView and 2 the divider View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTimeTableDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once captured; setRootTag then re-tags only the root.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Bit 0x2 ensures a first pass even with no view model, which leaves the divider visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites a pending 0x1, but either bit leads to a full redraw.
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
        // Id 8 is the only accepted variable; any other id returns false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.english.TimeTableDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.english.TimeTableDetailItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2, so a fresh row given a view model holds 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No registered fields means no field change ever requests a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under one lock keeps a setViewModel made during the pass as
        // a fresh bit.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.english.TimeTableDetailItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.CourseFileBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        boolean viewModelIsLastItem = false;
        java.lang.String viewModelItemMaterialName = null;
        // Starts at 0, the value of View.VISIBLE. With a null view model, isLastItem stays false
        // and the ternary below also yields VISIBLE, so only a true isLastItem hides the divider.
        int viewModelIsLastItemViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // isLastItem is read as a plain field, so changing it later has no effect until
                // setViewModel or invalidateAll runs again.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                    // read viewModel.isLastItem
                    viewModelIsLastItem = viewModel.isLastItem;
                }


                // A null item leaves the name null, and setText still receives it.
                if (viewModelItem != null) {
                    // read viewModel.item.getMaterial_name
                    viewModelItemMaterialName = viewModelItem.getMaterial_name();
                }


                // read viewModel.isLastItem ? View.GONE : View.VISIBLE
                viewModelIsLastItemViewGONEViewVISIBLE = ((viewModelIsLastItem) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelItemMaterialName);
            // Example: for the last of three rows isLastItem is true, so the divider gets
            // View.GONE and takes no space; the first two rows get VISIBLE.
            this.mboundView2.setVisibility(viewModelIsLastItemViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
