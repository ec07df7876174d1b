/*
 * Binds one lesson row to a CourseDetailItemViewModel. The item, a MyCourseLessonBean, gives the
 * title and status text, and its room_status and status decide whether the third and fourth text
 * views are shown. Three commands from the view model are attached to the whole row (itemClick),
 * the third view (roomClick) and the fourth view (playClick). setViewModel or invalidateAll raises
 * a dirty bit, and executeBindings clears the bits and rewrites every view in one go.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_course_detail_list binding: lesson title and status text of the row's
 * MyCourseLessonBean. The room button shows while room_status is 1 and the replay button once
 * the lesson is finished (status 1).
 */
public class ItemCourseDetailListBindingImpl extends ItemCourseDetailListBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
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
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemCourseDetailListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five tagged views in slots 0 to 4. The parent class exposes none of them, so
        // all five are fields here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemCourseDetailListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // The root LinearLayout receives itemClick later, which makes the whole row the tap
        // target.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 8 is handled. Other ids return false, which tells the caller that the variable
        // does not belong to this layout.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.CourseDetailItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.CourseDetailItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This returns false because no fields are observed. A later change inside the item shows
        // only after setViewModel or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and reset under the lock, so bits set during the update lead to
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.me.CourseDetailItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.MyCourseLessonBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelRoomClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelPlayClick = null;
        java.lang.String viewModelItemLsonTitle = null;
        java.lang.String viewModelItemStatusInfo = null;
        // The ints start at 0, so a missing view model or item counts as room_status 0 and status
        // 0, and both buttons end up GONE.
        int viewModelItemRoomStatus = 0;
        int viewModelItemStatus = 0;
        int viewModelItemRoomStatusOneViewVISIBLEViewGONE = 0;
        int viewModelItemStatusOneViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                    // read viewModel.roomClick
                    viewModelRoomClick = viewModel.roomClick;
                    // read viewModel.playClick
                    viewModelPlayClick = viewModel.playClick;
                }


                // The getters run only when the item is non-null. Otherwise the title and status
                // text stay null and the views show no text.
                if (viewModelItem != null) {
                    // read viewModel.item.getLson_title
                    viewModelItemLsonTitle = viewModelItem.getLson_title();
                    // read viewModel.item.getStatus_info
                    viewModelItemStatusInfo = viewModelItem.getStatus_info();
                    // read viewModel.item.getRoom_status
                    viewModelItemRoomStatus = viewModelItem.getRoom_status();
                    // read viewModel.item.getStatus
                    viewModelItemStatus = viewModelItem.getStatus();
                }


                // read viewModel.item.room_status == 1 ? View.VISIBLE : View.GONE
                viewModelItemRoomStatusOneViewVISIBLEViewGONE = (((viewModelItemRoomStatus) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.item.status == 1 ? View.VISIBLE : View.GONE
                viewModelItemStatusOneViewVISIBLEViewGONE = (((viewModelItemStatus) == (1)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // mboundView1 takes the lesson title and mboundView2 the status text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelItemLsonTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemStatusInfo);
            // For example, room_status 1 gives VISIBLE, while 0, 2 or any other value gives GONE
            // and hides the room view.
            this.mboundView3.setVisibility(viewModelItemRoomStatusOneViewVISIBLEViewGONE);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, viewModelRoomClick, false);
            // In the same way, status 1 shows the replay view and every other status hides it. The
            // visibility and the command are set together, so a hidden view still holds its
            // command.
            this.mboundView4.setVisibility(viewModelItemStatusOneViewVISIBLEViewGONE);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView4, viewModelPlayClick, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
