/*
 * Binds one English course row to an EnglishItemViewModel. The item, an EnglishCourseBean, gives
 * the cover URL, course name and price, and its itemClick command is attached to the whole row.
 * setViewModel and invalidateAll raise dirty bits and request a rebind. executeBindings takes and
 * clears the bits and, when either was set, reads every value again and writes the image, both
 * texts and the click command.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_english_subject binding: cover, course name and price of the row's
 * EnglishCourseBean, and the row click. No observable fields are tracked.
 */
public class ItemEnglishSubjectBindingImpl extends ItemEnglishSubjectBinding {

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
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemEnglishSubjectBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four tagged views in slots 0 to 3: the row, the cover image, the name text and
        // the price text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemEnglishSubjectBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. Writing it replaces any earlier bits, which the 0x3
                // mask in executeBindings covers anyway.
                mDirtyFlags = 0x2L;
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
        // Id 8 is the view model, and any other id returns false and changes nothing.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.english.EnglishItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.english.EnglishItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields of the item are not observed, so their changes show only after the view model is
        // set again or invalidateAll runs.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed under the lock, so updates arriving during the pass
            // mark a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.english.EnglishItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.EnglishCourseBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        java.lang.String viewModelItemCourseCover = null;
        java.lang.String viewModelItemCourseName = null;
        java.lang.String viewModelItemCoursePrice = null;
        java.lang.String mboundView3StringMoneyViewModelItemCoursePrice = null;

        // Mask 0x3 is the view-model bit 0x1 plus the invalidate bit 0x2. For example, after
        // invalidateAll, 0x2 & 0x3 is 0x2, so everything is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the view model is null, the item and the command stay null, and so do all
                // three strings.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }


                if (viewModelItem != null) {
                    // read viewModel.item.getCourse_cover
                    viewModelItemCourseCover = viewModelItem.getCourse_cover();
                    // read viewModel.item.getCourse_name
                    viewModelItemCourseName = viewModelItem.getCourse_name();
                    // read viewModel.item.getCourse_price
                    viewModelItemCoursePrice = viewModelItem.getCourse_price();
                }


                // read @string/money + viewModel.item.course_price
                mboundView3StringMoneyViewModelItemCoursePrice = mboundView3.getResources().getString(com.dalvolor.microclassroom.R.string.money) + viewModelItemCoursePrice;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // The cover URL and mboundView1 go to the app's ItemRoundImageView.loadimage adapter,
            // and the URL may be null.
            com.dalvolor.microclassroom.binding.ItemRoundImageView.loadimage(this.mboundView1, viewModelItemCourseCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemCourseName);
            // The price text is the money string resource followed directly by course_price, with
            // no separator, read through mboundView3's resources on each pass. For example, a
            // price of 99 appears right after the resource text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3StringMoneyViewModelItemCoursePrice);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
