/*
 * Draws one home menu tile from a MenuItemViewModel: a click command on the LinearLayout root, an
 * icon on the ImageView and a name on the TextView. All pending work lives in one dirty-flag word.
 * setViewModel and invalidateAll set bits and request a rebind, and executeBindings later takes
 * and clears those bits under the object's lock, then writes all three views. No observable slot
 * is reserved and onFieldChange always returns false, so edits to the view model's fields appear
 * only after setViewModel or invalidateAll runs again.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_home_menu binding. The view model is the only input: the tile takes its click
 * command, icon and name from it, and no observable fields are tracked.
 */
public class ItemHomeMenuBindingImpl extends ItemHomeMenuBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemHomeMenuBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the three tagged views into an array indexed 0 to 2, and the private
        // constructor casts each entry to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemHomeMenuBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is held in a field, and setRootTag then stores
        // this binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // This sets bit 0x2 before any view model exists, so the first pass still writes every
        // view: a null click command, icon 0 and a null name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 bit, which costs nothing because
                // 0x2 alone already passes the 0x3 mask in executeBindings.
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
        // Only id 8, the same id that setViewModel reports, is accepted. Any other id returns
        // false and changes nothing, and a non-MenuItemViewModel passed with id 8 fails at the
        // cast.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.home.MenuItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.home.MenuItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setViewModel that arrives
            // while views are being updated sets a fresh bit and gets its own later pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.home.MenuItemViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        int viewModelIcon = 0;
        java.lang.String viewModelName = null;

        // Example: after setViewModel the flags are 0x1, and 0x1 & 0x3 = 1, so the fields are
        // read. A null view model leaves the null and 0 defaults, which then clear the tile.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                    // read viewModel.icon
                    viewModelIcon = viewModel.icon;
                    // read viewModel.name
                    viewModelName = viewModel.name;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // The icon arrives as a plain int, and how ResImageView.loadimage treats it, including
            // the default 0, is decided there.
            com.dalvolor.microclassroom.binding.ResImageView.loadimage(this.mboundView1, viewModelIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
