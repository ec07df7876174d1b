/*
 * Fetches an item's detail by id and keeps its HTML in the html field. After each successful
 * response it fires onDataChange, even when no HTML came back, and the activity decides whether
 * there is anything to load. The token and user id are copied from the repository once at
 * construction, with empty strings when they are missing.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.ChaptersBean;
import com.dalvolor.microclassroom.bean.SfktDetailBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class PdfHtmlViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Holds the latest HTML; it starts null and is only overwritten by a non-null value.
     */
    public ObservableField<String> html = new ObservableField<>();
    public SingleLiveEvent<ArrayList<ChaptersBean>> observableList = new SingleLiveEvent<>();

    /**
     * Empty strings are used when the repository has no token or user id, so the request never
     * receives null for them.
     */
    String token = "";
    String userid = "";

    public UIChangeObservable uc = new UIChangeObservable();

    public PdfHtmlViewModel(@NonNull Application application) {
        super(application);
    }

    public PdfHtmlViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        if (model.getToken() != null) {
            token = model.getToken();
        }
        if (model.getUserId() != null) {
            userid = model.getUserId();
        }
    }

    /**
     * Hides the right-hand text and shows the left icon before setting the title text.
     */
    public void initToolbar(String text) {
        //初始化标题栏
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(text);
    }


    /**
     * The request is bound to the view model's lifecycle and runs through the thread and error
     * transformers; errors go to the base class handlers.
     */
    public void getData(String id) {
        addSubscribe(model.getPdfHtml(token, userid, id)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<SfktDetailBean>>() {
                    @Override
                    public void accept(BaseResponse<SfktDetailBean> response) throws Exception {
                        // Missing data or missing HTML leaves any earlier HTML in place instead of
                        // clearing it.
                        if (response.getData() != null) {
                            if (response.getData().getHtml() != null) {
                                html.set(response.getData().getHtml());
                            }
                        }
                        // Fires on every successful response, so the activity reloads the web view
                        // with the current html value.
                        uc.onDataChange.call();
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));
    }

    /**
     * Holds the single-shot event the activity observes to know the HTML is ready.
     */
    public class UIChangeObservable {
        public SingleLiveEvent onDataChange = new SingleLiveEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
