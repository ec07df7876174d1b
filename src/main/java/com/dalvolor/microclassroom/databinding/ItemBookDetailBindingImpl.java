/*
 * Binds one book-detail list row from a BookDetailItemViewModel. It reads the model's BookBean
 * item and click command, then writes the name, the version, a combined grade-and-subject line, a
 * type label with a colored badge background and a cover image into the row's views. setViewModel
 * and invalidateAll set bits in mDirtyFlags and ask for a rebind. The framework later calls
 * executeBindings, which takes and clears those bits under the lock and then writes every view in
 * one pass. No observable fields are watched, so a change inside the view model shows only after
 * the model is set again or the binding is invalidated.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.binding.ItemRoundImageView;
import com.dalvolor.microclassroom.ui.read.BookDetailItemViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ItemBookDetailBindingImpl extends ItemBookDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. The starting value -1 sets every
     * bit until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views have no binding expression, so they are found by id instead of by layout
        // tag. They take slots 6 and 7, after the root and the five tagged views.
        sViewsWithIds.put(R.id.rty_image, 6);
        sViewsWithIds.put(R.id.lyt_user, 7);
    }

    public ItemBookDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree and fills an array of 8 slots, one for each tagged
        // view or id listed in sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private ItemBookDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (RelativeLayout) bindings[7], (RelativeLayout) bindings[6], (TextView) bindings[2], (ImageView) bindings[1]);
        // Clearing the tags that the layout used to mark bound views leaves each view's tag free
        // for other code.
        this.contentCv.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvName.setTag(null);
        this.userIcon.setTag(null);
        this.setRootTag(root);
        // Queues a first full pass, so the views are written even if no view model is ever set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops a pending bit 1, but bit 2 alone still passes the
            // mask 3 check in executeBindings, so every view is rewritten.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 8 belongs to this layout. Any other id returns false so the caller can
        // tell the value was not applied, and a value of the wrong type fails the cast with a
        // ClassCastException.
        if (8 == variableId) {
            this.setViewModel((BookDetailItemViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BookDetailItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // Notifies listeners of id 8, then schedules executeBindings.
        this.notifyPropertyChanged(8);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags inside the lock means a view model set while this pass
            // runs marks fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BookDetailItemViewModel viewModel = this.mViewModel;
        BindingCommand bindingCommand = null;
        long viewModelFlag = dirtyFlags & 3L;
        String name = null;
        String version = null;
        String cover = null;
        String gradeSubject = null;
        String typeName = null;
        Drawable typeBackground = null;
        // With a null view model or a null item, every string stays null and type stays 0. The
        // texts are then written as null, the command passed is null, and the red badge is chosen.
        if (viewModelFlag != 0L) {
            BookBean item = null;
            if (viewModel != null) {
                item = viewModel.item;
                bindingCommand = viewModel.itemClick;
            }

            String grade = null;
            String subject = null;
            int type = 0;
            if (item != null) {
                grade = item.getGrade();
                subject = item.getSubject();
                version = item.getVersion();
                name = item.getName();
                cover = item.getCover();
                typeName = item.getTypeName();
                type = item.getType();
            }
            // Example: grade "3" and subject "Math" give "3 Math". Java concatenation writes a
            // null grade as the word null, so a missing grade shows as "null Math".
            String gradePrefix = grade + " ";
            boolean typeOne = type == 1;
            if (viewModelFlag != 0L) {
                if (typeOne) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            gradeSubject = gradePrefix + subject;
            // type 1 gets the blue badge, everything else the red one
            if (typeOne)
                typeBackground = getDrawableFromResource(mboundView5, R.drawable.rectangle_blue_bg);
            else
                typeBackground = getDrawableFromResource(mboundView5, R.drawable.rectangle_red_bg);
        }

        // Mask 3 is nonzero after either setViewModel (bit 1) or invalidateAll (bit 2). All seven
        // writes happen together, so the row is never half updated.
        if ((dirtyFlags & 3L) != 0L) {
            ViewAdapter.onClickCommand(contentCv, bindingCommand, false);
            TextViewBindingAdapter.setText(mboundView3, name);
            TextViewBindingAdapter.setText(mboundView4, version);
            ViewBindingAdapter.setBackground(mboundView5, typeBackground);
            TextViewBindingAdapter.setText(mboundView5, typeName);
            TextViewBindingAdapter.setText(tvName, gradeSubject);
            ItemRoundImageView.loadimage(userIcon, cover);
        }

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable is registered and no
        // field change can require a rebind.
        return false;
    }
}
