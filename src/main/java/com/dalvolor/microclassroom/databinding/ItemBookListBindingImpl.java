/*
 * Connects a book-list row to its BookListItemViewModel, whose only use here is the click command
 * on the row's root LinearLayout. setViewModel and invalidateAll set bits in mDirtyFlags and
 * request a rebind. executeBindings reads and clears those bits under the lock, and reattaches the
 * command when either bit is set. The icon view is only located by id and is never written from
 * the view model.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.read.BookListItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemBookListBindingImpl extends ItemBookListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // img_icon has no binding expression, so it is located by id and placed in slot 1 of the
        // bindings array.
        sViewsWithIds.put(R.id.img_icon, 1);
    }

    public ItemBookListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Two slots: the tagged root at 0 and the icon at 1.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private ItemBookListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 2 instead of adding it clears a pending view-model bit. That does no harm,
            // because mask 3 in executeBindings accepts either bit.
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
        // Id 8 is the view-model variable. Any other id is reported as not set.
        if (8 == variableId) {
            this.setViewModel((BookListItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Zeroing inside the lock lets a setViewModel that runs concurrently schedule another
            // pass.
            this.mDirtyFlags = 0L;
        }

        BookListItemViewModel viewModel = this.mViewModel;
        BindingCommand bindingCommand = null;
        long viewModelFlag = dirtyFlags & 3L;
        if (viewModelFlag != 0L && viewModel != null) {
            bindingCommand = viewModel.itemClick;
        }

        if ((dirtyFlags & 3L) != 0L) {
            // With a null view model, a null command is passed, so a reused row does not keep its
            // earlier command.
            ViewAdapter.onClickCommand(mboundView0, bindingCommand, false);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so field changes never
        // trigger a rebind.
        return false;
    }

}
