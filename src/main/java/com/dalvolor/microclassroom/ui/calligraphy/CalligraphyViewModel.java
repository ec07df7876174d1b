/*
 * Loads the list of calligraphy types and publishes it through typeList for whatever screen
 * observes it. It also sets up the toolbar with a title, a visible back icon and a hidden right
 * text. The token and user id are read from the repository each time getData runs, not cached at
 * construction.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.CalligraphyTypeBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class CalligraphyViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * A single-shot event, so the type list is delivered as a one-time update and is not replayed
     * as lasting state.
     */
    public SingleLiveEvent<ArrayList<CalligraphyTypeBean>> typeList = new SingleLiveEvent<>();

    public CalligraphyViewModel(@NonNull Application application) {
        super(application);
    }

    public CalligraphyViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    /**
     * Hides the right-hand text and shows the left icon before setting the title.
     */
    public void initToolbar(String title) {
        //初始化标题栏
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * The request is bound to the view model's lifecycle and runs through the thread and error
     * transformers. Failures go to the base class error handler.
     */
    public void  getData() {
        addSubscribe(model.getCalligraphyType(model.getToken(), model.getUserId())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<CalligraphyTypeBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<CalligraphyTypeBean>> typeResponse) throws Exception {
                        // When the response or its data is null, typeList is not set, so observers
                        // receive nothing.
                        if (typeResponse != null && typeResponse.getData() != null) {
                            typeList.setValue(typeResponse.getData());
                        }
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
