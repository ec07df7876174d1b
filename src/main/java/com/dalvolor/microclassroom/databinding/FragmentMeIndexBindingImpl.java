/*
 * Fills the fragment_me_index views from a MeIndexViewModel and writes edits in two text views
 * back into the view model's beans. Change signals arrive in three ways: setViewModel,
 * invalidateAll, and onFieldChange for the grade, vip_time and userInfo observables. Each of these
 * only ORs a bit into mDirtyFlags under the object lock and asks for a rebind. executeBindings
 * later takes and clears those bits in one locked step, re-reads only the values whose bits are
 * set, re-registers observers on them and pushes the results into the views. The vip_time
 * observable is read and watched only while the user's is_vip value equals 1.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

/**
 * Registration slots 0, 1 and 2 hold viewModel.grade, viewModel.vip_time and viewModel.userInfo.
 * The slot numbers in updateRegistration, onFieldChange and the constructor's count of 3 must stay
 * in step.
 */
public class FragmentMeIndexBindingImpl extends FragmentMeIndexBinding  {

    /**
     * Null because the layout includes no other bound layouts, so mapBindings has nothing to
     * expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get slots 15 to 21 through this table.
        // Slots 0 to 14 belong to the root and to the views with expressions, so this table and
        // the size 22 passed to mapBindings must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 15);
        sViewsWithIds.put(R.id.twinklingRefreshLayout, 16);
        sViewsWithIds.put(R.id.user_icon, 17);
        sViewsWithIds.put(R.id.lyt_user_info, 18);
        sViewsWithIds.put(R.id.img_vip, 19);
        sViewsWithIds.put(R.id.lyt_account, 20);
        sViewsWithIds.put(R.id.lyt_set, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Like mboundView0, each mboundViewN is the view in slot N of the bindings array. These views
     * have no id, so these fields are the only handle to them.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    /**
     * Its visibility follows userInfo's is_vip value: VISIBLE for 1, GONE otherwise.
     */
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Bound both ways to the grade name inside viewModel.grade.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Shows the vip_time value for a VIP user and the user_vip_resource string for everyone else.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener mboundView4androidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs after mboundView4's text changes and copies the new text into the GradeBean held by
        // viewModel.grade. The view model is read from mViewModel at call time, so a model swapped
        // in later is used without reattaching this listener.
        @Override
        public void onChange() {
            // Inverse of viewModel.grade.grade_name
            //         is viewModel.grade.get().setGrade_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            com.dalvolor.microclassroom.ui.me.MeIndexViewModel viewModel = mViewModel;
            // viewModel.grade
            android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> viewModelGrade = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.grade.get()
            com.dalvolor.microclassroom.bean.GradeBean viewModelGradeGet = null;
            // viewModel.grade != null
            boolean viewModelGradeJavaLangObjectNull = false;

            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // If the view model, its grade field or the field's value is null, the walk stops and
            // the typed text is dropped without error; nothing is created to hold it.
            if (viewModelJavaLangObjectNull) {


                viewModelGrade = viewModel.grade;

                viewModelGradeJavaLangObjectNull = (viewModelGrade) != (null);
                if (viewModelGradeJavaLangObjectNull) {


                    viewModelGradeGet = viewModelGrade.get();

                    if (viewModelGradeGet != null) {
                        // The bean is changed in place; grade itself is not set here.
                        viewModelGradeGet.setGrade_name(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    /**
     * Mirrors the grade listener for tvNickname: the text goes through setUser_nice_name into the
     * UserBean held by viewModel.userInfo, and any null link in that chain drops it.
     */
    private android.databinding.InverseBindingListener tvNicknameandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.userInfo.user_nice_name
            //         is viewModel.userInfo.get().setUser_nice_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(tvNickname);
            // localize variables for thread safety
            // viewModel
            com.dalvolor.microclassroom.ui.me.MeIndexViewModel viewModel = mViewModel;
            // viewModel.userInfo
            android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> viewModelUserInfo = null;
            // viewModel.userInfo != null
            boolean viewModelUserInfoJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.userInfo.get()
            com.dalvolor.microclassroom.bean.UserBean viewModelUserInfoGet = null;



            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUserInfo = viewModel.userInfo;

                viewModelUserInfoJavaLangObjectNull = (viewModelUserInfo) != (null);
                if (viewModelUserInfoJavaLangObjectNull) {


                    viewModelUserInfoGet = viewModelUserInfo.get();

                    if (viewModelUserInfoGet != null) {
                        viewModelUserInfoGet.setUser_nice_name(((java.lang.String) callbackArg_0));
                    }
                }
            }
        }
    };
    // state
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 22-slot array. It places views with ids by the
     * sViewsWithIds table and places the bound views by the binding tag each one carries.
     */
    public FragmentMeIndexBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMeIndexBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable registration slots: 0 for grade, 1 for vip_time and 2 for
        // userInfo, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[16]
            , (com.shehuan.niv.NiceImageView) bindings[17]
            );
        // Clears the tag that marked each bound view for mapBindings, so these views no longer
        // carry binding markers.
        this.lytVip.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.rtyTop.setTag(null);
        this.tvNickname.setTag(null);
        this.tvVip.setTag(null);
        // Links the root view to this binding so that DataBindingUtil.getBinding can find it from
        // the view.
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with the full-refresh bit 0x10, so the first
        // executeBindings fills every view and attaches both text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x10 alone already passes every mask
                // tested in executeBindings except 0x40. The vip_time read instead depends on the
                // is_vip check made during that pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any field or model change until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the only variable id this binding accepts. Any other id returns false and changes
        // nothing.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.MeIndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x8, which is part of every mask that re-reads view-model values. It then notifies
     * listeners of property 8 and schedules a rebind. The new model's observables are registered
     * during that rebind, not here.
     */
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.MeIndexViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, so each cast relies on that slot's
        // fixed type. An unknown slot returns false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGrade((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean>) object, fieldId);
            case 1 :
                return onChangeViewModelVipTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelUserInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGrade(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> ViewModelGrade, int fieldId) {
        // Only fieldId 0 counts, which is the id sent when the whole value changes, as
        // ObservableField.set does. Any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVipTime(android.databinding.ObservableField<java.lang.String> ViewModelVipTime, int fieldId) {
        // Same rule as grade. Bit 0x2 feeds only the 0x1e tests, so a vip_time change re-reads
        // userInfo and rewrites mboundView7's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> ViewModelUserInfo, int fieldId) {
        // Bit 0x4 passes both the 0x1e and the 0x1c masks, so it refreshes VIP visibility, the VIP
        // label, the nickname and mboundView7's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means that a change landing while the
        // views are being updated sets a new bit and triggers another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVipTimeGet = null;
        BindingCommand viewModelOnTranceRecordClickCommand = null;
        java.lang.String viewModelUserInfoUserNiceName = null;
        com.dalvolor.microclassroom.ui.me.MeIndexViewModel viewModel = mViewModel;
        BindingCommand viewModelOnMemberClickCommand = null;
        BindingCommand viewModelOnAboutClickCommand = null;
        BindingCommand viewModelOnSettingClickCommand = null;
        java.lang.String viewModelGradeGradeName = null;
        BindingCommand viewModelOnLoginClickCommand = null;
        BindingCommand viewModelOnFeadBackClickCommand = null;
        // The locals start at null, 0 or false. A missing view model or bean therefore yields null
        // text, an is_vip of 0 and the non-VIP branch.
        int viewModelUserInfoIsVipBoundView3AndroidViewViewGONEViewVISIBLE = 0;
        int viewModelUserInfoIsVip = 0;
        BindingCommand viewModelOnFqaClickCommand = null;
        java.lang.String viewModelUserInfoIsVipMboundView7AndroidStringUserVipResourceViewModelVipTimeGetInt0 = null;
        BindingCommand viewModelOnMyCourseClickCommand = null;
        java.lang.String viewModelUserInfoIsVipTvVipAndroidStringUserIsVipTvVipAndroidStringUserIsNotVip = null;
        BindingCommand viewModelOnMyOrderClickCommand = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> viewModelGrade = null;
        android.databinding.ObservableField<java.lang.String> viewModelVipTime = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> viewModelUserInfo = null;
        boolean viewModelUserInfoIsVipInt0 = false;
        com.dalvolor.microclassroom.bean.GradeBean viewModelGradeGet = null;
        com.dalvolor.microclassroom.bean.UserBean viewModelUserInfoGet = null;

        // 0x1f covers the five source bits: grade 0x1, vip_time 0x2, userInfo 0x4, viewModel 0x8
        // and full refresh 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is grade, viewModel and full refresh. For example, a grade.set leaves
            // dirtyFlags at 0x1, which passes this test but fails 0x1e, 0x1c and 0x18, so only
            // mboundView4's text is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grade
                        viewModelGrade = viewModel.grade;
                    }
                    // Runs on every pass through this block, moving the slot-0 observer to the
                    // current model's grade field, or clearing it when that field is null.
                    updateRegistration(0, viewModelGrade);


                    if (viewModelGrade != null) {
                        // read viewModel.grade.get()
                        viewModelGradeGet = viewModelGrade.get();
                    }


                    if (viewModelGradeGet != null) {
                        // read viewModel.grade.gradeName
                        viewModelGradeGradeName = viewModelGradeGet.getGrade_name();
                    }
            }

            // 0x1e is vip_time, userInfo, viewModel and full refresh. vip_time is included because
            // mboundView7's text depends on is_vip, which must be re-read before vip_time can be
            // chosen.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userInfo
                        viewModelUserInfo = viewModel.userInfo;
                    }
                    updateRegistration(2, viewModelUserInfo);


                    if (viewModelUserInfo != null) {
                        // read viewModel.userInfo.get()
                        viewModelUserInfoGet = viewModelUserInfo.get();
                    }


                    if (viewModelUserInfoGet != null) {
                        // read viewModel.userInfo.isVip
                        viewModelUserInfoIsVip = viewModelUserInfoGet.getIs_vip();
                    }


                    // read viewModel.userInfo.isVip == 1
                    viewModelUserInfoIsVipInt0 = (viewModelUserInfoIsVip) == (1);
                // Records the branch in the local flags: 0x40 when is_vip is 1, and 0x20
                // otherwise. Later in this pass, 0x40 decides whether vip_time is read and
                // registered.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelUserInfoIsVipInt0) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelUserInfoIsVipInt0) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                    // For example, is_vip 2 is not 1, so tvVip gets user_is_not_vip and
                    // mboundView3 becomes GONE. Only exactly 1 counts as VIP.
                    if((dirtyFlags & 0x1cL) != 0) {
                        // read viewModel.userInfo.isVip == 1 ? @string/user_is_vip : @string/user_is_not_vip
                        viewModelUserInfoIsVipTvVipAndroidStringUserIsVipTvVipAndroidStringUserIsNotVip = ((viewModelUserInfoIsVipInt0) ? (tvVip.getResources().getString(R.string.user_is_vip)) : (tvVip.getResources().getString(R.string.user_is_not_vip)));
                        // read viewModel.userInfo.isVip == 1 ? View.VISIBLE : View.GONE
                        viewModelUserInfoIsVipBoundView3AndroidViewViewGONEViewVISIBLE = ((viewModelUserInfoIsVipInt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            // The nickname depends on userInfo, viewModel and full refresh (0x1c) but not on
            // vip_time, so a vip_time change leaves tvNickname untouched.
            if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModelUserInfoGet != null) {
                            // read viewModel.userInfo.userNiceName
                            viewModelUserInfoUserNiceName = viewModelUserInfoGet.getUser_nice_name();
                        }
                }
            }

            // The click commands are plain fields of the view model, not observables. They are
            // re-read only for a new view model or a full refresh (0x18).
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onMemberClickCommand
                        viewModelOnMemberClickCommand = viewModel.onMemberClickCommand;
                        // read viewModel.onAboutClickCommand
                        viewModelOnAboutClickCommand = viewModel.onAboutClickCommand;
                        // read viewModel.onSettingClickCommand
                        viewModelOnSettingClickCommand = viewModel.onSettingClickCommand;
                        // read viewModel.onLoginClickCommand
                        viewModelOnLoginClickCommand = viewModel.onLoginClickCommand;
                        // read viewModel.onFeadBackClickCommand
                        viewModelOnFeadBackClickCommand = viewModel.onFeadBackClickCommand;
                        // read viewModel.onTranceRecordClickCommand
                        viewModelOnTranceRecordClickCommand = viewModel.onTranceRecordClickCommand;
                        // read viewModel.onFqaClickCommand
                        viewModelOnFqaClickCommand = viewModel.onFqaClickCommand;
                        // read viewModel.onMyCourseClickCommand
                        viewModelOnMyCourseClickCommand = viewModel.onMyCourseClickCommand;
                        // read viewModel.onMyOrderClickCommand
                        viewModelOnMyOrderClickCommand = viewModel.onMyOrderClickCommand;
                    }
            }
        }


        // Runs only when the is_vip check above found 1. For other users this block is skipped and
        // viewModelVipTimeGet stays null, which the non-VIP text does not use.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.vip_time
                    viewModelVipTime = viewModel.vip_time;
                }
                updateRegistration(1, viewModelVipTime);


                if (viewModelVipTime != null) {
                    // read viewModel.vip_time.get()
                    viewModelVipTimeGet = viewModelVipTime.get();
                }
        }

        // For example, with is_vip 1 and vip_time holding a string, mboundView7 shows that string.
        // With is_vip 0 it shows user_vip_resource even if vip_time has a value. A VIP user whose
        // vip_time is null gets null text.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewModel.userInfo.isVip == 1 ? viewModel.vip_time.get() : @string/user_vip_resource
                viewModelUserInfoIsVipMboundView7AndroidStringUserVipResourceViewModelVipTimeGetInt0 = ((viewModelUserInfoIsVipInt0) ? (viewModelVipTimeGet) : (mboundView7.getResources().getString(R.string.user_vip_resource)));
        }
        // Sends each view's clicks to the matching view-model command. With no view model, every
        // command passed here is null.
        if ((dirtyFlags & 0x18L) != 0) {

            ViewAdapter.onClickCommand(this.lytVip, viewModelOnMemberClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelOnTranceRecordClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelOnMyCourseClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelOnFeadBackClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView13, viewModelOnAboutClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView14, viewModelOnSettingClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView8, viewModelOnFqaClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView9, viewModelOnMyOrderClickCommand, false);
            ViewAdapter.onClickCommand(this.rtyTop, viewModelOnLoginClickCommand, false);
        }
        // The nickname, VIP label and VIP icon visibility share the 0x1c condition, so they always
        // change together.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView3.setVisibility(viewModelUserInfoIsVipBoundView3AndroidViewViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNickname, viewModelUserInfoUserNiceName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVip, viewModelUserInfoIsVipTvVipAndroidStringUserIsVipTvVipAndroidStringUserIsNotVip);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGradeGradeName);
        }
        // The watchers are attached only on a full refresh. The listeners read mViewModel when the
        // text changes, so they need no reattaching when the model changes.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the inverse listener is installed; the three null callbacks add no
            // before-change, on-change or after-change hooks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView4, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView4androidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvNickname, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvNicknameandroidTextAttrChanged);
        }
        // Uses the same 0x1e mask that chose this text, so mboundView7 follows changes to vip_time
        // as well as to userInfo.
        if ((dirtyFlags & 0x1eL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelUserInfoIsVipMboundView7AndroidStringUserVipResourceViewModelVipTimeGetInt0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.grade
        flag 1 (0x2L): viewModel.vip_time
        flag 2 (0x4L): viewModel.userInfo
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all (invalidateAll)
        flag 5 (0x20L): viewModel.userInfo.isVip != 1
        flag 6 (0x40L): viewModel.userInfo.isVip == 1
        flags 7-10 (0x80L-0x400L): branches of the tvVip text and mboundView3 visibility
    flag mapping end*/
}
