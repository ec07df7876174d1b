/*
 * Backs the sinology landing screen: it reads login credentials once when built with a repository,
 * sets up a toolbar whose right-hand text opens the search screen, and on request loads the list
 * of sinology types. The list reaches the view through the SinologyType single live event.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.app.Application;
import android.databinding.ObservableField;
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

public class SinologyViewModel extends ToolbarViewModel<DataSourceRepository> {
    public ObservableField<String> order_id = new ObservableField<>();
    public SingleLiveEvent<ArrayList<SinologyTypeBean>> SinologyType = new SingleLiveEvent<>();
    /**
     * Logged-out defaults sent with the type request unless isLogin() holds at construction time.
     */
    String token = "";
    String user_id = "0";

    public SinologyViewModel(@NonNull Application application) {
        super(application);
    }

    public SinologyViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        //判断用户是否退出登录
        if (isLogin()) {
            token = model.getToken();
            user_id = model.getUserId();
        }
    }

    //初始化Toolbar
    public void initToolbar(String mTitle) {
        // The right text is hidden first and then shown again after its label is set, so it ends
        // up visible with the search label.
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setRightText("搜索");
        setRightTextVisible(View.VISIBLE);
        setTitleText(mTitle);
    }

    @Override
    protected void rightTextOnClick() {
        // Tapping the right text opens the search activity without passing any arguments.
        startActivity(SinologySearchActivity.class);
    }

    public void getSinologyType() {
        addSubscribe(model.getStageList(token, user_id).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<SinologyTypeBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<SinologyTypeBean>> response) {
                        // A null response or null data leaves the live event unset, so observers
                        // get no update.
                        if(response!=null&&response.getData()!=null){
                            SinologyType.setValue(response.getData());
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    /*******************************************************************************
     * 判断用户是否登录
     *******************************************************************************/
    public boolean isLogin() {
        // Same check as the search screen: token, user id and user must be present and the token
        // longer than five characters.
        return (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5);
    }
}
