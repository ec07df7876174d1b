/*
 * Fills one question row from a QuestionAnswerItemViewModel. A view-model change or invalidateAll
 * sets a dirty bit and schedules a rebind. executeBindings then takes the bits, reads item and
 * itemClick, copies content, grade and subject, and date into three texts, shows or hides the new
 * mark from is_new, loads up to three photos and sets the row click. No fields are observed, so
 * edits to the bean show only after setViewModel or invalidateAll.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_question_answer binding: content, grade and subject, date and up to three photos of
 * the row's QuestionBean, a "new" mark while is_new is true, and the row click.
 */
public class ItemQuestionAnswerBindingImpl extends ItemQuestionAnswerBinding {

    /**
     * No included layouts and no id-only views, so all eight views come from their binding tags.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Array slots 1 to 4 are the content, grade and subject, date and new-mark texts; slots 5 to 7
     * are the three photo views, and slot 0 is the clickable root.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public ItemQuestionAnswerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the eight tagged views into one array in a single walk of the tree.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemQuestionAnswerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tracked observables, which is why onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // Requests the first full bind so the row is filled as soon as the binding exists.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full rebind and sits inside executeBindings's 0x3 mask next to
                // the view-model bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value, including the all-ones starting value, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Matches only id 8, the id setViewModel notifies; other ids report false, and a value of
        // the wrong type throws ClassCastException at the cast.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending full-rebind bit; the views are updated later by
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock means a view model set mid-pass leaves new bits behind and
            // causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.question.QuestionAnswerItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.QuestionBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        java.lang.String viewModelItemContent = null;
        java.lang.String viewModelItemGradeSubject = null;
        java.lang.String viewModelItemTimeDay = null;
        java.lang.Boolean viewModelItemIsNew = null;
        java.lang.String viewModelItemImage1 = null;
        java.lang.String viewModelItemImage2 = null;
        java.lang.String viewModelItemImage3 = null;
        int viewModelItemIsNewViewVISIBLEViewGONE = 0;

        // Every view is refreshed whenever either bit is set, because the view model is the only
        // variable.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves item and itemClick null, and all bean values below then
                // stay null too.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }


                // After this block safeUnbox turns a null is_new into false, so true gives VISIBLE
                // while false or null gives GONE.
                if (viewModelItem != null) {
                    // read viewModel.item.getContent
                    viewModelItemContent = viewModelItem.getContent();
                    // read viewModel.item.getGrade_subject
                    viewModelItemGradeSubject = viewModelItem.getGrade_subject();
                    // read viewModel.item.getTimeDay
                    viewModelItemTimeDay = viewModelItem.getTimeDay();
                    // read viewModel.item.getIs_new
                    viewModelItemIsNew = viewModelItem.getIs_new();
                    // read viewModel.item.getImage_1
                    viewModelItemImage1 = viewModelItem.getImage_1();
                    // read viewModel.item.getImage_2
                    viewModelItemImage2 = viewModelItem.getImage_2();
                    // read viewModel.item.getImage_3
                    viewModelItemImage3 = viewModelItem.getImage_3();
                }


                // read viewModel.item.is_new ? View.VISIBLE : View.GONE
                viewModelItemIsNewViewVISIBLEViewGONE = ((android.databinding.ViewDataBinding.safeUnbox(viewModelItemIsNew)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelItemContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemGradeSubject);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelItemTimeDay);
            // Only the new mark's visibility changes; its text comes from the layout.
            this.mboundView4.setVisibility(viewModelItemIsNewViewVISIBLEViewGONE);
            // Each photo url may be null when the bean has fewer than three images;
            // ShowImageView.loadimage gets it either way.
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.mboundView5, viewModelItemImage1);
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.mboundView6, viewModelItemImage2);
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.mboundView7, viewModelItemImage3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
