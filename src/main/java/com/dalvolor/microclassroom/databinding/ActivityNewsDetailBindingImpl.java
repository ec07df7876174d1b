/*
 * Binds the news detail layout to a NewsDetailViewModel by wiring two click targets, a back
 * TextView and a share ImageView, to the model's onBackCommand and onShareCommand. setViewModel
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits and, when any is set, passes both commands to the mvvmhabit ViewAdapter click
 * helper. No observable fields are watched, so only a new model or an invalidation redoes this
 * wiring.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.news.NewsDetailViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no included layouts. The title bar and web view are found by id as slots 3 and
        // 4, while slots 0 to 2 (root, back text and share image) are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.webView, 4);
    }

    // views
    @NonNull
    private final android.widget.TextView textBack;
    @NonNull
    private final android.widget.ImageView imageShare;

    public ActivityNewsDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityNewsDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the commands are plain fields, read once in each pass, not
        // observables.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[3]
                , (com.dalvolor.microclassroom.ui.common.ProgressWebView) bindings[4]
        );
        this.lytMain.setTag(null);
        this.textBack = (android.widget.TextView) bindings[1];
        this.textBack.setTag(null);
        this.imageShare = (android.widget.ImageView) bindings[2];
        this.imageShare.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the invalidation bit, and it lies inside the 0x3 mask, so the next pass
            // rebinds both click targets.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 8 is the only one taken; any other id reports false.
        if (8 == variableId) {
            setViewModel((NewsDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so a change that arrives during
            // this pass marks the next pass.
            mDirtyFlags = 0;
        }
        NewsDetailViewModel viewModel = mViewModel;
        BindingCommand viewModelOnBackCommand = null;
        BindingCommand viewModelOnShareCommand = null;

        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model both commands stay null and are still passed on below, so the
            // click targets are given null commands.
            if (viewModel != null) {
                // read viewModel.onBackCommand
                viewModelOnBackCommand = viewModel.onBackCommand;
                // read viewModel.onShareCommand
                viewModelOnShareCommand = viewModel.onShareCommand;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Either bit on its own (new model 0x1 or invalidation 0x2) is enough to update both
            // views in the same pass.
            ViewAdapter.onClickCommand(this.textBack, viewModelOnBackCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageShare, viewModelOnShareCommand, false);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
