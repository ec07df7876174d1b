/*
 * Loads the reading categories for the screen's tabs and publishes them through typeList, which
 * the screen observes. The repository constructor captures the login token and user id once;
 * getTypeList later sends them with the request. The toolbar is set up separately through
 * initToolbar.
 */
package com.dalvolor.microclassroom.ui.chinese;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.SinologyTypeBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

/**
 * 语文阅读: loads the reading categories, one tab each, the same list the sinology screen uses.
 */
public class ChineseViewModel extends ToolbarViewModel<DataSourceRepository> {
    public SingleLiveEvent<ArrayList<SinologyTypeBean>> typeList = new SingleLiveEvent<>();
    /**
     * Both defaults are sent as they are when no one is logged in.
     */
    String token = "";
    String user_id = "0";

    public ChineseViewModel(@NonNull Application application) {
        super(application);
    }

    public ChineseViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        // The check uses model, which the super constructor has just set. The one-argument
        // constructor skips this step, so it keeps the defaults.
        if (isLogin()) {
            token = model.getToken();
            user_id = model.getUserId();
        }
    }

    //初始化Toolbar
    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    //获取阅读分类
    public void getTypeList() {
        // The call is tied to the screen's lifecycle, and failures go to the shared error
        // consumer. A successful reply only updates typeList.
        addSubscribe(model.getStageList(token, user_id).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<SinologyTypeBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<SinologyTypeBean>> response) {
                        // A response with no data posts nothing, so the tabs stay as they are.
                        if (response != null && response.getData() != null) {
                            typeList.setValue(response.getData());
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    public boolean isLogin() {
        // A token must be at least six characters long: "abc12" (5) fails and "abc123" (6) passes.
        // The user id and the user must also be present.
        return (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5);
    }
}
