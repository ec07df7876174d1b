/*
 * Binds the my-order layout, made of an included toolbar, a SlidingTabLayout and a ViewPager, to a
 * MyOrderViewModel. setViewModel and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, passes the model's
 * toolbarViewModel to the included toolbar binding, and then runs that child's bindings.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the toolbar binding as
 * well.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ActivityMyOrderBindingImpl extends ActivityMyOrderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Four binding slots: the root is slot 0 and includes layout_toolbar as slot 1, and the
        // tab layout and pager are found by id as slots 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{1},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;

    public ActivityMyOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the four objects, indexed by the slot
        // numbers set in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityMyOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which here is only the included toolbar
        // binding (local field 0).
        super(bindingComponent, root, 1
                , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[1]
                , (com.flyco.tablayout.SlidingTabLayout) bindings[2]
                , (android.support.v4.view.ViewPager) bindings[3]
        );
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidation bit 0x4 is set, and it falls inside the 0x6 mask that
            // executeBindings tests, so the next pass hands over the toolbar model even if no view
            // model was ever set.
            mDirtyFlags = 0x4L;
        }
        // The included toolbar keeps its own dirty state, so it has to be invalidated as well, or
        // its views would not be refreshed.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the only one accepted and is routed to setViewModel; any other id
        // returns false, so the caller knows nothing was applied.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.MyOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.MyOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x2 marks a new view model, and it is set under the same lock that
            // executeBindings uses to read and clear the flags.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change made while bindings
            // run sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.vm.ToolbarViewModel androidxDatabindingViewAdapterViewIncludetoolbarViewModel = null;
        com.dalvolor.microclassroom.ui.me.MyOrderViewModel viewModel = mViewModel;
        // Mask 0x6 is viewModel (0x2) or invalidation (0x4). With a null model the local stays
        // null, and the toolbar is given null.
        if ((dirtyFlags & 0x6L) != 0) {

            if (viewModel != null) {
                androidxDatabindingViewAdapterViewIncludetoolbarViewModel = viewModel.toolbarViewModel;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.include.setToolbarViewModel(androidxDatabindingViewAdapterViewIncludetoolbarViewModel);
        }
        // The toolbar's own pending bindings run after its model has been set above.
        executeBindingsOn(include);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
