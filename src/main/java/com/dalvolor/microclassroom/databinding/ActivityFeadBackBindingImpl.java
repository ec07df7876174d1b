/*
 * Binds the feedback screen's layout to a FeadBackViewModel. Two EditTexts mirror the view model's
 * tel and message ObservableFields in both directions, and the included toolbar binding receives
 * the view model's toolbarViewModel. Setters and field-change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose bits are set. The inverse listeners, attached on the first
 * pass, copy typed text back into the fields, and each pass ends by running the toolbar binding's
 * own pending work.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

/**
 * Fills the abstract binding's view fields from the mapped layout and keeps them in step with
 * mViewModel. Dirty state lives in mDirtyFlags; the flag mapping at the end of the class lists
 * what each bit means.
 */
public class ActivityFeadBackBindingImpl extends ActivityFeadBackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has 7 bound slots. Slot 0, the root, includes layout_toolbar, and that
        // included binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {3},
            new int[] {R.layout.layout_toolbar});
        // Views that have ids but no expressions get fixed slots: the RecyclerView goes to 4, and
        // the two TextViews go to 6 and 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_recycler, 4);
        sViewsWithIds.put(R.id.tv_number, 5);
        sViewsWithIds.put(R.id.tv_addFeadBack, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener etQuestionandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Runs when etQuestion's text changes. It reads the current text and writes it into
        // viewModel.message, and does nothing if either the view model or its message field is
        // null. The set call fires onChangeViewModelMessage through the slot 1 registration, so a
        // rebind follows that writes the same text back to etQuestion.
        @Override
        public void onChange() {
            // Inverse of viewModel.message.get()
            //         is viewModel.message.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etQuestion);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelMessageJavaLangObjectNull = false;
            // viewModel.message
            android.databinding.ObservableField<java.lang.String> viewModelMessage = null;
            // viewModel
            com.dalvolor.microclassroom.ui.me.FeadBackViewModel viewModel = mViewModel;



            // mViewModel is read once into a local, so the null check and the later field read see
            // the same object even if setViewModel runs meanwhile.
            viewModelMessageJavaLangObjectNull = (viewModel) != (null);
            if (viewModelMessageJavaLangObjectNull) {


                viewModelMessage = viewModel.message;

                boolean viewModelMessageJavaLangObjectNull1 = false;
                viewModelMessageJavaLangObjectNull1 = (viewModelMessage) != (null);
                if (viewModelMessageJavaLangObjectNull1) {




                    viewModelMessage.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    private android.databinding.InverseBindingListener etTelandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        // Mirrors the message listener but for the phone field: etTel's text is copied into
        // viewModel.tel, skipped when the view model or tel is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.tel.get()
            //         is viewModel.tel.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = android.databinding.adapters.TextViewBindingAdapter.getTextString(etTel);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelTelJavaLangObjectNull = false;
            // viewModel.tel
            android.databinding.ObservableField<java.lang.String> viewModelTel = null;
            // viewModel
            com.dalvolor.microclassroom.ui.me.FeadBackViewModel viewModel = mViewModel;



            viewModelTelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelTelJavaLangObjectNull) {


                viewModelTel = viewModel.tel;

                boolean viewModelTelJavaLangObjectNull1 = false;
                viewModelTelJavaLangObjectNull1 = (viewModelTel) != (null);
                if (viewModelTelJavaLangObjectNull1) {




                    viewModelTel.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and returns a 7-element array holding each bound view, and the
     * included binding, by slot; the private constructor unpacks it.
     */
    public ActivityFeadBackBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFeadBackBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observable slots: 0 for viewModel.tel, 1 for viewModel.message and 2
        // for the toolbar binding, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        this.etQuestion.setTag(null);
        this.etTel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x20, so the first executeBindings attaches the text watchers and
        // enters every branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone satisfies every mask used in executeBindings
                // (0x33, 0x31, 0x32, 0x30 and 0x20), so no pending bit is lost.
                mDirtyFlags = 0x20L;
        }
        // The toolbar binding is invalidated as well, so it too rebinds fully on the same pass.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding has any dirty bit, or when the toolbar binding reports its
            // own pending work.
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
        // Variable id 4 goes to setAdapter and id 8 to setViewModel. For any other id nothing is
        // stored and false is returned.
        if (4 == variableId) {
            setAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.me.FeadBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter Adapter) {
        // Only stores the adapter. No dirty bit is set, no rebind is requested, and
        // executeBindings does not read mAdapter.
        this.mAdapter = Adapter;
    }
    @Override
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.me.FeadBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 makes the next pass re-read tel, message and toolbarViewModel from the new
            // object and move the field listeners onto its fields.
            mDirtyFlags |= 0x10L;
        }
        // Raises a property change under the same id 8 that setVariable accepts for the view
        // model.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar binding is given the same lifecycle owner as this one.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or counted in the constructor: 0
        // for tel, 1 for message, 2 for the toolbar binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTel((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTel(android.databinding.ObservableField<java.lang.String> ViewModelTel, int fieldId) {
        // Only fieldId 0 sets the tel bit 0x1 and returns true; any other id returns false and
        // schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMessage(android.databinding.ObservableField<java.lang.String> ViewModelMessage, int fieldId) {
        // Same rule as tel, but sets the message bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // A fieldId 0 change from the toolbar binding sets 0x4. No block in executeBindings tests
        // that bit on its own; the pass still ends in executeBindingsOn(include).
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
        long dirtyFlags = 0;
        // The bits are taken and cleared in one locked step. A change that arrives while views are
        // being updated then sets fresh bits and causes another pass, instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.dalvolor.microclassroom.ui.me.FeadBackViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.tel.get()
        java.lang.String viewModelTelGet = null;
        // viewModel.tel
        android.databinding.ObservableField<java.lang.String> viewModelTel = null;
        // viewModel.toolbarViewModel
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        // viewModel.message.get()
        java.lang.String viewModelMessageGet = null;
        // viewModel.message
        android.databinding.ObservableField<java.lang.String> viewModelMessage = null;

        // 0x33 covers tel, message, the view model and the first pass. Example: if only message
        // changed, dirtyFlags is 0x2, so the 0x31 block is skipped and only the 0x32 block
        // re-reads message.
        if ((dirtyFlags & 0x33L) != 0) {



                // read viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
            if ((dirtyFlags & 0x31L) != 0) {


                if (viewModelJavaLangObjectNull) {
                    // read viewModel.tel
                    viewModelTel = viewModel.tel;
                }
                // Registers a listener on the current tel field under slot 0, replacing the
                // previous one. With a null view model it registers null, so the old field no
                // longer drives this binding.
                updateRegistration(0, viewModelTel);


                if (viewModelTel != null) {
                    // read viewModel.tel.get()
                    viewModelTelGet = viewModelTel.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {


                if (viewModelJavaLangObjectNull) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                }
                // Same registration for message under slot 1; it runs whenever message, the view
                // model or the first-pass bit is set.
                updateRegistration(1, viewModelMessage);


                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    viewModelMessageGet = viewModelMessage.get();
                }
            }
            // toolbarViewModel is re-read only on the first pass or after setViewModel, since no
            // listener is registered for it.
            if ((dirtyFlags & 0x30L) != 0) {



                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
        }
        // etQuestion is written only under message, view model or first-pass bits; a pass driven
        // only by the toolbar bit leaves both EditTexts untouched.
        if ((dirtyFlags & 0x32L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etQuestion, viewModelMessageGet);
        }
        // Watchers are attached only on the first pass. A later setViewModel keeps the same
        // listeners, which read mViewModel afresh on every edit.
        if ((dirtyFlags & 0x20L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etQuestion, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etQuestionandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etTel, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etTelandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.etTel, viewModelTelGet);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Passes null when the view model is null, because the local stays null in that case.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
        }
        // Runs the toolbar binding's pending updates now, after its view model was set above, so
        // both bindings update in the same pass.
        executeBindingsOn(include);
    }
    /* flag mapping
        0x1L: viewModel.tel
        0x2L: viewModel.message
        0x4L: include
        0x10L: viewModel
        0x20L: initial binding
    flag mapping end*/
}
