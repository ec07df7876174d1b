/*
 * Binds the book detail screen's views to a BookDetailViewModel and a RecyclerView adapter, and
 * uses a bit mask of dirty flags to decide which views to refresh. Setters and observable-field
 * callbacks set bits in mDirtyFlags and request a rebind. executeBindings then takes the mask and
 * clears it under the lock, reads only the view model members whose bits are set, and re-registers
 * listeners on the observables it reads. It then pushes the values to two text views, the toolbar
 * include and the RecyclerView. The included toolbar binding shares this binding's invalidation,
 * pending-binding check and lifecycle owner, and it runs at the end of every pass.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityBookDetailBindingImpl extends ActivityBookDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has five slots (0–4). setIncludes records that the root at slot 0
        // contains layout_toolbar, whose binding is stored in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        // No id-to-slot entries are needed for this layout, so none are given to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ActivityBookDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a five-element array, one entry per
        // slot. The private constructor below unpacks that array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityBookDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable slots, which are ids 0–3 in onFieldChange. Slot
        // 4 holds the toolbar binding and slot 3 the RecyclerView, which the superclass exposes as
        // include and rcView.
        super(bindingComponent, root, 4
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags on these views are cleared once the views have been captured into fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.rcView.setTag(null);
        setRootTag(root);
        // The first binding pass is scheduled here, so every view gets filled once the view model
        // and adapter are set or the pending bindings run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced with the single bit 0x40 instead of all bits. This is
                // enough because every mask tested in executeBindings (0x7b, 0x61, 0x78, 0x62,
                // 0x60, 0x40) contains 0x40, so each branch runs.
                mDirtyFlags = 0x40L;
        }
        // The included toolbar is invalidated too, so it rebinds fully along with this layout.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending if any local dirty bit is set, or if the toolbar include still
            // has work of its own.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 8 select the adapter and the view model. Any other id leaves the binding
        // untouched and returns false, which tells the caller the variable is not used by this
        // layout.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.read.BookDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        // Bit 0x10 falls only inside masks 0x7b and 0x78. A new adapter therefore re-runs just the
        // RecyclerView branch, not the text views.
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.read.BookDetailViewModel ViewModel) {
        // Bit 0x20 appears in masks 0x7b, 0x61, 0x78, 0x62 and 0x60. Swapping the view model
        // therefore re-reads code, bookCount, the item list and the toolbar model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is forwarded so the included toolbar observes with the same owner as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used with updateRegistration: 0 is code, 1 is bookCount and 3
        // is observableList, and 2 is the include. Unknown slots return false and trigger no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCode((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelBookCount((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.read.BookDetailItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCode(android.databinding.ObservableField<java.lang.String> ViewModelCode, int fieldId) {
        // Only fieldId 0 is acted on, and it sets bit 0x1. Of the text views, only mboundView1 is
        // refreshed, because 0x1 is only in masks 0x7b and 0x61. Returning true tells the caller
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookCount(android.databinding.ObservableField<java.lang.String> ViewModelBookCount, int fieldId) {
        // Bit 0x2 lies only in masks 0x7b and 0x62, so a bookCount change refreshes just
        // mboundView2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // Bit 0x4 is in none of executeBindings' masks. The toolbar itself is refreshed through
        // executeBindingsOn(include).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.read.BookDetailItemViewModel> ViewModelObservableList, int fieldId) {
        // Bit 0x8 falls in mask 0x78, so a list change re-reads itemBinding and the list and hands
        // both to the RecyclerView again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. A change that arrives while this pass runs
        // then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidDatabindingCollectionsGetCodeViewModelCodeJavaLangString = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        android.databinding.ObservableField<java.lang.String> viewModelCode = null;
        com.dalvolor.microclassroom.ui.read.BookDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelBookCountGet = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.dalvolor.microclassroom.ui.read.BookDetailItemViewModel> viewModelItemBinding = null;
        android.databinding.ObservableField<java.lang.String> viewModelBookCount = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.read.BookDetailItemViewModel> viewModelObservableList = null;

        // 0x7b is every bit except the include bit 0x4. Only those bits require reading view model
        // members.
        if ((dirtyFlags & 0x7bL) != 0) {


                // 0x61 means code, view model or full invalidation. For example, if only bookCount
                // changed (0x2), then 0x2 & 0x61 is 0 and this branch is skipped.
                if ((dirtyFlags & 0x61L) != 0) {

                        // read viewModel.code
                        viewModelCode = null;
                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;
                    }
                    // This watches the current code field in slot 0. When the view model is null,
                    // null is registered and the slot holds no observable.
                    updateRegistration(0, viewModelCode);


                    // If the view model or its code field is null, the text stays null.
                    if (viewModelCode != null) {
                        // read viewModel.code.get()
                        androidDatabindingCollectionsGetCodeViewModelCodeJavaLangString = viewModelCode.get();
                    }
                }
                // 0x78 covers the list, adapter, view model and full invalidation. An adapter
                // change (0x10) also enters here, so the setAdapter call below receives the
                // current itemBinding and list.
                if ((dirtyFlags & 0x78L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.itemBinding
                            viewModelItemBinding = viewModel.itemBinding;
                            // read viewModel.observableList
                            viewModelObservableList = viewModel.observableList;
                        }
                        updateRegistration(3, viewModelObservableList);
                }
                // 0x62 means bookCount, view model or full invalidation. It mirrors the code
                // branch but uses slot 1.
                if ((dirtyFlags & 0x62L) != 0) {

                        // read viewModel.bookCount
                        viewModelBookCount = null;
                    if (viewModel != null) {
                        // read viewModel.bookCount
                        viewModelBookCount = viewModel.bookCount;
                    }
                    updateRegistration(1, viewModelBookCount);


                    if (viewModelBookCount != null) {
                        // read viewModel.bookCount.get()
                        viewModelBookCountGet = viewModelBookCount.get();
                    }
                }
                // The toolbar model is read only when the whole view model changed (0x20) or on
                // full invalidation (0x40).
                if ((dirtyFlags & 0x60L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.toolbarViewModel
                            viewModelToolbarViewModel = viewModel.toolbarViewModel;
                        }
                }
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // When the view model is null, the toolbar binding receives null.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidDatabindingCollectionsGetCodeViewModelCodeJavaLangString);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelBookCountGet);
        }
        // Only bit 0x40 selects this, so the linear layout manager is applied after invalidateAll
        // and not on setter or field changes.
        if ((dirtyFlags & 0x40L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x78L) != 0) {

            // Every change to the item binding, list or adapter goes through this one call. It
            // passes null for both item ids and the view-holder factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // The toolbar include's pending bindings run after this layout's own, on every pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.code
        flag 1 (0x2L): viewModel.bookCount
        flag 2 (0x4L): include
        flag 3 (0x8L): viewModel.observableList
        flag 4 (0x10L): adapter
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
