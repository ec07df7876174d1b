/*
 * Fills in the calligraphy detail binding. It maps the inflated view tree into fields and tracks
 * changed inputs in a bit mask. On each rebind it copies the course title, description and cover
 * from viewModel.item into views and passes the toolbar view model to the included toolbar
 * binding. setViewModel and change callbacks from the observed item set bits and request a rebind.
 * executeBindings reads and clears the mask under the lock, then updates only the views whose
 * inputs are dirty. The toolbar binding is invalidated, checked and executed together with this
 * one.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityCalligraphyDetailBindingImpl extends ActivityCalligraphyDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 view slots: 0 is the root, 1 to 3 are the cover and two text views, 4 is the toolbar
        // include, and 5 to 7 are the views looked up by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The toolbar layout sits inside slot 0, the root, and its binding lands in slot 4.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {4},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        // Views that have ids but no binding expressions, each mapped to its slot index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.fly_top, 5);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.player, 6);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.rv_list, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ActivityCalligraphyDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the 8-slot array that the private
        // constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCalligraphyDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: slot 0 is viewModel.item and slot 1 is include, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[4]
            , (xyz.doikki.videoplayer.player.VideoView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[7]
            );
        // Clears the tags that were used to find bound views during mapping, so these views carry
        // no leftover tag.
        this.imgCorver.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "all" flag. Both masks tested in executeBindings, 0xd and 0xc,
                // contain it, so every branch runs on the next pass.
                mDirtyFlags = 0x8L;
        }
        // The toolbar binding is invalidated too, because it keeps its own dirty flags.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work counts if either this binding or the toolbar binding has dirty flags.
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
        // 8 is the variable id for viewModel, the same id passed to notifyPropertyChanged. Any
        // other id leaves the binding unchanged and returns false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.calligraphy.CalligraphyDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.calligraphy.CalligraphyDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks 0xd and 0xc, so a new model refreshes the texts, the cover
            // and the toolbar model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        // Schedules a rebind rather than running it now, so several setter calls can share one
        // pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The toolbar binding receives the same lifecycle owner, so LiveData it observes follows
        // this screen.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 0 is registered for
        // viewModel.item in executeBindings, and slot 1 is the include. Unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItem((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CalligraphyResultBean>) object, fieldId);
            case 1 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItem(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CalligraphyResultBean> ViewModelItem, int fieldId) {
        // ObservableField.set reports fieldId 0, meaning the whole value changed. Other ids mark
        // nothing and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // 0x2 is in neither 0xd nor 0xc, so a toolbar change only leads to
        // executeBindingsOn(include) on the next pass.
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
            // The mask is snapshotted and cleared under the lock, so changes that arrive during
            // binding set fresh bits and cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingExpressionViewModelItemGetCourseTitle = null;
        com.dalvolor.microclassroom.ui.calligraphy.CalligraphyDetailViewModel viewModel = mViewModel;
        java.lang.String androidxDatabindingExpressionViewModelItemGetCourseDescription = null;
        java.lang.String androidxDatabindingExpressionViewModelItemGetFirstContentCover = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        com.dalvolor.microclassroom.bean.CalligraphyResultBean androidxDatabindingExpressionViewModelItemGet = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.CalligraphyResultBean> viewModelItem = null;

        // 0xd is item (0x1), viewModel (0x4) or all (0x8). For example, item.set(bean) sets 0x1:
        // 0x1 & 0xd is not zero, so the texts and cover refresh, while 0x1 & 0xc is zero, so the
        // toolbar is left alone.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }
                // Runs even when viewModelItem is null, so a model swap removes the listener from
                // the old item and attaches one to the new item.
                updateRegistration(0, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.get()
                    androidxDatabindingExpressionViewModelItemGet = viewModelItem.get();
                }


                // If the model, its item or the bean is null, all three strings stay null and null
                // is passed to the views.
                if (androidxDatabindingExpressionViewModelItemGet != null) {
                    // read viewModel.item.get().CourseTitle
                    androidxDatabindingExpressionViewModelItemGetCourseTitle = androidxDatabindingExpressionViewModelItemGet.getCourse_title();
                    // read viewModel.item.get().CourseDescription
                    androidxDatabindingExpressionViewModelItemGetCourseDescription = androidxDatabindingExpressionViewModelItemGet.getCourse_description();
                    // read viewModel.item.get().FirstContentCover
                    androidxDatabindingExpressionViewModelItemGetFirstContentCover = androidxDatabindingExpressionViewModelItemGet.getFirst_content_cover();
                }
        }
        // 0xc is viewModel or all. The toolbar model is read only when the model object itself was
        // replaced or everything was invalidated.
        if ((dirtyFlags & 0xcL) != 0) {



                if (viewModel != null) {
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // All three views are updated together, because they depend on the same dirty bits.
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.imgCorver, androidxDatabindingExpressionViewModelItemGetFirstContentCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidxDatabindingExpressionViewModelItemGetCourseTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidxDatabindingExpressionViewModelItemGetCourseDescription);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null model passes a null toolbar view model to the include.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // Runs on every pass whatever the flags are; the toolbar binding then executes only its
        // own pending work.
        executeBindingsOn(include);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.item
        flag 1 (0x2L): include
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
