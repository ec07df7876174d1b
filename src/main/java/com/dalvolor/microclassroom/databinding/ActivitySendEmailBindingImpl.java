/*
 * Binds a SendEmailViewModel to the send-email screen. It fills the toolbar include, an icon and a
 * title from the view model's item, an editable email box, and a send view's click command.
 * Setters and observable-field callbacks set bits in mDirtyFlags under a lock and request a
 * rebind; executeBindings later takes and clears those bits, re-reads only the view model paths
 * whose masks match, and then writes the views. Two inverse listeners copy text changed in the
 * title view and the email box back into the view model. The constructor calls invalidateAll, so
 * the first pass binds everything.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.ui.testpaper.SendEmailViewModel;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivitySendEmailBindingImpl extends ActivitySendEmailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all; slot 5, inside the root at index 0, is filled by inflating
        // layout_toolbar as a nested binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {5},
            new int[] {R.layout.layout_toolbar});
        // Views that have ids but no expressions get fixed slots 6 to 8, which the constructor
        // passes to the base class as viewLine, lytTop and viewLine2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 6);
        sViewsWithIds.put(R.id.lyt_top, 7);
        sViewsWithIds.put(R.id.view_line2, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final TextView mboundView4;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs after the title view's text changes and stores the text with setPaper_title. This
        // happens only when mViewModel, its item field and the item's current value are all
        // non-null; otherwise the edit is dropped.
        @Override
        public void onChange() {
            // Inverse of viewModel.item.paper_title
            //         is viewModel.item.setPaper_title((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel.item != null
            boolean viewModelItemJavaLangObjectNull = false;
            // viewModel.item
            ObservableField<com.dalvolor.microclassroom.bean.TestPaperBean> viewModelItem = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            SendEmailViewModel viewModel = mViewModel;
            // viewModel.item.get()
            com.dalvolor.microclassroom.bean.TestPaperBean viewModelItemGet = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelItem = viewModel.item;

                viewModelItemJavaLangObjectNull = (viewModelItem) != (null);
                if (viewModelItemJavaLangObjectNull) {




                    viewModelItemGet = viewModelItem.get();

                    viewModelItemJavaLangObjectNull = (viewModelItemGet) != (null);
                    if (viewModelItemJavaLangObjectNull) {




                        viewModelItemGet.setPaper_title(((java.lang.String) (callbackArg_0)));
                    }
                }
            }
        }
    };
    /**
     * Copies text typed into the email box into viewModel.email. ObservableField.set notifies when
     * it gets a new reference, so bit 0x1 is set and the next pass writes the same text back,
     * which TextViewBindingAdapter.setText skips when the content is unchanged.
     */
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.email.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel.email
            ObservableField<java.lang.String> viewModelEmail = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.email != null
            boolean viewModelEmailJavaLangObjectNull = false;
            // viewModel
            SendEmailViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.email;

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {




                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // encapsulated fields
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the root and fills a 9-slot array with the tagged views, the included
     * toolbar binding and the id-only views, then hands it to the private constructor.
     */
    public ActivitySendEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivitySendEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: email in slot 0, item in slot 1 and the
        // include in slot 2, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing each tag removes the binding marker that mapBindings used to locate the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so later DataBindingUtil lookups on that view find
        // it.
        setRootTag(root);
        // Leaves only the full-invalidation bit set, so the first pass reads every expression and
        // installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the -1 start value. 0x10 is part of every
                // mask in executeBindings, so this bit alone makes each block run.
                mDirtyFlags = 0x10L;
        }
        // The toolbar binding is invalidated as well, because executeBindingsOn(include) at the
        // end of a pass only runs the toolbar's own pending work.
        include.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding counts as pending while any of its own bits is set or the toolbar
            // binding has pending work.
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
        // Only variable id 8 is accepted, and it is routed to setViewModel; any other id returns
        // false and changes nothing.
        if (8 == variableId) {
            setViewModel((SendEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SendEmailViewModel ViewModel) {
        // The field is written outside the lock. The 0x8 bit then makes the next pass re-read
        // every path that starts at the view model, since the masks 0x19, 0x18 and 0x1a all
        // contain 0x8.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding that property 8 changed, then schedules a pass
        // instead of binding at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the toolbar binding the same lifecycle owner as this binding.
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmail((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelItem((ObservableField<com.dalvolor.microclassroom.bean.TestPaperBean>) object, fieldId);
            case 2 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmail(ObservableField<java.lang.String> ViewModelEmail, int fieldId) {
        // Field id 0 is the id ObservableField uses for a whole-value change; other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItem(ObservableField<com.dalvolor.microclassroom.bean.TestPaperBean> ViewModelItem, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 appears in none of the masks in executeBindings. A toolbar change
                    // therefore leads to a pass that only reaches executeBindingsOn(include).
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so changes that arrive during this pass
            // set new bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.item.paper_title
        java.lang.String viewModelItemPaperTitle = null;
        // viewModel.email
        ObservableField<java.lang.String> viewModelEmail = null;
        // viewModel.item
        ObservableField<com.dalvolor.microclassroom.bean.TestPaperBean> viewModelItem = null;
        // viewModel.item.paper_icon
        int viewModelItemPaperIcon = 0;
        // viewModel
        SendEmailViewModel viewModel = mViewModel;
        // viewModel.email.get()
        java.lang.String viewModelEmailGet = null;
        // viewModel.onSendClickCommand
        BindingCommand viewModelOnSendClickCommand = null;
        // viewModel.toolbarViewModel
        ToolbarViewModel viewModelToolbarViewModel = null;
        // viewModel.item.get()
        com.dalvolor.microclassroom.bean.TestPaperBean viewModelItemGet = null;



        // 0x19 = 0x10 | 0x08 | 0x01, so the email is re-read on full invalidation, on a new view
        // model or on an email change. For example, a pass with only 0x1 set enters this block,
        // while one with only 0x2 set does not.
        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.email;
                }
                // Moves the slot 0 listener onto the current email field; with a null view model
                // it registers null, which just drops the old listener.
                updateRegistration(0, viewModelEmail);


                if (viewModelEmail != null) {
                    // read viewModel.email.get()
                    viewModelEmailGet = viewModelEmail.get();
                }
        }
        // 0x18: the click command and the toolbar view model are plain fields, so they are re-read
        // only on full invalidation or a new view model.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.onSendClickCommand
                    viewModelOnSendClickCommand = viewModel.onSendClickCommand;
                    // read viewModel.toolbarViewModel
                    viewModelToolbarViewModel = viewModel.toolbarViewModel;
                }
        }
        // 0x1a = 0x10 | 0x08 | 0x02. When the view model, the item field or its value is null, the
        // title stays null and the icon stays 0.
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.item;
                }
                updateRegistration(1, viewModelItem);


                if (viewModelItem != null) {
                    // read viewModel.item.get()
                    viewModelItemGet = viewModelItem.get();
                }


                if (viewModelItemGet != null) {
                    // read viewModel.item.paper_title
                    viewModelItemPaperTitle = viewModelItemGet.getPaper_title();
                    // read viewModel.item.paper_icon
                    viewModelItemPaperIcon = viewModelItemGet.getPaper_icon();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            // Writes happen only after all reads and use the captured values; the toolbar gets
            // null when there is no view model.
            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            // Binds the send view's click to viewModel.onSendClickCommand, which is null when
            // there is no view model.
            ViewAdapter.onClickCommand(this.mboundView4, viewModelOnSendClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The icon goes to loadimage as an int and is 0 when no item value is present.
            com.dalvolor.microclassroom.binding.ResImageView.loadimage(this.mboundView1, viewModelItemPaperIcon);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelItemPaperTitle);
        }
        // The watchers are installed only under 0x10, meaning only on full invalidation, and not
        // when a new view model is set. They read mViewModel at the moment the text changes.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Runs on the same triggers as the email read above, and with null when no email field
            // is present.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelEmailGet);
        }
        // Runs the toolbar binding's own pending bindings as part of this pass.
        executeBindingsOn(include);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.email
        flag 1 (0x2L): viewModel.item
        flag 2 (0x4L): include
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
