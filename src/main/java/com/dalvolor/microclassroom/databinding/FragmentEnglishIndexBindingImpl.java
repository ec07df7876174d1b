/*
 * Binds the English index fragment's layout to an EnglishIndexViewModel and three supplied
 * RecyclerView adapters, filling three lists, a course image and two click handlers. Setters and
 * observable-change callbacks only record bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the object lock and tests them against
 * masks to choose which view-model fields to read and which views to update. Four observable slots
 * (0 to 3) are watched: freeCourse and the three item lists, each re-registered whenever its mask
 * fires. Bit 0x100, set by invalidateAll, selects every branch, including the layout managers,
 * which are set nowhere else.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.english.EnglishIndexViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

@SuppressWarnings("unchecked")
public class FragmentEnglishIndexBindingImpl extends FragmentEnglishIndexBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rty_bar, 6);
        sViewsWithIds.put(R.id.sc_view, 7);
        sViewsWithIds.put(R.id.rgp_course_type, 8);
        sViewsWithIds.put(R.id.rbt_course_1, 9);
        sViewsWithIds.put(R.id.rbt_course_2, 10);
        sViewsWithIds.put(R.id.sbar_indicator, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public FragmentEnglishIndexBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills the 12-slot array that the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentEnglishIndexBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange. Each
        // bindings index is cast to the view type at that slot, and a mismatch would fail with
        // ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.v7.widget.RecyclerView) bindings[3]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[5]
            , (android.widget.SeekBar) bindings[11]
            , (android.support.v4.widget.NestedScrollView) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.rc1.setTag(null);
        this.rcN.setTag(null);
        this.rvTeacher.setTag(null);
        setRootTag(root);
        // Starts with only bit 0x100 pending, and every mask below includes it, so the first
        // executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x100 alone already selects every branch of
                // executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any change bit awaits executeBindings, which is the only place the
            // field is zeroed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes generic variable ids to the typed setters: 2 is adapter1, 4 is adapter, 9 is
        // adapterN and 8 is viewModel. Any other id returns false and changes nothing, and a value
        // of the wrong type fails its cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setAdapter1((BindingRecyclerViewAdapter) variable);
        }
        else if (4 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (9 == variableId) {
            setAdapterN((BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((EnglishIndexViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter1(@Nullable BindingRecyclerViewAdapter adapter1) {
        // Bit 0x10 lies only in mask 0x198, so the next pass re-runs setAdapter for rc1 alone,
        // with this adapter.
        this.mAdapter1 = adapter1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter adapter) {
        // Bit 0x20 lies only in mask 0x1a4, so this adapter is handed to rvTeacher together with
        // the teacher list.
        this.mAdapter = adapter;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAdapterN(@Nullable BindingRecyclerViewAdapter adapterN) {
        // Bit 0x40 lies only in mask 0x1c2, so the next pass rebuilds the adapter of rcN only.
        this.mAdapterN = adapterN;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable EnglishIndexViewModel viewModel) {
        // Bit 0x80 is in every mask. A new view model therefore makes the next pass re-read all of
        // its fields, move the four observable registrations to its objects and rebind both click
        // commands. Layout managers are not recreated, because that needs 0x100.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is
        // freeCourse, 1 is observableList_n, 2 is observableTeacherList and 3 is observableList_1.
        // Returning true tells the base class that a rebind is needed, and unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFreeCourse((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.FreeCourseBean>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableListN((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.EnglishItemViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModelObservableTeacherList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.TeacherItemViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelObservableList1((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.EnglishItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFreeCourse(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.FreeCourseBean> ViewModelFreeCourse, int fieldId) {
        // Only fieldId 0, the whole-object change id, marks freeCourse dirty. Other ids return
        // false and schedule nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableListN(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.EnglishItemViewModel> ViewModelObservableListN, int fieldId) {
        // Example: a change to observableList_n sets 0x2, which only mask 0x1c2 contains, so the
        // next pass rebinds rcN alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableTeacherList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.TeacherItemViewModel> ViewModelObservableTeacherList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList1(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.EnglishItemViewModel> ViewModelObservableList1, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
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
            // Taking and zeroing the flags inside one lock means a change that arrives during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The single read of the field keeps every branch below working on the same view model.
        com.dalvolor.microclassroom.ui.english.EnglishIndexViewModel viewModel = mViewModel;
        me.tatarka.bindingcollectionadapter2.LayoutManagers.LayoutManagerFactory layoutManagersLinear = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding1 = null;
        com.dalvolor.microclassroom.bean.FreeCourseBean viewModelFreeCourseGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnTimeTableClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnFreeCourseClickCommand = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.EnglishItemViewModel> viewModelObservableListN = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBindingN = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.EnglishItemViewModel> viewModelObservableList1 = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.english.TeacherItemViewModel> viewModelObservableTeacherList = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.FreeCourseBean> viewModelFreeCourse = null;
        java.lang.String viewModelFreeCourseGetImage = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemTeacherBinding = null;

        if ((dirtyFlags & 0x100L) != 0) {
                // shared vertical layout manager factory for rc1 and rcN
                layoutManagersLinear = me.tatarka.bindingcollectionadapter2.LayoutManagers.linear();
        }
        // 0x1ff covers all nine bits, so any pending change enters this block.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is full invalidation (0x100), a replaced view model (0x80) or a freeCourse
            // change (0x1).
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.freeCourse
                        viewModelFreeCourse = viewModel.freeCourse;
                    }
                    // Registers freeCourse in slot 0 so that its changes come back through
                    // onFieldChange. This call runs even when the view model is null and the value
                    // passed is null.
                    updateRegistration(0, viewModelFreeCourse);


                    if (viewModelFreeCourse != null) {
                        // read viewModel.freeCourse.get()
                        viewModelFreeCourseGet = viewModelFreeCourse.get();
                    }


                    // Each link of viewModel.freeCourse.get().getImage() is null-checked. A
                    // missing view model, field or bean leaves the image URL null, and it is
                    // passed to loadimage as is.
                    if (viewModelFreeCourseGet != null) {
                        // read viewModel.freeCourse.get().image
                        viewModelFreeCourseGetImage = viewModelFreeCourseGet.getImage();
                    }
            }
            // 0x1c2 is full invalidation, a replaced view model, adapterN (0x40) or
            // observableList_n (0x2).
            if ((dirtyFlags & 0x1c2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableList_n
                        viewModelObservableListN = viewModel.observableList_n;
                        // read viewModel.itemBinding_n
                        viewModelItemBindingN = viewModel.itemBinding_n;
                    }
                    updateRegistration(1, viewModelObservableListN);
            }
            // 0x1a4 is full invalidation, a replaced view model, adapter (0x20) or the teacher
            // list (0x4).
            if ((dirtyFlags & 0x1a4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemTeacherBinding
                        viewModelItemTeacherBinding = viewModel.itemTeacherBinding;
                        // read viewModel.observableTeacherList
                        viewModelObservableTeacherList = viewModel.observableTeacherList;
                    }
                    updateRegistration(2, viewModelObservableTeacherList);
            }
            // 0x198 is full invalidation, a replaced view model, adapter1 (0x10) or
            // observableList_1 (0x8).
            if ((dirtyFlags & 0x198L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding_1
                        viewModelItemBinding1 = viewModel.itemBinding_1;
                        // read viewModel.observableList_1
                        viewModelObservableList1 = viewModel.observableList_1;
                    }
                    updateRegistration(3, viewModelObservableList1);
            }


            // The commands are plain fields with no registration, so they are re-read only when
            // the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onTimeTableClick
                        viewModelOnTimeTableClick = viewModel.onTimeTableClick;
                        // read viewModel.onFreeCourseClickCommand
                        viewModelOnFreeCourseClickCommand = viewModel.onFreeCourseClickCommand;
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x180L) != 0) {

            // mboundView1 fires onTimeTableClick and the image view fires
            // onFreeCourseClickCommand. Both get false as the third argument.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, viewModelOnTimeTableClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnFreeCourseClickCommand, false);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The image is reloaded whenever 0x181 fires, including when only the value held by
            // freeCourse changed.
            com.dalvolor.microclassroom.binding.ItemRoundImageView.loadimage(this.mboundView2, viewModelFreeCourseGetImage);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // These calls run only under 0x100, so the layout managers are applied on the first
            // pass and after invalidateAll, not on list changes.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rc1, layoutManagersLinear);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcN, layoutManagersLinear);
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rvTeacher, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear(android.support.v7.widget.RecyclerView.HORIZONTAL, false));
        }
        if ((dirtyFlags & 0x198L) != 0) {

            // rc1 pairs observableList_1 and itemBinding_1 with adapter1.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rc1, viewModelItemBinding1, viewModelObservableList1, mAdapter1, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1c2L) != 0) {

            // rcN pairs observableList_n and itemBinding_n with adapterN.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcN, viewModelItemBindingN, viewModelObservableListN, mAdapterN, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
        if ((dirtyFlags & 0x1a4L) != 0) {

            // rvTeacher pairs the teacher list and itemTeacherBinding with mAdapter, the adapter
            // stored by setAdapter under variable id 4.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rvTeacher, viewModelItemTeacherBinding, viewModelObservableTeacherList, mAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.freeCourse
        flag 1 (0x2L): viewModel.observableList_n
        flag 2 (0x4L): viewModel.observableTeacherList
        flag 3 (0x8L): viewModel.observableList_1
        flag 4 (0x10L): adapter1
        flag 5 (0x20L): adapter
        flag 6 (0x40L): adapterN
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
