/*
 * Binds one sinology search result card to a SinologySearchItemViewModel using the same dirty-flag
 * cycle as the plain list item. Unlike the plain item, it also reads the view model's searchKey.
 * Each text (summery, article_from and title) is passed together with that key to
 * HtmlTextView.htmlText instead of TextView.setText. setViewModel sets bit 0 and invalidateAll
 * sets bit 1. executeBindings takes and clears the bits under a lock, then writes all three texts
 * and attaches the click command to the card.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSinoloySearchListBindingImpl extends ItemSinoloySearchListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
                    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemSinoloySearchListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 4 views: 0 is the root card, 1 is tvName, 2 is tvBook and 3 is the unlabelled
        // summary TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSinoloySearchListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.contentCv.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvBook.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Makes the first pass write every view, even with no model set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with bit 1 alone, which is still caught by the 0x3 mask.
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
        // variable id 8: viewModel
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.sinology.SinologySearchItemViewModel) variable);
        }
        else {
            // Only id 8 is accepted, and other ids return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.sinology.SinologySearchItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs bit 0 so a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // searchKey and item are plain reads that are not observed. Changing searchKey after
        // binding reaches the views only after setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock, so a concurrent setter's bit
            // lands in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.bean.SinologyBean viewModelItem = null;
        java.lang.String viewModelSearchKey = null;
        java.lang.String viewModelItemSummery = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        com.dalvolor.microclassroom.ui.sinology.SinologySearchItemViewModel viewModel = mViewModel;
        java.lang.String viewModelItemTitle = null;
        java.lang.String viewModelItemArticleFrom = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // searchKey is read once per pass and shared by all three htmlText calls. It stays
                // null when viewModel is null.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.searchKey
                    viewModelSearchKey = viewModel.searchKey;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
                // A null item leaves all three texts null, and they are still handed to htmlText
                // with the key.
                if (viewModelItem != null) {
                    // read viewModel.item.summery
                    viewModelItemSummery = viewModelItem.getSummery();
                    // read viewModel.item.article_from
                    viewModelItemArticleFrom = viewModelItem.getArticle_from();
                    // read viewModel.item.title
                    viewModelItemTitle = viewModelItem.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The click command is attached to the root card, and it is null when there is no view
            // model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.contentCv, viewModelItemClick, false);
            com.dalvolor.microclassroom.binding.HtmlTextView.htmlText(this.mboundView3, viewModelItemSummery, viewModelSearchKey);
            com.dalvolor.microclassroom.binding.HtmlTextView.htmlText(this.tvBook, viewModelItemArticleFrom, viewModelSearchKey);
            com.dalvolor.microclassroom.binding.HtmlTextView.htmlText(this.tvName, viewModelItemTitle, viewModelSearchKey);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
