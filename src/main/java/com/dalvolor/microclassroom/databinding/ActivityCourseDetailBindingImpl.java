/*
 * Binds the course-detail screen to a CourseDetailViewModel and a RecyclerView adapter. The view
 * model's observable course item fills an image, the title, level and description texts, and two
 * prefixed texts. Its observable list and item binding drive the RecyclerView, and its close
 * command is attached to a second image. Setters and the two observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, re-reads only
 * the parts each dirty mask needs, re-registers both observables and pushes values to the views,
 * so each kind of change refreshes only its own views.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.MyCourseBean;
import com.dalvolor.microclassroom.ui.me.CourseDetailItemViewModel;
import com.dalvolor.microclassroom.ui.me.CourseDetailViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class ActivityCourseDetailBindingImpl extends ActivityCourseDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The two ids below are located by id, and the other views
        // by binding tags.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fty_top, 9);
        sViewsWithIds.put(R.id.lyt_course, 10);
    }
    /**
     * Bits: 0x1 item field changed, 0x2 list changed, 0x4 adapter set, 0x8 view model set, 0x10
     * full invalidation. The flags are all ones until the constructor's invalidateAll narrows them
     * to 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;

    public ActivityCourseDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCourseDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 is viewModel.item and 1 is viewModel.observableList. The view at
        // index 1 becomes mIv and the view at index 8 becomes the RecyclerView.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[1]
            , (RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Tags used to locate the bound views are cleared once each view is held in a field.
        this.mIv.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.rcView.setTag(null);
        this.tvDesc.setTag(null);
        this.tvLevel.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is needed, because every mask in executeBindings includes it. A full
                // invalidation therefore refreshes everything, including the layout manager.
                mDirtyFlags = 0x10L;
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
        // Id 4 is the adapter and id 8 is the view model, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setAdapter((BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((CourseDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BindingRecyclerViewAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x1e, so a new adapter rebinds just the RecyclerView.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable CourseDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in masks 0x19, 0x1e and 0x18 but not in 0x10. A new view model
            // therefore refreshes the texts, image, list and close command without setting the
            // layout manager again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings, so each observable's
        // change lands in its own handler.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((ObservableField<MyCourseBean>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableList((ObservableList<CourseDetailItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(ObservableField<MyCourseBean> ViewModelItem, int fieldId) {
        // Field id 0 stands for a whole-value change, such as setting the ObservableField's value.
        // Other ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableList(ObservableList<CourseDetailItemViewModel> ViewModelObservableList, int fieldId) {
        // A content change of the observable list arrives with field id 0 and sets bit 0x2, which
        // only the list mask 0x1e contains.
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
            // Flags are copied and cleared under the lock, so a change arriving during the pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts null, so a missing link in the view-model chain leaves the matching
        // values null.
        ObservableField<MyCourseBean> viewModelItem = null;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter<com.dalvolor.microclassroom.ui.me.CourseDetailItemViewModel> adapter = mAdapter;
        java.lang.String viewModelItemTotalLson = null;
        java.lang.String viewModelItemCosCover = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnCloseClickCommand = null;
        ObservableList<CourseDetailItemViewModel> viewModelObservableList = null;
        MyCourseBean viewModelItemGet = null;
        java.lang.String viewModelItemTechName = null;
        java.lang.String viewModelItemResidueLson = null;
        java.lang.String viewModelItemClassType = null;
        java.lang.String viewModelItemCosTitle = null;
        com.dalvolor.microclassroom.ui.me.CourseDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelItemTechNameMboundView6AndroidStringTeacherJavaLangString = null;
        java.lang.String viewModelItemResidueLsonMboundView7AndroidStringResidueLessonJavaLangString = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 covers an item change, a view-model change or a full invalidation.
            // Example: an item update sets only 0x1. Since 0x1 & 0x19 is nonzero while 0x1 & 0x1e
            // and 0x1 & 0x18 are zero, only the course texts and cover image are refreshed.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.item
                        viewModelItem = viewModel.item;
                    }
                    // Registration runs on every such pass, so a replaced view model moves the
                    // listener to the new item field. A null field leaves slot 0 without an
                    // observable.
                    updateRegistration(0, viewModelItem);


                    // The field's value may be null, and then all six course strings stay null.
                    if (viewModelItem != null) {
                        // read viewModel.item.get()
                        viewModelItemGet = viewModelItem.get();
                    }


                    if (viewModelItemGet != null) {
                        // read viewModel.item.get().residueLson
                        viewModelItemResidueLson = viewModelItemGet.getResidue_lson();
                        // read viewModel.item.get().classType
                        viewModelItemClassType = viewModelItemGet.getClass_type();
                        // read viewModel.item.get().cosCover
                        viewModelItemCosCover = viewModelItemGet.getCos_cover();
                        // read viewModel.item.get().techName
                        viewModelItemTechName = viewModelItemGet.getTech_name();
                        // read viewModel.item.get().totalLson
                        viewModelItemTotalLson = viewModelItemGet.getTotal_lson();
                        // read viewModel.item.get().cosTitle
                        viewModelItemCosTitle = viewModelItemGet.getCos_title();
                    }


                    // read (@string/teacher) + (viewModel.item.get().techName)
                    viewModelItemTechNameMboundView6AndroidStringTeacherJavaLangString = mboundView6.getResources().getString(R.string.teacher) + viewModelItemTechName;
                    // read (@string/residue_lesson) + (viewModel.item.get().residueLson)
                    viewModelItemResidueLsonMboundView7AndroidStringResidueLessonJavaLangString = mboundView7.getResources().getString(R.string.residue_lesson) + viewModelItemResidueLson;
            }
            // Mask 0x1e covers a list change, an adapter change, a view-model change or a full
            // invalidation. The list is re-registered in slot 1 each time, so its content changes
            // keep arriving.
            if ((dirtyFlags & 0x1eL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.observableList
                        viewModelObservableList = viewModel.observableList;
                    }
                    updateRegistration(1, viewModelObservableList);
            }
            // The close command is read again only when the view model changes or on a full
            // refresh.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.onCloseClickCommand
                        viewModelOnCloseClickCommand = viewModel.onCloseClickCommand;
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // The cover value goes to ShowImageView.loadimage for mIv, and the five strings go to
            // their text views.
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.mIv, viewModelItemCosCover);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelItemTechNameMboundView6AndroidStringTeacherJavaLangString);
            TextViewBindingAdapter.setText(this.mboundView7, viewModelItemResidueLsonMboundView7AndroidStringResidueLessonJavaLangString);
            TextViewBindingAdapter.setText(this.tvDesc, viewModelItemTotalLson);
            TextViewBindingAdapter.setText(this.tvLevel, viewModelItemClassType);
            TextViewBindingAdapter.setText(this.tvTitle, viewModelItemCosTitle);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Attaches the close command as the click handler of the second image, passing the
            // flag false.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, viewModelOnCloseClickCommand, false);
        }
        // Under mask 0x10 alone, the linear layout manager is set only on a full invalidation,
        // which the constructor always triggers. It is not set again when the view model or the
        // list changes.
        if ((dirtyFlags & 0x10L) != 0) {

            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.rcView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1eL) != 0) {

            // Hands the RecyclerView the item binding, the list and the adapter together, with no
            // item-id provider and no view-holder factory.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.rcView, viewModelItemBinding, viewModelObservableList, adapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory) null);
        }
    }
}
