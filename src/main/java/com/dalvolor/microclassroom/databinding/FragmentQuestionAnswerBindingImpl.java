/*
 * Binds the question-answer layout to a QuestionAnswerViewModel and an optional adapter. The
 * layout has a TwinklingRefreshLayout root, a RelativeLayout whose visibility follows the list
 * size, and a RecyclerView. The setters and the list callback only set bits in mDirtyFlags and
 * request a rebind, and executeBindings takes and clears those bits, then runs the matching
 * blocks. Bit 0x1 is a list change, 0x2 a new adapter, 0x4 a new view model and 0x8 a full
 * invalidation. The masks 0xf, 0xd, 0xc and 0x8 select the adapter, visibility, command and
 * layout-manager updates.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class FragmentQuestionAnswerBindingImpl extends FragmentQuestionAnswerBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentQuestionAnswerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three tagged views arrive as: 0 the root TwinklingRefreshLayout, 1 the
        // RelativeLayout and 2 the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentQuestionAnswerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[0]
            );
        // The RelativeLayout is kept privately because only its visibility is bound.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rcView.setTag(null);
        this.twinklingRefreshLayout.setTag(null);
        setRootTag(root);
        // invalidateAll comes last so the first pass carries 0x8 and runs every block, visibility
        // included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings tests (0xf, 0xd, 0xc, 0x8), so a full
                // invalidation reruns all blocks.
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
        // The ids match those passed to notifyPropertyChanged by the setters; any other id returns
        // false.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.question.QuestionAnswerViewModel) variable);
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
            // 0x2 lies only inside 0xf, so an adapter change resets the RecyclerView adapter but
            // skips the visibility and command updates.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.question.QuestionAnswerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies inside 0xf, 0xd and 0xc, so a new view model updates the adapter binding,
            // the visibility and the refresh commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies inside 0xf and 0xd, so a list change resets the adapter binding and
                    // recomputes visibility from the new size.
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
            // The bits are copied and cleared under one lock, so changes made during the pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelObservableListSize = 0;
        boolean jAVA_LANG_INTEGERViewModelObservableListSizeInt0 = false;
        int viewModelObservableListSizeViewGONEViewVISIBLE = 0;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel> adapter = mAdapter;
        com.dalvolor.microclassroom.ui.question.QuestionAnswerViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoadMoreCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefreshCommand = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding<com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel> viewModelItemBinding = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel> viewModelObservableList = null;

        if ((dirtyFlags & 0xfL) != 0) {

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
                // Points listener slot 0 at the current view model's list so its changes reach
                // onFieldChange.
                updateRegistration(0, viewModelObservableList);


                // Visibility is recomputed only under mask 0xd (0x1, 0x4 or 0x8), so an
                // adapter-only change keeps the previous visibility.
                if ((dirtyFlags & 0xdL) != 0) {


                        // A null list leaves the size at 0, so the empty-list case applies.
                        if (viewModelObservableList != null) {
                            // read viewModel.observableList.size
                            viewModelObservableListSize = viewModelObservableList.size();
                        }


                        // read viewModel.observableList.size() > 0
                        jAVA_LANG_INTEGERViewModelObservableListSizeInt0 = (viewModelObservableListSize) > (0);
                    // Records the chosen branch in the local copy only: 0x20 for a non-empty list,
                    // 0x10 for an empty one. No mask tested below includes these bits.
                    if((dirtyFlags & 0xdL) != 0) {
                        if(jAVA_LANG_INTEGERViewModelObservableListSizeInt0) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }

                    // read viewModel.observableList.size() > 0 ? View.GONE : View.VISIBLE
                    viewModelObservableListSizeViewGONEViewVISIBLE = jAVA_LANG_INTEGERViewModelObservableListSizeInt0 ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // For example, a list of 3 items gives 3 > 0, so the RelativeLayout is GONE; an empty
            // list or no view model gives size 0, so it is VISIBLE.
            this.mboundView1.setVisibility(viewModelObservableListSizeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // A linear layout manager is installed only when 0x8 is set, such as at construction.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // When the view model is null, the item binding and list passed here are both null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs on 0x4 or 0x8 to hand the current refresh and load-more commands to the root
            // refresh layout.
            com.dalvolor.microclassroom.binding.ViewAdapter.onRefreshAndLoadMoreCommand(this.twinklingRefreshLayout, viewModelOnRefreshCommand, viewModelOnLoadMoreCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
