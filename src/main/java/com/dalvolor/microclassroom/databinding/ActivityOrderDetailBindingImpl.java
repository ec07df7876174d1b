/*
 * Fills the order-detail screen from OrderDetailViewModel, observing its ObservableField item as
 * local field 0. setViewModel sets dirty bit 0x2, a change of item's value sets bit 0x1 through
 * onFieldChange, and invalidateAll sets the full-refresh bit 0x4. executeBindings snapshots and
 * clears those bits. When any bit is set, it re-registers the current item field, copies the
 * order's fields into the views and decides four views' visibility. It re-attaches the six click
 * commands only for 0x2 or 0x4. A null view model or null item leaves every text null and all four
 * conditional views GONE.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Binds OrderDetailViewModel: the order in viewModel.item fills the status, course, money and
 * time texts; pay and cancel show for status 1, refund for status 2 and cancel-refund for
 * status 6 with is_refund 1. viewTopBg and tvTime are looked up by id.
 */
public class ActivityOrderDetailBindingImpl extends ActivityOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The id-only views sit after the 18 expression-bound views: view_top_bg at index 18 and
        // tv_time at index 19.
        sViewsWithIds.put(R.id.view_top_bg, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.TextView mboundView17;

    public ActivityOrderDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: indices 0 to 17 are the expression-bound views, and 18 and 19 are the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Clears the lookup tag on each bound view and tags the root with this binding, then calls
     * invalidateAll so the first pass binds everything.
     */
    private ActivityOrderDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: 0 viewModel.item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[18]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, which passes both the 0x7 and 0x6 checks, so texts,
                // visibilities and click commands are all rebound.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, since the layout has no included
            // bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the viewModel id, the same id setViewModel notifies; any other id returns false and
        // changes nothing.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.OrderDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.OrderDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside both the 0x7 and 0x6 masks, so a new view model refreshes the
            // order views and the click commands alike.
            mDirtyFlags |= 0x2L;
        }
        // Notifying id 8 lets observers of the viewModel property see the change; requestRebind
        // then schedules executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 exists. The cast relies on executeBindings having registered
                // viewModel.item in that slot, and reports for any other slot return false.
                return onChangeViewModelItem((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean> ViewModelItem, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which lets a rebind be requested; other
        // ids are ignored.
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
        // Taking and zeroing the flags inside the lock means a setter racing with this pass leaves
        // its bit for the next pass rather than having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a local, so all reads in this pass use one instance.
        com.dalvolor.microclassroom.ui.me.OrderDetailViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnCloseClickCommand = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean> viewModelItem = null;
        com.dalvolor.microclassroom.bean.EnglishOrderBean viewModelItemGet = null;
        java.lang.String viewModelItemPayStatusDes = null;
        java.lang.String viewModelItemCover = null;
        java.lang.String viewModelItemCourseName = null;
        java.lang.String viewModelItemClassType = null;
        java.lang.String viewModelItemOrderAmount = null;
        java.lang.String viewModelItemOrderId = null;
        java.lang.String viewModelItemAddTime = null;
        java.lang.String viewModelItemPayTime = null;
        java.lang.String viewModelItemRefundAmount = null;
        java.lang.String viewModelItemRefundTime = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPhoneClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCancelOrderClick = null;
        // These defaults of 0 for pay_status and is_refund are what every comparison below sees
        // when the item is null, so none of 1, 2 or 6 matches.
        int viewModelItemPayStatus = 0;
        int viewModelItemPayStatus1ViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPayClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRefundClick = null;
        int viewModelItemPayStatus2ViewVISIBLEViewGONE = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelCancelRefundClick = null;
        int viewModelItemIsRefund = 0;
        int viewModelItemPayStatus6AndIsRefund1ViewVISIBLEViewGONE = 0;
        java.lang.String viewModelItemRefundExplain = null;

        // Entered for any of the three bits. An item-only change (0x1) needs just this part,
        // because the values it reads belong to the order, not to the view model.
        if ((dirtyFlags & 0x7L) != 0) {

                // A null view model leaves viewModelItem null, and updateRegistration below still
                // runs with that null.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }
                // Runs on every pass through this block, so when viewModel holds a different or
                // null item field, slot 0 moves to the current one and the old field stops being
                // observed.
                updateRegistration(0, viewModelItem);

                // get() returns the order held right now; a null holder leaves it null, and every
                // read below keeps its default.
                if (viewModelItem != null) {
                    // read viewModel.item.get()
                    viewModelItemGet = viewModelItem.get();
                }

                // Each getter is guarded separately; a null order leaves its string null, and that
                // null is what the view receives below.
                if (viewModelItemGet != null) {
                    // read viewModel.item.get().pay_status_des
                    viewModelItemPayStatusDes = viewModelItemGet.getPay_status_des();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().cover
                    viewModelItemCover = viewModelItemGet.getCover();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().course_name
                    viewModelItemCourseName = viewModelItemGet.getCourse_name();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().class_type
                    viewModelItemClassType = viewModelItemGet.getClass_type();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().order_amount
                    viewModelItemOrderAmount = viewModelItemGet.getOrder_amount();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().order_id
                    viewModelItemOrderId = viewModelItemGet.getOrder_id();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().add_time
                    viewModelItemAddTime = viewModelItemGet.getAdd_time();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().pay_time
                    viewModelItemPayTime = viewModelItemGet.getPay_time();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().refund_amount
                    viewModelItemRefundAmount = viewModelItemGet.getRefund_amount();
                }

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().refund_time
                    viewModelItemRefundTime = viewModelItemGet.getRefund_time();
                }

                // Example: pay_status 1 gives VISIBLE for the first value and GONE for the second,
                // and pay_status 2 the reverse. Any other value, including 0 from a null order,
                // gives GONE for both.
                if (viewModelItemGet != null) {
                    // read viewModel.item.get().pay_status
                    viewModelItemPayStatus = viewModelItemGet.getPay_status();
                }

                // read viewModel.item.get().pay_status == 1 ? View.VISIBLE : View.GONE
                viewModelItemPayStatus1ViewVISIBLEViewGONE = (((viewModelItemPayStatus) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read viewModel.item.get().pay_status == 2 ? View.VISIBLE : View.GONE
                viewModelItemPayStatus2ViewVISIBLEViewGONE = (((viewModelItemPayStatus) == (2)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // is_refund matters only together with pay_status 6. Status 6 with is_refund 1
                // gives VISIBLE, while status 6 with is_refund 0, or status 1 with is_refund 1,
                // gives GONE.
                if (viewModelItemGet != null) {
                    // read viewModel.item.get().is_refund
                    viewModelItemIsRefund = viewModelItemGet.getIs_refund();
                }

                // read viewModel.item.get().pay_status == 6 && viewModel.item.get().is_refund == 1 ? View.VISIBLE : View.GONE
                viewModelItemPayStatus6AndIsRefund1ViewVISIBLEViewGONE = (((viewModelItemPayStatus) == (6) && (viewModelItemIsRefund) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().refund_explain
                    viewModelItemRefundExplain = viewModelItemGet.getRefund_explain();
                }
            // Nested inside the 0x7 block. An item-only change (0x1 & 0x6 = 0) skips re-reading
            // the six commands, and the click setters below are skipped too, so the previous
            // handlers stay attached.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onCloseClickCommand
                        viewModelOnCloseClickCommand = viewModel.onCloseClickCommand;
                    }
                    if (viewModel != null) {
                        // read viewModel.phoneClick
                        viewModelPhoneClick = viewModel.phoneClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.cancelOrderClick
                        viewModelCancelOrderClick = viewModel.cancelOrderClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.payClick
                        viewModelPayClick = viewModel.payClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.refundClick
                        viewModelRefundClick = viewModel.refundClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.cancelRefundClick
                        viewModelCancelRefundClick = viewModel.cancelRefundClick;
                    }
            }
        }
        // Uses the same mask as the read above, so commands are applied only in passes where they
        // were read; otherwise the still-null locals would replace the handlers.
        if ((dirtyFlags & 0x6L) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnCloseClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView12, viewModelPhoneClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView13, viewModelCancelOrderClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView14, viewModelPayClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView15, viewModelRefundClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView16, viewModelCancelRefundClick, false);
        }
        // Runs for any dirty bit, so a new order pushed into item refreshes every text and
        // visibility even when the commands are left alone.
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemPayStatusDes);
            // The cover string goes to the app's ItemRoundImageView.loadimage rather than to a
            // TextView setter; a null order passes null.
            com.dalvolor.microclassroom.binding.ItemRoundImageView.loadimage(this.mboundView3, viewModelItemCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelItemCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelItemClassType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelItemOrderAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelItemOrderId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelItemAddTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, viewModelItemPayTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelItemRefundAmount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelItemRefundTime);
            // Views 13 and 14 share the status-1 visibility, so they appear and disappear
            // together.
            this.mboundView13.setVisibility(viewModelItemPayStatus1ViewVISIBLEViewGONE);
            this.mboundView14.setVisibility(viewModelItemPayStatus1ViewVISIBLEViewGONE);
            // View 15 follows status 2, and view 16 follows the status-6-with-is_refund-1 test.
            // For example, status 6 with is_refund 1 shows only view 16 among these four.
            this.mboundView15.setVisibility(viewModelItemPayStatus2ViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(viewModelItemPayStatus6AndIsRefund1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelItemRefundExplain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
