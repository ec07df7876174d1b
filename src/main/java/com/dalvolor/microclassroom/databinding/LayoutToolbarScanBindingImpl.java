/*
 * Connects the scan toolbar layout's views to a ToolbarViewModel through bit flags. Construction
 * finds the six tagged views, clears their tags and requests a full bind. The view-model setter
 * and the six observable change handlers OR bits into mDirtyFlags under the instance lock and ask
 * for a rebind. executeBindings swaps the flags out, re-reads only the view-model values their
 * bits select, re-attaches listeners to those observables, and applies visibility, text and click
 * commands to the views.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dalvolor.microclassroom.vm.ToolbarViewModel;

/**
 * buttomLineView is the only view field declared here; the other five come from
 * LayoutToolbarScanBinding.
 */
public class LayoutToolbarScanBindingImpl extends LayoutToolbarScanBinding  {

    /**
     * Left null, so view lookup relies on binding tags alone, with no included layouts and no
     * extra id-mapped views.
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
    private final android.view.View buttomLineView;

    public LayoutToolbarScanBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Produces an array of six views found under root; the private constructor relies on its
        // index order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LayoutToolbarScanBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array indexes map 0 to the toolbar, 1 to the back icon, 2 to the title, 3 to the right
        // text, 4 to the right icon and 5 to the bottom line; the separate 6 here reserves
        // observable slots 0 to 5.
        super(bindingComponent, root, 6
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Removes the lookup tags once the views are mapped, so the views keep no leftover tag.
        this.ivBack.setTag(null);
        this.ivRightIcon.setTag(null);
        this.buttomLineView = (android.view.View) bindings[5];
        this.buttomLineView.setTag(null);
        this.toolbar.setTag(null);
        this.tvRightText.setTag(null);
        this.tvTitle.setTag(null);
        // Attaches this binding to the root view so binding the same root again finds this object.
        setRootTag(root);
        // Must follow the field assignments above, because the pass it schedules writes to every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x80; every mask in executeBindings contains
                // 0x80, so one full pass refreshes all views.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from any change until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only variable id 1; other ids give false, and a non-ToolbarViewModel object
        // under id 1 fails at the cast.
        boolean variableSet = true;
        // 1 is the id of the toolbarViewModel variable
        if (1 == variableId) {
            setToolbarViewModel((ToolbarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setToolbarViewModel(@Nullable com.dalvolor.microclassroom.vm.ToolbarViewModel ToolbarViewModel) {
        this.mToolbarViewModel = ToolbarViewModel;
        synchronized(this) {
            // Because 0x40 appears in every read mask, a new view model refreshes all observables
            // and all three commands.
            mDirtyFlags |= 0x40L;
        }
        // Notifies property listeners with id 1 before the rebind request that applies the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls: 0 right icon visibility, 1 right text
        // visibility, 2 back icon visibility, 3 title, 4 bottom line visibility, 5 right text; any
        // other slot gives false and no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarViewModelRightIconVisibleObservable((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeToolbarViewModelRightTextVisibleObservable((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeToolbarViewModelLeftIconVisibleObservable((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeToolbarViewModelTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeToolbarViewModelButtomLineVisibleObservable((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeToolbarViewModelRightText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightIconVisibleObservable(android.databinding.ObservableInt ToolbarViewModelRightIconVisibleObservable, int fieldId) {
        // Only fieldId 0, a change of the observable's whole value, marks bit 0x1 and returns true
        // so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightTextVisibleObservable(android.databinding.ObservableInt ToolbarViewModelRightTextVisibleObservable, int fieldId) {
        // Marks bit 0x2, which selects only the right text visibility read and write.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelLeftIconVisibleObservable(android.databinding.ObservableInt ToolbarViewModelLeftIconVisibleObservable, int fieldId) {
        // Marks bit 0x4, affecting only the back icon visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelTitleText(android.databinding.ObservableField<java.lang.String> ToolbarViewModelTitleText, int fieldId) {
        // Marks bit 0x8 for the title text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelButtomLineVisibleObservable(android.databinding.ObservableInt ToolbarViewModelButtomLineVisibleObservable, int fieldId) {
        // Marks bit 0x10 for the bottom line visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarViewModelRightText(android.databinding.ObservableField<java.lang.String> ToolbarViewModelRightText, int fieldId) {
        // Marks bit 0x20 for the right text content.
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
        long dirtyFlags = 0;
        // Copying then zeroing the flags under the lock lets changes made during this pass set new
        // bits for a following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One local read keeps the pass consistent with a single view model.
        com.dalvolor.microclassroom.vm.ToolbarViewModel toolbarViewModel = mToolbarViewModel;
        // Defaults stand when the view model is null: null commands and texts, and 0 visibilities,
        // which equals View.VISIBLE.
        me.goldze.mvvmhabit.binding.command.BindingCommand toolbarViewModelBackOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand toolbarViewModelRightTextOnClick = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand toolbarViewModelRightIconOnClick = null;
        android.databinding.ObservableInt viewModelRightIconVisibleObservable = null;
        int viewModelRightIconVisibleObservableGet = 0;
        android.databinding.ObservableInt viewModelRightTextVisibleObservable = null;
        int viewModelRightTextVisibleObservableGet = 0;
        android.databinding.ObservableInt viewModelLeftIconVisibleObservable = null;
        int viewModelLeftIconVisibleObservableGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        java.lang.String viewModelTitleTextGet = null;
        android.databinding.ObservableInt viewModelButtomLineVisibleObservable = null;
        int viewModelButtomLineVisibleObservableGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelRightText = null;
        java.lang.String viewModelRightTextGet = null;

        // Nothing is read or written when no bit in 0xff is set.
        if ((dirtyFlags & 0xffL) != 0) {

            // Commands are not observable, so only a view-model swap or full invalidate reloads
            // them.
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightTextOnClick
                        toolbarViewModelRightTextOnClick = toolbarViewModel.rightTextOnClick;
                        // read toolbarViewModel.backOnClick
                        toolbarViewModelBackOnClick = toolbarViewModel.backOnClick;
                        // read toolbarViewModel.rightIconOnClick
                        toolbarViewModelRightIconOnClick = toolbarViewModel.rightIconOnClick;
                    }
            }
            // Example: flags 0x40 after setToolbarViewModel; 0x40 & 0xc1 is nonzero, so this group
            // and every other group run, re-reading all values.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightIconVisibleObservable
                        viewModelRightIconVisibleObservable = toolbarViewModel.rightIconVisibleObservable;
                    }
                    // Re-points slot 0's listener at the current observable or removes it on null,
                    // so an old view model's observable no longer triggers rebinds.
                    updateRegistration(0, viewModelRightIconVisibleObservable);

                    if (viewModelRightIconVisibleObservable != null) {
                        // read toolbarViewModel.rightIconVisibleObservable.get()
                        viewModelRightIconVisibleObservableGet = viewModelRightIconVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightTextVisibleObservable
                        viewModelRightTextVisibleObservable = toolbarViewModel.rightTextVisibleObservable;
                    }
                    updateRegistration(1, viewModelRightTextVisibleObservable);

                    if (viewModelRightTextVisibleObservable != null) {
                        // read toolbarViewModel.rightTextVisibleObservable.get()
                        viewModelRightTextVisibleObservableGet = viewModelRightTextVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.leftIconVisibleObservable
                        viewModelLeftIconVisibleObservable = toolbarViewModel.leftIconVisibleObservable;
                    }
                    updateRegistration(2, viewModelLeftIconVisibleObservable);

                    if (viewModelLeftIconVisibleObservable != null) {
                        // read toolbarViewModel.leftIconVisibleObservable.get()
                        viewModelLeftIconVisibleObservableGet = viewModelLeftIconVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.titleText
                        viewModelTitleText = toolbarViewModel.titleText;
                    }
                    // Slot 3 watches the title field; its handler sets 0x8, selecting this group.
                    updateRegistration(3, viewModelTitleText);

                    if (viewModelTitleText != null) {
                        // read toolbarViewModel.titleText.get()
                        viewModelTitleTextGet = viewModelTitleText.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.buttomLineVisibleObservable
                        viewModelButtomLineVisibleObservable = toolbarViewModel.buttomLineVisibleObservable;
                    }
                    updateRegistration(4, viewModelButtomLineVisibleObservable);

                    if (viewModelButtomLineVisibleObservable != null) {
                        // read toolbarViewModel.buttomLineVisibleObservable.get()
                        viewModelButtomLineVisibleObservableGet = viewModelButtomLineVisibleObservable.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (toolbarViewModel != null) {
                        // read toolbarViewModel.rightText
                        viewModelRightText = toolbarViewModel.rightText;
                    }
                    // Slot 5 watches the right text field; its handler sets 0x20.
                    updateRegistration(5, viewModelRightText);

                    if (viewModelRightText != null) {
                        // read toolbarViewModel.rightText.get()
                        viewModelRightTextGet = viewModelRightText.get();
                    }
            }
        }
        // Each write reuses its read group's mask, so views change only for values re-read in this
        // pass; visibility ints go unchanged into setVisibility.
        if ((dirtyFlags & 0xc4L) != 0) {
            this.ivBack.setVisibility(viewModelLeftIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // All three click commands are rebound together with false as the third argument, and
            // null commands when no view model is set.
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, toolbarViewModelBackOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivRightIcon, toolbarViewModelRightIconOnClick, false);
            me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvRightText, toolbarViewModelRightTextOnClick, false);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            this.ivRightIcon.setVisibility(viewModelRightIconVisibleObservableGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.buttomLineView.setVisibility(viewModelButtomLineVisibleObservableGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // Gets null when the view model or its rightText field is null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRightText, viewModelRightTextGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.tvRightText.setVisibility(viewModelRightTextVisibleObservableGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbarViewModel.rightIconVisibleObservable
        flag 1 (0x2L): toolbarViewModel.rightTextVisibleObservable
        flag 2 (0x4L): toolbarViewModel.leftIconVisibleObservable
        flag 3 (0x8L): toolbarViewModel.titleText
        flag 4 (0x10L): toolbarViewModel.buttomLineVisibleObservable
        flag 5 (0x20L): toolbarViewModel.rightText
        flag 6 (0x40L): toolbarViewModel
        flag 7 (0x80L): null
    flag mapping end*/
}
