/*
 * Keeps a sinology list screen in step with its view model by recording each change as a bit in
 * mDirtyFlags. executeBindings then applies only the view updates those bits call for. Setting the
 * adapter marks 0x2, setting the view model marks 0x4, a change to the watched item list marks
 * 0x1, and invalidateAll marks 0x8, and each of these asks for a rebind. executeBindings reads the
 * view model's item binding, list and refresh commands, re-registers the list as watched field 0,
 * and pushes them to the RecyclerView and the refresh layout.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvolor.microclassroom.binding.ViewAdapter;
import com.dalvolor.microclassroom.ui.sinology.SinologyListItemViewModel;
import com.dalvolor.microclassroom.ui.sinology.SinologyListViewModel;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentSinologyListBindingImpl extends FragmentSinologyListBinding  {

    /**
     * Both are null, so mapBindings maps only the tagged views of the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at first, and the constructor's invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSinologyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps three tagged views into an array: index 0 is the root LinearLayout, 1 the refresh
        // layout and 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentSinologyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the single local field, used to watch the view model's observable list.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (TwinklingRefreshLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // These calls clear the tags on the inflated views. setRootTag then links this binding to
        // the root so bind(view) can find it later.
        this.mboundView0.setTag(null);
        this.rcView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the layout manager, adapter and refresh commands are all
        // applied once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x8 alone passes every mask in
                // executeBindings (0xf, 0x8 and 0xc) and makes any other pending bit redundant.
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
        // Only ids 4 and 8 are accepted, and any other id returns false without changing anything.
        // An object of the wrong type for either id throws ClassCastException.
        if (4 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((SinologyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SinologyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
                // Slot 0 is the list that executeBindings registers. A true result tells the base
                // class that a rebind is needed.
                return onChangeViewModelObservableList((ObservableList<SinologyListItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<SinologyListItemViewModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0 marks the list dirty, and other ids return false.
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
        // The flags are copied and cleared under the lock, so a change that arrives during the
        // bind sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = mAdapter;
        SinologyListViewModel viewModel = mViewModel;
        ItemBinding viewModelItemBinding = null;
        ObservableList<SinologyListItemViewModel> viewModelObservableList = null;
        BindingCommand viewModelOnLoadMoreCommand = null;
        BindingCommand viewModelOnRefreshCommand = null;

        // Any of the four bits makes the code re-read the view model. If the view model is null,
        // the locals stay null.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Swapping the view model moves the listener in slot 0 to the new list, and a null
                // list drops the listener.
                updateRegistration(0, viewModelObservableList);


                // The commands are read only for 0x4 or 0x8, so a list change (0x1) or an adapter
                // change (0x2) alone skips them.
                if((dirtyFlags & 0xcL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.onLoadMoreCommand
                            viewModelOnLoadMoreCommand = viewModel.onLoadMoreCommand;
                            // read viewModel.onRefreshCommand
                            viewModelOnRefreshCommand = viewModel.onRefreshCommand;
                        }
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // This runs only on full invalidation, in practice once after construction, and not on
            // each data change.
            BindingRecyclerViewAdapters.setLayoutManager(this.rcView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With flags 0x1 after a list change, 0xf passes, so the adapter is rebound with the
            // same item binding and list, while 0x8 and 0xc fail.
            BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // This uses the same 0xc mask as the read, so null commands reach the refresh layout
            // only when the view model is null.
            ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
}
