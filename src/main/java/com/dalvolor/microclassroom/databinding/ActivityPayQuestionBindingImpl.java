/*
 * Binds the pay-question screen: a PayQuestionViewModel and an adapter are pushed into a toolbar
 * include, five text views and a three-column grid RecyclerView. Setters and observable callbacks
 * OR bits into mDirtyFlags under the object lock and then request a rebind. executeBindings takes
 * a copy of the flags and clears them, reads only the view-model paths whose bits are set, moves
 * its observers to the current question and observableList, and writes the results to the views.
 * The included toolbar binding is invalidated, checked for pending work, given a lifecycle owner
 * and executed together with this one, so the two stay in step.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class ActivityPayQuestionBindingImpl extends ActivityPayQuestionBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 10 slots: 0 is the root, 1 to 6 are the expression views (3 goes to the
        // superclass as tvTeacher), 7 is the toolbar include, and 8 and 9 are the id-only views.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(10);
        // The toolbar layout sits inside the root (slot 0), and its binding lands in slot 7, which
        // the constructor casts to LayoutToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {7},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        // These views have ids but no expressions; putting them in slots 8 and 9 lets the
        // superclass expose them as lytQuestion and tvBuy.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.lyt_question, 8);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.tv_buy, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityPayQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the 10-slot array that the private
        // constructor then casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPayQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can watch: question (0), include
        // (1) and observableList (2), the same slots onFieldChange switches on.
        super(bindingComponent, root, 3
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, which leaves getTag free for other
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvTeacher.setTag(null);
        setRootTag(root);
        // Called last, after every view field is assigned, so the first full bind has all its
        // targets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing it still runs every block, since each mask in
                // executeBindings contains 0x20; the grid layout manager is applied only on this
                // path.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own flags, so it must be invalidated separately or its views would
        // keep stale values.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if any local bit is set or if the include still has pending work of
            // its own.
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
        // 4 and 8 are the ids this binding also passes to notifyPropertyChanged for adapter and
        // viewModel; any other id returns false so the caller knows it was not taken.
        if (4 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.question.PayQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x8 appears only in the masks 0x3d and 0x3c, so a new adapter reruns only the
            // RecyclerView adapter block.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.question.PayQuestionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in every view-model mask (0x30, 0x31 and 0x3c), so replacing the view model
            // re-reads the toolbar, the question and the list.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The lifecycle owner is passed on so the toolbar binding observes with the same owner as
        // this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. In each case only fieldId 0
        // sets a bit; any other property id returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestion((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.OrderQuestionBean>) object, fieldId);
            case 1 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.PayQuestionItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets 0x1, which only the text block (mask 0x31) tests, so a new question value does not
     * touch the list or the toolbar.
     */
    private boolean onChangeViewModelQuestion(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.OrderQuestionBean> ViewModelQuestion, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * 0x2 is in none of executeBindings' masks, so here it only makes hasPendingBindings true; the
     * include refreshes its own views through executeBindingsOn.
     */
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4, which falls in mask 0x3c, so a change to the list re-passes the list and adapter
     * to the RecyclerView.
     */
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.PayQuestionItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter called during binding sets fresh
        // bits for the next pass and none are lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        ItemBinding<com.dalvolor.microclassroom.ui.question.PayQuestionItemViewModel> viewModelItemBinding = null;
        java.lang.String viewModelQuestionDesc2 = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.OrderQuestionBean> viewModelQuestion = null;
        java.lang.String androidTextStringAppBuyQuestionPriceViewModelQuestionOrderAmount = null;
        com.dalvolor.microclassroom.bean.OrderQuestionBean viewModelQuestionGet = null;
        com.dalvolor.microclassroom.ui.question.PayQuestionViewModel viewModel = mViewModel;
        java.lang.String viewModelQuestionDesc1 = null;
        java.lang.String viewModelQuestionContent = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.PayQuestionItemViewModel> viewModelObservableList = null;
        java.lang.String androidTextStringAppBuyQuestionPriceCountViewModelQuestionOrderAmount = null;
        java.lang.String viewModelQuestionOrderAmount = null;

        // 0x3d is every bit except the include's 0x2, so when only the include changed, no
        // view-model values are read.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x30L) != 0) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel != null ? viewModel.toolbarViewModel : null;
            }
            // Example: after question.set(...) the flags are 0x1; 0x1 & 0x31 is nonzero but 0x1 &
            // 0x30 and 0x1 & 0x3c are zero, so only the text views are updated.
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModel != null) {
                    // read viewModel.question
                    viewModelQuestion = viewModel.question;
                }
                // Moves the slot-0 listener to the current question field, dropping the old one;
                // passing null just removes it.
                updateRegistration(0, viewModelQuestion);


                if (viewModelQuestion != null) {
                    // read viewModel.question.get()
                    viewModelQuestionGet = viewModelQuestion.get();
                }


                // If the view model, the field or its value is null, every string stays null and
                // the text views are cleared, while the two price strings below are still
                // formatted with a null amount.
                if (viewModelQuestionGet != null) {
                    // read viewModel.question.get().order_amount
                    viewModelQuestionOrderAmount = viewModelQuestionGet.getOrder_amount();
                    // read viewModel.question.get().content
                    viewModelQuestionContent = viewModelQuestionGet.getContent();
                    // read viewModel.question.get().desc2
                    viewModelQuestionDesc2 = viewModelQuestionGet.getDesc2();
                    // read viewModel.question.get().desc1
                    viewModelQuestionDesc1 = viewModelQuestionGet.getDesc1();
                }


                // read @string/question_price
                androidTextStringAppBuyQuestionPriceViewModelQuestionOrderAmount = mboundView5.getResources().getString(com.dalvolor.microclassroom.R.string.question_price, viewModelQuestionOrderAmount);
                // read @string/question_price_count
                androidTextStringAppBuyQuestionPriceCountViewModelQuestionOrderAmount = mboundView6.getResources().getString(com.dalvolor.microclassroom.R.string.question_price_count, viewModelQuestionOrderAmount);
            }
            // Both list reads share the mask 0x3c, so a new adapter (0x8) also re-reads
            // itemBinding and observableList.
            if ((dirtyFlags & 0x3cL) != 0) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel != null ? viewModel.itemBinding : null;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                    // read viewModel.observableList
                    viewModelObservableList = viewModel != null ? viewModel.observableList : null;
            // Registers the list in slot 2, so later list changes come back through onFieldChange
            // case 2 and set 0x4.
            updateRegistration(2, viewModelObservableList);
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The toolbar view model is handed to the include here and takes effect on its views
            // when executeBindingsOn runs below.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The 3-column grid is set only on a full invalidation, not on each data change.
            BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, viewModelQuestionContent);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelQuestionDesc2);
            TextViewBindingAdapter.setText(this.mboundView5, androidTextStringAppBuyQuestionPriceViewModelQuestionOrderAmount);
            TextViewBindingAdapter.setText(this.mboundView6, androidTextStringAppBuyQuestionPriceCountViewModelQuestionOrderAmount);
            // tvTeacher shows desc1, while desc2 goes to mboundView4.
            TextViewBindingAdapter.setText(this.tvTeacher, viewModelQuestionDesc1);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // Item ids and the view holder factory are passed as null; the adapter, item binding
            // and list come from the reads above.
            BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelObservableList, adapter, (BindingRecyclerViewAdapter.ItemIds) null, (BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Run last, so the include binds with the toolbar view model set just above.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.question
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel.observableList
        flag 3 (0x8L): adapter
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
