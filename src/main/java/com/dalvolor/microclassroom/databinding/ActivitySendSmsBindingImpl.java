/*
 * Binds a SendSmsViewModel to the send-SMS screen. It fills the toolbar include, a tip text built
 * from R.string.set_pwd_phone_tip and viewModel.userPhone, an edit box bound both ways to
 * viewModel.userYzm, and a next view wired to onNextClickCommand. Changes set bits in mDirtyFlags
 * under a lock and request a rebind; executeBindings takes and clears the bits, re-reads only the
 * paths whose masks match, and then writes the views. The LOCAL_FIELD constants name the observed
 * slots, and they must agree between updateRegistration and onFieldChange.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.setting.SendSmsViewModel;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivitySendSmsBindingImpl extends ActivitySendSmsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 4, inside the root at index 0, is filled by inflating
        // layout_toolbar as a nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        // tv_get_sms has an id but no expression, so it gets fixed slot 5 and becomes tvGetSms in
        // the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_get_sms, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Copies text typed into the edit box into viewModel.userYzm when the view model and the
        // field are non-null; otherwise the input is dropped. set() notifies, so bit 0x1 is set
        // and the next pass writes the text back, which setText skips when the content matches.
        @Override
        public void onChange() {
            // Inverse of viewModel.userYzm
            //         is viewModel.userYzm.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.userYzm != null
            boolean viewModelUserYzmJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userYzm
            ObservableField<java.lang.String> viewModelUserYzm = null;
            // viewModel
            SendSmsViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserYzm = viewModel.userYzm;

                viewModelUserYzmJavaLangObjectNull = (viewModelUserYzm) != (null);
                if (viewModelUserYzmJavaLangObjectNull) {




                    viewModelUserYzm.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // ViewDataBinding local field registry id
    private static final int LOCAL_FIELD_INCLUDE = 1;
    /**
     * Slot numbers are userYzm 0, include 1 and userPhone 2, and the count of 3 passed to the base
     * constructor covers them.
     */
    private static final int LOCAL_FIELD_USER_PHONE = 2;
    private static final int LOCAL_FIELD_USER_YZM = 0;

    // encapsulated fields
    private long mDirtyFlags = -1;

    public ActivitySendSmsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-slot array: bound views in slots 0 to 3, the toolbar binding in 4
        // and tvGetSms in 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivitySendSmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves only the full-invalidation bit set, so the first pass reads every path and
        // installs the watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask used in executeBindings, so assigning it alone makes
                // each block run.
                mDirtyFlags = 0x10L;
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
        // Accepts only variable id 8, which it routes to setViewModel; other ids return false.
        if (8 == variableId) {
            setViewModel((SendSmsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SendSmsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in the masks 0x19, 0x18 and 0x1c. A new view model therefore re-reads the
            // code field, the command and toolbar, and the phone tip, but does not reinstall the
            // watcher.
            mDirtyFlags |= 0x8L;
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
            case LOCAL_FIELD_USER_PHONE :
                return onChangeViewModelUserPhone((ObservableField<java.lang.String>) object, fieldId);
            case LOCAL_FIELD_INCLUDE :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
            case LOCAL_FIELD_USER_YZM :
                return onChangeViewModelUserYzm((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserPhone(ObservableField<java.lang.String> ViewModelUserPhone, int fieldId) {
        // Only field id 0, the whole-value change from ObservableField, marks the phone tip dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 is in none of the masks below, so a toolbar change leads to a pass
                    // that only reaches executeBindingsOn(include).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserYzm(ObservableField<java.lang.String> ViewModelUserYzm, int fieldId) {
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
            // Takes and clears the flags under the lock, so a change during this pass sets fresh
            // bits and another pass follows.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.userYzm.get()
        java.lang.String viewModelUserYzmGet = null;
        // viewModel.onNextClickCommand
        BindingCommand viewModelOnNextClickCommand = null;
        // viewModel.toolbarViewModel
        ToolbarViewModel viewModelToolbarViewModel = null;
        // viewModel.userPhone.get()
        java.lang.String viewModelUserPhoneGet = null;
        // R.string.set_pwd_phone_tip formatted with viewModel.userPhone
        java.lang.String setPwdPhoneTipViewModelUserPhone = null;
        // viewModel
        SendSmsViewModel viewModel = mViewModel;
        // viewModel.userYzm
        ObservableField<java.lang.String> viewModelUserYzm = null;
        // viewModel.userPhone
        ObservableField<java.lang.String> viewModelUserPhone = null;



        // 0x19 = 0x10 | 0x08 | 0x01, so this block runs on full invalidation, on a new view model
        // or on a userYzm change.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userYzm
                    viewModelUserYzm = viewModel.userYzm;
                }
                // Moves the slot 0 listener onto the current userYzm field, or clears it when
                // there is none.
                updateRegistration(LOCAL_FIELD_USER_YZM, viewModelUserYzm);


                if (viewModelUserYzm != null) {
                    // read viewModel.userYzm.get()
                    viewModelUserYzmGet = viewModelUserYzm.get();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.onNextClickCommand
                    viewModelOnNextClickCommand = viewModel.onNextClickCommand;
                }
        }
        // 0x1c = 0x10 | 0x08 | 0x04. For example, a userPhone change sets 0x4, which passes this
        // test but not the 0x19 or 0x18 tests.
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userPhone
                    viewModelUserPhone = viewModel.userPhone;
                }
                updateRegistration(LOCAL_FIELD_USER_PHONE, viewModelUserPhone);


                // When the view model or the field is null, viewModelUserPhoneGet stays null and
                // is still passed to getString below as the format argument, using mboundView1's
                // resources.
                if (viewModelUserPhone != null) {
                    // read viewModel.userPhone.get()
                    viewModelUserPhoneGet = viewModelUserPhone.get();
                }


                // read R.string.set_pwd_phone_tip formatted with viewModel.userPhone
                setPwdPhoneTipViewModelUserPhone = mboundView1.getResources().getString(R.string.set_pwd_phone_tip, viewModelUserPhoneGet);
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // All writes follow the reads. A null view model gives the toolbar null and leaves the
            // next view without a command.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView3, viewModelOnNextClickCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Runs on the same triggers as the userPhone read, so the tip refreshes whenever the
            // phone value changes.
            TextViewBindingAdapter.setText(this.mboundView1, setPwdPhoneTipViewModelUserPhone);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, viewModelUserYzmGet);
        }
        // The watcher is installed only on full invalidation. It reads mViewModel when the text
        // changes, so it uses a view model set later without being reinstalled.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        // Runs the toolbar binding's own pending bindings inside this pass.
        executeBindingsOn(include);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.userYzm
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel.userPhone
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
