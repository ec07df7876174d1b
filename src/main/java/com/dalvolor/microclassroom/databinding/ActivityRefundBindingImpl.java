/*
 * Connects the refund screen's views to a RefundViewModel. The view model's refund, ref_desc, item
 * and refundType observables, plus the included toolbar binding, each mark one bit in mDirtyFlags
 * when they change. executeBindings then refreshes only the views tied to those bits. The
 * description EditText is bound both ways: edits typed by the user are written back into ref_desc
 * through mboundView7androidTextAttrChanged. Replacing the view model, or calling invalidateAll,
 * forces every block to run again, and the pass also drives the included toolbar binding.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.bean.OrderRefundBean;
import com.dalvolor.microclassroom.bean.RefundType;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityRefundBindingImpl extends ActivityRefundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 11 bound slots in all. Slot 0, the root, includes layout_toolbar, whose
        // binding is placed in slot 10. sViewsWithIds is null, so no views are mapped by id alone.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {10},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.EditText mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Handles the inverse side of the two-way binding on the description field. It reads the
     * EditText's current text and stores it in viewModel.ref_desc. If there is no view model, or
     * ref_desc is null, the typed text is not stored anywhere.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.ref_desc.get()
            //         is viewModel.ref_desc.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView7);
            // localize variables for thread safety
            com.dalvolor.microclassroom.ui.me.RefundViewModel viewModel = mViewModel;
            // viewModel.ref_desc != null
            boolean viewModelRefDescJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            android.databinding.ObservableField<java.lang.String> viewModelRefDesc = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelRefDesc = viewModel.ref_desc;

                viewModelRefDescJavaLangObjectNull = (viewModelRefDesc) != (null);
                if (viewModelRefDescJavaLangObjectNull) {

                    viewModelRefDesc.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityRefundBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills an array of 11 entries, using the include
        // and id tables above; the private constructor then picks views out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityRefundBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields: refund, ref_desc, item, refundType and
        // include, which are ids 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.ImageView) bindings[1]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find each view, so the tags do not stay on the
        // views afterwards.
        this.imgCover.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.EditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvCourse.setTag(null);
        this.tvDesc.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because the rebind it schedules reads those
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the "all" bit. Every block mask in executeBindings includes it, so the
                // next pass refreshes every view and installs the text watcher once.
                mDirtyFlags = 0x80L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts here either when this binding has dirty bits set or when the
            // included toolbar binding still has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 and 8 are the variable ids that this layout accepts. Any other id returns false, so
        // the caller can tell the variable does not belong to this layout.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.RefundViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.RefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is the view model bit. Every block mask includes it, so a new view model causes
            // the next pass to re-read all of its fields and register with all of its observables.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the lifecycle owner on to the toolbar binding, which does not receive it on its
        // own.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that updateRegistration used in executeBindings: 0 refund, 1
        // ref_desc, 2 item, 3 refundType, 4 include.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRefund((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.OrderRefundBean>) object, fieldId);
            case 1 :
                return onChangeViewModelRefDesc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelItem((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean>) object, fieldId);
            case 3 :
                return onChangeViewModelRefundType((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.RefundType>) object, fieldId);
            case 4 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelRefund(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.OrderRefundBean> ViewModelRefund, int fieldId) {
        // Only fieldId 0, a change of the whole observed value, marks the bit. Returning true
        // tells the base class a rebind is needed; any other fieldId returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefDesc(android.databinding.ObservableField<java.lang.String> ViewModelRefDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean> ViewModelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefundType(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.RefundType> ViewModelRefundType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the same lock, so a change that
        // arrives during this pass sets new bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.me.RefundViewModel viewModel = mViewModel;
        ObservableField<OrderRefundBean> viewModelRefund = null;
        OrderRefundBean viewModelRefundGet = null;
        java.lang.String viewModelRefundGetRefundAmount = null;
        java.lang.String moneyViewModelRefundGetRefundAmount = null;
        ObservableField<java.lang.String> viewModelRefDesc = null;
        java.lang.String viewModelRefDescGet = null;
        ObservableField<EnglishOrderBean> viewModelItem = null;
        EnglishOrderBean viewModelItemGet = null;
        java.lang.String viewModelItemGetCourseTotalNumber = null;
        java.lang.String viewModelItemGetRefundExplain = null;
        java.lang.String viewModelItemGetCover = null;
        java.lang.String viewModelItemGetCourseName = null;
        java.lang.String viewModelItemGetCourseTotalNumberCourseTotal = null;
        BindingCommand viewModelPhoneClick = null;
        BindingCommand viewModelRefundClick = null;
        ToolbarViewModel includeToolbarViewModel = null;
        ObservableField<RefundType> viewModelRefundType = null;
        RefundType viewModelRefundTypeGet = null;
        java.lang.String viewModelRefundTypeGetName = null;

        // Each mask is the field's own bit combined with 0x40 and 0x80. For example, if only
        // ref_desc changed, the flags are 0x2. Then 0x2 & 0xc1 is 0 and 0x2 & 0xc2 is 2, so only
        // the description text is re-read and set.
        if ((dirtyFlags & 0xc1L) != 0) {


                if (viewModel != null) {
                    // read viewModel.refund
                    viewModelRefund = viewModel.refund;
                }
                // Moves the listener in slot 0 onto the current refund observable. Passing null,
                // when there is no view model, leaves that slot with nothing observed.
                updateRegistration(0, viewModelRefund);


                if (viewModelRefund != null) {
                    // read viewModel.refund.get()
                    viewModelRefundGet = viewModelRefund.get();
                }


                if (viewModelRefundGet != null) {
                    // read viewModel.refund.get().getRefund_amount()
                    viewModelRefundGetRefundAmount = viewModelRefundGet.getRefund_amount();
                }


                // read @string/money + viewModel.refund.get().getRefund_amount()
                moneyViewModelRefundGetRefundAmount = mboundView5.getResources().getString(R.string.money) + viewModelRefundGetRefundAmount;
        }

        if ((dirtyFlags & 0xc2L) != 0) {


                if (viewModel != null) {
                    // read viewModel.ref_desc
                    viewModelRefDesc = viewModel.ref_desc;
                }
                updateRegistration(1, viewModelRefDesc);


                if (viewModelRefDesc != null) {
                    // read viewModel.ref_desc.get()
                    viewModelRefDescGet = viewModelRefDesc.get();
                }
        }

        if ((dirtyFlags & 0xc4L) != 0) {


                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }
                // Re-registers slot 2 on the current item observable. One change to item then
                // refreshes the cover, the explanation, the course count and the course name
                // together.
                updateRegistration(2, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.get()
                    viewModelItemGet = viewModelItem.get();
                }


                if (viewModelItemGet != null) {
                    // read viewModel.item.get().getCourse_total_number()
                    viewModelItemGetCourseTotalNumber = viewModelItemGet.getCourse_total_number();
                    // read viewModel.item.get().getRefund_explain()
                    viewModelItemGetRefundExplain = viewModelItemGet.getRefund_explain();
                    // read viewModel.item.get().getCover()
                    viewModelItemGetCover = viewModelItemGet.getCover();
                    // read viewModel.item.get().getCourse_name()
                    viewModelItemGetCourseName = viewModelItemGet.getCourse_name();
                }


                // read viewModel.item.get().getCourse_total_number() + @string/course_total
                viewModelItemGetCourseTotalNumberCourseTotal = viewModelItemGetCourseTotalNumber + tvCourse.getResources().getString(R.string.course_total);
        }
        // The phone and refund commands and the toolbar view model are read as plain fields with
        // no registration. Changing them on an existing view model therefore has no effect until
        // setViewModel or invalidateAll runs.
        if ((dirtyFlags & 0xc0L) != 0) {


                if (viewModel != null) {
                    // read viewModel.phoneClick
                    viewModelPhoneClick = viewModel.phoneClick;
                    // read viewModel.refundClick
                    viewModelRefundClick = viewModel.refundClick;
                    // read viewModel.toolbarViewModel
                    includeToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {


                if (viewModel != null) {
                    // read viewModel.refundType
                    viewModelRefundType = viewModel.refundType;
                }
                updateRegistration(3, viewModelRefundType);


                if (viewModelRefundType != null) {
                    // read viewModel.refundType.get()
                    viewModelRefundTypeGet = viewModelRefundType.get();
                }


                if (viewModelRefundTypeGet != null) {
                    // read viewModel.refundType.get().getName()
                    viewModelRefundTypeGetName = viewModelRefundTypeGet.getName();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            com.dalvolor.microclassroom.binding.ItemRoundImageView.loadimage(this.imgCover, viewModelItemGetCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelItemGetRefundExplain);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourse, viewModelItemGetCourseTotalNumberCourseTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelItemGetCourseName);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // The toolbar view model is handed to the included binding here; executeBindingsOn at
            // the end of this method then applies it in the same pass.
            this.include.setToolbarViewModel(includeToolbarViewModel);
            // The false argument is passed through to ViewAdapter.onClickCommand together with
            // each command.
            ViewAdapter.onClickCommand(this.mboundView8, viewModelPhoneClick, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelRefundClick, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, moneyViewModelRefundGetRefundAmount);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // On the first pass, this text is set before the watcher below is added, so the
            // initial text does not echo back into ref_desc.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelRefDescGet);
        }
        // Because the listener is a fixed field, the watcher is attached only on a full
        // invalidation rather than on every ref_desc change.
        if ((dirtyFlags & 0x80L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView7androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvDesc, viewModelRefundTypeGetName);
        }
        // Runs the toolbar binding's own pending work after its variables have been set above.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refund
        flag 1 (0x2L): viewModel.ref_desc
        flag 2 (0x4L): viewModel.item
        flag 3 (0x8L): viewModel.refundType
        flag 4 (0x10L): include
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all
    flag mapping end*/
}
