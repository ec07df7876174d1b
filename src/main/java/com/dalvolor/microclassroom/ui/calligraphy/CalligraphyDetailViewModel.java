/*
 * Holds the state for the course detail screen and fetches it through the repository. getData
 * loads the chapter list for the id in type and stores the whole result in item and the chapters
 * in observableList. It fires onDataChange only after that, so the observer reads filled data.
 * saveReadTime posts watch seconds quietly, with no loading indicator or error message. Token and
 * user id are read once, when the repository constructor runs.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.CalligraphyResultBean;
import com.dalvolor.microclassroom.bean.ChaptersBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class CalligraphyDetailViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Course id for the chapter request; the screen replaces the default "0" from its intent
     * extras before calling getData.
     */
    public ObservableField<String> type = new ObservableField<>("0");

    public ObservableField<CalligraphyResultBean> item = new ObservableField<>();

    public SingleLiveEvent<ArrayList<ChaptersBean>> observableList = new SingleLiveEvent<>();

    String token = "";
    String userid = "";

    public UIChangeObservable uc = new UIChangeObservable();

    public CalligraphyDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Token and user id are copied once here and fall back to empty strings, so this instance does
     * not see a later login change; the one-argument constructor leaves both empty.
     */
    public CalligraphyDetailViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);

        //得到token和userId
        if (model.getToken() != null)
            token = model.getToken();
        if (model.getUserId() != null)
            userid = model.getUserId();
    }

    public class UIChangeObservable {
        public SingleLiveEvent<Boolean> onDataChange = new SingleLiveEvent<>();
    }

    /**
     * 初始化头部
     */
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 获取章节
     */
    public void getData() {
        addSubscribe(model.getChaptersList(token, userid, type.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<CalligraphyResultBean>>() {
                    @Override
                    public void accept(BaseResponse<CalligraphyResultBean> result) throws Exception {
                        item.set(result.getData());
                        // A missing result or chapter list becomes an empty list, so the screen's
                        // loop never reads a null list.
                        if (result.getData() != null && result.getData().getChapters_list() != null) {
                            observableList.setValue(result.getData().getChapters_list());
                        } else {
                            observableList.setValue(new ArrayList<ChaptersBean>());
                        }
                        // Always true, which tells the screen to replace its groups rather than
                        // append to them.
                        uc.onDataChange.setValue(true);
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }

    /**
     * 保存学习时长
     */
    public void saveReadTime(String video_id, int time) {
        // Calls with a null id or the id "0" are dropped, which covers the screen's report before
        // any video is chosen.
        if (video_id != null && !video_id.equals("0")) {
            addSubscribe(model.addVideoPdfLog(token, userid, "1", video_id, time)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getNoLoadingDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<Boolean>>() {
                        // The response is not used; the request only records the time.
                        @Override
                        public void accept(BaseResponse<Boolean> result) {
                        }
                    }, getNoMsgResponseThrowableConsumer(), getAction()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
