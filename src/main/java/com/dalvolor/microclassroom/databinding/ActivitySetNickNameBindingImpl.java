/*
 * Keeps the nickname screen's views in step with a SetNickNameViewModel by means of a bit set of
 * dirty flags. Setters and observable callbacks only set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock, reapplies only the parts those
 * bits cover, and then runs the toolbar binding. The text field works in both directions: the
 * model's name is pushed into mboundView1, and edits flow back through an inverse listener into
 * the current UserBean. The flag-mapping block at the end names each bit, and every mask below is
 * a sum of those bits.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Binds SetNickNameViewModel: userInfo.user_nice_name is two-way bound to mboundView1,
 * mboundView2 runs onSetNameCommand and the toolbar gets toolbarViewModel.
 */
public class ActivitySetNickNameBindingImpl extends ActivitySetNickNameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four bound slots in all. Index 3 is the toolbar include, placed inside the
        // root view at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // No extra id-only views are mapped, so the bindings array holds only the four indexed
        // entries.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs on a text change in mboundView1. If viewModel, userInfo or the current bean is
        // null, the edit is dropped and nothing is written.
        @Override
        public void onChange() {
            // Inverse of viewModel.userInfo.get().user_nice_name
            //         is viewModel.userInfo.get().setUser_nice_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            com.dalvolor.microclassroom.ui.setting.SetNickNameViewModel viewModel = mViewModel;
            // viewModel.userInfo
            android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> viewModelUserInfo = null;
            // viewModel.userInfo.get()
            com.dalvolor.microclassroom.bean.UserBean viewModelUserInfoGet = null;


            if ((viewModel) != (null)) {

                viewModelUserInfo = viewModel.userInfo;

                if ((viewModelUserInfo) != (null)) {

                    viewModelUserInfoGet = viewModelUserInfo.get();

                    if ((viewModelUserInfoGet) != (null)) {

                        viewModelUserInfoGet.setUser_nice_name(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };

    public ActivitySetNickNameBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a four-slot array in the index order that
        // the fields below rely on.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySetNickNameBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 viewModel.userInfo, 1 include.
        super(bindingComponent, root, 2
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view has been mapped, so the tag no longer stays on
        // the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing. Flag 0x8 alone is enough, because every mask in
                // executeBindings includes it, so the next pass rebinds all parts and reinstalls
                // the text watcher.
                mDirtyFlags = 0x8L;
        }
        // The toolbar binding keeps its own flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included toolbar still has dirty
        // flags.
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
        // 8 is the only variable id this binding accepts. Any other id leaves state untouched and
        // returns false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.setting.SetNickNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.setting.SetNickNameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read userInfo, toolbarViewModel and onSetNameCommand
            // from the new model. A null model leaves all three null, so null text and a null
            // command are bound.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged(8) tells this binding's own property listeners about the change.
        // It is separate from the rebind request that follows.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar binding gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the registration slot: 0 is userInfo, as used in
        // updateRegistration(0, ...) below, and 1 is the include. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean>) object, fieldId);
            case 1 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> ViewModelUserInfo, int fieldId) {
        // Only fieldId 0 marks userInfo dirty. A change reported with any other field id is
        // ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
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
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass therefore sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.setting.SetNickNameViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> viewModelUserInfo = null;
        com.dalvolor.microclassroom.bean.UserBean viewModelUserInfoGet = null;
        java.lang.String viewModelUserInfoUserNiceName = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnSetNameCommand = null;

        // 0xd is userInfo, viewModel and first-bind (0x1|0x4|0x8). Example: a userInfo change
        // leaves only 0x1 set, so the name is re-read here, but 0x1 & 0xc is 0, so the toolbar and
        // the click command are left alone.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.userInfo;
                }
                // Re-points observer slot 0 at the current userInfo field and drops the old one. A
                // null field just unregisters the slot.
                updateRegistration(0, viewModelUserInfo);

                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.get()
                    viewModelUserInfoGet = viewModelUserInfo.get();
                }

                // Any null link in viewModel.userInfo.get() leaves the name null.
                if (viewModelUserInfoGet != null) {
                    // read viewModel.userInfo.get().user_nice_name
                    viewModelUserInfoUserNiceName = viewModelUserInfoGet.getUser_nice_name();
                }
            // 0xc is viewModel or first-bind. A userInfo change alone never reaches this block.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
                    if (viewModel != null) {
                        // read viewModel.onSetNameCommand
                        viewModelOnSetNameCommand = viewModel.onSetNameCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The toolbar model and the click command are applied under the same 0xc mask they
            // were read under. Values left null by a skipped read are therefore never written.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnSetNameCommand, false);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The watcher that feeds the inverse listener is installed only on the first-bind bit.
            // It is added once per invalidateAll, not on every model change.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Applied under 0xd, the same mask that read the name, so a null name here always
            // comes from the model chain.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelUserInfoUserNiceName);
        }
        // Runs the toolbar binding's pending work after this binding's own views have been set.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userInfo
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
