/*
 * Keeps the subject teacher list in step with its view model by noting changes as bits in
 * mDirtyFlags and applying them in executeBindings. A list change sets 0x1, a new adapter 0x2, a
 * new view model 0x4 and a full invalidation 0x8, and each requests a rebind. executeBindings
 * reads the item binding and list from the view model, watches the list as field 0, and passes
 * both to the RecyclerView adapter helper.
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

import com.dalvolor.microclassroom.ui.home.SubjectTeacherItemViewModel;
import com.dalvolor.microclassroom.ui.home.SubjectTeacherViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class FragmentSubjectTeacherBindingImpl extends FragmentSubjectTeacherBinding  {

    /**
     * Both are null, so only tagged views are mapped.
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
     * All bits start set until the constructor's invalidateAll assigns 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSubjectTeacherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps two views: index 0 is the root LinearLayout and 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentSubjectTeacherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // These calls clear the view tags. setRootTag then stores this binding on the root so
        // bind(view) can find it.
        this.mboundView0.setTag(null);
        this.rcView.setTag(null);
        setRootTag(root);
        // Forces the first full bind, which sets the layout manager and adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // An assignment is enough here, since 0x8 alone passes both the 0xf and 0x8 masks.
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
        // Ids 4 and 8 are the only ones handled, and others return false. A value of the wrong
        // type throws ClassCastException.
        if (4 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((SubjectTeacherViewModel) variable);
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
    public void setViewModel(@Nullable SubjectTeacherViewModel ViewModel) {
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
                // Slot 0 holds the list that executeBindings registered.
                return onChangeViewModelObservableList((ObservableList<SubjectTeacherItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<SubjectTeacherItemViewModel> ViewModelObservableList, int fieldId) {
        // Only fieldId 0 marks the list dirty and returns true to request a rebind.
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
        // The flags are taken and cleared atomically, so a change arriving mid-bind is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingRecyclerViewAdapter adapter = mAdapter;
        ItemBinding viewModelItemBinding = null;
        SubjectTeacherViewModel viewModel = mViewModel;
        ObservableList<SubjectTeacherItemViewModel> viewModelObservableList = null;

        if ((dirtyFlags & 0xfL) != 0) {



                // With a null view model, the item binding and list stay null.
                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Re-points the slot 0 listener at the current list, or drops it for a null list.
                updateRegistration(0, viewModelObservableList);
        }
        // This happens only on full invalidation, so the layout manager is not reset on data
        // changes.
        if ((dirtyFlags & 0x8L) != 0) {

            BindingRecyclerViewAdapters.setLayoutManager(this.rcView, LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // For example, a new adapter gives flags 0x2, which passes 0xf but not 0x8, so the
            // adapter is rebound with the existing item binding and list.
            BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds)null, (BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
    }
}
