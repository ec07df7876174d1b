/*
 * Keeps the about screen's views in step with AboutViewModel through a set of dirty bits.
 * setViewModel, field-change callbacks and invalidateAll set bits under a lock, requestRebind
 * schedules a pass, and executeBindings clears the bits and rewrites only the views whose inputs
 * changed. The version text is observed through its ObservableField, so a later set reaches the
 * TextView without a new model. The click commands and toolbar model are read only when the whole
 * model is replaced, and each pass ends by running the toolbar include's bindings.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Binds AboutViewModel: versionName is shown in mboundView1, mboundView2 and mboundView3 run
 * onXyClickCommand and onYsClickCommand, and the toolbar gets toolbarViewModel.
 */
public class ActivityAboutBindingImpl extends ActivityAboutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the root and three bound text views at 0 to 3, and the toolbar
        // include at 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The toolbar include sits inside the view in slot 0, and its binding is stored in slot 4,
        // which the constructor passes up as include.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityAboutBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the five slots; the private
        // constructor then picks the views out by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityAboutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 viewModel.versionName, 1 include.
        super(bindingComponent, root, 2
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag held the marker mapBindings used to find this view and is cleared once the view
        // is captured.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Stores this binding on the root, so a later bind on the same view finds it instead of
        // mapping the tree again.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 alone satisfies both the 0xd and 0xc masks, so
                // every view is rewritten. In the constructor this also replaces the all-ones
                // start value.
                mDirtyFlags = 0x8L;
        }
        // The include keeps its own dirty bits, so it is invalidated separately.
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
        // Id 8 is the only variable this binding accepts, as its view model; any other id returns
        // false and changes nothing.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.AboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.AboutViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes both the 0xd and 0xc masks, so the next pass re-reads the version
            // field and rebinds the commands and toolbar.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to the toolbar binding so both follow the screen's lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVersionName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVersionName(android.databinding.ObservableField<java.lang.String> ViewModelVersionName, int fieldId) {
        // fieldId 0 is what ObservableField.set reports for a whole-value change; other ids are
        // ignored and return false.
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
            // Snapshot and clear under the lock, so a change that arrives while views are being
            // written sets a fresh bit for another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.me.AboutViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        android.databinding.ObservableField<java.lang.String> viewModelVersionName = null;
        java.lang.String viewModelVersionNameGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnXyClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnYsClickCommand = null;

        // Example: versionName.set("2.0") sets only 0x1, which passes 0xd but not 0xc, so only
        // mboundView1 is rewritten.
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.versionName
                    viewModelVersionName = viewModel.versionName;
                }
                // Moves the observer onto the current field, or drops it when the model is null;
                // this is what routes later set calls into onChangeViewModelVersionName.
                updateRegistration(0, viewModelVersionName);

                if (viewModelVersionName != null) {
                    // read viewModel.versionName.get()
                    viewModelVersionNameGet = viewModelVersionName.get();
                }
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
                    if (viewModel != null) {
                        // read viewModel.onXyClickCommand
                        viewModelOnXyClickCommand = viewModel.onXyClickCommand;
                    }
                    if (viewModel != null) {
                        // read viewModel.onYsClickCommand
                        viewModelOnYsClickCommand = viewModel.onYsClickCommand;
                    }
            }
        }
        // A null model passes a null toolbar model and null commands, clearing what was bound
        // before.
        if ((dirtyFlags & 0xcL) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnXyClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelOnYsClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or field gives null text, which the TextView shows as empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelVersionNameGet);
        }
        // Runs the include's pending bindings in this same pass, after its toolbar model was set
        // above.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.versionName
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
