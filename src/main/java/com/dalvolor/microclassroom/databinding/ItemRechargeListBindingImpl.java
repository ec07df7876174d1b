/*
 * Binds one recharge list row to a RechargeItemViewModel through a dirty-flag cycle. setViewModel
 * and invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * then takes and clears those bits, reads item and itemClick from the view model, and writes the
 * results to the row. tvMoney shows the item's recharge value followed by the money_dodo string,
 * and the second TextView shows the money string followed by the item's money. The row's root
 * layout receives the click command.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ItemRechargeListBindingImpl extends ItemRechargeListBinding  {

    /**
     * Both are null, so mapBindings has no included layouts and no id-only views to resolve.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemRechargeListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 3 views: index 0 is the root LinearLayout, 1 is tvMoney and 2 is the unlabelled
        // TextView, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRechargeListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.tvMoney.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no view
        // model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so only bit 1 stays set; bit 1 still falls inside the
                // 0x3 mask that executeBindings tests.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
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
            setViewModel((com.dalvolor.microclassroom.ui.me.RechargeItemViewModel) variable);
        }
        else {
            // Any id other than 8 is ignored, and the false result tells the caller this layout
            // has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.RechargeItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs bit 0 so that a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is tracked and no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setViewModel call made during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemRechargeMoneyDodo = null;
        java.lang.String viewModelItemMoney = null;
        com.dalvolor.microclassroom.bean.RechargeConfigBean viewModelItem = null;
        com.dalvolor.microclassroom.ui.me.RechargeItemViewModel viewModel = mViewModel;
        java.lang.String mboundView2StringMoneyViewModelItemMoney = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;

        // The mask 0x3 covers the viewModel bit and the invalidate bit, so either cause recomputes
        // all values.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }
                // If viewModel or its item is null, both strings stay null. String concatenation
                // then renders them as the word null, for example null followed by the money_dodo
                // text.
                if (viewModelItem != null) {
                    // read viewModel.item.recharge
                    viewModelItemRechargeMoneyDodo = viewModelItem.getRecharge();
                    // read viewModel.item.money
                    viewModelItemMoney = viewModelItem.getMoney();
                }


                // read viewModel.item.recharge + @string/money_dodo
                viewModelItemRechargeMoneyDodo = viewModelItemRechargeMoneyDodo
                    + tvMoney.getResources().getString(R.string.money_dodo);
                // read @string/money + viewModel.item.money
                mboundView2StringMoneyViewModelItemMoney = mboundView2.getResources().getString(R.string.money)
                    + viewModelItemMoney;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole row gets the click command, and a null command is passed when there is no
            // view model.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2StringMoneyViewModelItemMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMoney, viewModelItemRechargeMoneyDodo);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
