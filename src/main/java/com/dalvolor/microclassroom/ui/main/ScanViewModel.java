/*
 * Looks up books for a scanned code and routes the user on. A non-empty result opens
 * BookDetailActivity with the code and the list and closes the scanner. An empty result or an
 * error fires uc.scanResult so the activity shows a no-book dialog. The two binding commands close
 * the scanner or swap it for manual entry, and lookups require a login.
 */
package com.dalvolor.microclassroom.ui.main;

import android.app.Application;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.read.BookDetailActivity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class ScanViewModel extends BaseViewModel<DataSourceRepository>{

    /**
     * scanResult carries no value; the activity only reacts to it firing.
     */
    public UIChangeObservable uc = new UIChangeObservable();

    /**
     * 定义事件
     */
    public class UIChangeObservable {
        //没找到书籍
        public SingleLiveEvent scanResult = new SingleLiveEvent<>();

    }

    //取消
    public BindingCommand OnCancelClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            finish();
        }
    });

    //手动输入
    public BindingCommand OnInputClickCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Finishing after starting InputCodeActivity replaces the scanner, so going back from
            // manual entry does not return here.
            startActivity(InputCodeActivity.class);
            finish();
        }
    });



    public ScanViewModel(@NonNull Application application) {
        super(application);
    }

    public ScanViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean isLogin() {
        // Same rule as MainViewModel.isLogin: token, user id and cached user present, and a token
        // longer than five characters.
        return model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5;
    }


    public void getBookList(String code) {
        if (isLogin()) {
            String token = model.getToken();
            String mobile = model.getMobile(model.getUserId());
            // The mobile for the current user id is sent with the request. If it is null or empty,
            // the user name is sent instead.
            if (mobile == null || mobile.equals("")) mobile = model.getUserName();
            addSubscribe(model.scanBookIsbn(token, code,mobile)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            uc.scanResult.call();
                        }
                    })
                    .subscribe(new Consumer<BaseResponse<ArrayList<BookBean>>>() {
                        @Override
                        public void accept(final BaseResponse<ArrayList<BookBean>> response) {

                            // Only a non-null response with at least one book opens the details.
                            // The list goes under "book_list", the scanned code under "code", and
                            // the scanner is then finished.
                            if (null != response
                                    && response.getData() != null
                                    && response.getData().size() > 0) {

                                Bundle bundle = new Bundle();
                                bundle.putString("code", code);
                                bundle.putParcelableArrayList("book_list",response.getData());
                                startActivity(BookDetailActivity.class,bundle);
                                finish();

                            }else {
                                uc.scanResult.call();
                            }

                        }
                    }, getResponseThrowableConsumer(), getAction()));
        } else {
            // Without a login only a toast appears; no request is made and scanResult does not
            // fire.
            ToastUtils.showLong("请先登录!");
        }
    }

}
