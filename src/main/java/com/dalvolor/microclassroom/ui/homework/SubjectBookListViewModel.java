/*
 * Loads a book's contents page by page for the list screen and sets up its toolbar. The refresh
 * and load-more binding commands both call getBookContents, which sends book_id, the current page
 * mPage and PAGE_SIZE along with the stored token and user id. Each response page is published
 * through observableList, and uc.onDataChange then says whether that page was the first one. mPage
 * is the only paging state: refresh resets it, and only a non-empty page advances it.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.bean.BookContentsBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.ui.main.ScanActivity;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;

public class SubjectBookListViewModel extends ToolbarViewModel<DataSourceRepository> {

    /**
     * Must be set before getBookContents runs, because its current value is sent as the book id on
     * every page request.
     */
    public ObservableField<String> book_id = new ObservableField<>();

    //初始化数据集合
    public SingleLiveEvent<ArrayList<BookContentsBean>> observableList = new SingleLiveEvent<>();


    /**
     * Next page to request. It starts at 1, is set back to 1 on refresh, and goes up by one only
     * when a page comes back non-empty.
     */
    private int mPage = 1;
    private int PAGE_SIZE = 30;
    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();



    public SubjectBookListViewModel(@NonNull Application application) {
        super(application);
    }

    public SubjectBookListViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);

    }

    /**
     * Hides the right-side text and shows the back icon and the given title. It also shows the
     * right icon, which opens ScanActivity through rightIconOnClick.
     */
    public void initToolbar(String title) {

        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
        setRightIconVisible(View.VISIBLE);

    }

    @Override
    protected void rightIconOnClick() {
        startActivity(ScanActivity.class);
    }

    //登录按钮的点击事件
    public BindingCommand OnLoginClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
        }
    });


    /**
     * 是否登录
     */
    public boolean isLogin() {
        // True only when token, user id and user are all present and the token is longer than five
        // characters; for example, a token of "abcde" gives false.
        if (model.getToken() != null && model.getUserId() != null && model.getUser() != null
                && model.getToken().length() > 5)  {
            return true;
        }
        else
            return false;
    }


    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Starting over from page 1 makes the response set onDataChange to true. The finish
            // event fires right after the request is started, not when its response arrives.
            mPage = 1;
            getBookContents();
            uc.finishRefreshing.call();
        }
    });


    public BindingCommand onLoadMoreCommand =  new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Uses the current mPage, so it asks for the page after the last non-empty one. If the
            // previous page was empty, mPage did not move and the same page is requested again.
            getBookContents();
            uc.finishLoadmore.call();
        }
    });

    public void getBookContents() {
        // A missing user id or token is sent as an empty string rather than null.
        String userId = "";
        if (model.getUser()!= null && model.getUser().getUser_id() != null) {
            userId = model.getUser().getUser_id();
        }
        String token = "";
        if (model.getToken()!=null) {
            token = model.getToken();
        }
        // Errors reach both the doOnError consumer and the subscribe error consumer, and the third
        // subscribe argument runs on completion.
        addSubscribe(model.getBookContents(book_id.get(), mPage, PAGE_SIZE,token, userId)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer()) //请求订阅
                .doOnError(getThrowableConsumer()) //请求出错
                .subscribe(new Consumer<BaseResponse<ArrayList<BookContentsBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<BookContentsBean>> bookEntityBaseResponse) {
                        // A null data field is treated as an empty page.
                        ArrayList<BookContentsBean> players = bookEntityBaseResponse.getData();
                        if (players == null) {
                            players = new ArrayList<>();
                        }
                        // Holds only this page, not the pages that came before it.
                        observableList.setValue(players);
                        if(mPage==1) {
                            uc.onDataChange.setValue(true);
                        }
                        else {
                            uc.onDataChange.setValue(false);
                        }
                        // Trace: a refresh gets 30 items for page 1, so onDataChange is true and
                        // mPage becomes 2. A load-more that then gets 0 items posts onDataChange
                        // false, leaves mPage at 2 and fires finishLoadmore.
                        if(observableList.getValue().size()>0) {
                            mPage++;
                        }
                        else {
                            uc.finishLoadmore.call();
                        }
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));
    }


    /**
     * Events the view observes: the end of a refresh, the end of a load-more, and whether the
     * delivered page is the first one.
     */
    public class UIChangeObservable {

        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> onDataChange = new SingleLiveEvent<>();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
