/*
 * Implements the subject-detail binding. It maps the inflated views into an indexed array and
 * watches three observables of SubjectDetailViewModel, plus the toolbar binding. On each pass it
 * pushes their values and click commands into the views. Setters and observable callbacks only
 * raise bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of those
 * bits and recomputes just the groups whose masks match. Every pass then ends by running the
 * toolbar's own bindings. All reads and writes of the flags happen inside synchronized(this),
 * which is the state that callers on other threads share with the binding pass.
 */
package com.dalvolor.microclassroom.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter;

public class ActivitySubjectDetailBindingImpl extends ActivitySubjectDetailBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 slots cover every bound or id-carrying view: slot 0 is the root, 1 to 14 are
        // views found by their binding tags, 15 is the toolbar include inside the root, and 16 to
        // 25 come from sViewsWithIds.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toolbar"},
            new int[] {15},
            new int[] {com.dalvolor.microclassroom.R.layout.layout_toolbar});
        // Views that have an id but no binding expression are located by id and given fixed slots,
        // so the constructor can cast them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.rty_answer, 16);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.tv_debug, 17);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.lyt_mask, 18);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.webView1, 19);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.lyt_jx, 20);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.tv_detail, 21);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.webView, 22);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.fty_mask, 23);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.img_mask, 24);
        sViewsWithIds.put(com.dalvolor.microclassroom.R.id.lyt_bottom, 25);
    }
    /**
     * These views have expressions but no public field; the number in each name is the view's slot
     * in the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView11;
    @NonNull
    private final android.widget.TextView mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;

    public ActivitySubjectDetailBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an Object array indexed by the
        // slots above; the included layout comes back as its own binding object.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySubjectDetailBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed slots used by updateRegistration and onFieldChange: 0 for
        // detail, 1 for noticeInfo, 2 for isShowVideo and 3 for the include. Each bindings index
        // must be the slot of the view meant for that base parameter, or the cast fails or wires
        // the wrong view.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[24]
            , (com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.webkit.WebView) bindings[22]
            , (android.webkit.WebView) bindings[19]
            );
        // Views located through their binding tags have those tags cleared once mapped, freeing
        // the tag for other use.
        this.lytNetError.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.message.setTag(null);
        this.tvMask.setTag(null);
        this.tvNextBtn.setTag(null);
        this.tvPreBtn.setTag(null);
        // setRootTag stores this binding on the root view, so later lookups on that view return
        // this same object; invalidateAll then schedules the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, which appears in every group mask in executeBindings (0x30,
                // 0x31, 0x32, 0x34), so the next pass recomputes every group. This also replaces
                // the all-ones initial value.
                mDirtyFlags = 0x20L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately to redraw fully.
        include.invalidateAll();
        requestRebind();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((com.dalvolor.microclassroom.ui.homework.SubjectDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is stored before flag 0x10 is raised, so the scheduled pass reads the new
     * ViewModel. A null ViewModel is accepted: commands and texts are then bound as null.
     */
    public void setViewModel(@Nullable com.dalvolor.microclassroom.ui.homework.SubjectDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        include.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetail((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.BookDetailBean>) object, fieldId);
            case 1 :
                return onChangeViewModelNoticeInfo((android.databinding.ObservableField<com.dalvolor.microclassroom.bean.NoticeBean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowVideo((android.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeInclude((com.dalvolor.microclassroom.databinding.LayoutToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetail(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.BookDetailBean> ViewModelDetail, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField reports on set, marks the
        // detail group dirty; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNoticeInfo(android.databinding.ObservableField<com.dalvolor.microclassroom.bean.NoticeBean> ViewModelNoticeInfo, int fieldId) {
        // The same rule applies to noticeInfo, which raises bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowVideo(android.databinding.ObservableInt ViewModelIsShowVideo, int fieldId) {
        // The same rule applies to isShowVideo, which raises bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInclude(com.dalvolor.microclassroom.databinding.LayoutToolbarBinding Include, int fieldId) {
        // Bit 0x8 keeps hasPendingBindings true until the next pass, which always ends by running
        // the toolbar's bindings.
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
        // Flags are copied and zeroed under the lock, so a change that arrives while views are
        // being updated raises fresh bits for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetailPageTitle = null;
        com.dalvolor.microclassroom.vm.ToolbarViewModel viewModelToolbarViewModel = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPrevClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnNextClickCommand = null;
        com.dalvolor.microclassroom.bean.BookDetailBean viewModelDetailGetValue = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnPlayClickCommand = null;
        android.databinding.ObservableInt viewModelIsShowVideo = null;
        int viewModelIsShowVideoGet = 0;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnRefClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand viewModelOnMemberClickCommand = null;
        java.lang.String viewModelDetailVideoCover = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.BookDetailBean> viewModelDetail = null;
        com.dalvolor.microclassroom.bean.NoticeBean viewModelNoticeInfoGetValue = null;
        android.databinding.ObservableField<com.dalvolor.microclassroom.bean.NoticeBean> viewModelNoticeInfo = null;
        int viewModelNoticeInfoStatus = 0;
        java.lang.String viewModelNoticeInfoNoticeTitle = null;
        int viewModelNoticeInfoStatusViewVISIBLEViewGONE = 0;
        com.dalvolor.microclassroom.ui.homework.SubjectDetailViewModel viewModel = mViewModel;
        boolean viewModelNoticeInfoStatusEq1 = false;

        // 0x37 is the union of the group masks; when only 0x8 is set, all reads are skipped and
        // just the toolbar is rebound.
        if ((dirtyFlags & 0x37L) != 0) {


            // Commands and the toolbar ViewModel are plain fields, so they are reread only when
            // the ViewModel itself is replaced (0x10) or everything is invalidated (0x20).
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.toolbarViewModel
                        viewModelToolbarViewModel = viewModel.toolbarViewModel;
                        // read viewModel.onPrevClickCommand
                        viewModelOnPrevClickCommand = viewModel.onPrevClickCommand;
                        // read viewModel.onNextClickCommand
                        viewModelOnNextClickCommand = viewModel.onNextClickCommand;
                        // read viewModel.onPlayClickCommand
                        viewModelOnPlayClickCommand = viewModel.onPlayClickCommand;
                        // read viewModel.onRefClickCommand
                        viewModelOnRefClickCommand = viewModel.onRefClickCommand;
                        // read viewModel.onMemberClickCommand
                        viewModelOnMemberClickCommand = viewModel.onMemberClickCommand;
                    }
            }
            // 0x31 adds flag 0, so both a new detail value and a new ViewModel lead here.
            if ((dirtyFlags & 0x31L) != 0) {

                    // read viewModel.detail
                    viewModelDetail = viewModel != null ? viewModel.detail : null;
                    // This moves the slot-0 listener to the current observable and drops any
                    // earlier one; a null observable just unregisters, and the pass continues with
                    // null values.
                    updateRegistration(0, viewModelDetail);


                    if (viewModelDetail != null) {
                        // read viewModel.detail.get()
                        viewModelDetailGetValue = viewModelDetail.get();
                    }


                    // When detail holds null, both strings stay null, so the title is cleared and
                    // loadimage receives null.
                    if (viewModelDetailGetValue != null) {
                        // read viewModel.detail.get().pageTitle
                        viewModelDetailPageTitle = viewModelDetailGetValue.getPageTitle();
                        // read viewModel.detail.get().video_cover
                        viewModelDetailVideoCover = viewModelDetailGetValue.getVideo_cover();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    // read viewModel.noticeInfo
                    viewModelNoticeInfo = viewModel != null ? viewModel.noticeInfo : null;
                    updateRegistration(1, viewModelNoticeInfo);


                    if (viewModelNoticeInfo != null) {
                        // read viewModel.noticeInfo.get()
                        viewModelNoticeInfoGetValue = viewModelNoticeInfo.get();
                    }


                    // With no notice the status stays 0. Because 0 is not 1, the message is
                    // hidden: status 1 gives View.VISIBLE, and status 2 gives View.GONE.
                    if (viewModelNoticeInfoGetValue != null) {
                        // read viewModel.noticeInfo.get().status
                        viewModelNoticeInfoStatus = viewModelNoticeInfoGetValue.getStatus();
                        // read viewModel.noticeInfo.get().notice_title
                        viewModelNoticeInfoNoticeTitle = viewModelNoticeInfoGetValue.getNotice_title();
                    }


                    // read (viewModel.noticeInfo.get().status) == (1)
                    viewModelNoticeInfoStatusEq1 = (viewModelNoticeInfoStatus) == (1);
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelNoticeInfoStatusEq1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read (viewModel.noticeInfo.get().status) == (1) ? View.VISIBLE : View.GONE
                    viewModelNoticeInfoStatusViewVISIBLEViewGONE = ((viewModelNoticeInfoStatusEq1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    // read viewModel.isShowVideo
                    viewModelIsShowVideo = viewModel != null ? viewModel.isShowVideo : null;
                    updateRegistration(2, viewModelIsShowVideo);


                    // If isShowVideo or the ViewModel is missing, the value stays 0, which
                    // setVisibility treats as View.VISIBLE. The ViewModel must therefore store
                    // View constants such as View.GONE to hide the video row.
                    if (viewModelIsShowVideo != null) {
                        // read viewModel.isShowVideo.get()
                        viewModelIsShowVideoGet = viewModelIsShowVideo.get();
                    }
            }
        }
        // Each click target gets its command with false as the third argument. The five error-area
        // views (lytNetError and slots 11 to 14) share the refresh command, while slot 4 and
        // tvMask share the member command.
        if ((dirtyFlags & 0x30L) != 0) {

            this.include.setToolbarViewModel(viewModelToolbarViewModel);
            ViewAdapter.onClickCommand(this.lytNetError, viewModelOnRefClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView11, viewModelOnRefClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView12, viewModelOnRefClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView13, viewModelOnRefClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView14, viewModelOnRefClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView4, viewModelOnMemberClickCommand, false);
            ViewAdapter.onClickCommand(this.mboundView7, viewModelOnPlayClickCommand, false);
            ViewAdapter.onClickCommand(this.tvMask, viewModelOnMemberClickCommand, false);
            ViewAdapter.onClickCommand(this.tvNextBtn, viewModelOnNextClickCommand, false);
            ViewAdapter.onClickCommand(this.tvPreBtn, viewModelOnPrevClickCommand, false);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The page title goes to slot 2, and the cover value goes to the image in slot 6
            // through the app's loadimage adapter.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelDetailPageTitle);
            com.dalvolor.microclassroom.binding.ShowImageView.loadimage(this.mboundView6, viewModelDetailVideoCover);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // the observed value is used directly as the visibility
            this.mboundView5.setVisibility(viewModelIsShowVideoGet);
        }
        // Visibility and text come from the same notice snapshot. For example, status 1 with title
        // "x" shows "x", while any other status hides the view even though the text is still set.
        if ((dirtyFlags & 0x32L) != 0) {

            this.message.setVisibility(viewModelNoticeInfoStatusViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.message, viewModelNoticeInfoNoticeTitle);
        }
        // This runs the toolbar's pending bindings right away, after its ToolbarViewModel may have
        // just been replaced, so both layouts update in the same pass.
        executeBindingsOn(include);
    }
    /**
     * Each bit marks an input changed since the last pass, and bits are only read or written under
     * this binding's lock. The all-ones initializer is overwritten by invalidateAll in the
     * constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.detail
        flag 1 (0x2L): viewModel.noticeInfo
        flag 2 (0x4L): viewModel.isShowVideo
        flag 3 (0x8L): include
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.noticeInfo.get().status != 1 ? View.GONE : View.VISIBLE
        flag 7 (0x80L): viewModel.noticeInfo.get().status == 1 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
