/*
 * Binds a login layout to a LoginYzmViewModel in both directions. executeBindings copies the view
 * model's userMobile, userYzm and checked fields, its click commands and its toolbar view model
 * into the views. Three inverse listeners copy edits from the two EditTexts and the checkbox back
 * into those fields. One long bitmask, mDirtyFlags, records what changed: setViewModel,
 * invalidateAll and the onChange* callbacks set bits, and executeBindings takes and clears the
 * mask under a lock before it applies only the updates that match. The included toolbar binding
 * receives the same invalidation, lifecycle owner and execution pass, so it stays in step with
 * this one.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityLoginYzmBindingImpl extends ActivityLoginYzmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The capacity of 10 equals the slot count later given to mapBindings. setIncludes records
        // that the root view, at index 0, includes layout_toolbar and that its binding goes into
        // slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {8},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_get_sms has no binding expressions, so it is found by its id instead of a tag and
        // placed in slot 9, which the constructor hands to the base class.
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.tv_get_sms, 9);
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
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        // Runs when mboundView1's text changes. It reads mViewModel at event time rather than
        // capturing it, so a view model swapped in later receives the edits without re-registering
        // the listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.userMobile.get()
            //         is viewModel.userMobile.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            com.dalvolor.microclassroom.ui.login.LoginYzmViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelUserMobileJavaLangObjectNull = false;
            // If the view model or its userMobile field is null, the typed text is dropped and
            // nothing is thrown.
            viewModelUserMobileJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserMobileJavaLangObjectNull) {
                android.databinding.ObservableField<java.lang.String> viewModelUserMobile = viewModel.userMobile;
                // viewModel.userMobile != null
                boolean viewModelUserMobileJavaLangObjectNull1 = false;
                viewModelUserMobileJavaLangObjectNull1 = (viewModelUserMobile) != (null);
                if (viewModelUserMobileJavaLangObjectNull1) {
                    // Setting the field notifies its observers. Once slot 2 is registered, this
                    // reaches onChangeViewModelUserMobile, which sets bit 0x4 and schedules a pass
                    // that writes the value back into mboundView1.
                    viewModelUserMobile.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Same pattern for mboundView2 and userYzm. Once slot 0 is registered, a set here leads to
        // bit 0x1 and a rebind of mboundView2.
        @Override
        public void onChange() {
            // Inverse of viewModel.userYzm.get()
            //         is viewModel.userYzm.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.dalvolor.microclassroom.ui.login.LoginYzmViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelUserYzmJavaLangObjectNull = false;
            viewModelUserYzmJavaLangObjectNull = (viewModel) != (null);
            if (viewModelUserYzmJavaLangObjectNull) {
                android.databinding.ObservableField<java.lang.String> viewModelUserYzm = viewModel.userYzm;
                // viewModel.userYzm != null
                boolean viewModelUserYzmJavaLangObjectNull1 = false;
                viewModelUserYzmJavaLangObjectNull1 = (viewModelUserYzm) != (null);
                if (viewModelUserYzmJavaLangObjectNull1) {
                    viewModelUserYzm.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private InverseBindingListener secVerifyPageOneKeyLoginCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        // Mirrors the checkbox state into viewModel.checked. The primitive from isChecked is boxed
        // to a Boolean on set, and a set leads to bit 0x2 through slot 1.
        @Override
        public void onChange() {
            // Inverse of viewModel.checked.get()
            //         is viewModel.checked.set((java.lang.Boolean) callbackArg_0)
            boolean callbackArg_0 = secVerifyPageOneKeyLoginCheckbox.isChecked();
            com.dalvolor.microclassroom.ui.login.LoginYzmViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelCheckedJavaLangObjectNull = false;
            viewModelCheckedJavaLangObjectNull = (viewModel) != (null);
            if (viewModelCheckedJavaLangObjectNull) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelChecked = viewModel.checked;
                // viewModel.checked != null
                boolean viewModelCheckedJavaLangObjectNull1 = false;
                viewModelCheckedJavaLangObjectNull1 = (viewModelChecked) != (null);
                if (viewModelCheckedJavaLangObjectNull1) {
                    viewModelChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * mapBindings walks the root view and fills a 10-element array. Tagged views land at their tag
     * index, views listed in sViewsWithIds land at their mapped index, and the included toolbar
     * binding lands at slot 8.
     */
    public ActivityLoginYzmBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginYzmBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 4 is the number of observable slots: 0 to 2 for the view model's fields and 3
        // for the include, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags existed only so mapBindings could find these views. Clearing them leaves each
        // view's tag free once the references are held in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.secVerifyPageOneKeyLoginCheckbox.setTag(null);
        // setRootTag ties this binding to the root view so it can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first full bind; without it the views would keep their layout defaults
        // until some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-bind flag. Every mask tested in executeBindings (0x37, 0x30,
                // 0x31, 0x32, 0x34, 0x20) includes it, so a full bind evaluates every section,
                // including the one-time listener setup.
                mDirtyFlags = 0x20L;
        }
        // The include gets its own full bind; otherwise the toolbar would not refresh along with
        // this layout.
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
        // Bindings are also pending while the include still has work, because
        // executeBindingsOn(include) runs it inside this binding's pass.
        if (include.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id this class uses for its view model, the same value setViewModel passes to
        // notifyPropertyChanged. Any other id returns false to report that the variable is not
        // part of this layout.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.login.LoginYzmViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.login.LoginYzmViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 means the whole view model was replaced. Every view-model mask (0x30, 0x31,
            // 0x32, 0x34) contains it, so all reads are redone, but the listener block gated only
            // by 0x20 is not run again.
            mDirtyFlags |= 0x10L;
        }
        // Announces the change to observers of the bindable viewModel property before the views
        // are rebound.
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
        // localFieldId is the slot index given to updateRegistration. Each handler reacts only to
        // fieldId 0, the id an ObservableField uses when its whole value changes; any other id, or
        // an unknown slot, returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserYzm((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelChecked((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserMobile((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true tells the base class the change matters, and the base class then requests a
     * rebind; the bit it sets selects the mboundView2 update.
     */
    private boolean onChangeViewModelUserYzm(android.databinding.ObservableField<java.lang.String> ViewModelUserYzm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChecked(android.databinding.ObservableField<java.lang.Boolean> ViewModelChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserMobile(android.databinding.ObservableField<java.lang.String> ViewModelUserMobile, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 when the included binding reports a whole-object change. The include then
     * refreshes through executeBindingsOn at the end of the next pass.
     */
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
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
            // Copying and zeroing the mask inside the lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelUserYzmGet = null;
        java.lang.String viewModelUserMobileGet = null;
        boolean viewModelCheckedGet = false;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnYsClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnLoginClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPwdLoginClickCommand = null;
        com.dalvolor.microclassroom.ui.login.LoginYzmViewModel viewModel = mViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnXyClickCommand = null;

        // 0x37 covers bits 0, 1, 2, 4 and 5: any observed field, a new view model or a full bind.
        // Only a change to the include (0x8) skips all the reads.
        if ((dirtyFlags & 0x37L) != 0) {
            // The commands and toolbarViewModel are plain fields with no observer, so they are
            // re-read only when the view model is replaced or on a full bind (0x30).
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onYsClickCommand
                    viewModelOnYsClickCommand = viewModel.onYsClickCommand;
                    // read viewModel.onXyClickCommand
                    viewModelOnXyClickCommand = viewModel.onXyClickCommand;
                    // read viewModel.onLoginClickCommand
                    viewModelOnLoginClickCommand = viewModel.onLoginClickCommand;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    // read viewModel.onPwdLoginClickCommand
                    viewModelOnPwdLoginClickCommand = viewModel.onPwdLoginClickCommand;
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelUserYzm = null;
                if (viewModel != null) {
                    // read viewModel.userYzm
                    viewModelUserYzm = viewModel.userYzm;
                }
                // Points slot 0 at the current userYzm field, moving the listener off any field
                // from an earlier view model. Passing null only removes the old registration.
                updateRegistration(0, viewModelUserYzm);
                if (viewModelUserYzm != null) {
                    // read viewModel.userYzm.get()
                    viewModelUserYzmGet = viewModelUserYzm.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> viewModelChecked = null;
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.checked;
                }
                updateRegistration(1, viewModelChecked);
                java.lang.Boolean viewModelCheckedBoxed = null;
                if (viewModelChecked != null) {
                    // read viewModel.checked.get()
                    viewModelCheckedBoxed = viewModelChecked.get();
                }
                // safeUnbox maps null to false. A checked field that is null, or holds null,
                // leaves the checkbox unchecked.
                viewModelCheckedGet = ViewDataBinding.safeUnbox(viewModelCheckedBoxed);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                android.databinding.ObservableField<java.lang.String> viewModelUserMobile = null;
                if (viewModel != null) {
                    // read viewModel.userMobile
                    viewModelUserMobile = viewModel.userMobile;
                }
                updateRegistration(2, viewModelUserMobile);
                if (viewModelUserMobile != null) {
                    // read viewModel.userMobile.get()
                    viewModelUserMobileGet = viewModelUserMobile.get();
                }
            }
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The toolbar view model is handed to the include here and applied when
            // executeBindingsOn(include) runs at the end of this method.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnLoginClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelOnPwdLoginClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView6, viewModelOnXyClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView7, viewModelOnYsClickCommand, false);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserMobileGet);
        }
        // Watchers are attached only on a full bind. The listeners look up mViewModel themselves,
        // so replacing the view model does not require attaching them again.
        if ((dirtyFlags & 0x20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.secVerifyPageOneKeyLoginCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, secVerifyPageOneKeyLoginCheckboxandroidCheckedAttrChanged);
        }
        // The userYzm text is pushed only for bit 0x1, a new view model or a full bind; other
        // changes leave mboundView2 untouched.
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserYzmGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.secVerifyPageOneKeyLoginCheckbox, viewModelCheckedGet);
        }
        // Runs the include's pending bindings inside this pass, so the toolbar view model set
        // above takes effect in the same frame.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userYzm
        flag 1 (0x2L): viewModel.checked
        flag 2 (0x4L): viewModel.userMobile
        flag 3 (0x8L): include
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
