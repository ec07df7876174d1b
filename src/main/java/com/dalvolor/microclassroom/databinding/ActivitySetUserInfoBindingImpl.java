/*
 * Connects SetUserInfoViewModel to the layout through a set of dirty bits. setViewModel,
 * invalidateAll, and change callbacks from the three observed ObservableFields or the toolbar
 * include each set a bit and ask for a rebind. executeBindings takes and clears the bits under the
 * lock and re-reads only the model paths whose masks match. It also re-registers the observed
 * fields so that later set calls reach onFieldChange. It then pushes text, the click command and
 * the toolbar model into the views, and after that runs the include's own bindings. A null model,
 * or a null link anywhere in a chain, leaves the bound text or command null.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Binds SetUserInfoViewModel: the nickname row runs onSetNameCommand and shows
 * userInfo.user_nice_name; sex.sex_type and grade.grade_name fill their rows, and the toolbar
 * gets toolbarViewModel.
 */
public class ActivitySetUserInfoBindingImpl extends ActivitySetUserInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 to 4 are the tagged root, the nickname row and the three text
        // views; 5 is the toolbar include placed inside slot 0; 6 to 9 are the views found by id
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt_user_icon, 6);
        sViewsWithIds.put(R.id.user_icon, 7);
        sViewsWithIds.put(R.id.lyt_sex, 8);
        sViewsWithIds.put(R.id.lyt_grade, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ActivitySetUserInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the ten-slot array from the view tree using the include and id tables
        // above, and the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySetUserInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields: 0 viewModel.userInfo, 1 viewModel.sex, 2 viewModel.grade,
        // 3 include.
        super(bindingComponent, root, 4
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's mapping tag is cleared once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view's tag.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the all flag and lies inside every mask in executeBindings (0x37, 0x31,
                // 0x32, 0x34, 0x30), so the next pass re-reads and re-sets every bound value.
                mDirtyFlags = 0x20L;
        }
        // The include keeps its own flags, so it has to be invalidated separately.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true while any flag of this binding is set; otherwise the answer depends on
            // whether the toolbar include has pending work.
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
        // Id 8 is the viewModel variable; any other id is not consumed and returns false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.setting.SetUserInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.setting.SetUserInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies inside all five masks, so a new model, or null, refreshes every value the
            // screen binds.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the toolbar include shares the same lifecycle.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These ids match the updateRegistration calls in executeBindings: 0 is userInfo, 1 sex, 2
        // grade, and 3 the include; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelUserInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean>) object, fieldId);
            case 1 :
                return onChangeViewModelSex((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.SexBean>) object, fieldId);
            case 2 :
                return onChangeViewModelGrade((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean>) object, fieldId);
            case 3 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelUserInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> ViewModelUserInfo, int fieldId) {
        // Field id 0 is the whole-value change an ObservableField raises on set, and other ids are
        // ignored. For example, userInfo.set marks 0x1, which matches only the 0x31 mask, so only
        // the nickname text is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSex(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.SexBean> ViewModelSex, int fieldId) {
        // Marking 0x2 matches only the 0x32 mask, so a new sex value re-reads sex_type and updates
        // the sex text alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGrade(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> ViewModelGrade, int fieldId) {
        // Marking 0x4 matches only the 0x34 mask, so the rebind is limited to the grade text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 lies in none of the masks in executeBindings, so it only makes
                    // hasPendingBindings true; the include refreshes its own views through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together under the lock, so a change made while the
            // views update stays in mDirtyFlags for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.setting.SetUserInfoViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnSetNameCommand = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.UserBean> viewModelUserInfo = null;
        com.dalvolor.microclassroom.bean.UserBean viewModelUserInfoGet = null;
        java.lang.String viewModelUserInfoUserNiceName = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.SexBean> viewModelSex = null;
        com.dalvolor.microclassroom.bean.SexBean viewModelSexGet = null;
        java.lang.String viewModelSexSexType = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.GradeBean> viewModelGrade = null;
        com.dalvolor.microclassroom.bean.GradeBean viewModelGradeGet = null;
        java.lang.String viewModelGradeGradeName = null;

        // 0x37 is the union of the four read masks; when only the include bit 0x8 is set, no model
        // path is read.
        if ((dirtyFlags & 0x37L) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userInfo
                        viewModelUserInfo = viewModel.userInfo;
                    }
                    // Re-registering on each pass moves the listener to the current
                    // ObservableField, or drops it when the model or field is null, so only the
                    // field in use triggers onFieldChange.
                    updateRegistration(0, viewModelUserInfo);

                    if (viewModelUserInfo != null) {
                        // read viewModel.userInfo.get()
                        viewModelUserInfoGet = viewModelUserInfo.get();
                    }

                    // Each link of the chain is null-checked; if the model, userInfo or its value
                    // is null, the nickname text is set to null.
                    if (viewModelUserInfoGet != null) {
                        // read viewModel.userInfo.get().user_nice_name
                        viewModelUserInfoUserNiceName = viewModelUserInfoGet.getUser_nice_name();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sex
                        viewModelSex = viewModel.sex;
                    }
                    // This is the same registration for slot 1; after it, sex changes set bit 0x2.
                    updateRegistration(1, viewModelSex);

                    if (viewModelSex != null) {
                        // read viewModel.sex.get()
                        viewModelSexGet = viewModelSex.get();
                    }

                    if (viewModelSexGet != null) {
                        // read viewModel.sex.get().sex_type
                        viewModelSexSexType = viewModelSexGet.getSex_type();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.grade
                        viewModelGrade = viewModel.grade;
                    }
                    // This is the same registration for slot 2; after it, grade changes set bit
                    // 0x4.
                    updateRegistration(2, viewModelGrade);

                    if (viewModelGrade != null) {
                        // read viewModel.grade.get()
                        viewModelGradeGet = viewModelGrade.get();
                    }

                    if (viewModelGradeGet != null) {
                        // read viewModel.grade.get().grade_name
                        viewModelGradeGradeName = viewModelGradeGet.getGrade_name();
                    }
            }
            // toolbarViewModel and onSetNameCommand are not observed, so they are re-read only
            // when the model itself changes or everything is invalidated.
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
                    if (viewModel != null) {
                        // read viewModel.onSetNameCommand
                        viewModelOnSetNameCommand = viewModel.onSetNameCommand;
                    }
            }
        }
        // Writes are kept apart from reads so each view is touched only when its mask matched; for
        // example, a grade change alone reaches only mboundView4.
        if ((dirtyFlags & 0x30L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            // Attaches onSetNameCommand as the click command of the nickname row, mboundView1.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnSetNameCommand, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelUserInfoUserNiceName);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelSexSexType);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGradeGradeName);
        }
        // The include's pending bindings run after its toolbar model was set above, so it binds
        // the new model in the same pass.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userInfo
        flag 1 (0x2L): viewModel.sex
        flag 2 (0x4L): viewModel.grade
        flag 3 (0x8L): include
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
