/*
 * Binds the question-detail screen's views to a QuestionDetailViewModel and two
 * BindingRecyclerViewAdapter variables, and passes the view model's toolbar model to an included
 * toolbar binding. Setters and observable callbacks only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits under the object lock, then uses bit
 * masks to re-read only the expressions whose inputs changed. The detail field and both photo
 * lists are re-registered on each pass, so their later changes come back through onFieldChange.
 * The layout managers are set only on a full invalidation, while the included toolbar is
 * invalidated, given the lifecycle owner and rebound along with this binding.
 */
package com.dalvolor.microclassroom.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;

import com.dalvolor.microclassroom.R;

import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class ActivityQuestionDetailBindingImpl extends ActivityQuestionDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // mapBindings fills a 16-slot array: slots 0 to 13 hold the views that carry bindings,
        // slot 14 the included toolbar binding and slot 15 the view looked up by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        // The include sits in the root layout (index 0), and its binding is stored at slot 14,
        // which the constructor casts to LayoutToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {14},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        // lyt_question is located by its id rather than a binding tag, which is why the
        // constructor never clears a tag on slot 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lyt_question, 15);
    }
    /**
     * These are views with bindings that the base class exposes no field for; the number in each
     * name is the view's slot in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.support.v7.widget.RecyclerView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks root and fills the 16-slot array that the private constructor then unpacks
     * by slot.
     */
    public ActivityQuestionDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityQuestionDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots used with updateRegistration and onFieldChange:
        // detail (0), question list (1), include (2) and answer list (3).
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[4]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            );
        // Clearing each bound view's tag removes the marker left for mapBindings once the view has
        // been captured in its field.
        this.imgIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.RelativeLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.support.v7.widget.RecyclerView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.support.v7.widget.RecyclerView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvNoAnswer.setTag(null);
        this.userName.setTag(null);
        // setRootTag links the root back to this binding. invalidateAll replaces the all-ones
        // initial flags with 0x80, so the first executeBindings computes every expression.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns 0x80 rather than OR-ing it in. Every mask tested in executeBindings
        // contains 0x80, so this one bit forces every expression and the layout-manager step on
        // the next pass.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        include.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit or the included toolbar has unbound
     * changes; the lock guards only the read of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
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

    /**
     * Generic setter keyed by variable id: 5, 3 and 8 go to the answer adapter, question adapter
     * and view model setters. Any other id returns false, so the caller learns that this layout
     * has no such variable and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setAnswerAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (3 == variableId) {
            setQuestionAdapter((me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter) variable);
        }
        else if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.question.QuestionDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, sets its own dirty bit under the lock, notifies listeners of
     * that id and schedules a rebind; the value reaches the views only when executeBindings runs.
     */
    public void setAnswerAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter AnswerAdapter) {
        this.mAnswerAdapter = AnswerAdapter;
        synchronized(this) {
            // Bit 0x10 is tested only by masks 0xd8 and 0xfa, so a new answer adapter re-runs just
            // the answer RecyclerView step, with its list and item binding re-read.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setQuestionAdapter(@Nullable me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter QuestionAdapter) {
        this.mQuestionAdapter = QuestionAdapter;
        synchronized(this) {
            // Bit 0x20 falls only in masks 0xe2 and 0xfa, so only the question RecyclerView is
            // rebuilt.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.question.QuestionDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is in every mask except the 0x80-only layout-manager test. Replacing the
            // view model therefore re-reads all of its fields but leaves the layout managers as
            // they are.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The included toolbar gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by observable slot, using the same numbers passed to
        // updateRegistration. An unknown slot returns false, meaning no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetail((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.QuestionDetailBean>) object, fieldId);
            case 1 :
                return onChangeViewModelObservableQuestionList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionPhotoItemViewModel>) object, fieldId);
            case 2 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewModelObservableAnswerList((android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionPhotoItemViewModel>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0: it sets that slot's dirty bit and returns true. Any
     * other field id returns false and leaves the flags unchanged.
     */
    private boolean onChangeViewModelDetail(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.QuestionDetailBean> ViewModelDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableQuestionList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionPhotoItemViewModel> ViewModelObservableQuestionList, int fieldId) {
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
                    // Bit 0x4 appears in none of the masks in executeBindings, so a toolbar change
                    // updates none of this layout's own views; the toolbar rebinds itself through
                    // executeBindingsOn.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelObservableAnswerList(android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionPhotoItemViewModel> ViewModelObservableAnswerList, int fieldId) {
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
        // The flags are copied and cleared under the lock, so bits set by setters or callbacks
        // during this pass survive into the next one; everything below works on the local copy.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, so any view whose source is missing gets that default;
        // for example, a null viewModel leaves every text null.
        java.lang.String viewModelAnswerContent = null;
        com.dalvolor.microclassroom.bean.QuestionDetailBean viewModelDetailGet = null;
        ItemBinding viewModelItemBinding = null;
        int viewModelIsNotReturnInt0View0View8 = 0;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionPhotoItemViewModel> viewModelObservableQuestionList = null;
        // The adapters and view model are read from their fields once, outside the lock, and used
        // for the whole pass.
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter answerAdapter = mAnswerAdapter;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        java.lang.String viewModelQuestionContent = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.QuestionDetailBean> viewModelDetail = null;
        com.dalvolor.microclassroom.ui.question.QuestionDetailViewModel viewModel = mViewModel;
        ItemBinding viewModelItemBinding1 = null;
        java.lang.String viewModelDetailAnswerUser_avatar = null;
        java.lang.String viewModelDetailAnswerDateDay = null;
        Spanned viewModelDetailAnswerContent = null;
        java.lang.String viewModelDetailAnswerUser_name = null;
        android.databinding.ObservableList<com.dalvolor.microclassroom.ui.question.QuestionPhotoItemViewModel> viewModelObservableAnswerList = null;
        com.dalvolor.microclassroom.bean.AnswerBean viewModelDetailAnswer = null;
        int viewModelIsNotReturnInt0View0View0 = 0;
        java.lang.String viewModelDetailAnswerRefund_status_descript = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter questionAdapter = mQuestionAdapter;
        com.dalvolor.microclassroom.bean.QuestionBean viewModelDetailQuestion = null;
        boolean viewModelIsNotReturn = false;
        BindingCommand viewModelOnQuestionReturnClickCommand = null;
        int viewModelDetailAnswerIs_return = 0;

        // 0xfb is every bit except the include bit 0x4, so a pass caused only by the toolbar skips
        // all the reads in this block.
        if ((dirtyFlags & 0xfbL) != 0) {


            // Mask 0xc1 covers the detail field, the view model and a full rebind.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detail
                        viewModelDetail = viewModel.detail;
                    }
                    // Registers the detail field in slot 0, so a later set() on it marks bit 0x1
                    // through onChangeViewModelDetail; when viewModel is null, the slot is given
                    // null.
                    updateRegistration(0, viewModelDetail);
            }
            // The click command and toolbar view model are plain fields, not observables. They are
            // re-read only when the view model is replaced or everything is invalidated (0xc0).
            if ((dirtyFlags & 0xc0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onQuestionReturnClickCommand
                        viewModelOnQuestionReturnClickCommand = viewModel.onQuestionReturnClickCommand;
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelDetail != null) {
                        // read viewModel.detail.get()
                        viewModelDetailGet = viewModelDetail.get();
                    }
            }
            // Walks from detail to question and answer, checking for null at each step. If the
            // answer is missing, all its strings stay null and is_return stays 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModelDetailGet != null) {
                        // read viewModel.detail.get().question
                        viewModelDetailQuestion = viewModelDetailGet.getQuestion();
                        // read viewModel.detail.get().answer
                        viewModelDetailAnswer = viewModelDetailGet.getAnswer();
                    }


                    if (viewModelDetailQuestion != null) {
                        // read viewModel.detail.get().question.content
                        viewModelQuestionContent = viewModelDetailQuestion.getContent();
                    }
                    if (viewModelDetailAnswer != null) {
                        // read viewModel.detail.get().answer.user_avatar
                        viewModelDetailAnswerUser_avatar = viewModelDetailAnswer.getUser_avatar();
                        // read viewModel.detail.get().answer.htmlContent
                        viewModelDetailAnswerContent = viewModelDetailAnswer.getHtmlContent();
                        // read viewModel.detail.get().answer.refund_status_descript
                        viewModelDetailAnswerRefund_status_descript = viewModelDetailAnswer.getRefund_status_descript();
                        // read viewModel.detail.get().answer.dateDay
                        viewModelDetailAnswerDateDay = viewModelDetailAnswer.getDateDay();
                        // read viewModel.detail.get().answer.is_return
                        viewModelDetailAnswerIs_return = viewModelDetailAnswer.getIs_return();
                        // read viewModel.detail.get().answer.content
                        viewModelAnswerContent = viewModelDetailAnswer.getContent();
                        // read viewModel.detail.get().answer.user_name
                        viewModelDetailAnswerUser_name = viewModelDetailAnswer.getUser_name();
                    }


                    // read viewModel.detail.get().answer.is_return == 0
                    viewModelIsNotReturn = (viewModelDetailAnswerIs_return) == (0);
            // Example: is_return 1 makes viewModelIsNotReturn false, so mboundView3 gets 8 (GONE)
            // and mboundView9 gets 0 (VISIBLE). is_return 0, or no answer at all, gives the
            // opposite. The extra bits set here go only into the local copy and record which
            // branch was taken.
            if((dirtyFlags & 0xc1L) != 0) {
                if(viewModelIsNotReturn) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }
                // read viewModel.detail.get().answer.is_return == 0 ? View.GONE : View.VISIBLE
                viewModelIsNotReturnInt0View0View8 = ((viewModelIsNotReturn) ? (8) : (0));
                // read viewModel.detail.get().answer.is_return == 0 ? View.VISIBLE : View.GONE
                viewModelIsNotReturnInt0View0View0 = ((viewModelIsNotReturn) ? (0) : (8));
            }
            // 0xfa is the union of the two adapter masks 0xe2 and 0xd8, so the item binding is
            // fetched whenever either RecyclerView step will run; the same value feeds both lists.
            if ((dirtyFlags & 0xfaL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.itemBinding
                        viewModelItemBinding1 = viewModel.itemBinding;
                    }
            }
            // 0xe2 covers the question list, question adapter, view model or full rebind. The list
            // is re-read even when only the adapter changed, because setAdapter below needs both.
            // Slot 1 is re-registered so list changes mark bit 0x2.
            if ((dirtyFlags & 0xe2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableQuestionList
                        viewModelObservableQuestionList = viewModel.observableQuestionList;
                    }
                    updateRegistration(1, viewModelObservableQuestionList);
            }
            // Same pattern for the answer list in slot 3 with mask 0xd8, whose own bits are 0x8
            // (list) and 0x10 (answer adapter).
            if ((dirtyFlags & 0xd8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.observableAnswerList
                        viewModelObservableAnswerList = viewModel.observableAnswerList;
                    }
                    updateRegistration(3, viewModelObservableAnswerList);
            }
        }
        // Pushes the detail-derived values to the views. tvNoAnswer and userName both receive the
        // answer's user name, while mboundView7 gets the Spanned HTML content and mboundView13 the
        // plain content.
        if ((dirtyFlags & 0xc1L) != 0) {

            com.dalvolor.microclassroom.binding.CircleImageView.showimage(this.imgIcon, viewModelDetailAnswerUser_avatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelQuestionContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView12, viewModelDetailAnswerRefund_status_descript);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewModelAnswerContent);
            this.mboundView3.setVisibility(viewModelIsNotReturnInt0View0View0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelDetailAnswerDateDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelDetailAnswerContent);
            this.mboundView9.setVisibility(viewModelIsNotReturnInt0View0View8);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNoAnswer, viewModelDetailAnswerUser_name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.userName, viewModelDetailAnswerUser_name);
        }
        // Hands the toolbar view model to the included binding and binds the click command on
        // mboundView10; this runs only for a new view model or a full rebind.
        if ((dirtyFlags & 0xc0L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.mboundView10, viewModelOnQuestionReturnClickCommand, false);
        }
        // The three-column grid layout managers are set only on a full invalidation, never when
        // only the view model or adapters change.
        if ((dirtyFlags & 0x80L) != 0) {

                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView2, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.mboundView8, me.tatarka.bindingcollectionadapter2.LayoutManagers.grid(3));
        }
        if ((dirtyFlags & 0xe2L) != 0) {

                // Rebinds the question RecyclerView from its item binding, list and adapter;
                // ItemIds and ViewHolderFactory are passed as null.
                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView2, viewModelItemBinding, viewModelObservableQuestionList, questionAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        if ((dirtyFlags & 0xd8L) != 0) {

                me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.mboundView8, viewModelItemBinding1, viewModelObservableAnswerList, answerAdapter, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ItemIds)null, (me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory)null);
        }
        // Runs the included toolbar's pending bindings in the same pass, after it has received its
        // toolbar view model above.
        executeBindingsOn(include);
    }
    // dirty flag
    private   long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.detail
        flag 1 (0x2L): viewModel.observableQuestionList
        flag 2 (0x4L): include
        flag 3 (0x8L): viewModel.observableAnswerList
        flag 4 (0x10L): answerAdapter
        flag 5 (0x20L): questionAdapter
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): all bindings (invalidateAll)
        flags 8-11 (0x100L-0x800L): branches of viewModel.detail.get().answer.is_return == 0
    flag mapping end*/
}
