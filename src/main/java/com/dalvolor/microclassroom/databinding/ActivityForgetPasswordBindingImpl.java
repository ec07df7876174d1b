/*
 * Binds the forget-password layout to a ForgetPasswordViewModel. The first EditText mirrors
 * userMobile and the second mirrors userYzm in both directions, a TextView is given
 * onNextClickCommand as its click command, and the included toolbar gets the view model's
 * toolbarViewModel. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock and updates only the views
 * those bits select. The inverse listeners are attached once on the first pass, and each pass
 * finishes the toolbar binding's own pending work.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ActivityForgetPasswordBindingImpl extends ActivityForgetPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six bound slots: slot 0, the root, includes layout_toolbar, whose binding lands in slot
        // 4. Slots 1 to 3 are the two EditTexts and the clickable TextView.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        // tv_get_sms has an id but no expressions, so it gets the fixed slot 5 and is only exposed
        // as tvGetSms.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_get_sms, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when mboundView1's text changes. It copies the text into viewModel.userMobile, and
        // skips the write if the view model or that field is null. The set fires
        // onChangeViewModelUserMobile through slot 1, so the next pass writes the same text back
        // to mboundView1.
        @Override
        public void onChange() {
            // Inverse of viewModel.userMobile.get()
            //         is viewModel.userMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userMobile != null
            boolean viewModelUserMobileJavaLangObjectNull = false;
            // viewModel.userMobile
            android.databinding.ObservableField<java.lang.String> viewModelUserMobile = null;
            // viewModel
            com.dalvolor.microclassroom.ui.login.ForgetPasswordViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserMobile = viewModel.userMobile;

                viewModelUserMobileJavaLangObjectNull = (viewModelUserMobile) != (null);
                if (viewModelUserMobileJavaLangObjectNull) {




                    viewModelUserMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same as the first listener, but for mboundView2: its text goes into viewModel.userYzm,
        // and the set fires onChangeViewModelUserYzm through slot 0.
        @Override
        public void onChange() {
            // Inverse of viewModel.userYzm.get()
            //         is viewModel.userYzm.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.userYzm != null
            boolean viewModelUserYzmJavaLangObjectNull = false;
            // viewModel
            com.dalvolor.microclassroom.ui.login.ForgetPasswordViewModel viewModel = mViewModel;
            // viewModel.userYzm
            android.databinding.ObservableField<java.lang.String> viewModelUserYzm = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // mViewModel is read once into a local, so the null check and the field read use the
            // same object.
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
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityForgetPasswordBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 6-element array with each view and the included binding by slot, for
        // the private constructor to unpack.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityForgetPasswordBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: 0 for userYzm, 1 for userMobile, 2 for the toolbar binding. This
        // order is the reverse of the EditText order in the layout.
        super(bindingComponent, root, 3
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets mDirtyFlags to 0x10, so the first pass attaches the watchers and runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x10 alone satisfies each mask used in
                // executeBindings (0x1b, 0x19, 0x1a, 0x18 and 0x10).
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
        // Bindings are pending if any bit is set here or the toolbar binding still has work.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 8 is accepted, as the view model. Any other id returns false and stores
        // nothing.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.login.ForgetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.login.ForgetPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read both fields, the click command and
            // toolbarViewModel from the new object, and re-register the field listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the toolbar binding on the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration or counted in the constructor.
        // Slot 0 is userYzm, 1 is userMobile and 2 is the toolbar.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserYzm((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserYzm(android.databinding.ObservableField<java.lang.String> ViewModelUserYzm, int fieldId) {
        // Only fieldId 0 sets the userYzm bit 0x1 and returns true; other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserMobile(android.databinding.ObservableField<java.lang.String> ViewModelUserMobile, int fieldId) {
        // Same rule as userYzm, but sets the userMobile bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // Sets 0x4 on a fieldId 0 change from the toolbar binding. No block below tests this bit
        // alone; the pass still ends by running the toolbar's bindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under one lock, so a change arriving during the update
        // sets new bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.dalvolor.microclassroom.ui.login.ForgetPasswordViewModel viewModel = mViewModel;
        // viewModel.userYzm.get()
        java.lang.String viewModelUserYzmGet = null;
        // viewModel.userMobile
        android.databinding.ObservableField<java.lang.String> viewModelUserMobile = null;
        // Read only under the 0x18 mask, together with toolbarViewModel, because no listener
        // tracks either value.
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnNextClickCommand = null;
        // viewModel.userMobile.get()
        java.lang.String viewModelUserMobileGet = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.userYzm
        android.databinding.ObservableField<java.lang.String> viewModelUserYzm = null;

        // 0x1b covers userYzm, userMobile, the view model and the first pass. Example: if only
        // userYzm changed, dirtyFlags is 0x1, so the 0x19 block runs and the 0x1a and 0x18 blocks
        // are skipped.
        if ((dirtyFlags & 0x1bL) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if ((dirtyFlags & 0x19L) != 0) {


                if (viewModelJavaLangObjectNull) {
                    // read viewModel.userYzm
                    viewModelUserYzm = viewModel.userYzm;
                }
                // Moves the slot 0 listener onto the current userYzm field. A null view model
                // registers null, which drops the old field's listener.
                updateRegistration(0, viewModelUserYzm);


                if (viewModelUserYzm != null) {
                    // read viewModel.userYzm.get()
                    viewModelUserYzmGet = viewModelUserYzm.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                if (viewModelJavaLangObjectNull) {
                    // read viewModel.userMobile
                    viewModelUserMobile = viewModel.userMobile;
                }
                // Slot 1 registration for userMobile, redone whenever that field, the view model
                // or the first-pass bit is set.
                updateRegistration(1, viewModelUserMobile);


                if (viewModelUserMobile != null) {
                    // read viewModel.userMobile.get()
                    viewModelUserMobileGet = viewModelUserMobile.get();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {



                    // The click command and toolbarViewModel both stay null when the view model is
                    // null.
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.onNextClickCommand
                        viewModelOnNextClickCommand = viewModel.onNextClickCommand;
                    }
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
        }
        // Toolbar and click command are rebound only on the first pass or after setViewModel.
        if ((dirtyFlags & 0x18L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnNextClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // mboundView1 shows userMobile, or null text when the view model or the field is
            // missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserMobileGet);
        }
        // Text watchers are attached only on the first pass. They read mViewModel at each edit, so
        // replacing the view model needs no new watchers.
        if ((dirtyFlags & 0x10L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // mboundView2 shows userYzm and is rewritten under 0x19 only.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserYzmGet);
        }
        // Runs the toolbar binding's pending updates after its view model was set above, in the
        // same pass.
        executeBindingsOn(include);
    }
    /* flag mapping
        0x1L: viewModel.userYzm
        0x2L: viewModel.userMobile
        0x4L: include
        0x8L: viewModel
        0x10L: initial binding
    flag mapping end*/
}
