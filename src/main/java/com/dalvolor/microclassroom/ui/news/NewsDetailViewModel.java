/*
 * Holds the state of the news detail screen and sends reading-time logs for it. The activity fills
 * title, info_url, share_url and newsId from its intent. onShareCommand fires shareClick, which
 * the activity observes to open sharing, and onBackCommand closes the screen. saveReadTime posts
 * the seconds read for the current article through the repository's addVideoPdfLog, with type "2"
 * and the token and user id taken from the repository.
 */
package com.dalvolor.microclassroom.ui.news;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class NewsDetailViewModel extends BaseViewModel<DataSourceRepository> {
    public ObservableField<String> title = new ObservableField<>();
    public ObservableField<String> info_url = new ObservableField<>();
    public ObservableField<String> share_url = new ObservableField<>();
    /**
     * "0" marks that no article is set, and saveReadTime sends nothing while it holds that value.
     */
    public ObservableField<String> newsId = new ObservableField<>("0");

    /**
     * These stay empty strings when the repository has no value. They are read only once, in the
     * two-argument constructor, so a later login is not seen by this instance.
     */
    String token = "";
    String userid = "";

    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //分享按钮点击
        public SingleLiveEvent shareClick = new SingleLiveEvent<>();

    }

    public NewsDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public NewsDetailViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        if( model.getToken()!=null){
            token = model.getToken();
        }
        if( model.getUserId()!=null){
            userid = model.getUserId();
        }

    }

    /**
     * 保存阅读时间
     *
     * @param time
     */
    public void saveReadTime(int time) {
        // A null id or "0" skips the request altogether, so a screen opened without an id never
        // logs read time.
        if (newsId.get() != null && !"0".equals(newsId.get())) {
            addSubscribe(model.addVideoPdfLog(token, userid, "2", newsId.get(), time)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                    .compose(RxUtils.schedulersTransformer())  //线程调度
                    .compose(RxUtils.exceptionTransformer())   //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                    .doOnSubscribe(getNoLoadingDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<Boolean>>() {
                        // The response body is not used; the request matters only for the log it
                        // records.
                        @Override
                        public void accept(BaseResponse<Boolean> response) throws Exception {
                            //保存时间
                        }
                    }, getNoMsgResponseThrowableConsumer(), getAction()));
        }
    }

    /**
     * 返回按钮点击
     */
    public BindingCommand onBackCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    /**
     * 分享按钮点击
     */
    public BindingCommand onShareCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Only raises the event; the activity's observer checks the title and URL and then
            // builds the popup.
            uc.shareClick.call();
        }
    });


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
