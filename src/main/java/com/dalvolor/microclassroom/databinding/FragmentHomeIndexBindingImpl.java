/*
 * Binds the home index fragment's layout to a HomeIndexViewModel and one supplied RecyclerView
 * adapter. The menu list feeds the horizontal rvTeacher list, and the refresh command is attached
 * to the root refresh layout. Setters and the menu list's change callback only set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits and chooses
 * its work by mask. Bit 0x8, from invalidateAll, also installs the horizontal layout manager,
 * which happens nowhere else.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.home.HomeIndexViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

@SuppressWarnings("unchecked")
public class FragmentHomeIndexBindingImpl extends FragmentHomeIndexBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sc_view, 2);
        sViewsWithIds.put(R.id.rty_scan, 3);
        sViewsWithIds.put(R.id.image_scan, 4);
        sViewsWithIds.put(R.id.sbar_indicator, 5);
        sViewsWithIds.put(R.id.banner, 6);
        sViewsWithIds.put(R.id.tv_no_book, 7);
        sViewsWithIds.put(R.id.tab_layout, 8);
        sViewsWithIds.put(R.id.view_pager, 9);
    }

    public FragmentHomeIndexBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentHomeIndexBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one observable slot, for the menu list. bindings[0] is the root view, cast to
        // TwinklingRefreshLayout.
        super(bindingComponent, root, 1
            , (com.youth.banner.Banner) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.support.v7.widget.RecyclerView) bindings[1]
            , (android.widget.SeekBar) bindings[5]
            , (android.support.v4.widget.NestedScrollView) bindings[2]
            , (com.flyco.tablayout.SlidingTabLayout) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[0]
            , (com.dalvolor.microclassroom.util.AutoHeightViewPager) bindings[9]
            );
        this.rvTeacher.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x8 pending, and every mask below includes it, so the first pass does
        // all the work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Only ids 4 (adapter) and 8 (viewModel) are accepted. Other ids return false, and a value
        // of the wrong type fails its cast.
        if (4 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((HomeIndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        // Bit 0x2 is only in mask 0xf, so the next pass resets the adapter of rvTeacher but leaves
        // the refresh command alone.
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable HomeIndexViewModel viewModel) {
        // Bit 0x4 is in both 0xf and 0xc. A new view model therefore re-reads the menu list, moves
        // the slot 0 registration to it and rebinds the refresh command.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableMenuList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.home.MenuItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableMenuList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.home.MenuItemViewModel> ViewModelObservableMenuList, int fieldId) {
        // Only fieldId 0 counts. Bit 0x1 falls only in mask 0xf, so a list change re-runs
        // setAdapter for rvTeacher and nothing else.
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
            // Swapping the flags for zero under the lock lets changes made during this pass queue
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.home.HomeIndexViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemMenuBinding = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.home.MenuItemViewModel> viewModelObservableMenuList = null;

        // 0xf covers all four bits, so any pending change re-reads the menu list and its item
        // binding. A null view model leaves both null.
        if ((dirtyFlags & 0xfL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemMenuBinding
                        viewModelItemMenuBinding = viewModel.itemMenuBinding;
                        // read viewModel.observableMenuList
                        viewModelObservableMenuList = viewModel.observableMenuList;
                    }
                    updateRegistration(0, viewModelObservableMenuList);


            // 0xc means the view model was replaced or everything was invalidated. The command is
            // a plain field, so list changes never re-read it.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onRefreshCommand
                        viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            // The refresh command goes to the root layout, and null is passed in place of a
            // load-more command.
            com.dalvolor.microclassroom.binding.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, (me.goldze.mvvmhabit.binding.command.BindingCommand) null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The horizontal layout manager is set only on the first pass or after invalidateAll.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvTeacher, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(android.support.v7.widget.RecyclerView.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // rvTeacher receives the menu list with itemMenuBinding and mAdapter.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvTeacher, viewModelItemMenuBinding, viewModelObservableMenuList, mAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.observableMenuList
        flag 1 (0x2L): adapter
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
