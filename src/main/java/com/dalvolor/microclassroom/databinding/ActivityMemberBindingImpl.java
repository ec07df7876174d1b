/*
 * Binds activity_member's views to a MemberViewModel and a list adapter using a bit set of dirty
 * flags. Setters and observable change callbacks OR bits into mDirtyFlags under this object's lock
 * and request a rebind. executeBindings then takes and clears the flags, rereads only the groups
 * whose bits are set, and re-registers listeners on the observable fields. It then writes the
 * values into the views and finally runs the included toolbar binding. Bits 0x80 (viewModel
 * replaced) and 0x100 (set only by invalidateAll) appear in every group mask, so either one
 * refreshes everything.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ActivityMemberBindingImpl extends ActivityMemberBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The table is sized to the 22 binding slots. The root view (slot 0) contains the
        // layout_toolbar include, whose binding is stored in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {11},
            new int[] {R.layout.layout_toolbar});
        // Views that only need an id reference are found by id and placed in slots 12 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rty_top, 12);
        sViewsWithIds.put(R.id.zy_icon, 13);
        sViewsWithIds.put(R.id.tv_zy_title, 14);
        sViewsWithIds.put(R.id.tv_desc, 15);
        sViewsWithIds.put(R.id.dy_icon, 16);
        sViewsWithIds.put(R.id.tv_dy_title, 17);
        sViewsWithIds.put(R.id.sj_icon, 18);
        sViewsWithIds.put(R.id.tv_sj_title, 19);
        sViewsWithIds.put(R.id.lyt_bottom, 20);
        sViewsWithIds.put(R.id.tv_buy, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    public ActivityMemberBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills a 22-element array indexed by
        // slot. The private constructor picks its views out of that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityMemberBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots (0 to 5) handled in onFieldChange. The array indexes
        // must follow the superclass parameter order; for example, bindings[16] is dyIcon,
        // bindings[1] is imgIcon and bindings[6] is message.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[11]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            );
        // Clears the layout tags that mapBindings used to locate each bound view.
        this.imgIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.support.v7.widget.RecyclerView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.message.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view returns it.
        setRootTag(root);
        // Marks everything dirty, so the first pass writes initial values into every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending bits are replaced by 0x100 alone, and because
                // every group mask contains 0x100, all groups still run.
                mDirtyFlags = 0x100L;
        }
        // The toolbar binding is invalidated as well, because executeBindings ends by running it.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or if the included toolbar binding
        // has any.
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
        // Ids 4 and 8 are the same property ids passed to notifyPropertyChanged in setAdapter and
        // setViewModel. Any other id returns false, which tells the caller that this layout has no
        // such variable.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x40, which only the list mask 0x1e0 contains, so a new adapter reruns only the
     * RecyclerView binding.
     */
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80, which every group mask contains, so a new view model rereads every field and
     * reregisters every listener.
     */
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.MemberViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Forwards the lifecycle owner so the included toolbar binding observes under the same
     * lifecycle as this one.
     */
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId is the slot given to updateRegistration: 0 userInfo, 1 noticeInfo, 2 userDesc,
     * 4 vipType, 5 observableList, and 3 the include. Returning true makes the superclass request
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean>) object, fieldId);
            case 1 :
                return onChangeViewModelNoticeInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.NoticeBean>) object, fieldId);
            case 2 :
                return onChangeViewModelUserDesc((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
            case 4 :
                return onChangeViewModelVipType((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.VipTypeBean>) object, fieldId);
            case 5 :
                return onChangeViewModelObservableList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.MemberItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableField reports on set, marks userInfo
     * dirty (0x1); other ids are ignored and cause no rebind.
     */
    private boolean onChangeViewModelUserInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> ViewModelUserInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoticeInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.NoticeBean> ViewModelNoticeInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserDesc(android.databinding.ObservableField<java.lang.String> ViewModelUserDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in none of the group masks in executeBindings, so the rebind it triggers only
     * reaches executeBindingsOn(include).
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
    private boolean onChangeViewModelVipType(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.VipTypeBean> ViewModelVipType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change to the list's contents sets 0x20, which is in mask 0x1e0, so setAdapter is
     * applied again with the same list.
     */
    private boolean onChangeViewModelObservableList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.MemberItemViewModel> ViewModelObservableList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives while binding
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are snapshotted once, so one pass sees a consistent adapter and viewModel
        // even if a setter runs meanwhile.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter adapter = mAdapter;
        com.dalvolor.microclassroom.ui.me.MemberViewModel viewModel = mViewModel;
        java.lang.String viewModelUserInfoUserAvatar = null;
        int viewModelNoticeInfoStatus = 0;
        java.lang.String viewModelVipTypeOrderAmount = null;
        java.lang.String viewModelUserInfoUserNiceName = null;
        java.lang.String viewModelUserDesc = null;
        boolean viewModelNoticeInfoStatusInt1 = false;
        int VISIBLEViewVISIBLEViewV0 = 0;
        java.lang.String stringFormatQuestionPriceCountViewModelVipTypeOrderAmount = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> viewModelUserInfo = null;
        java.lang.String viewModelNoticeInfoNoticeTitle = null;
        com.dalvolor.microclassroom.bean.UserBean viewModelUserInfoGet = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel include1ToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnListClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnYsClickCommand = null;
        com.dalvolor.microclassroom.bean.NoticeBean viewModelNoticeInfoGet = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.VipTypeBean> viewModelVipType = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        com.dalvolor.microclassroom.bean.VipTypeBean viewModelVipTypeGet = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.me.MemberItemViewModel> viewModelObservableList = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnXyClickCommand = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.NoticeBean> viewModelNoticeInfo = null;
        android.databinding.ObservableField<java.lang.String> viewModelUserDesc1 = null;

        // 0x181 = userInfo (0x1) | viewModel (0x80) | full invalidate (0x100).
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.userInfo;
                }
                // Moves the slot-0 listener to the current field. With a null viewModel the field
                // is null, the registration is dropped, and the avatar and nickname stay null.
                updateRegistration(0, viewModelUserInfo);


                // A null field or a null value inside it leaves both strings null, and the views
                // are then given null.
                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.get()
                    viewModelUserInfoGet = viewModelUserInfo.get();
                }


                if (viewModelUserInfoGet != null) {
                    // read viewModel.userInfo.get().userAvatar
                    viewModelUserInfoUserAvatar = viewModelUserInfoGet.getUser_avatar();
                    // read viewModel.userInfo.get().userNiceName
                    viewModelUserInfoUserNiceName = viewModelUserInfoGet.getUser_nice_name();
                }
        }
        // Commands and the toolbar model are plain fields with no listener, so they are reread
        // only when the viewModel changes or on a full invalidate (0x180).
        if ((dirtyFlags & 0x180L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onListClickCommand
                    viewModelOnListClickCommand = viewModel.onListClickCommand;
                    // read viewModel.onYsClickCommand
                    viewModelOnYsClickCommand = viewModel.onYsClickCommand;
                    // read viewModel.onXyClickCommand
                    viewModelOnXyClickCommand = viewModel.onXyClickCommand;
                    // read viewModel.toolbarViewModel
                    include1ToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // 0x1e0 = observableList (0x20) | adapter (0x40) | viewModel (0x80) | full invalidate
        // (0x100).
        if ((dirtyFlags & 0x1e0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.itemBinding
                    viewModelItemBinding = viewModel.itemBinding;
                    // read viewModel.observableList
                    viewModelObservableList = viewModel.observableList;
                }
                // Registers on the list itself, so item additions and removals reach
                // onChangeViewModelObservableList.
                updateRegistration(5, viewModelObservableList);
        }
        // 0x182 covers noticeInfo (0x2) together with the viewModel and full-invalidate bits.
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.noticeInfo
                    viewModelNoticeInfo = viewModel.noticeInfo;
                }
                updateRegistration(1, viewModelNoticeInfo);


                if (viewModelNoticeInfo != null) {
                    // read viewModel.noticeInfo.get()
                    viewModelNoticeInfoGet = viewModelNoticeInfo.get();
                }


                // Without a notice, status stays 0, so the check below is false and the message
                // row becomes GONE. Only status 1 makes it VISIBLE.
                if (viewModelNoticeInfoGet != null) {
                    // read viewModel.noticeInfo.get().status
                    viewModelNoticeInfoStatus = viewModelNoticeInfoGet.getStatus();
                    // read viewModel.noticeInfo.get().noticeTitle
                    viewModelNoticeInfoNoticeTitle = viewModelNoticeInfoGet.getNotice_title();
                }
                // read viewModel.noticeInfo.get().status == 1
                viewModelNoticeInfoStatusInt1 = viewModelNoticeInfoStatus == 1;

            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelNoticeInfoStatusInt1) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.noticeInfo.get().status == 1 ? View.VISIBLE : View.GONE
                VISIBLEViewVISIBLEViewV0 = ((viewModelNoticeInfoStatusInt1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x184 covers userDesc (0x4); a null field or value gives mboundView3 null text.
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userDesc
                    viewModelUserDesc1 = viewModel.userDesc;
                }
                updateRegistration(2, viewModelUserDesc1);


                if (viewModelUserDesc1 != null) {
                    // read viewModel.userDesc.get()
                    viewModelUserDesc = viewModelUserDesc1.get();
                }
        }
        // 0x190 covers vipType (0x10).
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vipType
                    viewModelVipType = viewModel.vipType;
                }
                updateRegistration(4, viewModelVipType);


                if (viewModelVipType != null) {
                    // read viewModel.vipType.get()
                    viewModelVipTypeGet = viewModelVipType.get();
                }


                // A missing vip type leaves orderAmount null, and the question_price_count
                // resource is still formatted with that null argument for mboundView10.
                if (viewModelVipTypeGet != null) {
                    // read viewModel.vipType.get().orderAmount
                    viewModelVipTypeOrderAmount = viewModelVipTypeGet.getOrder_amount();
                }


                // read @string/question_price_count
                stringFormatQuestionPriceCountViewModelVipTypeOrderAmount = mboundView10.getResources().getString(R.string.question_price_count, viewModelVipTypeOrderAmount);
        }

        // The apply phase reuses the same masks, so each view is written only when its inputs were
        // recomputed above.
        if ((dirtyFlags & 0x181L) != 0) {

            com.dalvolor.microclassroom.binding.CircleImageView.showimage(this.imgIcon, viewModelUserInfoUserAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserInfoUserNiceName);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            this.include.setToolbarViewModel(include1ToolbarViewModel);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView5, viewModelOnListClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView8, viewModelOnXyClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelOnYsClickCommand, false);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, stringFormatQuestionPriceCountViewModelVipTypeOrderAmount);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelUserDesc);
        }
        // 0x100 comes only from invalidateAll, so the linear layout manager is set on a full
        // invalidate, not when the viewModel changes.
        if ((dirtyFlags & 0x100L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView4, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1e0L) != 0) {

            // Passes the item binding, the list and the optional adapter, with no item-id or
            // view-holder factory (both null).
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView4, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelNoticeInfoNoticeTitle);
            // Visibility comes from the notice status computed above, with GONE as the default.
            this.message.setVisibility(VISIBLEViewVISIBLEViewV0);
        }
        // Runs the toolbar binding last, after setToolbarViewModel above, so it picks up a new
        // toolbar model in this same pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userInfo
        flag 1 (0x2L): viewModel.noticeInfo
        flag 2 (0x4L): viewModel.userDesc
        flag 3 (0x8L): include
        flag 4 (0x10L): viewModel.vipType
        flag 5 (0x20L): viewModel.observableList
        flag 6 (0x40L): adapter
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): viewModel.noticeInfo.status == 1 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.noticeInfo.status == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
