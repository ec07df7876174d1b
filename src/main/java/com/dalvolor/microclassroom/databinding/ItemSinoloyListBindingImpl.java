/*
 * Fills one sinology list card from a SinologyListItemViewModel. setViewModel sets dirty bit 0 and
 * invalidateAll sets bit 1, and each requests a rebind. executeBindings takes and clears the
 * flags, reads item and itemClick, and puts the item's title in tvName, article_from in tvBook and
 * summery in the fourth TextView. It also attaches the click command to the card. Flag access is
 * synchronized on the binding.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ItemSinoloyListBindingImpl extends ItemSinoloyListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemSinoloyListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 4 views: 0 is the root card, 1 is tvName, 2 is tvBook and 3 is the unlabelled
        // summary TextView. The constructor casts them in parameter order, which is why index 2
        // comes before index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSinoloyListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Forces a full first pass, so the views are filled even before a view model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1 alone, which still passes the 0x3 test.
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
            setViewModel((com.dalvolor.microclassroom.ui.sinology.SinologyListItemViewModel) variable);
        }
        else {
            // Ids other than 8 are rejected with false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.sinology.SinologyListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs so that an earlier invalidate bit survives until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so edits made inside the view model reach the views only after
        // setViewModel or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive mid-pass are
            // kept for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.bean.SinologyBean viewModelItem = null;
        java.lang.String viewModelItemSummery = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        com.dalvolor.microclassroom.ui.sinology.SinologyListItemViewModel viewModel = mViewModel;
        java.lang.String viewModelItemTitle = null;
        java.lang.String viewModelItemArticleFrom = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
                // When viewModel or item is null, all three strings and the command stay null, and
                // those nulls are written to the views.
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

            // The click handler goes on the card, which is the root view.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.contentCv, viewModelItemClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelItemSummery);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBook, viewModelItemArticleFrom);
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
