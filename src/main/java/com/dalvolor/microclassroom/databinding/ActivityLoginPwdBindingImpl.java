/*
 * Connects the password-login layout to a LoginPwdViewModel in both directions. View-model fields
 * are pushed into two EditTexts, a checkbox and five clickable TextViews, and user edits are
 * written back into the same fields. State lives in the bit mask mDirtyFlags: setViewModel,
 * invalidateAll and the field callbacks set bits under a lock and request a rebind.
 * executeBindings later copies and clears the mask and updates only the views whose bits are set.
 * The included toolbar binding gets the model's ToolbarViewModel and is rebound at the end of each
 * pass.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.dalvolor.microclassroom.ui.login.LoginPwdViewModel;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityLoginPwdBindingImpl extends ActivityLoginPwdBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout holds 12 bound views. Slot 9 of the root (index 0) is filled by the included
        // toolbar layout, which is why the super constructor receives bindings[9] as a
        // LayoutToolbarBinding.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {9},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        // Views that have ids but no bound values get slots 10 and 11, which are passed to the
        // super constructor as the two LinearLayouts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.lyt_content, 10);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.lyt_btn, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userMobile.get()
            //         is viewModel.userMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            LoginPwdViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userMobile != null
            boolean viewModelUserMobileJavaLangObjectNull = false;
            // viewModel.userMobile
            android.databinding.ObservableField<java.lang.String> viewModelUserMobile = null;



            // Writes the EditText's current text into viewModel.userMobile. If no view model is
            // set or its field is null, the edit is not stored anywhere.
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
    /**
     * Same pattern as the mobile listener, for the password EditText and viewModel.userPassWord.
     */
    private android.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userPassWord.get()
            //         is viewModel.userPassWord.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.userPassWord != null
            boolean viewModelUserPassWordJavaLangObjectNull = false;
            // viewModel.userPassWord
            android.databinding.ObservableField<java.lang.String> viewModelUserPassWord = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginPwdViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserPassWord = viewModel.userPassWord;

                viewModelUserPassWordJavaLangObjectNull = (viewModelUserPassWord) != (null);
                if (viewModelUserPassWordJavaLangObjectNull) {




                    viewModelUserPassWord.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors the checkbox state into viewModel.checked; the primitive boolean is boxed when
     * stored in the ObservableField<Boolean>.
     */
    private android.databinding.InverseBindingListener secVerifyPageOneKeyLoginCheckboxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.checked.get()
            //         is viewModel.checked.set((boolean) callbackArg_0)
            boolean callbackArg_0 = secVerifyPageOneKeyLoginCheckbox.isChecked();
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginPwdViewModel viewModel = mViewModel;
            // viewModel.checked != null
            boolean viewModelCheckedJavaLangObjectNull = false;
            // viewModel.checked
            android.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelChecked = viewModel.checked;

                viewModelCheckedJavaLangObjectNull = (viewModelChecked) != (null);
                if (viewModelCheckedJavaLangObjectNull) {




                    viewModelChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills the 12 slots described by sIncludes and
     * sViewsWithIds, and the private constructor then casts each slot to its view type.
     */
    public ActivityLoginPwdBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginPwdBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots that onFieldChange handles, 0 through 3.
        super(bindingComponent, root, 4
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.CheckBox) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Each view's tag is cleared once the view has been collected, and setRootTag then ties
        // the root to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.secVerifyPageOneKeyLoginCheckbox.setTag(null);
        setRootTag(root);
        // This makes the first executeBindings pass update every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 rather than OR-ing it is enough, because every mask tested in
                // executeBindings (0x37, 0x30, 0x31, 0x32, 0x34, 0x20) contains 0x20, so each
                // branch runs. It also replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x20L;
        }
        // The toolbar binding is invalidated too, so its views are refreshed when
        // executeBindingsOn runs it.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while any of this binding's dirty bits is set or the included
            // binding reports its own.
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
        // Only variable id 8 is handled here, the same id setViewModel announces through
        // notifyPropertyChanged. Any other id returns false so the caller knows it was ignored.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.login.LoginPwdViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.login.LoginPwdViewModel ViewModel) {
        // A null view model is accepted. The next pass then binds null commands, null text and an
        // unchecked checkbox.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask except 0x20, so swapping the model refreshes all bound
            // values and re-registers the three observable fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included toolbar binding uses the same lifecycle owner as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration: 0 is password, 1 is checked, 2 is mobile
        // and 3 is the toolbar binding. Unknown slots return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserPassWord((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserPassWord(android.databinding.ObservableField<java.lang.String> ViewModelUserPassWord, int fieldId) {
        // Only fieldId 0, the whole-object change id, marks bit 0x1; other property ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        // Marks bit 0x2 so the next pass rereads checked and updates the checkbox.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserMobile(android.databinding.ObservableField<java.lang.String> ViewModelUserMobile, int fieldId) {
        // Marks bit 0x4 so the next pass rereads userMobile into the mobile EditText.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // Marks bit 0x8 when the toolbar binding reports a whole-object change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step. A change that arrives while the
            // views are being updated then sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginPwdViewModel viewModel = mViewModel;
        BindingCommand viewModelOnForgetPasswordClickCommand = null;
        BindingCommand viewModelOnYsClickCommand = null;
        BindingCommand viewModelOnXyClickCommand = null;
        BindingCommand viewModelOnLoginClickCommand = null;
        BindingCommand viewModelOnPhoneLoginClickCommand = null;
        ToolbarViewModel viewModelToolbarViewModel = null;
        ObservableField<String> viewModelUserPassWord = null;
        String viewModelUserPassWordGet = null;
        ObservableField<Boolean> viewModelChecked = null;
        boolean viewModelCheckedGetSafeUnbox = false;
        ObservableField<String> viewModelUserMobile = null;
        String viewModelUserMobileGet = null;

        // 0x37 is the union of the bits whose values must be read from the view model: 0x1, 0x2,
        // 0x4, 0x10 and 0x20.
        if ((dirtyFlags & 0x37L) != 0) {

            // Commands and the toolbar model are plain fields, so they are reread only on a model
            // swap (0x10) or a full rebind (0x20).
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    viewModelOnForgetPasswordClickCommand = viewModel.onForgetPasswordClickCommand;
                    viewModelOnYsClickCommand = viewModel.onYsClickCommand;
                    viewModelOnXyClickCommand = viewModel.onXyClickCommand;
                    viewModelOnLoginClickCommand = viewModel.onLoginClickCommand;
                    viewModelOnPhoneLoginClickCommand = viewModel.onPhoneLoginClickCommand;
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelUserPassWord = viewModel.userPassWord;
                }
                // Re-registering slot 0 moves the change listener to whichever ObservableField the
                // current model holds; passing null drops the old registration.
                updateRegistration(0, viewModelUserPassWord);
                if (viewModelUserPassWord != null) {
                    viewModelUserPassWordGet = viewModelUserPassWord.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModel != null) {
                    viewModelChecked = viewModel.checked;
                }
                updateRegistration(1, viewModelChecked);
                // safeUnbox turns a missing model, a missing field or a null value into false. For
                // example, a pass with bit 0x20 while checked holds null leaves the checkbox
                // unchecked.
                viewModelCheckedGetSafeUnbox = ViewDataBinding.safeUnbox(viewModelChecked != null ? viewModelChecked.get() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModel != null) {
                    viewModelUserMobile = viewModel.userMobile;
                }
                updateRegistration(2, viewModelUserMobile);
                if (viewModelUserMobile != null) {
                    viewModelUserMobileGet = viewModelUserMobile.get();
                }
            }
        }
        // Each clickable TextView gets its command through ViewAdapter.onClickCommand, with false
        // as the third argument. With no model, every command is null.
        if ((dirtyFlags & 0x30L) != 0) {
            include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(mboundView3, viewModelOnForgetPasswordClickCommand, false);
            ViewAdapter.onClickCommand(mboundView4, viewModelOnLoginClickCommand, false);
            ViewAdapter.onClickCommand(mboundView5, viewModelOnPhoneLoginClickCommand, false);
            ViewAdapter.onClickCommand(mboundView7, viewModelOnXyClickCommand, false);
            ViewAdapter.onClickCommand(mboundView8, viewModelOnYsClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(mboundView1, viewModelUserMobileGet);
        }
        // Listeners are attached only on a full rebind, because they read mViewModel at the moment
        // they fire, so a model swap needs no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(mboundView1, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(mboundView2, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, mboundView2androidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(secVerifyPageOneKeyLoginCheckbox, (CompoundButton.OnCheckedChangeListener) null, secVerifyPageOneKeyLoginCheckboxandroidCheckedAttrChanged);
        }
        // Example: a user edit calls userPassWord.set, slot 0 sets bit 0x1, and 0x1 & 0x31 is
        // nonzero. Only the password text and its field registration are refreshed, while the 0x30
        // and 0x34 branches are skipped.
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(mboundView2, viewModelUserPassWordGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            CompoundButtonBindingAdapter.setChecked(secVerifyPageOneKeyLoginCheckbox, viewModelCheckedGetSafeUnbox);
        }
        // The toolbar binding runs its own pending bindings last, after setToolbarViewModel has
        // given it the current model.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userPassWord
        flag 1 (0x2L): viewModel.checked
        flag 2 (0x4L): viewModel.userMobile
        flag 3 (0x8L): include
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
