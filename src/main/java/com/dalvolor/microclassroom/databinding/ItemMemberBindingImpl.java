/*
 * Draws one VIP plan row from a MemberItemViewModel and splits the work by which input changed.
 * Replacing the view model (bit 0x2) rereads the click command, the plan name and the price. A
 * change in the observed isChecked field (bit 0x1) recomputes only the root's selected state and
 * the check mark's visibility, and invalidateAll (bit 0x4) redoes both. executeBindings
 * re-registers the single observable slot on each pass through its 0x7 block. That slot always
 * follows the isChecked field of the current view model, so choosing another plan updates the mark
 * without replacing the view model.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_member binding. viewModel.isChecked is observed, so choosing another plan moves
 * the check mark without rebinding the list; name and price are read only on a new view model.
 */
public class ItemMemberBindingImpl extends ItemMemberBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public ItemMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: the root row at 0, the name at 1, the price at 2 and the check
        // image at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observable slot, id 0, which executeBindings fills with
        // viewModel.isChecked through updateRegistration.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both the 0x6 and the 0x7 masks in executeBindings, so a full
                // invalidation rewrites every view and re-registers the isChecked listener.
                mDirtyFlags = 0x4L;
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
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.MemberItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.MemberItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Here the view-model bit is 0x2, not 0x1, because bit 0x1 is kept for changes coming
            // from the isChecked field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one ever registered, so any other slot id falls through to
                // false and schedules nothing.
                return onChangeViewModelIsChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelIsChecked, int fieldId) {
        // Only fieldId 0 counts: it sets bit 0x1, and returning true lets the base class schedule
        // a rebind. Any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.me.MemberItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.VipTypeBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelIsChecked = null;
        java.lang.Boolean viewModelIsCheckedGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelIsCheckedGet = false;
        int viewModelIsCheckedViewVISIBLEViewINVISIBLE = 0;
        java.lang.String viewModelItemVipName = null;
        java.lang.String viewModelItemOrderAmount = null;
        java.lang.String mboundView2StringMoneyViewModelItemOrderAmount = null;

        // Example: toggling isChecked leaves the flags at 0x1. Then 0x1 & 0x7 is non-zero, so the
        // check state is recomputed, but 0x1 & 0x6 = 0, so the name, price and click are not
        // touched.
        if ((dirtyFlags & 0x7L) != 0) {


            // Name, price and click are read only for a new view model or a full invalidation,
            // since plain field toggles carry just bit 0x1.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.item;
                        // read viewModel.itemClick
                        viewModelItemClick = viewModel.itemClick;
                    }


                    // If item is null, the name stays null and the price text becomes the money
                    // string followed by "null", because Java string concatenation prints a null
                    // reference that way.
                    if (viewModelItem != null) {
                        // read viewModel.item.getVip_name
                        viewModelItemVipName = viewModelItem.getVip_name();
                        // read viewModel.item.getOrder_amount
                        viewModelItemOrderAmount = viewModelItem.getOrder_amount();
                    }


                    // read @string/money + viewModel.item.order_amount
                    mboundView2StringMoneyViewModelItemOrderAmount = mboundView2.getResources().getString(com.dalvolor.microclassroom.R.string.money) + viewModelItemOrderAmount;
            }

                // isChecked is read again on every pass through this block, including toggle-only
                // passes, so slot 0 tracks whatever field the current view model holds.
                if (viewModel != null) {
                    // read viewModel.isChecked
                    viewModelIsChecked = viewModel.isChecked;
                }
                // updateRegistration points slot 0 at the current field and drops the listener on
                // any earlier one. With no view model, null is passed and nothing is observed.
                updateRegistration(0, viewModelIsChecked);


                // safeUnbox turns a null Boolean into false, so a missing field or a null value
                // gives an unselected row with the mark INVISIBLE.
                if (viewModelIsChecked != null) {
                    // read viewModel.isChecked.get()
                    viewModelIsCheckedGet = viewModelIsChecked.get();
                }


                // read android.databinding.ViewDataBinding.safeUnbox(viewModel.isChecked.get())
                androidDatabindingViewDataBindingSafeUnboxViewModelIsCheckedGet = android.databinding.ViewDataBinding.safeUnbox(viewModelIsCheckedGet);
                // read viewModel.isChecked.get() ? View.VISIBLE : View.INVISIBLE
                viewModelIsCheckedViewVISIBLEViewINVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxViewModelIsCheckedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelItemVipName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2StringMoneyViewModelItemOrderAmount);
        }
        // Both views follow one boolean: true gives setSelected(true) and VISIBLE, while false
        // gives unselected and INVISIBLE, which hides the mark but keeps its space in the row.
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            this.mboundView0.setSelected(androidDatabindingViewDataBindingSafeUnboxViewModelIsCheckedGet);
            this.mboundView3.setVisibility(viewModelIsCheckedViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isChecked
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
