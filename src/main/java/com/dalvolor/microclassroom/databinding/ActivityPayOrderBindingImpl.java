/*
 * Fills the pay-order screen from PayOrderViewModel. The title, price and pay-status texts come
 * from the EnglishOrderBean in the view model's observable item. The pay and recharge text views
 * get the view model's click commands, and the toolbar include gets its toolbarViewModel. A
 * four-bit mask records what changed, and executeBindings refreshes only the groups whose bits are
 * set, then runs the include. Changes to the item reach this binding through the listener that
 * updateRegistration attaches during each text refresh.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityPayOrderBindingImpl extends ActivityPayOrderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Fifteen slots: 0 is the root, 1 to 5 are the text views that receive data, 6 is the toolbar
    // include, and 7 to 14 are views located only by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    sIncludes.setIncludes(0, 
        new String[] {"layout_toolbar"},
        new int[] {6},
        new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.lyt_order, 7);
    sViewsWithIds.put(R.id.tv_time, 8);
    sViewsWithIds.put(R.id.rty_price, 9);
    sViewsWithIds.put(R.id.tv_db_title, 10);
    sViewsWithIds.put(R.id.rg_pay, 11);
    sViewsWithIds.put(R.id.rbt_db, 12);
    sViewsWithIds.put(R.id.rbt_zfb, 13);
    sViewsWithIds.put(R.id.rbt_wx, 14);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ActivityPayOrderBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityPayOrderBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: 0 is the observable item, registered in executeBindings, and 1 is the
    // include.
    super(bindingComponent, root, 2
        , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[6]
        , (android.widget.RelativeLayout) bindings[7]
        , (android.widget.RadioButton) bindings[12]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[13]
        , (android.widget.RadioGroup) bindings[11]
        , (android.widget.RelativeLayout) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        );
    // The root and the pay-status text view (slot 3) are held privately, not exposed as public
    // fields.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvPay.setTag(null);
    this.tvPrice.setTag(null);
    this.tvRecharge.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resets the mask to 0x8 alone. 0x8 lies in both 0xc and 0xd, so the next pass refreshes
        // every view.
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
    // Only variable id 8 is accepted. Any other id returns false and changes nothing.
    if (8 == variableId) {
      setViewModel((com.dalvolor.microclassroom.ui.english.PayOrderViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.english.PayOrderViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 lies in both 0xc and 0xd, so a new view model refreshes the texts, the commands and
      // the toolbar.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    include.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is registered only with viewModel.item, which is what this cast relies on.
        return onChangeViewModelItem((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean>) object, fieldId);
      case 1 :
        return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelItem(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean> ViewModelItem, int fieldId) {
    // Only field id 0 sets 0x1. This bit lies in 0xd but not in 0xc.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding include, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          // 0x2 lies in neither mask, so an include change only reaches
          // executeBindingsOn(include).
          mDirtyFlags |= 0x2L;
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
    java.lang.String viewModelItemGetCourseName = null;
    java.lang.String viewModelItemGetOrderAmount = null;
    java.lang.String viewModelItemGetOrderAmountJavaLangStringMoney = null;
    com.dalvolor.microclassroom.ui.english.PayOrderViewModel viewModel = mViewModel;
    android.databinding.ObservableField<com.dalvolor.microclassroom.bean.EnglishOrderBean> viewModelItem = null;
    com.dalvolor.microclassroom.bean.EnglishOrderBean viewModelItemGet = null;
    com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
    java.lang.String viewModelItemGetPayStatusDes = null;
    BindingCommand viewModelRecharge = null;
    BindingCommand viewModelPayOrder = null;

    // Example: the item fires a change, giving a mask of 0x1. 0x1 & 0xd = 0x1, so the texts
    // refresh. 0x1 & 0xc = 0, so the commands and toolbar stay untouched.
    if ((dirtyFlags & 0xdL) != 0) {



        if (viewModel != null) {
          // read viewModel.item
          viewModelItem = viewModel.item;
        }
        // Points local field 0 at the current item, which may be null, so later changes to it
        // arrive as onFieldChange id 0.
        updateRegistration(0, viewModelItem);


        if (viewModelItem != null) {
          // read viewModel.item.get()
          viewModelItemGet = viewModelItem.get();
        }


        // With no view model, no item or an empty item, the three strings stay null.
        if (viewModelItemGet != null) {
          // read viewModel.item.get().getCourse_name()
          viewModelItemGetCourseName = viewModelItemGet.getCourse_name();
          // read viewModel.item.get().getOrder_amount()
          viewModelItemGetOrderAmount = viewModelItemGet.getOrder_amount();
          // read viewModel.item.get().getPay_status_des()
          viewModelItemGetPayStatusDes = viewModelItemGet.getPay_status_des();
        }
        // read (@string/money + viewModel.item.get().getOrder_amount())
        viewModelItemGetOrderAmountJavaLangStringMoney = (tvPrice.getResources().getString(R.string.money)) + (viewModelItemGetOrderAmount);
    }
    // Commands and the toolbar depend only on the view model reference, so an item change leaves
    // them alone.
    if ((dirtyFlags & 0xcL) != 0) {


        if (viewModel != null) {
          // read viewModel.onRechargeClick
          viewModelRecharge = viewModel.onRechargeClick;
          // read viewModel.onPayOrderClick
          viewModelPayOrder = viewModel.onPayOrderClick;
          // read viewModel.toolbarViewModel
          viewModelToolbarViewModel = viewModel.toolbarViewModel;
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        this.include.setToolbarViewModel(viewModelToolbarViewModel);
        ViewAdapter.onClickCommand(this.tvPay, viewModelPayOrder, false);
        ViewAdapter.onClickCommand(this.tvRecharge, viewModelRecharge, false);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelItemGetPayStatusDes);
        // The price text is the R.string.money resource, read through tvPrice's resources,
        // followed by the order amount.
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelItemGetOrderAmountJavaLangStringMoney);
        android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelItemGetCourseName);
    }
    // Runs last, so the toolbar view model set above is applied in this same pass.
    executeBindingsOn(include);
  }
  /**
   * The all-ones start value is replaced by 0x8 when the constructor calls invalidateAll.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.item
      flag 1 (0x2L): include
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
    flag mapping end*/
}
