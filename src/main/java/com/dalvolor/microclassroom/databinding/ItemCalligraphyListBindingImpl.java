/*
 * Fills a calligraphy list card from a CalligraphyListItemViewModel: the card gets the item click
 * command, the cover image gets the course logo URL and the text view gets the course title. All
 * three views carry layout tags, so no id lookup table is needed. Setting the view model or
 * invalidating records a dirty bit and asks for a rebind. executeBindings takes and clears the
 * bits under the lock, then writes all three views when either bit is present.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvolor.microclassroom.bean.CalligraphyBean;
import com.dalvolor.microclassroom.binding.ItemRoundImageView;
import com.dalvolor.microclassroom.ui.calligraphy.CalligraphyListItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemCalligraphyListBindingImpl extends ItemCalligraphyListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view this class touches is found by its layout tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView mboundView2;
    private long mDirtyFlags = -1;

    public ItemCalligraphyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: the card at 0, the cover at 1 and the title at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private ItemCalligraphyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (ImageView) bindings[1]);
        // Clearing the binding tags frees each view's tag for other code.
        this.contentCv.setTag(null);
        this.imgCover.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: flags of 1 after setViewModel become 2 here. Since 2 & 3 is still nonzero,
            // the next pass rewrites every view.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 8 is accepted. Anything else returns false and leaves the current view model in
        // place.
        if (8 == variableId) {
            this.setViewModel((CalligraphyListItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CalligraphyListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Announces the change, then schedules executeBindings.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps a view model set during this pass from losing its
            // dirty bit.
            this.mDirtyFlags = 0L;
        }

        CalligraphyListItemViewModel viewModel = this.mViewModel;
        BindingCommand bindingCommand = null;
        long viewModelFlag = dirtyFlags & 3L;
        String rostUrl = null;
        String title = null;
        // When the view model or its item is null, the title, logo and command stay null and those
        // nulls are written, so a reused card does not keep an earlier course.
        if (viewModelFlag != 0L) {
            CalligraphyBean item = null;
            if (viewModel != null) {
                item = viewModel.item;
                bindingCommand = viewModel.itemClick;
            }

            if (item != null) {
                title = item.getCourse_title();
                rostUrl = item.getCourse_logo();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            ViewAdapter.onClickCommand(contentCv, bindingCommand, false);
            // The logo string is passed as it is, including null.
            ItemRoundImageView.loadimage(imgCover, rostUrl);
            TextViewBindingAdapter.setText(mboundView2, title);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to and no rebind is
        // requested.
        return false;
    }
}
