/*
 * Binds the order-list layout, made of a LinearLayout root, a TwinklingRefreshLayout and a
 * RecyclerView, to an OrderListViewModel and an optional adapter. setAdapter, setViewModel and the
 * list callback in onFieldChange only raise bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, then runs only the blocks whose masks match. Bit
 * 0x1 means the observed list changed, 0x2 a new adapter, 0x4 a new view model and 0x8 a full
 * invalidation.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentOrderListBindingImpl extends FragmentOrderListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOrderListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three tagged views come back in an array: 0 is the root LinearLayout, 1 the
        // TwinklingRefreshLayout and 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentOrderListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rcView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Called last so that the first executeBindings pass carries bit 0x8, which matches every
        // block, including the layout manager setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x8 on its own is enough, since every mask tested in executeBindings
                // (0xf, 0xc, 0x8) contains it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending while any bit is set; only executeBindings resets the bits to
            // 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variables are routed by the same ids the setters report through notifyPropertyChanged;
        // an unknown id returns false.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.OrderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x2 is covered only by mask 0xf, so a new adapter rebinds the RecyclerView but
            // leaves the refresh commands alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.OrderListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is covered by masks 0xf and 0xc, so a new view model refreshes the item
            // binding, the list and both commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.OrderListItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.OrderListItemViewModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true; any other fieldId is ignored.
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
        // The bits are read and reset together under the lock, so a setter that runs mid-pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.dalvolor.microclassroom.ui.me.OrderListItemViewModel> adapter = mAdapter;
        com.dalvolor.microclassroom.ui.me.OrderListViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.dalvolor.microclassroom.ui.me.OrderListItemViewModel> viewModelItemBinding = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.OrderListItemViewModel> viewModelObservableList = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // The commands stay null unless 0x4 or 0x8 is set, which is the same condition
                // that guards the command block at the end.
                if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                }
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Re-subscribes slot 0 to whichever list the current view model holds, so
                // onFieldChange hears about that list.
                updateRegistration(0, viewModelObservableList);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Guarded by 0x8 alone, so a linear layout manager is installed only on full
            // invalidation, such as at construction.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xfL) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // On a view model change (0x4) or a full invalidation (0x8), the refresh and load-more
            // commands are handed to the refresh layout; with a null view model, both are passed
            // as null.
            com.dalvolor.microclassroom.binding.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
