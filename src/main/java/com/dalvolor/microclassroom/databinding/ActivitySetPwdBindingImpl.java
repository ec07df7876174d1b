/*
 * Keeps the password screen in step with a SetPwdViewModel by means of a five-bit dirty set.
 * Observable callbacks and setViewModel only set bits and request a rebind. executeBindings
 * snapshots the bits, re-reads only the model parts whose mask matches, pushes them into the
 * views, and then runs the toolbar binding. Two text fields are each watched by their own observer
 * slot and their own inverse listener. Typing writes straight into userPwd or userConPwd, while a
 * change to either field later sets that field's bit and refreshes only its own EditText.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Binds SetPwdViewModel: userPwd and userConPwd are two-way bound to mboundView1 and
 * mboundView2, mboundView3 runs onOkClickCommand and the toolbar gets toolbarViewModel.
 */
public class ActivitySetPwdBindingImpl extends ActivitySetPwdBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five bound slots: the root at 0, the two EditTexts at 1 and 2, the TextView at 3, and
        // the toolbar include at 4 inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        // No extra id-only views are mapped, so the array has only the five indexed slots.
        sViewsWithIds = null;
    }
    // views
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
        // Reads mboundView1's current text and sets it on viewModel.userPwd. If the model or the
        // field is null, the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.userPwd.get()
            //         is viewModel.userPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            com.dalvolor.microclassroom.ui.login.SetPwdViewModel viewModel = mViewModel;
            // viewModel.userPwd
            android.databinding.ObservableField<java.lang.String> viewModelUserPwd = null;


            if ((viewModel) != (null)) {

                viewModelUserPwd = viewModel.userPwd;

                if ((viewModelUserPwd) != (null)) {

                    viewModelUserPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Same path for mboundView2 into viewModel.userConPwd. This listener is separate, so each
        // field writes only its own observable.
        @Override
        public void onChange() {
            // Inverse of viewModel.userConPwd.get()
            //         is viewModel.userConPwd.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            com.dalvolor.microclassroom.ui.login.SetPwdViewModel viewModel = mViewModel;
            // viewModel.userConPwd
            android.databinding.ObservableField<java.lang.String> viewModelUserConPwd = null;


            if ((viewModel) != (null)) {

                viewModelUserConPwd = viewModel.userConPwd;

                if ((viewModelUserConPwd) != (null)) {

                    viewModelUserConPwd.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivitySetPwdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a five-slot array whose order matches the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySetPwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed local fields: 0 viewModel.userPwd, 1 viewModel.userConPwd, 2 include.
        super(bindingComponent, root, 3
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the first-bind bit 0x10. Every mask in executeBindings contains it, so
                // the next pass re-reads both fields, the toolbar model and the command, and
                // installs both text watchers.
                mDirtyFlags = 0x10L;
        }
        // The toolbar binding tracks its own flags, so it has to be invalidated on its own.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding has any dirty bit or the toolbar binding still has work.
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
        // Only variable id 8 is accepted and routed to setViewModel. Any other id returns false
        // and changes nothing.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.login.SetPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.login.SetPwdViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of every read mask, so a new model causes both passwords, the
            // toolbar model and the command to be re-read. A null model binds null to all of them.
            mDirtyFlags |= 0x8L;
        }
        // Notifies this binding's own property listeners. The rebind is requested separately just
        // below.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar binding shares the owner, so both follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 is userPwd, 1 is userConPwd and 2 is the
        // include. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelUserConPwd((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserPwd(android.databinding.ObservableField<java.lang.String> ViewModelUserPwd, int fieldId) {
        // Only fieldId 0 counts as a change to userPwd. Any other field id is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserConPwd(android.databinding.ObservableField<java.lang.String> ViewModelUserConPwd, int fieldId) {
        // The same rule holds for userConPwd, whose bit is 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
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
        synchronized(this) {
            // The bits are taken and reset under the lock. Changes that arrive mid-pass set new
            // bits and trigger a further pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.login.SetPwdViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserPwd = null;
        java.lang.String viewModelUserPwdGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserConPwd = null;
        java.lang.String viewModelUserConPwdGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnOkClickCommand = null;

        // 0x1b is the union of the three masks below (0x19|0x1a|0x18). Example: a confirm-field
        // change sets 0x2 only. 0x2 & 0x19 is 0, so userPwd is skipped; 0x2 & 0x1a is nonzero, so
        // userConPwd is re-read; 0x2 & 0x18 is 0, so the toolbar and command are left alone.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 is userPwd, viewModel or first-bind.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userPwd
                        viewModelUserPwd = viewModel.userPwd;
                    }
                    // Observer slot 0 follows the current userPwd field. A null field unregisters
                    // the slot.
                    updateRegistration(0, viewModelUserPwd);

                    if (viewModelUserPwd != null) {
                        // read viewModel.userPwd.get()
                        viewModelUserPwdGet = viewModelUserPwd.get();
                    }
            }
            // 0x1a is userConPwd, viewModel or first-bind. It mirrors 0x19 with 0x2 in place of
            // 0x1.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userConPwd
                        viewModelUserConPwd = viewModel.userConPwd;
                    }
                    // Observer slot 1 follows userConPwd in the same way.
                    updateRegistration(1, viewModelUserConPwd);

                    if (viewModelUserConPwd != null) {
                        // read viewModel.userConPwd.get()
                        viewModelUserConPwdGet = viewModelUserConPwd.get();
                    }
            }
            // 0x18 is viewModel or first-bind. Field edits alone never re-read the toolbar model
            // or the command.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
                    if (viewModel != null) {
                        // read viewModel.onOkClickCommand
                        viewModelOnOkClickCommand = viewModel.onOkClickCommand;
                    }
            }
        }
        // Applied under the same 0x18 mask used to read them, so values that were skipped as null
        // are never written over bound ones.
        if ((dirtyFlags & 0x18L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnOkClickCommand, false);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Both watchers are attached only on the first-bind bit, once per invalidateAll, not
            // on each model change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Gated by 0x19, like the read. On a confirm-only pass this null viewModelUserPwdGet
            // is never applied.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserPwdGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Gated by 0x1a, so a userPwd-only change leaves the confirm field's text untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserConPwdGet);
        }
        // The toolbar binding's pending work runs after this binding's own views have been set.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userPwd
        flag 1 (0x2L): viewModel.userConPwd
        flag 2 (0x4L): include
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
