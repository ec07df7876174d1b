/*
 * Keeps the time-table detail screen's views in step with a TimeTableDetailViewModel and a
 * BindingRecyclerViewAdapter. Setters and observable callbacks only OR a bit into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the lock, reads the
 * model, and writes only to the views whose masks the bits hit. Four observables are watched by
 * local field id: the item field (0), the included toolbar binding (1), the item list (2) and the
 * status name field (3). The included toolbar binding shares this binding's invalidation, pending
 * check, lifecycle owner and execution.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Bits in mDirtyFlags are 0x1 item, 0x2 toolbar, 0x4 list, 0x8 status name, 0x10 adapter, 0x20
 * view model and 0x40 full invalidation. Bits 0x80 to 0x10000 are set only on the local copy
 * inside executeBindings, to record which branch of each status test was taken.
 */
public class ActivityTimeTableDetailBindingImpl extends ActivityTimeTableDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots: the root at 0, tagged views at 1 to 10, and the toolbar layout at
        // 11. setIncludes attaches the toolbar inside the root (index 0), so mapBindings builds it
        // as a nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {11},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView7;

    /**
     * mapBindings walks root into a 12-element array, which the private constructor unpacks by
     * index.
     */
    public ActivityTimeTableDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityTimeTableDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observable local fields and matches ids 0 to 3 in onFieldChange. The
        // array positions must agree with sIncludes and with the tags in the layout.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[6]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.imgIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rcView.setTag(null);
        this.tvPlay.setTag(null);
        this.tvRoom.setTag(null);
        this.tvTag.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting mask with 0x40 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 is inside every mask tested in executeBindings
                // (0x7d, 0x61, 0x74, 0x60, 0x68, 0x40), so this bit alone forces every view
                // update, including the layout manager.
                mDirtyFlags = 0x40L;
        }
        // The toolbar binding is invalidated as well, since its toolbar view model comes from this
        // binding.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while either this binding or the included toolbar binding still
        // holds dirty bits.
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
        // Variable ids 4 and 8 select the adapter and the view model. Any other id returns false
        // and changes nothing. An object of the wrong type for these ids throws
        // ClassCastException.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.english.TimeTableDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // 0x10 falls only in the list mask 0x74 (and the outer 0x7d), so a new adapter re-runs
            // the RecyclerView setup but not the text or visibility updates.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.english.TimeTableDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in the item, list, toolbar and status masks, so a new view model refreshes
            // every bound view except the layout manager, which needs 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included toolbar receives the same lifecycle owner.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings and decides
        // which bit to set. Returning true requests a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.TimeTableBean>) object, fieldId);
            case 1 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
            case 2 :
                return onChangeViewModelObservableList((ObservableList<com.dalvolor.microclassroom.ui.english.TimeTableDetailItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelStatusName((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.TimeTableBean> ViewModelItem, int fieldId) {
        // Only fieldId 0 marks the item dirty. Any other property id returns false and causes no
        // rebind.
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
                    // 0x2 is in none of the masks in executeBindings. The toolbar's own views are
                    // refreshed by executeBindingsOn(include) at the end of each pass.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<com.dalvolor.microclassroom.ui.english.TimeTableDetailItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A list change sets 0x4, which re-runs setAdapter on the RecyclerView with
                    // the current list.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatusName(ObservableField<java.lang.String> ViewModelStatusName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A status name change sets 0x8, which rewrites only the text of mboundView1.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean viewModelItemStatusIsZeroViewModelItemStatusInt0 = false;
        com.dalvolor.microclassroom.bean.TimeTableBean viewModelItemGet = null;
        int viewModelItemRoomStatus = 0;
        boolean viewModelItemRoomStatusIsOne = false;
        java.lang.String viewModelItemMp4recordurl = null;
        boolean viewModelItemMp4recordurlIsNotNull = false;
        boolean viewModelItemMp4recordurlIsLong = false;
        java.lang.String viewModelItemClassType = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = null;
        boolean viewModelItemStatusZeroRoomActive = false;
        boolean viewModelItemStatusOneHasRecord = false;
        boolean viewModelItemStatusOneLongRecord = false;
        com.dalvolor.microclassroom.ui.english.TimeTableDetailViewModel viewModel = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        boolean viewModelItemStatusIsOneViewModelItemStatusInt1 = false;
        java.lang.String viewModelItemTechName = null;
        ObservableList viewModelObservableList = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.TimeTableBean> viewModelItem = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        java.lang.String viewModelItemCourseTime = null;
        int viewModelItemStatus = 0;
        int tvPlayVisibility = 0;
        java.lang.String viewModelItemTechCover = null;
        java.lang.String viewModelItemCosTitle = null;
        int tvRoomVisibility = 0;
        java.lang.String viewModelStatusNameGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelStatusName = null;
        java.lang.String viewModelItemLsonTitle = null;

        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        adapter = mAdapter;
        viewModel = mViewModel;

        if ((dirtyFlags & 0x7dL) != 0) {

            // Item values are read when the item field, the view model or a full invalidation is
            // dirty. If viewModel, its item field or the item value is null, the strings stay null
            // and status stays 0, so the status == 0 test is true.
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.item
                    viewModelItem = (viewModel != null) ? viewModel.item : null;
                    // Re-registering slot 0 moves the listener to the current item field, or drops
                    // it when that field is null. Changes on a replaced field then no longer reach
                    // this binding.
                    updateRegistration(0, viewModelItem);


                    if (viewModelItem != null) {
                        // read viewModel.item.get()
                        viewModelItemGet = viewModelItem.get();
                    }

                    if (viewModelItemGet != null) {
                        // read viewModel.item.get().class_type
                        viewModelItemClassType = viewModelItemGet.getClass_type();
                        // read viewModel.item.get().tech_name
                        viewModelItemTechName = viewModelItemGet.getTech_name();
                        // read viewModel.item.get().course_time
                        viewModelItemCourseTime = viewModelItemGet.getCourse_time();
                        // read viewModel.item.get().status
                        viewModelItemStatus = viewModelItemGet.getStatus();
                        // read viewModel.item.get().tech_cover
                        viewModelItemTechCover = viewModelItemGet.getTech_cover();
                        // read viewModel.item.get().cos_title
                        viewModelItemCosTitle = viewModelItemGet.getCos_title();
                        // read viewModel.item.get().lson_title
                        viewModelItemLsonTitle = viewModelItemGet.getLson_title();
                    }


                    // read viewModel.item.get().status == 0
                    viewModelItemStatusIsZeroViewModelItemStatusInt0 = (viewModelItemStatus) == (0);
                    // read viewModel.item.get().status == 1
                    viewModelItemStatusIsOneViewModelItemStatusInt1 = (viewModelItemStatus) == (1);
                // Each status test sets one bit of a pair on the local copy: 0x10000 or 0x8000 for
                // status 0, and 0x400 or 0x200 for status 1. Later blocks read room_status or
                // mp4recordurl only when their branch was taken.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelItemStatusIsZeroViewModelItemStatusInt0) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelItemStatusIsOneViewModelItemStatusInt1) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }

            // The list and item binding are read whenever the adapter, list, view model or full
            // invalidation is dirty.
            if ((dirtyFlags & 0x74L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                    }
                    // Registration on slot 2 runs even with a null list, so the listener on a
                    // previous list is removed.
                    updateRegistration(2, viewModelObservableList);
            }
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status_name
                        viewModelStatusName = viewModel.status_name;
                    }
                    // Slot 3 follows the current status name field, and a null field drops the old
                    // listener.
                    updateRegistration(3, viewModelStatusName);


                    if (viewModelStatusName != null) {
                        // read viewModel.status_name.get()
                        viewModelStatusNameGet = viewModelStatusName.get();
                    }
            }
        }
        // Entered only when status was 0. For example, status 0 with room_status 1 makes roomIsOne
        // true, and a null item gives room_status 0.
        if ((dirtyFlags & 0x10000L) != 0) {
                // read viewModel.item.get().room_status
                viewModelItemRoomStatus = (viewModelItemGet != null) ? viewModelItemGet.getRoom_status() : 0;


                // read viewModel.item.get().room_status == 1
                viewModelItemRoomStatusIsOne = (viewModelItemRoomStatus) == (1);
        }
        // Entered only when status was 1. It records whether a recording url exists.
        if ((dirtyFlags & 0x400L) != 0) {

                // read viewModel.item.get().mp4recordurl
                viewModelItemMp4recordurl = (viewModelItemGet != null) ? viewModelItemGet.getMp4recordurl() : null;


                // read viewModel.item.get().mp4recordurl != null
                viewModelItemMp4recordurlIsNotNull = (viewModelItemMp4recordurl) != (null);
        }
        // hasRecord is true only for status 1 with a non-null url. For any other status the url
        // fields keep their defaults of null and false.
        if ((dirtyFlags & 0x61L) != 0) {

                // read viewModel.item.get().status == 1 ? viewModel.item.get().mp4recordurl != null : false
                viewModelItemStatusOneHasRecord = (viewModelItemStatusIsOneViewModelItemStatusInt1) ? (viewModelItemMp4recordurlIsNotNull) : (false);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelItemStatusOneHasRecord) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read viewModel.item.get().status == 0 ? viewModel.item.get().room_status == 1 : false
                viewModelItemStatusZeroRoomActive = (viewModelItemStatusIsZeroViewModelItemStatusInt0) ? (viewModelItemRoomStatusIsOne) : (false);
                // roomActive needs status 0 and room_status 1. Status 0 with room_status 1 shows
                // tvRoom; room_status 2, or any status other than 0, leaves it GONE.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelItemStatusZeroRoomActive) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.item.get().status == 0 ? viewModel.item.get().room_status == 1 : false ? View.VISIBLE : View.GONE
                tvRoomVisibility = ((viewModelItemStatusZeroRoomActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Reached only for status 1 with a url. The url is read again and must be longer than 5
        // characters: a 6-character url gives true, a 5-character one false.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModelItemGet != null) {
                    // read viewModel.item.get().mp4recordurl
                    viewModelItemMp4recordurl = viewModelItemGet.getMp4recordurl();
                }

                // read viewModel.item.get().mp4recordurl.length() > 5
                viewModelItemMp4recordurlIsLong = ((viewModelItemMp4recordurl != null) ? viewModelItemMp4recordurl.length() : 0) > (5);
        }
        // With status 1 and a null url, hasRecord is false, so length() is never called and tvPlay
        // is GONE. With status 1 and a 6-character url, tvPlay becomes VISIBLE.
        if ((dirtyFlags & 0x61L) != 0) {

                // read viewModel.item.get().status == 1 && viewModel.item.get().mp4recordurl != null ? viewModel.item.get().mp4recordurl.length() > 5 : false
                viewModelItemStatusOneLongRecord = (viewModelItemStatusOneHasRecord) ? (viewModelItemMp4recordurlIsLong) : (false);
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelItemStatusOneLongRecord) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                // the play button is only shown for a finished lesson with a usable recording url
                tvPlayVisibility = ((viewModelItemStatusOneLongRecord) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x60L) != 0) {

                // The toolbar view model is passed whenever the view model is set or everything is
                // invalidated, and it is null when viewModel is null.
                this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelStatusNameGet);
        }
        // The linear layout manager is applied only on full invalidation, which means once after
        // construction unless invalidateAll is called again.
        if ((dirtyFlags & 0x40L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // All item-derived views are written together, so a change to any item value rewrites
            // every one of them. With a null item the texts are set to null and both tvPlay and
            // tvRoom are GONE.
            com.dalvolor.microclassroom.binding.CircleImageView.showimage(this.imgIcon, viewModelItemTechCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemCourseTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelItemTechName);
            this.tvPlay.setVisibility(tvPlayVisibility);
            this.tvRoom.setVisibility(tvRoomVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, viewModelItemClassType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, viewModelItemLsonTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelItemCosTitle);
        }
        if ((dirtyFlags & 0x74L) != 0) {

            // Passes the item binding, list and adapter to the RecyclerView whenever any of them
            // or the view model changes. ItemIds and ViewHolderFactory are passed as null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        // Runs the toolbar binding's pending work after this one's, so it picks up the toolbar
        // view model set above in the same pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
