/*
 * Binds the PDF/HTML screen, where the only data path is the view model's toolbarViewModel going
 * into the included toolbar; the web view is captured but nothing is bound to it. A setter or an
 * include change sets a bit in mDirtyFlags under the lock and requests a rebind. executeBindings
 * then takes a copy of the flags, clears them, and passes the toolbar view model on when the
 * view-model or full bit is set. The include is invalidated, checked, given a lifecycle owner and
 * executed together with this binding.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ActivityPdfHtmlBindingImpl extends ActivityPdfHtmlBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots: the root at 0, the toolbar include at 1 and the webView at 2, matching the
        // casts in the private constructor.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {1},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.webView, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityPdfHtmlBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityPdfHtmlBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used by the include as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[1]
            , (com.dalvolor.microclassroom.ui.common.ProgressWebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside mask 0x6, so a full invalidation always rebinds the toolbar view
                // model.
                mDirtyFlags = 0x4L;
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
        // 8 is the only id handled, the same id setViewModel passes to notifyPropertyChanged;
        // every other id returns false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.calligraphy.PdfHtmlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.calligraphy.PdfHtmlViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setViewModel sets 0x2, and 0x2 & 0x6 is nonzero, so the next
            // executeBindings re-reads toolbarViewModel.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Sends the owner on so the toolbar binding observes with the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is outside mask 0x6, so an include change only marks pending work; the
                    // include's own views update through executeBindingsOn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set during binding are kept for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.calligraphy.PdfHtmlViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;

        // A null view model gives a null toolbar view model, which is still passed on so the
        // toolbar drops its old one.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel != null ? viewModel.toolbarViewModel : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // Run after the toolbar view model is set, so the include binds with the new value in the
        // same pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): include
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
