/*
 * Drives the sinology search screen: it keeps a recent-keyword history saved per user through the
 * repository, runs paged searches for the current key, and fills observableList with one item view
 * model per result. search() resets to page one, starts a request and moves the key to the front
 * of the history. The refresh and load-more commands reuse searchKey and the shared mPage and
 * totalPage counters. Every request takes a fresh id from mRequestId, so only the latest response
 * may change the list or the page counters.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.SinologyBean;
import com.dalvolor.microclassroom.bean.SinologyResultBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SinologySearchViewModel extends ToolbarViewModel<DataSourceRepository> {
    /**
     * Recent search keys, newest first; written back through saveSearchKey after each change.
     */
    public ObservableList<String> keyList = new ObservableArrayList<>();
    public ObservableField<String> searchKey = new ObservableField<>("");
    public ObservableList<SinologySearchItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SinologySearchItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_sinoloy_search_list);
    /**
     * Sent with each search; they keep these logged-out defaults unless isLogin() holds when the
     * repository constructor runs.
     */
    String token = "";
    String user_id = "0";
    private int mPage = 1;
    private int PAGE_SIZE = 10;
    /**
     * Incremented by every getSearchList call; a response whose captured id no longer equals it is
     * ignored.
     */
    private int mRequestId = 0;
    private int totalPage = 1;

    public SinologySearchViewModel(@NonNull Application application) {
        super(application);
    }

    public SinologySearchViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
        //读取本地保存的搜索记录
        keyList.clear();
        // History is keyed by the stored user id, even when the user is not logged in.
        keyList.addAll(model.getSearchKey(model.getUserId()));
        //判断用户是否退出登录
        if (isLogin()) {
            token = model.getToken();
            user_id = model.getUserId();
        }
    }

    /*************************************************************************************
     * UI事件定义
     *************************************************************************************/
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }

    //初始化Toolbar
    public void initToolbar(String mTitle) {
        setLeftIconVisibleObservable(View.VISIBLE);
        setRightTextVisible(View.GONE);
        setTitleText(mTitle);
    }

    /*******************************************************************************
     * 判断用户是否登录
     *******************************************************************************/
    public boolean isLogin() {
        // Needs a non-null token, user id and user, and a token longer than five characters, so a
        // five-character token counts as logged out.
        return (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5);
    }

    public void search(String key) {
        mPage = 1;
        // A null or empty key leaves the results, history and searchKey untouched, though mPage
        // has already been reset to 1.
        if (key != null && key.length() > 0) {
            searchKey.set(key);
            getSearchList(searchKey.get());
            // Removing an existing copy first keeps each key once in the history, so searching an
            // old key moves it to the front.
            if (keyList.contains(searchKey.get())) {
                keyList.remove(searchKey.get());
            }
            keyList.add(0, searchKey.get());
            // Trims entries past the tenth before saving; adding one key to a full history makes
            // eleven, and index 10 is dropped.
            if (keyList.size() > 10) {
                for (int i = 10; i < keyList.size(); i++) {
                    keyList.remove(i);
                }
            }
            model.saveSearchKey(model.getUserId(), keyList);
        }
    }

    public void clearKey() {
        keyList.clear();
        model.saveSearchKey(model.getUserId(), keyList);
    }

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Refresh restarts at page one, so the response clears the list before adding results;
            // finishRefreshing fires as soon as the request starts, not when it ends.
            mPage = 1;
            getSearchList(searchKey.get());
            uc.finishRefreshing.call();
        }
    });
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Continues while the next page is within totalPage: with totalPage 3, pages 2 and 3
            // load after the first, then mPage becomes 4 and no request is made.
            if (mPage <= totalPage) {
                getSearchList(searchKey.get());
            }
            uc.finishLoadmore.call();
        }
    });

    public void getSearchList(String condition) {
        final int requestId = ++mRequestId;
        // The page is captured at call time so the handler works with the page it asked for, even
        // if mPage changes meanwhile.
        final int page = mPage;
        addSubscribe(model.searchSinology(token, user_id, condition, PAGE_SIZE, page).compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<SinologyResultBean>>() {
                    @Override
                    public void accept(BaseResponse<SinologyResultBean> baseResponse) {
                        // A newer request was started after this one, for example a fresh search
                        // during a slow load-more, so this stale result is dropped.
                        if (requestId != mRequestId) {
                            return;
                        }
                        // Page one replaces the list; later pages append to it.
                        if (page == 1) {
                            observableList.clear();
                        }
                        if (baseResponse != null && baseResponse.getData() != null && baseResponse.getData().getSinolog_list() != null) {
                            for (SinologyBean sinology : baseResponse.getData().getSinolog_list()) {
                                observableList.add(new SinologySearchItemViewModel(SinologySearchViewModel.this, sinology, searchKey.get()));
                            }
                            // Counters move only when a response carries a result list, so a
                            // failed or empty page is requested again on the next load-more.
                            mPage = page + 1;
                            totalPage = baseResponse.getData().getTotal_page();
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }
}
