/*
 * Binds the course detail screen to CourseInfoViewModel through two observed fields and two plain
 * commands. bg_image drives the header image, and data, a CourseDetailBean, drives the title,
 * prices, lesson count, cover and refund text. Each field has its own dirty bit, so a set on one
 * rewrites only its views. setViewModel and invalidateAll raise bits that cover everything the
 * model feeds. executeBindings reads every value null-safely before writing any view, so a missing
 * model, detail or default course leaves the views blank.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Binds CourseInfoViewModel: bg_image is loaded into imageTop and the course detail in
 * viewModel.data fills the title, prices, lesson count, cover and refund note; imageviewBack
 * runs onCloseClickCommand and mboundView9 onXyClickCommand.
 */
public class ActivityCourseInfoBindingImpl extends ActivityCourseInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No includes; instead six views with ids but no bound values get slots 10 to 15, so the
        // superclass can expose them as fields.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbarlayout, 10);
        sViewsWithIds.put(R.id.collapsing_toolbar, 11);
        sViewsWithIds.put(R.id.col1_toolbar, 12);
        sViewsWithIds.put(R.id.sc_view, 13);
        sViewsWithIds.put(R.id.tag_lyt, 14);
        sViewsWithIds.put(R.id.tv_buy, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ActivityCourseInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: 0 to 9 for the root and bound views, 10 to 15 for the id-only views
        // listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCourseInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: 0 viewModel.bg_image, 1 viewModel.data.
        super(bindingComponent, root, 2
            , (android.support.design.widget.AppBarLayout) bindings[10]
            , (android.support.v7.widget.Toolbar) bindings[12]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.support.v4.widget.NestedScrollView) bindings[13]
            , (com.hhl.library.FlowTagLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These views are superclass fields assigned by the super call, so only their marker tags
        // are cleared here.
        this.imageTop.setTag(null);
        this.imageviewBack.setTag(null);
        this.tvTitle.setTag(null);
        this.tvPrice.setTag(null);
        this.tvOldPrice.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.imageInfo.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root so a later bind on it reuses this instance.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask (0xf, 0xd, 0xe, 0xc), so the first pass fills all views;
                // assigning also replaces the all-ones start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No include here, so only this binding's own bits count.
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
        // Only variable id 8, the view model, is accepted; any other id returns false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.course.CourseInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.course.CourseInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 passes 0xd, 0xe and 0xc, so a new model re-reads both fields and both
            // commands.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is bg_image and slot 1 is data, matching the updateRegistration calls below.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelBgImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelData((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CourseDetailBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBgImage(android.databinding.ObservableField<java.lang.String> ViewModelBgImage, int fieldId) {
        // ObservableField.set reports fieldId 0; bit 0x1 later selects only the header image
        // branch.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelData(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CourseDetailBean> ViewModelData, int fieldId) {
        // Bit 0x2 selects only the detail branch, so the header image is not reloaded.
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
            // Snapshot and clear under the lock, so a set arriving mid-pass raises bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.course.CourseInfoViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelBgImage = null;
        java.lang.String viewModelBgImageGet = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnCloseClickCommand = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CourseDetailBean> viewModelData = null;
        com.dalvolor.microclassroom.bean.CourseDetailBean viewModelDataGet = null;
        java.lang.String viewModelDataDodoCourseName = null;
        com.dalvolor.microclassroom.bean.CourseInfoBean viewModelDataDefaultCourse = null;
        java.lang.String viewModelDataDefaultCourseActPrice = null;
        java.lang.String viewModelDataDefaultCourseOriginalPrice = null;
        java.lang.String viewModelDataLsonCount = null;
        java.lang.String viewModelDataDodoCourseAvatar = null;
        java.lang.String viewModelDataRefundExplain = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnXyClickCommand = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Example: bg_image.set(url) gives flags 0x1; 0x1 & 0xd is nonzero while 0x1 & 0xe and
            // 0x1 & 0xc are zero, so only imageTop is loaded.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bg_image
                        viewModelBgImage = viewModel.bg_image;
                    }
                    // Moves the observer to the current field, or drops it for a null model, so
                    // later sets reach onChangeViewModelBgImage.
                    updateRegistration(0, viewModelBgImage);

                    if (viewModelBgImage != null) {
                        // read viewModel.bg_image.get()
                        viewModelBgImageGet = viewModelBgImage.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.data
                        viewModelData = viewModel.data;
                    }
                    // Observes the data field itself, not the bean inside it, so editing the
                    // bean's properties without calling set is not seen.
                    updateRegistration(1, viewModelData);

                    if (viewModelData != null) {
                        // read viewModel.data.get()
                        viewModelDataGet = viewModelData.get();
                    }

                    // Each property is read only when the bean exists; otherwise it stays null and
                    // its view is blanked.
                    if (viewModelDataGet != null) {
                        // read viewModel.data.get().dodo_course_name
                        viewModelDataDodoCourseName = viewModelDataGet.getDodo_course_name();
                    }

                    if (viewModelDataGet != null) {
                        // read viewModel.data.get().default_course
                        viewModelDataDefaultCourse = viewModelDataGet.getDefault_course();
                    }

                    // The prices come from the nested default course, so a detail without one
                    // leaves both price views empty while the title and lesson count still show.
                    if (viewModelDataDefaultCourse != null) {
                        // read viewModel.data.get().default_course.act_price
                        viewModelDataDefaultCourseActPrice = viewModelDataDefaultCourse.getAct_price();
                    }

                    if (viewModelDataDefaultCourse != null) {
                        // read viewModel.data.get().default_course.originalprice
                        viewModelDataDefaultCourseOriginalPrice = viewModelDataDefaultCourse.getOriginalPrice();
                    }

                    if (viewModelDataGet != null) {
                        // read viewModel.data.get().lson_count
                        viewModelDataLsonCount = viewModelDataGet.getLson_count();
                    }

                    if (viewModelDataGet != null) {
                        // read viewModel.data.get().dodo_course_avatar
                        viewModelDataDodoCourseAvatar = viewModelDataGet.getDodo_course_avatar();
                    }

                    if (viewModelDataGet != null) {
                        // read viewModel.data.get().refund_explain
                        viewModelDataRefundExplain = viewModelDataGet.getRefund_explain();
                    }
            }
            // Commands are read without observation and rebound only on a new model or a full
            // invalidate.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onCloseClickCommand
                        viewModelOnCloseClickCommand = viewModel.onCloseClickCommand;
                    }
                    if (viewModel != null) {
                        // read viewModel.onXyClickCommand
                        viewModelOnXyClickCommand = viewModel.onXyClickCommand;
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null model binds null commands to the back image and mboundView9.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.imageviewBack, viewModelOnCloseClickCommand, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView9, viewModelOnXyClickCommand, false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Loads the URL as is through Glide; null for a missing model or field.
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.imageTop, viewModelBgImageGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelDataDodoCourseName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, viewModelDataDefaultCourseActPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOldPrice, viewModelDataDefaultCourseOriginalPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDataLsonCount);
            // The cover is loaded with the same adapter as the header image, so it is not cropped
            // or rounded.
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.imageInfo, viewModelDataDodoCourseAvatar);
            // Written in the same 0xe branch as the other detail values, so the refund note always
            // matches the bean that filled them.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelDataRefundExplain);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.bg_image
        flag 1 (0x2L): viewModel.data
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
