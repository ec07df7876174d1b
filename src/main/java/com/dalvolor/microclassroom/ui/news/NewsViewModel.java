/*
 * Backs the news tab screen: it sets up the toolbar and fetches the list of news categories.
 * initToolbar hides the right-hand text, shows the left icon and sets the title. getData requests
 * the categories with the token and user id captured at construction. It posts the result to
 * typeList, which NewsActivity observes to build one page per category.
 */
package com.dalvolor.microclassroom.ui.news;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.NewsTypeBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class NewsViewModel extends ToolbarViewModel<DataSourceRepository> {

    public SingleLiveEvent<ArrayList<NewsTypeBean>> typeList = new SingleLiveEvent<>();

    String token = "";
    String userid = "";

    public NewsViewModel(@NonNull Application application) {
        super(application);
    }

    public NewsViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        // The token and user id become empty strings when the repository has none. They are read
        // only here, so they keep the values from when this view model was created.
        if( model.getToken()!=null){
            token = model.getToken();
        }
        if( model.getUserId()!=null){
            userid = model.getUserId();
        }

    }

    /**
     * 初始化标题栏
     */
    public void initToolbar(String title) {

        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 获取数据
     */
    public void getData() {

        addSubscribe(model.getNewsType(token, userid)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))//请求与View周期同步
                .compose(RxUtils.schedulersTransformer())  //线程调度
                .compose(RxUtils.exceptionTransformer())   //网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<NewsTypeBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<NewsTypeBean>> itemBean) throws Exception {
                        // A null response or null data posts nothing, so no pages are built. An
                        // empty list is posted, but NewsActivity then ignores it.
                        if (itemBean != null && itemBean.getData() != null) {

                            typeList.setValue(itemBean.getData());
                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
