/*
 * Implements the add-question binding by mapping the layout's views into fields and keeping one
 * long of dirty bits that records which view-model values changed. Changes come in two ways:
 * observable fields report through onFieldChange, which sets one bit each, and setViewModel sets
 * the view-model bit. executeBindings then reads only the values whose bits are set and pushes
 * them into the views. The EditText also works in reverse, because its text listener copies each
 * edit into viewModel.question_content. The included toolbar binding is invalidated, given its
 * view model and executed together with this binding.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ActivityAddQuestionBindingImpl extends ActivityAddQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight view slots, 0 to 7. The toolbar include sits in slot 5 inside the
        // container at slot 0, and the views with ids lyt_grade and img_recycler go into slots 6
        // and 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_grade, 6);
        sViewsWithIds.put(R.id.img_recycler, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etQuestionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on every text change of etQuestion once the watcher is installed in
        // executeBindings. If either the view model or its question_content is null, the edit is
        // not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of viewModel.question_content.get()
            //         is viewModel.question_content.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etQuestion);
            // localize variables for thread safety
            // viewModel.question_content
            android.databinding.ObservableField<java.lang.String> viewModelQuestionContent = null;
            // viewModel
            com.dalvolor.microclassroom.ui.question.AddQuestionViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelQuestionContent = viewModel.question_content;

                if (viewModelQuestionContent != null) {
                    viewModelQuestionContent.set(callbackArg_0);
                }
            }
        }
    };

    public ActivityAddQuestionBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns the eight views, or the include binding, placed
        // at their slot indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAddQuestionBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 5 is the number of observable slots, 0 to 4, that onFieldChange dispatches on:
        // question_content, grade, isVip, showNextBtn and include.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the tags that were used only to locate the views during mapping.
        this.etQuestion.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.nextBtn.setTag(null);
        this.tvAddQuestion.setTag(null);
        setRootTag(root);
        // Sets dirty bit 0x80 so the first executeBindings performs a full pass and installs the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which replaces the all-ones initial value of
                // mDirtyFlags. That is enough because every mask tested in executeBindings
                // contains 0x80.
                mDirtyFlags = 0x80L;
        }
        // The toolbar must be invalidated as well, or its own bindings would not run again.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Bindings count as pending when any of this binding's own bits are set or the toolbar
        // still has work left.
        synchronized(this) {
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
        // 4: adapter
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        // 8: viewModel
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.question.AddQuestionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.question.AddQuestionViewModel ViewModel) {
        // Setting bit 0x40 causes every view-model value to be read again, because each read mask
        // (0xc1, 0xc2, 0xc4, 0xc8, 0xc0) includes it. notifyPropertyChanged(8) informs property
        // listeners, and requestRebind schedules executeBindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the toolbar observes under the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuestionContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelGrade((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsVip((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelShowNextBtn((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    // fieldId 0 signals a change of the whole observable
    private boolean onChangeViewModelQuestionContent(android.databinding.ObservableField<java.lang.String> ViewModelQuestionContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above, mapping grade to bit 0x2.
     */
    private boolean onChangeViewModelGrade(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> ViewModelGrade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVip(android.databinding.ObservableInt ViewModelIsVip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowNextBtn(android.databinding.ObservableInt ViewModelShowNextBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQuestionContentGet = null;
        android.databinding.ObservableInt viewModelIsVip = null;
        java.lang.String viewModelGradeGradeName = null;
        int viewModelIsVipGet = 0;
        android.databinding.ObservableInt viewModelShowNextBtn = null;
        com.dalvolor.microclassroom.ui.question.AddQuestionViewModel viewModel = mViewModel;
        int viewModelShowNextBtnGet = 0;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelQuestionContent = null;
        com.dalvolor.microclassroom.bean.GradeBean viewModelGradeGet = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> viewModelGrade = null;

        // 0xcf covers the four observables (0x1 to 0x8), the view model (0x40) and full
        // invalidation (0x80). A change to the include (0x10) alone skips every read.
        if ((dirtyFlags & 0xcfL) != 0) {


            // For example, an edit to question_content leaves dirty at 0x1, and 0x1 & 0xc1 is
            // nonzero, so it is re-read. A grade-only change, 0x2, fails this test.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.question_content
                        viewModelQuestionContent = viewModel.question_content;
                    }
                    // Points slot 0 at the current observable, or at null, and drops the old
                    // registration, so a replaced view model's field stops reporting here.
                    updateRegistration(0, viewModelQuestionContent);


                    if (viewModelQuestionContent != null) {
                        // read viewModel.question_content.get()
                        viewModelQuestionContentGet = viewModelQuestionContent.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVip
                        viewModelIsVip = viewModel.isVip;
                    }
                    updateRegistration(2, viewModelIsVip);


                    // When the view model or isVip is missing, the value stays 0, which is
                    // View.VISIBLE, so tvAddQuestion is shown.
                    if (viewModelIsVip != null) {
                        // read viewModel.isVip.get()
                        viewModelIsVipGet = viewModelIsVip.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grade
                        viewModelGrade = viewModel.grade;
                    }
                    updateRegistration(1, viewModelGrade);


                    if (viewModelGrade != null) {
                        // read viewModel.grade.get()
                        viewModelGradeGet = viewModelGrade.get();
                    }


                    // An empty grade leaves the name null, and the grade text is then set to null.
                    if (viewModelGradeGet != null) {
                        // read viewModel.grade.get().grade_name
                        viewModelGradeGradeName = viewModelGradeGet.getGrade_name();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNextBtn
                        viewModelShowNextBtn = viewModel.showNextBtn;
                    }
                    updateRegistration(3, viewModelShowNextBtn);


                    // The raw int is later used as a visibility, so showNextBtn should hold
                    // View.VISIBLE, INVISIBLE or GONE.
                    if (viewModelShowNextBtn != null) {
                        // read viewModel.showNextBtn.get()
                        viewModelShowNextBtnGet = viewModelShowNextBtn.get();
                    }
            }
            // toolbarViewModel is a plain field rather than an observable, so it is read again
            // only when the view model changes or on full invalidation.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
        }
        // Each view write tests the same mask as its read, so only views whose inputs changed are
        // touched.
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etQuestion, viewModelQuestionContentGet);
        }
        // The text watcher is installed only on full invalidation (bit 0x80), not each time the
        // view model changes.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuestion, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuestionandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // This must come before executeBindingsOn below so the toolbar binds with the new
            // model in the same pass.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGradeGradeName);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.nextBtn.setVisibility(viewModelShowNextBtnGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            this.tvAddQuestion.setVisibility(viewModelIsVipGet);
        }
        // Runs any pending toolbar bindings now, inside this pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.question_content
        flag 1 (0x2L): viewModel.grade
        flag 2 (0x4L): viewModel.isVip
        flag 3 (0x8L): viewModel.showNextBtn
        flag 4 (0x10L): include
        flag 5 (0x20L): adapter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
