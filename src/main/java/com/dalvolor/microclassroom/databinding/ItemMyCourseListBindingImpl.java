/*
 * Connects one my-courses row's views to its MyCourseItemViewModel. setViewModel and invalidateAll
 * set bits in mDirtyFlags and schedule a rebind. executeBindings later takes and clears those bits
 * under the same lock, reads item and itemClick off the view model, and pushes the cover, four
 * texts and the click command into the six views. The model is read by plain field access and no
 * observable fields are registered, so changing item in place shows only after setViewModel or
 * invalidateAll runs again.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Concrete item_my_course_list binding: cover, title, class type, teacher and lessons left of the
 * row's MyCourseBean, and the row click.
 */
public class ItemMyCourseListBindingImpl extends ItemMyCourseListBinding {

    /**
     * Both are null because the layout has no included layouts and no views found only by id;
     * every bound view is located through its binding tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 0 to 5 of the mapBindings array fill these fields: 0 is the clickable row root, 1 the
     * cover image, and 2 to 5 the title, class type, teacher and lessons-left texts.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    /**
     * Walks the root's view tree once through mapBindings to collect the tagged views into an
     * array, then hands that array to the private constructor.
     */
    public ItemMyCourseListBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyCourseListBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's binding tag is cleared once it has been found; setRootTag then stores this
        // binding on the root so the bind methods can find it again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills all views, even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because 0x2 is the full-rebind bit;
                // executeBindings's 0x3 mask covers it together with the view-model bit 0x1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones value the field starts with, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same id that setViewModel passes to notifyPropertyChanged. Any other id returns
        // false so the caller knows this layout has no such variable, and a value of another type
        // fails the cast with ClassCastException.
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.MyCourseItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.MyCourseItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORs in bit 0x1 so a pending full rebind (0x2) is kept; the views change only when
            // the scheduled executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the lock means a setViewModel that arrives during this
            // pass sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalvolor.microclassroom.ui.me.MyCourseItemViewModel viewModel = mViewModel;
        com.dalvolor.microclassroom.bean.MyCourseBean viewModelItem = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelItemClick = null;
        java.lang.String viewModelItemCosCover = null;
        java.lang.String viewModelItemCosTitle = null;
        java.lang.String viewModelItemClassType = null;
        java.lang.String viewModelItemTechName = null;
        java.lang.String viewModelItemResidueLson = null;
        java.lang.String viewModelItemTotalLson = null;
        java.lang.String mboundView5ResidueLsonTotalLson = null;

        // Either bit leads to the same refresh of all six views, since there is only one variable.
        // With a null view model or item the fields stay null. The lessons text is a fixed label,
        // then residue, a slash and total, so residue "3" and total "10" end in "3/10".
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                    // read viewModel.itemClick
                    viewModelItemClick = viewModel.itemClick;
                }


                if (viewModelItem != null) {
                    // read viewModel.item.getCos_cover
                    viewModelItemCosCover = viewModelItem.getCos_cover();
                    // read viewModel.item.getCos_title
                    viewModelItemCosTitle = viewModelItem.getCos_title();
                    // read viewModel.item.getClass_type
                    viewModelItemClassType = viewModelItem.getClass_type();
                    // read viewModel.item.getTech_name
                    viewModelItemTechName = viewModelItem.getTech_name();
                    // read viewModel.item.getResidue_lson
                    viewModelItemResidueLson = viewModelItem.getResidue_lson();
                    // read viewModel.item.getTotal_lson
                    viewModelItemTotalLson = viewModelItem.getTotal_lson();
                }


                // read `剩余课时：` + viewModel.item.residue_lson + `/` + viewModel.item.total_lson
                mboundView5ResidueLsonTotalLson = "剩余课时：" + viewModelItemResidueLson + "/" + viewModelItemTotalLson;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView0, viewModelItemClick, false);
            // ItemRoundImageView.loadimage receives the cover url, which is null when there is no
            // item.
            com.dalvolor.microclassroom.binding.ItemRoundImageView.loadimage(this.mboundView1, viewModelItemCosCover);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelItemCosTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelItemClassType);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelItemTechName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5ResidueLsonTotalLson);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
