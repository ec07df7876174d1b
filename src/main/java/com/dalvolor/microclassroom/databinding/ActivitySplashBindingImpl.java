/*
 * Loads the splash screen's ad image from the view model's observable adInfo and attaches the view
 * model's end-ad click command to the tvAdTime text view. setViewModel and changes to adInfo only
 * set bits in mDirtyFlags. executeBindings takes and clears those bits, reruns the image step when
 * they hit mask 0x7 and the click step when they hit mask 0x6. adInfo is the only observed object,
 * as local field 0.
 */
package com.dalvolor.microclassroom.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.R;

public class ActivitySplashBindingImpl extends ActivitySplashBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; of the five slots, 3 and 4 hold the containers found by
        // id, and 1 and 2 hold the bound image and text views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lyt_content, 3);
        sViewsWithIds.put(R.id.lyt_ad, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySplashBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySplashBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observed field, adInfo; the image view comes from slot 1 and the text view
        // from slot 2, the two views whose tags are reset below.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.imageAd.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAdTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x7 and 0x6, so a full invalidation reruns the image and
                // click steps.
                mDirtyFlags = 0x4L;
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
        // Only id 8, the id setViewModel notifies, is accepted; any other id returns false.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.splash.SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.splash.SplashViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in masks 0x7 and 0x6, so a new view model, even null, reloads the image
            // and rebinds the click command.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.AdBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.AdBean> ViewModelAdInfo, int fieldId) {
        // Only fieldId 0 counts. Bit 0x1 hits mask 0x7 but not 0x6, so a new ad value reloads the
        // image and leaves the click command as it was.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        com.dalvolor.microclassroom.ui.splash.SplashViewModel viewModel = mViewModel;
        java.lang.String viewModelAdInfoAdImg = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelEndAdClickCommand = null;
        com.dalvolor.microclassroom.bean.AdBean viewModelAdInfoGet = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.AdBean> viewModelAdInfo = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.adInfo
                    viewModelAdInfo = viewModel.adInfo;
                }
                // Points the listener for local field 0 at the current adInfo, so its later
                // changes reach onFieldChange.
                updateRegistration(0, viewModelAdInfo);


                if (viewModelAdInfo != null) {
                    // read viewModel.adInfo.get()
                    viewModelAdInfoGet = viewModelAdInfo.get();
                }


                // A null view model, adInfo or ad value leaves the image URL null, and loadimage
                // is still called with that null below.
                if (viewModelAdInfoGet != null) {
                    // read viewModel.adInfo.get().ad_img
                    viewModelAdInfoAdImg = viewModelAdInfoGet.getAd_img();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.endAdClickCommand
                    viewModelEndAdClickCommand = viewModel.endAdClickCommand;
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.imageAd, viewModelAdInfoAdImg);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model, a null command is passed here.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvAdTime, viewModelEndAdClickCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adInfo
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
