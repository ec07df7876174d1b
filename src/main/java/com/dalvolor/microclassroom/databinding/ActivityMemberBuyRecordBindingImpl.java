/*
 * Binds the purchase-record view model to a LinearLayout root that holds a toolbar include, a
 * TwinklingRefreshLayout and a RecyclerView. Setters and field-change callbacks OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings takes and clears those
 * bits in one step, reads the view model's fields once, and updates only the views whose inputs
 * changed. The view model's observable list is watched as local field 1, so edits to it come back
 * through onFieldChange. The toolbar include is local field 0; it is invalidated, given the
 * lifecycle owner and executed together with this binding.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Binding for the member purchase record screen. Dirty bits are 0x1 for the toolbar include, 0x2
 * for viewModel.observableList, 0x4 for adapter, 0x8 for viewModel and 0x10 for full invalidation.
 */
public class ActivityMemberBuyRecordBindingImpl extends ActivityMemberBuyRecordBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four view slots: 0 is the root, 1 the refresh layout, 2 the RecyclerView and 3
        // the toolbar include. The include inside slot 0 fills slot 3 from layout_toolbar.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // This is null because no slot is found by id alone.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMemberBuyRecordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills the four-slot array, which the private constructor
        // casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMemberBuyRecordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of watched local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags used to find the views during mapping are cleared once the views are held in
        // fields.
        this.mboundView0.setTag(null);
        this.rcView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Starting with the full-invalidation bit makes the first executeBindings run every
        // branch, including the layout manager setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone is enough: each branch test in
                // executeBindings (0x1e, 0x18, 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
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
        // Pending work in the include counts as pending here, because executeBindings always ends
        // by running the include.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 and 8 are the variable ids for adapter and viewModel. Any other id is reported as not
        // set by returning false.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.MemberBuyRecordViewModel) variable);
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
            mDirtyFlags |= 0x4L;
        }
        // Property listeners are told the adapter changed only after the dirty bit is recorded.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.MemberBuyRecordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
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
        // localFieldId is the slot given to updateRegistration, or the include's slot, so each
        // case picks its own dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.MemberBuyRecordItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // Only fieldId 0 marks the include dirty; other ids return false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    // No guarded branch tests 0x1 by itself, so this bit reaches the views only
                    // through the final executeBindingsOn(include).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.MemberBuyRecordItemViewModel> ViewModelObservableList, int fieldId) {
        // Any change to the list arrives with fieldId 0. The 0x2 bit then falls inside the 0x1e
        // test, so the adapter is bound again with the list.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter called during binding sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        com.dalvolor.microclassroom.ui.me.MemberBuyRecordViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        android.databinding.ObservableList viewModelObservableList = null;

        // 0x1e covers list, adapter, viewModel and full invalidation. For example, setAdapter
        // alone gives 0x4. Since 0x4 & 0x1e is nonzero, the fields are read and the adapter is
        // rebound. Since 0x4 & 0x18 is 0, the toolbar and refresh commands are left as they are.
        if ((dirtyFlags & 0x1eL) != 0) {



                // With a null view model every local stays null, and the views below receive null
                // commands, item binding and list.
                if (viewModel != null) {
                    // read viewModel.onLoadMoreCommand
                    viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                    // read viewModel.onRefreshCommand
                    viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }


                // Moves the list listener to the current list; a null list leaves slot 1 watching
                // nothing.
                updateRegistration(1, viewModelObservableList);
        }
        // The toolbar model and the refresh/load-more commands change only with the view model
        // itself or on full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            com.dalvolor.microclassroom.binding.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only on full invalidation, so the linear layout manager is set on the
            // first bind and after each invalidateAll.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // No item ids or view-holder factory are passed.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // The include runs after its toolbar view model was set above, so the toolbar shows the
        // new values in the same pass.
        executeBindingsOn(include);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10, so
     * hasPendingBindings is true from construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
