/*
 * Fills one news row from its view model: the item's title, cover attachment and browse count go
 * into views, the row gets the click command, and the item's stick type decides whether one marker
 * view is shown. Setting the view model or invalidating sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later takes those bits under the object lock, clears them, and rewrites
 * every view whenever bit 0x1 or 0x2 was set. A missing view model or item leaves each value at
 * its default, so texts are cleared and the marker view is hidden.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.ui.news.NewsListItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemNewsListBindingImpl extends ItemNewsListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemNewsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the views found by their binding tags at indexes 0 to 4; there are no
        // included layouts and no views mapped only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemNewsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which is why onFieldChange
        // returns false; slot 2 is the cover image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            );
        // Each tag used to locate a view during mapping is cleared once the view is stored in a
        // field.
        this.imgCover.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to write every view before any view model has been
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the invalidate bit, which
                // executeBindings treats the same as a view model change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a fresh viewModel bit, means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the id this binding uses for its viewModel variable; other ids are ignored and
        // reported as not set, and a value of another type for id 8 throws ClassCastException from
        // the cast.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.news.NewsListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NewsListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Set under the same lock executeBindings uses to read and clear the flags, so the bit
            // cannot be lost to a pass already in progress; the change for id 8 is announced
            // before the rebind request.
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
        synchronized(this) {
            // Snapshot then clear, so a setViewModel that arrives during the pass sets a new bit
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelItemContent_attach = null;
        int viewModelItemStatus = 0;
        BindingCommand viewModelItemClick = null;
        java.lang.String viewModelItemBrowser_count = null;
        java.lang.String viewModelItemTitle = null;
        com.dalvolor.microclassroom.bean.NewsBean viewModelItem = null;
        int viewModelItemStick_type = 0;
        com.dalvolor.microclassroom.ui.news.NewsListItemViewModel viewModel = mViewModel;
        int viewModelItemStickTypeStickStatusViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model the click command and item stay null, so the row gets a
                // null command and every text is cleared.
                if (viewModel != null) {
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }


                if (viewModelItem != null) {
                    // read viewModel.item.content_attach
                    viewModelItemContent_attach = viewModelItem.getContent_attach();
                    // read viewModel.item.browse_count
                    viewModelItemBrowser_count = viewModelItem.getBrowse_count();
                    // read viewModel.item.stick_type
                    viewModelItemStick_type = viewModelItem.getStick_type();
                    // read viewModel.item.title
                    viewModelItemTitle = viewModelItem.getTitle();
                }


                // read viewModel.item.stick_type == 0 ? 1 : 0
                viewModelItemStickTypeStickStatusViewGONEViewVISIBLE = ((viewModelItemStick_type) == (0)) ? (1) : (0);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelItemStickTypeStickStatusViewGONEViewVISIBLE != 0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read viewModel.item.stick_type == 0 ? View.GONE : View.VISIBLE
                viewModelItemStatus = ((viewModelItemStickTypeStickStatusViewGONEViewVISIBLE != 0) ? (8) : (0));
        }
        // All five views are written together whenever the viewModel or invalidate bit was set; no
        // view is updated on its own.
        if ((dirtyFlags & 0x3L) != 0) {

            // Hands the cover view and the item's content_attach string, which may be null, to
            // ShowImageView.loadimage.
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.imgCover, viewModelItemContent_attach);
            // The whole row, the root layout, carries the item click command.
            ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            TextViewBindingAdapter.setText(this.mboundView1, viewModelItemTitle);
            // Visibility 8 is GONE and 0 is VISIBLE: stick_type 0 gives the flag 1 and hides this
            // view, stick_type 2 gives 0 and shows it, and a null item defaults stick_type to 0
            // and hides it.
            this.mboundView3.setVisibility(viewModelItemStatus);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelItemBrowser_count);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: invalidate all
        0x4L: viewModel.item.stick_type != 0
        0x8L: viewModel.item.stick_type == 0
    */
}
