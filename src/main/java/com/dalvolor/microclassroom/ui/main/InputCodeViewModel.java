/*
 * Looks up books by barcode for the input screen. getBookList requires a stored token and a user
 * with a mobile number, then calls scanBookIsbn with both. A non-empty result list is passed with
 * the code to BookDetailActivity and this screen finishes. An empty or missing list fires
 * uc.scanResult, which the activity observes to show its not-found dialog. Request errors go to
 * the shared error consumers, not to that event.
 */
package com.dalvolor.microclassroom.ui.main;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.read.BookDetailActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

@SuppressWarnings("unchecked")
public class InputCodeViewModel extends ToolbarViewModel<DataSourceRepository> {
    //封装一个界面发生改变的观察者
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * 封装一个界面发生改变的观察者
     */
    public class UIChangeObservable {
        //扫码结果未找到事件
        public SingleLiveEvent scanResult = new SingleLiveEvent<>();

    }

    public InputCodeViewModel(@NonNull Application application) {
        super(application);
    }

    public InputCodeViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    //初始化Toolbar
    public void initToolbar(String title) {
        //右边文字的隐藏与显示
        setRightTextVisible(View.GONE);
        //左边图标显示
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 获取图书信息列表
     */
    public void getBookList(final String code) {
        // Any missing part of the login (token, user, or the user's mobile) stops the lookup with
        // a toast before any request is made.
        if (model.getToken() == null || model.getUser() == null || model.getUser().getUser_mobile() == null) {
            ToastUtils.showLong("请先登录!");
            return;
        }
        addSubscribe(model.scanBookIsbn(model.getToken(), code, model.getUser().getUser_mobile())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())    // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())   //请求与ViewModel周期同步
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<BookBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<BookBean>> bookRecordListBaseResponse) {
                        // A null response, null data or an empty list all count as not found; for
                        // example an empty list fires scanResult instead of opening details.
                        if (bookRecordListBaseResponse != null && bookRecordListBaseResponse.getData() != null && bookRecordListBaseResponse.getData().size() > 0) {
                            Bundle bundle = new Bundle();
                            // The detail screen receives the prefixed code under "code" and the
                            // matched books under "book_list".
                            bundle.putString("code", code);
                            bundle.putParcelableArrayList("book_list", bookRecordListBaseResponse.getData());
                            //查询到书籍,跳转到书籍详情页
                            startActivity(BookDetailActivity.class, bundle);
                            // This screen finishes after the detail screen opens, so going back
                            // from details skips the barcode input.
                            finish();
                        } else {
                            //未查询到书籍
                            uc.scanResult.call();

                        }
                    }
                }, getResponseThrowableConsumer(), getAction()));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
