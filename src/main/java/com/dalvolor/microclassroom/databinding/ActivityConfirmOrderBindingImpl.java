/*
 * Binds the confirm-order screen from a ConfirmOrderViewModel. That covers four TextViews showing
 * course title, class type, price and lesson count, an ImageView and two TextViews wired to click
 * commands, and an included toolbar. Setters and observable callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings snapshots the bits, reads the view model and its observable
 * item, and updates only the views whose mask matches. Click commands and the toolbar follow the
 * view model alone, while the texts also follow changes of item.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ActivityConfirmOrderBindingImpl extends ActivityConfirmOrderBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Root layout index 0 includes layout_toolbar into slot 8 of the twelve-slot bindings
        // array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {8},
            new int[] {R.layout.layout_toolbar});
        // Slots 9 to 11 are filled by view id; these three layouts carry no bound values, so their
        // tags are not cleared below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_order, 9);
        sViewsWithIds.put(R.id.lyt_line, 10);
        sViewsWithIds.put(R.id.rty_price, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ActivityConfirmOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot map: 0 is the root, 1 tvTitle, 2 the class-type text, 3 tvTime, 4 the price text, 5
        // cbx, 6 the text wired to onXyClick, 7 tvBtn and 8 the toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 is viewModel.item and 1 is the included toolbar, matching
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.cbx.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvBtn.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bits are 0x1 item changed, 0x2 toolbar changed, 0x4 view model set and 0x8 full
                // refresh. 0x8 passes both masks, 0xd and 0xc, so the first pass fills every view.
                mDirtyFlags = 0x8L;
        }
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        // Only variable id 8 is accepted; the view model's own dirty bit is 0x4, not 8.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.english.ConfirmOrderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.english.ConfirmOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xc, so a new view model refreshes the texts, the click
            // commands and the toolbar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CourseInfoBean>) object, fieldId);
            case 1 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CourseInfoBean> ViewModelItem, int fieldId) {
        // A change of item's value sets 0x1, which matches 0xd but not 0xc: the texts are rebuilt
        // while the click commands stay as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // Bit 0x2 matches no mask; the toolbar is refreshed by executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears under the lock, so changes made during this pass set bits for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemCoslessoncount = null;
        java.lang.String viewModelItemMoney = null;
        com.dalvolor.microclassroom.bean.CourseInfoBean viewModelItemGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnXyClick = null;
        java.lang.String tvTimeAndroidStringCourseTotal = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnMakeOrderClick = null;
        com.dalvolor.microclassroom.ui.english.ConfirmOrderViewModel viewModel = mViewModel;
        java.lang.String viewModelItemCosclasstypedes = null;
        java.lang.String viewModelItemCostitle = null;
        java.lang.String mboundView4AndroidStringMoney = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CourseInfoBean> viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnChangeClick = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        java.lang.String viewModelItemActprice = null;

        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.onXyClick
                    viewModelOnXyClick = viewModel.onXyClick;
                    // read viewModel.onMakeOrderClick
                    viewModelOnMakeOrderClick = viewModel.onMakeOrderClick;
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.onChangeClick
                    viewModelOnChangeClick = viewModel.onChangeClick;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
                // Moves the slot 0 listener to the current item field, or drops it when there is
                // none.
                updateRegistration(0, viewModelItem);


                // Any level may be null: a missing view model, item field or bean leaves the four
                // strings null.
                if (viewModelItem != null) {
                    // read viewModel.item.get()
                    viewModelItemGet = viewModelItem.get();
                }


                // lson_count and act_price feed the two joined texts below. tvTime gets lson_count
                // followed by the course_total string, so with lson_count "12" it begins "12". The
                // price view gets the money string followed by act_price. Java writes a null part
                // as the word null.
                if (viewModelItemGet != null) {
                    // read viewModel.item.get().lson_count
                    viewModelItemCoslessoncount = viewModelItemGet.getLson_count();
                    // read viewModel.item.get().class_type_des
                    viewModelItemCosclasstypedes = viewModelItemGet.getClass_type_des();
                    // read viewModel.item.get().cos_title
                    viewModelItemCostitle = viewModelItemGet.getCos_title();
                    // read viewModel.item.get().act_price
                    viewModelItemActprice = viewModelItemGet.getAct_price();
                }


                // read (viewModel.item.get().lson_count) + (@string/course_total)
                tvTimeAndroidStringCourseTotal = (viewModelItemCoslessoncount) + (tvTime.getResources().getString(R.string.course_total));
                // read (@string/money) + (viewModel.item.get().act_price)
                viewModelItemMoney = (mboundView4.getResources().getString(R.string.money)) + (viewModelItemActprice);
        }
        // Runs on a new view model or a full refresh. It binds cbx, the slot 6 text and tvBtn to
        // their commands and hands the toolbar its view model.
        if ((dirtyFlags & 0xcL) != 0) {

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.cbx, viewModelOnChangeClick, false);
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelOnXyClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvBtn, viewModelOnMakeOrderClick, false);
        }
        // Runs when the view model, its item or everything changed, and writes the class type,
        // price, lesson count and title.
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemCosclasstypedes);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelItemMoney);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, tvTimeAndroidStringCourseTotal);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelItemCostitle);
        }
        // Always runs, so the toolbar applies its own pending changes.
        executeBindingsOn(include);
    }
    /**
     * All bits are set at first; invalidateAll in the constructor replaces this with 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
