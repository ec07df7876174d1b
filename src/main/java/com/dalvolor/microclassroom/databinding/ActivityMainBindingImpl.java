/*
 * Fills ActivityMainBinding's views from a MainViewModel. tvGrade shows the grade name, tvVip
 * shows the user's nice name, and imgVip is visible only when is_vip equals 1. The grade and
 * userInfo fields are observed through slots 0 and 1. Their changes, setViewModel and
 * invalidateAll set bits in mDirtyFlags, and executeBindings clears the bits and updates only the
 * views they select.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // These views have no binding expressions and are found by id at slots 4 to 8. The bound
        // views at slots 0 to 3 are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_top, 4);
        sViewsWithIds.put(R.id.user_icon, 5);
        sViewsWithIds.put(R.id.lyt_user_name, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);
        sViewsWithIds.put(R.id.pager_bottom_tab, 8);
    }

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the observable slots for viewModel.grade (0) and viewModel.userInfo
        // (1).
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[6]
            , (me.majiajie.pagerbottomtabstrip.PageBottomTabLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (com.shehuan.niv.NiceImageView) bindings[5]
            );
        this.imgVip.setTag(null);
        this.lytContent.setTag(null);
        this.tvGrade.setTag(null);
        this.tvVip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind flag. Both masks, 0xd (bits 0, 2, 3) and 0xe (bits 1, 2,
                // 3), contain it, so a full bind refreshes every view.
                mDirtyFlags = 0x8L;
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
        // 8 is the view model's variable id here too; any other id is reported as not set.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.main.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.main.MainViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 appears in both 0xd and 0xe, so a new view model re-reads and re-registers
            // both grade and userInfo.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is grade and 1 is
        // userInfo.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGrade((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean>) object, fieldId);
            case 1 :
                return onChangeViewModelUserInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGrade(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> ViewModelGrade, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> ViewModelUserInfo, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGradeGradeName = null;
        com.dalvolor.microclassroom.ui.main.MainViewModel viewModel = mViewModel;
        java.lang.String viewModelUserInfoUserNiceName = null;
        int viewModelUserInfoIsVip1ViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> viewModelGrade = null;
        com.dalvolor.microclassroom.bean.GradeBean viewModelGradeGet = null;
        int viewModelUserInfoIsVip = 0;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> viewModelUserInfo = null;
        com.dalvolor.microclassroom.bean.UserBean viewModelUserInfoGet = null;
        boolean viewModelUserInfoIsVip1 = false;

        // Runs when grade changed (0x1), the view model was replaced (0x4) or on a full bind
        // (0x8).
        if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.grade
                    viewModelGrade = viewModel.grade;
                }
                // Moves slot 0's listener to the current grade field; with a null view model this
                // only removes the old registration.
                updateRegistration(0, viewModelGrade);


                if (viewModelGrade != null) {
                    // read viewModel.grade.get()
                    viewModelGradeGet = viewModelGrade.get();
                }


                // A null grade field or null value leaves the name null, and tvGrade is then given
                // null text.
                if (viewModelGradeGet != null) {
                    // read viewModel.grade.get().grade_name
                    viewModelGradeGradeName = viewModelGradeGet.getGrade_name();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.userInfo
                    viewModelUserInfo = viewModel.userInfo;
                }
                updateRegistration(1, viewModelUserInfo);


                if (viewModelUserInfo != null) {
                    // read viewModel.userInfo.get()
                    viewModelUserInfoGet = viewModelUserInfo.get();
                }


                // A null user leaves is_vip at its default 0 and the name null, so imgVip is
                // hidden and tvVip gets null text.
                if (viewModelUserInfoGet != null) {
                    // read viewModel.userInfo.get().is_vip
                    viewModelUserInfoIsVip = viewModelUserInfoGet.getIs_vip();
                    // read viewModel.userInfo.get().user_nice_name
                    viewModelUserInfoUserNiceName = viewModelUserInfoGet.getUser_nice_name();
                }


                // read viewModel.userInfo.get().is_vip == 1
                viewModelUserInfoIsVip1 = (viewModelUserInfoIsVip) == (1);
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelUserInfoIsVip1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.userInfo.get().is_vip == 1 ? View.VISIBLE : View.GONE
                viewModelUserInfoIsVip1ViewVISIBLEViewGONE = ((viewModelUserInfoIsVip1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Visibility and name are applied together because both derive from the same userInfo
        // read.
        if ((dirtyFlags & 0xeL) != 0) {
            this.imgVip.setVisibility(viewModelUserInfoIsVip1ViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvVip, viewModelUserInfoUserNiceName);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGrade, viewModelGradeGradeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.grade
        flag 1 (0x2L): viewModel.userInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.userInfo.get().is_vip == 1 ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.userInfo.get().is_vip == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
