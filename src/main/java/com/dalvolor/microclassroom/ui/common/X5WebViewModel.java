/*
 * Backs the web page screen: it sets up the toolbar and posts how many seconds a lesson was read.
 * The constructor that takes a repository copies the token and user id into fields only when
 * isLogin holds; otherwise the defaults "" and "0" stay. saveReadTime does not use those fields.
 * On each call it reads the token and user id from the repository and sends a read log through a
 * lifecycle-bound Rx chain.
 */
package com.dalvolor.microclassroom.ui.common;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class X5WebViewModel extends ToolbarViewModel<DataSourceRepository> {


    /**
     * Defaults that stay when no user counts as logged in; the constructor overwrites them once.
     */
    String token = "";
    String user_id = "0";

    public X5WebViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 此处的DataSourceRepository为数据仓库，可以看成Model层，M层的入口
     *
     * @param application
     * @param model
     */
    public X5WebViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        if(isLogin()){
            this.token = model.getToken();
            this.user_id = model.getUserId();
        }
    }

    public void initToolbar(String pageTitle) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(pageTitle);
    }

    /**
     * UI生命周期—onCreate
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A user counts as logged in only if token, user id and user are all non-null and the token is
     * longer than five characters; a four-character token gives false.
     */
    public boolean isLogin() {
        return model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5;
    }

    /**
     * Sends nothing when course_id is null or the string "0"; lson_id and second are passed on
     * unchecked.
     */
    public void saveReadTime(String course_id,String lson_id, int second){
        if(course_id != null && (!course_id.equals("0")) ){
            // The request runs on a background scheduler and is disposed with the UI lifecycle. It
            // shows no loading dialog, and its errors go to the no-message throwable consumer.
            addSubscribe(model.addReadLog(model.getToken(),model.getUserId(), course_id, lson_id, second  )
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getNoLoadingDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<BookBean>>() {
                        // The server's answer (ApiService types it BookBean) is not used.
                        @Override
                        public void accept(BaseResponse<BookBean> data) {
                        }
                    }, (Consumer) getNoMsgResponseThrowableConsumer(),getAction()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
