/*
 * Fills one order row from its view model: course name, class type, status description, dead time,
 * amount, lesson count and four click commands, and shows or hides status-specific views by the
 * item's pay_status and is_refund. setViewModel or invalidateAll sets a bit in mDirtyFlags and
 * requests a rebind; executeBindings takes and clears those bits under the object lock, evaluates
 * the status conditions, then writes every view when bit 0x1 or 0x2 was set. Pay status 1 shows
 * the cancel-order view, the pay button, the dead time and one description view; 2 to 4 show a
 * second description view, 6 and 7 a third, and 6 with is_refund 1 also shows the refund-cancel
 * view.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.me.OrderListItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemOrderListBindingImpl extends ItemOrderListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These three views have ids but no binding expressions, so mapBindings finds them by id
        // and stores them in slots 13, 14 and 15, after the tagged views at 0 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rty_top, 13);
        sViewsWithIds.put(R.id.rty_desc, 14);
        sViewsWithIds.put(R.id.tv_dzf, 15);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ItemOrderListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots cover indexes 0 through 15: 0 to 12 come from binding tags and 13 to 15 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemOrderListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the superclass parameter order: 14 is rtyDesc, 13 rtyTop, 5 tvDesc1, 15
        // tvDzf, 8 tvMoney and 11 tvPay; zero local fields means no observable object is watched.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Only views that carried a binding tag get it cleared; rtyDesc, rtyTop and tvDzf were
        // found by id and are left untouched.
        this.tvDesc1.setTag(null);
        this.tvMoney.setTag(null);
        this.tvPay.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view before any view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with only the invalidate bit, which executeBindings handles
                // like a view model change.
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
        // 8 is the viewModel variable id; other ids return false without any change, and a value
        // of another type for id 8 throws ClassCastException from the cast.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.OrderListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OrderListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so a pass already reading the flags
            // cannot clear this bit unseen.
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
            // Snapshot and clear, so a change arriving mid-pass sets a new bit and causes another
            // rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.bean.EnglishOrderBean viewModelItem = null;
        int viewModelItemPay_status = 0;
        int viewModelItemIs_refund = 0;
        boolean viewModelItemPayStatus1 = false;
        boolean viewModelItemPayStatus2 = false;
        boolean viewModelItemPayStatus3 = false;
        boolean viewModelItemPayStatus4 = false;
        boolean viewModelItemPayStatus6 = false;
        boolean viewModelItemPayStatus7 = false;
        boolean viewModelItemIsRefund1 = false;
        boolean viewModelItemPayStatus2Or3 = false;
        boolean viewModelItemPayStatus2Or3Or4 = false;
        boolean viewModelItemPayStatus6AndIsRefund1 = false;
        boolean viewModelItemPayStatus6Or7 = false;
        int viewModelItemPayStatus1ViewVISIBLEViewGONE = 0;
        int viewModelItemPayStatus2Or3Or4ViewVISIBLEViewGONE = 0;
        int viewModelItemPayStatus6AndIsRefund1ViewVISIBLEViewGONE = 0;
        int viewModelItemPayStatus6Or7ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelItemPayStatusText = null;
        java.lang.String viewModelItemPay_status_des = null;
        java.lang.String viewModelItemCourse_total_number = null;
        java.lang.String viewModelItemCourse_name = null;
        java.lang.String viewModelItemDead_time = null;
        java.lang.String viewModelItemClass_type = null;
        java.lang.String viewModelItemOrder_amount = null;
        java.lang.String viewModelItemCourseTotal = null;
        com.dalvolor.microclassroom.ui.me.OrderListItemViewModel viewModel = mViewModel;
        BindingCommand viewModelPayClick = null;
        BindingCommand viewModelCancelOrderClick = null;
        BindingCommand viewModelCancelClick = null;
        BindingCommand viewModelItemClick = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model all four commands and the item stay null, so every
                // clickable view gets a null command.
                if (viewModel != null) {
                    // read viewModel.cancelClick
                    viewModelCancelClick = viewModel.cancelClick;
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.payClick
                    viewModelPayClick = viewModel.payClick;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                    // read viewModel.cancelOrderClick
                    viewModelCancelOrderClick = viewModel.cancelOrderClick;
                }


                // With a null item pay_status defaults to 0, which matches no status group, so
                // every status view is hidden; course_total_number stays null, and Java string
                // concatenation then puts the text "null" before the course_total string in
                // tvDesc1.
                if (viewModelItem != null) {
                    // read viewModel.item.pay_status
                    viewModelItemPay_status = viewModelItem.getPay_status();
                    // read viewModel.item.class_type
                    viewModelItemClass_type = viewModelItem.getClass_type();
                    // read viewModel.item.pay_status_des
                    viewModelItemPay_status_des = viewModelItem.getPay_status_des();
                    // read viewModel.item.course_total_number
                    viewModelItemCourse_total_number = viewModelItem.getCourse_total_number();
                    // read viewModel.item.order_amount
                    viewModelItemOrder_amount = viewModelItem.getOrder_amount();
                    // read viewModel.item.dead_time
                    viewModelItemDead_time = viewModelItem.getDead_time();
                    // read viewModel.item.course_name
                    viewModelItemCourse_name = viewModelItem.getCourse_name();
                }


                // read viewModel.item.pay_status == 6
                viewModelItemPayStatus6 = (viewModelItemPay_status) == (6);
                // read viewModel.item.pay_status == 1
                viewModelItemPayStatus1 = (viewModelItemPay_status) == (1);
                // read viewModel.item.pay_status == 2
                viewModelItemPayStatus2 = (viewModelItemPay_status) == (2);
                // read viewModel.item.course_total_number +  tvDesc1.getResources().getString(R.string.course_total)
                viewModelItemCourseTotal = viewModelItemCourse_total_number + tvDesc1.getResources().getString(R.string.course_total);
            // Each outcome is recorded as a bit in the local dirtyFlags; later blocks test these
            // bits to decide whether a sub-condition has to be computed at all.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemPayStatus6) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemPayStatus1) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
            // Bit 0x4 means pay_status is not 2, the only case in which the test for 3 below is
            // run.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemPayStatus2) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.item.pay_status == 1 ? R.string.pay_status_1 : R.string.pay_status_2
                viewModelItemPayStatusText = ((viewModelItemPayStatus1) ? (mboundView7.getResources().getString(R.string.pay_status_1)) : (mboundView7.getResources().getString(R.string.pay_status_2)));
                // read viewModel.item.pay_status == 1 ? View.VISIBLE : View.GONE
                viewModelItemPayStatus1ViewVISIBLEViewGONE = ((viewModelItemPayStatus1) ? (0) : (8));
        }
        // When pay_status is 2 this block is skipped and viewModelItemPayStatus3 stays false,
        // which does not matter because the or-expression already takes true from the test for 2.
        if ((dirtyFlags & 0x4L) != 0) {

                // read viewModel.item.pay_status == 3
                viewModelItemPayStatus3 = (viewModelItemPay_status) == (3);
        }
        // is_refund is read only when pay_status is 6, and this read null-checks the item itself
        // because it sits outside the earlier null guard, defaulting to 0.
        if ((dirtyFlags & 0x20L) != 0) {


                // read viewModel.item.is_refund
                viewModelItemIs_refund = ((viewModelItem != null) ? (viewModelItem.getIs_refund()) : (0));


                // read viewModel.item.is_refund == 1
                viewModelItemIsRefund1 = (viewModelItemIs_refund) == (1);
        }
        // Bit 0x40000 means pay_status is not 6, the only case in which the test for 7 affects the
        // result.
        if ((dirtyFlags & 0x40000L) != 0) {

                // read viewModel.item.pay_status == 7
                viewModelItemPayStatus7 = (viewModelItemPay_status) == (7);
        }
        // Example: pay_status 6 with is_refund 1 makes both the refund view and the 6-or-7 view
        // VISIBLE (0); 6 with is_refund 0 shows only the 6-or-7 view; 7 skips the is_refund read
        // and also shows only the 6-or-7 view.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.item.pay_status == 2 ? true : viewModel.item.pay_status == 3
                viewModelItemPayStatus2Or3 = ((viewModelItemPayStatus2) ? (true) : (viewModelItemPayStatus3));
                // read viewModel.item.pay_status == 6 ? viewModel.item.is_refund == 1 : false
                viewModelItemPayStatus6AndIsRefund1 = ((viewModelItemPayStatus6) ? (viewModelItemIsRefund1) : (false));
                // read viewModel.item.pay_status == 6 ? true : viewModel.item.pay_status == 7
                viewModelItemPayStatus6Or7 = ((viewModelItemPayStatus6) ? (true) : (viewModelItemPayStatus7));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemPayStatus2Or3) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemPayStatus6AndIsRefund1) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemPayStatus6Or7) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read viewModel.item.pay_status == 6 & viewModel.item.is_refund == 1 ? View.VISIBLE : View.GONE
                viewModelItemPayStatus6AndIsRefund1ViewVISIBLEViewGONE = ((viewModelItemPayStatus6AndIsRefund1) ? (0) : (8));
                // read viewModel.item.pay_status == 6 | viewModel.item.pay_status == 7 ? View.VISIBLE : View.GONE
                viewModelItemPayStatus6Or7ViewVISIBLEViewGONE = ((viewModelItemPayStatus6Or7) ? (0) : (8));
        }
        // Bit 0x1000 means pay_status is neither 2 nor 3, so only then is the test for 4 computed.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read viewModel.item.pay_status == 4
                viewModelItemPayStatus4 = (viewModelItemPay_status) == (4);
        }
        // Example: pay_status 4 fails the tests for 2 and 3, sets 0x1000, passes the test for 4
        // and so shows mboundView3; pay_status 5 fails all three tests and hides it.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.item.pay_status == 2 | viewModel.item.pay_status == 3 ? true : viewModel.item.pay_status == 4
                viewModelItemPayStatus2Or3Or4 = ((viewModelItemPayStatus2Or3) ? (true) : (viewModelItemPayStatus4));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemPayStatus2Or3Or4) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }


                // read viewModel.item.pay_status in (2, 3, 4) ? View.VISIBLE : View.GONE
                viewModelItemPayStatus2Or3Or4ViewVISIBLEViewGONE = ((viewModelItemPayStatus2Or3Or4) ? (0) : (8));
        }
        // Every view is rewritten together whenever the viewModel or invalidate bit was set;
        // visibility 0 is VISIBLE and 8 is GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // The whole row carries itemClick, while the cancel-order view, the refund-cancel view
            // and the pay button each get their own command.
            ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelItemCourse_name);
            // One visibility value, VISIBLE only for pay_status 1, drives four views: this
            // cancel-order view, the description in slot 2, the dead time in slot 9 and the pay
            // button.
            this.mboundView10.setVisibility(viewModelItemPayStatus1ViewVISIBLEViewGONE);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelCancelOrderClick, false);
            this.mboundView12.setVisibility(viewModelItemPayStatus6AndIsRefund1ViewVISIBLEViewGONE);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelCancelClick, false);
            this.mboundView2.setVisibility(viewModelItemPayStatus1ViewVISIBLEViewGONE);
            // The same pay_status_des text goes into the views in slots 2, 3 and 4; their status
            // groups (1, then 2 to 4, then 6 or 7) do not overlap, so at most one of them is
            // visible.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelItemPay_status_des);
            this.mboundView3.setVisibility(viewModelItemPayStatus2Or3Or4ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView3, viewModelItemPay_status_des);
            this.mboundView4.setVisibility(viewModelItemPayStatus6Or7ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelItemPay_status_des);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelItemClass_type);
            // Shows the pay_status_1 string only when pay_status is 1 and pay_status_2 for any
            // other value, including the default 0 from a null item.
            TextViewBindingAdapter.setText(this.mboundView7, viewModelItemPayStatusText);
            this.mboundView9.setVisibility(viewModelItemPayStatus1ViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView9, viewModelItemDead_time);
            // The lesson count followed by the course_total string, which is read through
            // tvDesc1's resources.
            TextViewBindingAdapter.setText(this.tvDesc1, viewModelItemCourseTotal);
            TextViewBindingAdapter.setText(this.tvMoney, viewModelItemOrder_amount);
            this.tvPay.setVisibility(viewModelItemPayStatus1ViewVISIBLEViewGONE);
            ViewAdapter.onClickCommand(this.tvPay, viewModelPayClick, false);
        }
    }
    // dirty flag: 0x1L viewModel, 0x2L invalidate all, higher bits track evaluated conditions
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
