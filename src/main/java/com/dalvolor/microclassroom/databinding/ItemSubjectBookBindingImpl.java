/*
 * Binds one subject-book row. executeBindings copies the item's cover and title into an image view
 * and a text view and sets the item click command on the card. The constructor finds each view
 * once through mapBindings, some by binding tag and two by resource id. mDirtyFlags tracks pending
 * work under the instance lock: invalidateAll and setViewModel set bits and request a rebind.
 * executeBindings takes and clears those bits before it touches any view.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_subject_book binding: cover and title of the row's BookBean, and the card click.
 * rty_image and lyt_user are found by id only.
 */
public class ItemSubjectBookBindingImpl extends ItemSubjectBookBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 and 5 are found by resource id instead of by tag; slots 0 to 3 come from tags.
        // That is why mapBindings is given 6 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.rty_image, 4);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.lyt_user, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemSubjectBookBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSubjectBookBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: slot 1 is the CardView, slot 5 and then
        // slot 4 are the two RelativeLayouts, slot 3 is the name TextView and slot 2 is the icon
        // ImageView. The 0 registers no observable fields, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        // Tags are cleared only on the slots found by tag; the two id-found views get no such
        // call, and the root gets a tag back through setRootTag.
        this.contentCv.setTag(null);
        this.tvName.setTag(null);
        this.userIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass fills every view even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, which drops a pending 0x1. executeBindings
                // treats 0x1 and 0x2 alike under its 0x3 mask, so the next pass still redraws
                // everything.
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
        // Only id 8 is accepted, and any other id returns false. A value of the wrong type throws
        // ClassCastException instead of returning false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.homework.SubjectBookItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.homework.SubjectBookItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending 0x2. Example: a fresh binding given a view model before its first
            // pass holds 0x2 | 0x1 = 0x3, and one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Notifies on the same id 8 that setVariable accepts, then schedules executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero local fields, so there is nothing to react to, and
        // returning false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step. A setViewModel that arrives during the
        // view updates therefore leaves a new bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass works from one view model.
        com.dalvolor.microclassroom.ui.homework.SubjectBookItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.BookBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        java.lang.String viewModelItemCover = null;
        java.lang.String viewModelItemTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, item and click stay null, and the adapters below are
                // still called with null values.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }


                if (viewModelItem != null) {
                    // read viewModel.item.getCover
                    viewModelItemCover = viewModelItem.getCover();
                    // read viewModel.item.getTitle
                    viewModelItemTitle = viewModelItem.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.contentCv, viewModelItemClick, false);
            // The cover string is passed unchanged to the project's round-image adapter, null
            // included.
            com.dalvolor.microclassroom.binding.ItemRoundImageView.loadimage(this.userIcon, viewModelItemCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelItemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
