/*
 * Binds one subject-teacher row. executeBindings copies the item's avatar, user name and subject
 * name into the row's image view and two text views, and sets the item click command on the whole
 * row. All four views are found by binding tag, with no lookup by id. invalidateAll sets bit 0x2
 * and setViewModel ORs in bit 0x1, and both request a rebind. executeBindings takes and clears the
 * bits under the instance lock, then refreshes every view when either bit is set.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_subject_teacher binding: avatar, name and subject of the row's TeacherBean, and
 * the row click.
 */
public class ItemSubjectTeacherBindingImpl extends ItemSubjectTeacherBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // A null table means mapBindings maps no ids to slots, so every slot must come from a
        // binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ItemSubjectTeacherBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the LinearLayout root, 1 the avatar ImageView, 2 the user name TextView
        // and 3 the subject name TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSubjectTeacherBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is cleared right after its view is captured; only the root gets a tag back,
        // through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Queues the first full pass with bit 0x2, so the row is filled even before any view model
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1. The result is unchanged, because executeBindings
                // redraws everything for either bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the only variable this layout takes; other ids return false and leave all state
        // untouched.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.home.SubjectTeacherItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.home.SubjectTeacherItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setViewModel on a new row turns 0x2 into 0x3, and a single pass then
            // handles both bits.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 8 that setVariable accepts.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields were registered in the constructor, so no callback should ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, so a setViewModel during the pass
        // leaves a new bit and a new request instead of a lost update.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.home.SubjectTeacherItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.TeacherBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        java.lang.String viewModelItemUserAvatar = null;
        java.lang.String viewModelItemUserName = null;
        java.lang.String viewModelItemSubjectName = null;

        // The 0x3 mask covers both bits, so any pending change recomputes every value below.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null view model, every value below stays null, and the adapters are still
                // called with null.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }


                // All three getters are called on the one item read above, so the row shows fields
                // from a single TeacherBean.
                if (viewModelItem != null) {
                    // read viewModel.item.getUser_avatar
                    viewModelItemUserAvatar = viewModelItem.getUser_avatar();
                    // read viewModel.item.getUser_name
                    viewModelItemUserName = viewModelItem.getUser_name();
                    // read viewModel.item.getSubject_name
                    viewModelItemSubjectName = viewModelItem.getSubject_name();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // The avatar string is passed unchanged to the project's circle-image adapter.
            com.dalvolor.microclassroom.binding.CircleImageView.showimage(this.mboundView1, viewModelItemUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemUserName);
            // The subject name goes to the second text view, slot 3, after the user name in slot
            // 2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelItemSubjectName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
