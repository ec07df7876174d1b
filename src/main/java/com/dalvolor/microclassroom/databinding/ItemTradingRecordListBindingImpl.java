/*
 * Binds one trading-record row: executeBindings reads item and itemClick from the
 * TradingRecordItemViewModel, writes the item's trade name, add time and type description into
 * three text views, and sets the click command on the row root. setViewModel sets dirty bit 0x1
 * and invalidateAll sets 0x2; executeBindings takes and clears them under the object's lock and
 * rewrites every view when either is present.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.ui.me.TradingRecordItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemTradingRecordListBindingImpl extends ItemTradingRecordListBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemTradingRecordListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root LinearLayout, 1 is tvTitle, and 2 and 3 are the add-time and
        // type text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTradingRecordListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing inside the view model is observed, so onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears each tag that held the marker mapBindings used to find the view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with 0x2 and schedules the first pass, so the row is
        // bound even without a view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 8 is this layout's variable; other ids return false, and a value of the wrong
        // type makes the cast throw ClassCastException.
        boolean variableSet = true;
        // 8: viewModel
        if (8 == variableId) {
            setViewModel((TradingRecordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TradingRecordItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 8, then schedules executeBindings instead of binding at
        // once.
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
        // Taking and clearing the flags under the lock makes a setViewModel that arrives during
        // this pass start another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemType_name_des = null;
        com.dalvolor.microclassroom.ui.me.TradingRecordItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.TradeRecordBean viewModelItem = null;
        java.lang.String viewModelItemTrade_name = null;
        java.lang.String viewModelItemAdd_time = null;
        BindingCommand viewModelItemClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no view model, item and click stay null, so all three texts are set to null
                // and the root gets a null command.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }

                if (viewModelItem != null) {
                    // read viewModel.item.getType_name_des()
                    viewModelItemType_name_des = viewModelItem.getType_name_des();
                    // read viewModel.item.getAdd_time()
                    viewModelItemAdd_time = viewModelItem.getAdd_time();
                    // read viewModel.item.getTrade_name()
                    viewModelItemTrade_name = viewModelItem.getTrade_name();
                }
        }
        // Every view is written in one step when 0x1 or 0x2 was set; there are no per-field bits.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelItemAdd_time);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelItemType_name_des);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelItemTrade_name);
        }
    }
}
