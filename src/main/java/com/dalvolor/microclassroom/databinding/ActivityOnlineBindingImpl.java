/*
 * Keeps the online question screen in step with its OnLineViewModel. The included toolbar gets the
 * model's toolbarViewModel, an add-question TextView gets onAddQuestionClickCommand as its click
 * handler, and the rbtNumber button shows the answer count and hides itself when the count is
 * zero. The toolbar binding is observed as local field 0 and answerCount as local field 1, so
 * changes to either arrive through onFieldChange and set bits in mDirtyFlags. executeBindings
 * takes and clears those bits, recomputes only the groups whose masks match, and then runs the
 * toolbar's own bindings.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.question.OnLineViewModel;

public class ActivityOnlineBindingImpl extends ActivityOnlineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Eight slots: the root (0) includes layout_toolbar as slot 3; the radio group, question
        // button, answer button and content frame are found by id as slots 4 to 7; slots 1 and 2
        // (the number button and the add-question text) are not listed here.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"layout_toolbar"},
                new int[]{3},
                new int[]{R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rgp_question, 4);
        sViewsWithIds.put(R.id.rbt_question, 5);
        sViewsWithIds.put(R.id.rbt_answer, 6);
        sViewsWithIds.put(R.id.content, 7);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout layoutRoot;
    @NonNull
    private final android.widget.TextView tvAddQuestion;

    public ActivityOnlineBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityOnlineBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: the toolbar binding (0) and viewModel.answerCount (1).
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[7]
                , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[3]
                , (android.widget.RadioButton) bindings[6]
                , (android.widget.RadioButton) bindings[1]
                , (android.widget.RadioButton) bindings[5]
                , (android.widget.RadioGroup) bindings[4]
        );
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.tvAddQuestion = (android.widget.TextView) bindings[2];
        this.tvAddQuestion.setTag(null);
        this.rbtNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Invalidation sets bit 0x8, which lies in both the 0xe mask and the 0xc mask, so
            // every group is rebound on the next pass.
            mDirtyFlags = 0x8L;
        }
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
        if (8 == variableId) {
            setViewModel((OnLineViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OnLineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 also lies in both masks, so a new model refreshes the toolbar, the click
            // command and the count.
            mDirtyFlags |= 0x4L;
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
            case 1:
                return onChangeViewModelAnswerCount((android.databinding.ObservableField<java.lang.Integer>) object, fieldId);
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

    private boolean onChangeViewModelAnswerCount(android.databinding.ObservableField<java.lang.Integer> ViewModelAnswerCount, int fieldId) {
        // A change to the observed answerCount (field id 0) sets bit 0x2, which reaches only the
        // 0xe group, so the toolbar and click command stay as they are.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.vm.ToolbarViewModel androidxDatabindingViewAdapterViewIncludetoolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand androidxDatabindingViewAdapterViewIncludetoolbarOnAddQuestionClickCommand = null;
        int androidxDatabindingViewAdapterViewRbtNumberAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
        int viewModelAnswerCount1 = 0;
        java.lang.String viewModelAnswerCountToString = null;
        com.dalvolor.microclassroom.ui.question.OnLineViewModel viewModel = mViewModel;
        java.lang.Integer viewModelAnswerCountGet = null;
        int viewModelAnswerCountGetBoxedViewModelAnswerCount = 0;
        boolean viewModelAnswerCount = false;
        android.databinding.ObservableField<java.lang.Integer> viewModelAnswerCount2 = null;

        // Mask 0xe is answerCount (0x2), viewModel (0x4) or invalidation (0x8).
        if ((dirtyFlags & 0xeL) != 0) {


            if (viewModel != null) {
                // read viewModel.answerCount
                viewModelAnswerCount2 = viewModel.answerCount;
            }
            // Listener slot 1 is pointed at the current model's answerCount on each pass, so a new
            // model moves the observation onto its field, and later changes arrive through
            // onChangeViewModelAnswerCount.
            updateRegistration(1, viewModelAnswerCount2);


            if (viewModelAnswerCount2 != null) {
                // read viewModel.answerCount.get()
                viewModelAnswerCountGet = viewModelAnswerCount2.get();
            }


            // unbox viewModel.answerCount.get()
            viewModelAnswerCountGetBoxedViewModelAnswerCount = ViewDataBinding.safeUnbox(viewModelAnswerCountGet);


            // read viewModel.answerCount.get() == 0
            viewModelAnswerCount = (viewModelAnswerCountGetBoxedViewModelAnswerCount) == (0);
            // Bits 0x20 and 0x10 record which branch of the zero test was taken, and they are set
            // only in the local copy of the flags, not in mDirtyFlags.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModelAnswerCount) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.answerCount.get() == 0 ? View.GONE : View.VISIBLE
            viewModelAnswerCount1 = ((viewModelAnswerCount) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // read String.valueOf(viewModel.answerCount.get())
            viewModelAnswerCountToString = java.lang.String.valueOf(viewModelAnswerCountGetBoxedViewModelAnswerCount);
            androidxDatabindingViewAdapterViewRbtNumberAndroidViewViewGONEAndroidViewViewVISIBLE = viewModelAnswerCount1;
        }
        // Mask 0xc leaves out the answerCount bit, so a change of count alone does not reset the
        // toolbar model or the click command.
        if ((dirtyFlags & 0xcL) != 0) {


            if (viewModel != null) {
                // read viewModel.toolbarViewModel
                androidxDatabindingViewAdapterViewIncludetoolbarViewModel = viewModel.toolbarViewModel;
                // read viewModel.onAddQuestionClickCommand
                androidxDatabindingViewAdapterViewIncludetoolbarOnAddQuestionClickCommand = viewModel.onAddQuestionClickCommand;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.include.setToolbarViewModel(androidxDatabindingViewAdapterViewIncludetoolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvAddQuestion, androidxDatabindingViewAdapterViewIncludetoolbarOnAddQuestionClickCommand, false);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Visibility and text are set together from the values computed in the 0xe block; with
            // a null model the button is hidden and shows "0".
            this.rbtNumber.setVisibility(androidxDatabindingViewAdapterViewRbtNumberAndroidViewViewGONEAndroidViewViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rbtNumber, viewModelAnswerCountToString);
        }
        // The toolbar's pending bindings run last, after its model may have been replaced above.
        executeBindingsOn(include);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel.answerCount
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.answerCount._all == 0 ? View.GONE : View.VISIBLE
        flag 5 (0x20L): viewModel.answerCount._all == 0 ? View.GONE : View.VISIBLE
    flag mapping end*/
}
