/*
 * Backs a screen that shows one book item's detail, identified by item_id, and lets the user step
 * to neighbouring items, refresh, play the item's video, open MemberActivity, fetch a notice and
 * submit an error report. getDetail is the hub: the navigation commands overwrite item_id, and
 * they and the refresh command then call it. Its result is written both to the detail field for
 * data binding and to uc.detailEvent for the view to observe. The video, logging and error-report
 * actions read that cached detail, so they only do their work after a successful load. Requests
 * pass the repository's stored token and user id and are bound to the view lifecycle.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.app.Application;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.BookDetailBean;
import com.dalvolor.microclassroom.bean.NoticeBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.dalvolor.microclassroom.videoplayer.FullScreenVideoPlayerActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SubjectDetailViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Id of the item to load; getDetail sends it as it is, and the next/previous commands
     * overwrite it before reloading.
     */
    public ObservableField<String> item_id = new ObservableField<>();
    public ObservableField<String> code = new ObservableField<>();

    public ObservableField<NoticeBean> noticeInfo = new ObservableField<>();

    public ObservableField<BookDetailBean> detail = new ObservableField<>();
    /**
     * Holds View visibility constants for the video area; the initial 0 equals View.VISIBLE, and
     * each successful getDetail sets VISIBLE or GONE from the item's video status.
     */
    public ObservableInt isShowVideo = new ObservableInt(0);

    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * Carries one-shot events for the view; detailEvent fires on every getDetail outcome, with the
     * new detail on success or null on error.
     */
    public class UIChangeObservable {
        public SingleLiveEvent<BookDetailBean> detailEvent = new SingleLiveEvent<>();

    }

    public SubjectDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public SubjectDetailViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    /**
     * Hides the right-side text, shows the left icon and sets the given title.
     */
    public void initToolbar(String title) {
        this.setRightTextVisible(View.GONE);
        this.setLeftIconVisibleObservable(View.VISIBLE);
        this.setTitleText(title);
    }

    //播放视频
    public BindingCommand onPlayClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // A missing detail, a null path or a path of five characters or fewer counts as no
            // video, e.g. an empty path shows the toast; otherwise the full-screen player opens
            // with the path as url and the page title, and the view is logged. addVideoLog relies
            // on this check having found detail non-null.
            if (detail.get() == null || detail.get().getVideo_path() == null || detail.get().getVideo_path().length() <= 5) {
                ToastUtils.showShort("暂无视频讲解");
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url", detail.get().getVideo_path());
                bundle.putString("title", detail.get().getPageTitle());
                startActivity(FullScreenVideoPlayerActivity.class, bundle);
                //增加视频的日志
                addVideoLog();
            }

        }
    });

    public BindingCommand onMemberClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            startActivity(MemberActivity.class);
        }
    });

    //前一题
    public BindingCommand onNextClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Loads the item named by the detail's next_id; the id goes into item_id first because
            // getDetail builds its request from that field. A null, empty or blank id such as "  "
            // stops with a toast and keeps the current item.
            if (detail.get() == null || detail.get().getNext_id() == null || detail.get().getNext_id().trim().length() <= 0) {
                ToastUtils.showShort("没有上一题解答了");
            } else {
                item_id.set(detail.get().getNext_id());
                getDetail();
            }
        }
    });

    //刷新
    public BindingCommand onRefClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            getDetail();
        }
    });

    //后一题
    public BindingCommand onPrevClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Same as the next command, but follows prev_id instead.
            if (detail.get() == null || detail.get().getPrev_id() == null || detail.get().getPrev_id().trim().length() <= 0) {
                ToastUtils.showShort("没有下一题解答了");
            } else {
                item_id.set(detail.get().getPrev_id());
                getDetail();
            }

        }
    });

    /**
     * Reads item_id at call time, so callers must set item_id before calling getDetail.
     */
    private Observable<BaseResponse<BookDetailBean>> Observable() {
        return model.getBookDetail(model.getToken(), model.getUserId(), item_id.get());
    }

    public void addVideoLog() {
        // Skips logging when book id or grade code is missing; detail itself is not null-checked
        // here, which onPlayClickCommand ensures before calling.
        if (detail.get().getBook_id() == null || detail.get().getGrade_code() == null) {
            return;
        }
        // Sends the video log with fields copied from the cached detail; the success callback
        // ignores the response, and errors go to getNoMsgResponseThrowableConsumer rather than the
        // message-showing consumer the report call uses.
        addSubscribe(model.videoLog(model.getToken(), model.getUserId(), detail
                .get().getBook_id(), detail.get().getGrade_code(), detail.get()
                .getLabel(), detail.get().getPage(), detail.get().getSubject_code(), detail.get().getVersion_code(),
                detail.get().getVideo_id())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getNoLoadingDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse>() {
                    @Override
                    public void accept(BaseResponse response) {
                    }
                }, getNoMsgResponseThrowableConsumer(), getAction()));

    }

    public void getDetail() {
        Observable<BaseResponse<BookDetailBean>> observable = Observable();
        // If the repository gives no stream for the current id, the user gets a toast and no
        // request is made.
        if (observable == null) {
            ToastUtils.showShort("没有了!");
            return;
        }
        addSubscribe(observable
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<BookDetailBean>>() {
                    @Override
                    public void accept(BaseResponse<BookDetailBean> response) {
                        // Stores the payload even when it is null, then mirrors it to detailEvent
                        // so bound views and event observers see the same value.
                        detail.set(response.getData());
                        uc.detailEvent.setValue(response.getData());
                        // A null item or a false video_status hides the video area.
                        if (response.getData() != null && response.getData().isVideo_status()) {
                            isShowVideo.set(View.VISIBLE);
                        } else {
                            isShowVideo.set(View.GONE);
                        }
                    }
                }, new Consumer<ResponseThrowable>() {
                    @Override
                    public void accept(ResponseThrowable throwable) throws Exception {
                        // On failure the cached detail and the event are cleared, so the video and
                        // report actions fall back to their missing-detail handling; a non-empty
                        // error message is shown and closes the screen, while a null or empty
                        // message leaves it open with no detail.
                        dismissDialog();
                        detail.set(null);
                        uc.detailEvent.setValue(null);
                        if (throwable.getMessage() != null && throwable.getMessage().length() > 0) {
                            ToastUtils.showLong(throwable.message);
                            finish();
                        }

                    }
                }, getAction()));
    }

    public void getNotice() {
        addSubscribe(model.getNotice(model.getToken())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getNoLoadingDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<NoticeBean>>() {
                    @Override
                    public void accept(BaseResponse<NoticeBean> response) {
                        // A null notice payload keeps whatever notice was set before.
                        if (response.getData() != null) {
                            noticeInfo.set(response.getData());
                        }
                    }
                }, getNoMsgResponseThrowableConsumer(), getAction()));
    }

    // 纠错
    public void addQuestionBug(String content) {
        // All five ids from the loaded detail are required; if any is missing, or no detail is
        // loaded, nothing is sent.
        if (detail.get() == null || detail.get().getGrade_code() == null || detail.get().getSubject_code() == null
                || detail.get().getBook_id() == null || detail.get().getAnalyze_id() == null) {
            ToastUtils.showLong("参数错误");
        } else {
            addSubscribe(model.addQuestionBug(model.getToken(), model.getUserId(),
                    detail.get().getGrade_code(), detail.get().getSubject_code(), detail.get().getBook_id(), detail.get().getAnalyze_id(), content)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                    .doOnSubscribe(getDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse>() {
                        @Override
                        public void accept(BaseResponse response) {
                            // The payload is cast to boolean: true means accepted, while false or
                            // a missing payload both report failure.
                            if (response.getData() != null) {
                                if ((boolean) response.getData()) {
                                    ToastUtils.showLong("感谢你的反馈，提交成功!");
                                }else
                                    ToastUtils.showLong("反馈提交失败!");
                            }else
                                ToastUtils.showLong("反馈提交失败!");
                        }
                    }, getResponseThrowableConsumer(), getAction()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
