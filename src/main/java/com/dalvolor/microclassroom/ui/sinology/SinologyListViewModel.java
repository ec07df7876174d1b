/*
 * Loads paged article lists for one type and wraps each article in a row view model for the
 * RecyclerView. mPage holds the next page to request. A request for page 1 clears the list, and
 * each successful response appends rows, stores the total page count and advances mPage. Refresh
 * resets to page 1, and load-more only requests while mPage has not passed totalPage. Both
 * commands fire a one-shot UI event that the fragment uses to close the refresh header or footer.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.SinologyBean;
import com.dalvolor.microclassroom.bean.SinologyResultBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SinologyListViewModel extends BaseViewModel<DataSourceRepository> {
    /**
     * Category id sent with every request; stays "0" until the fragment sets it.
     */
    public ObservableField<String> type = new ObservableField<>("0");
    public ObservableList<SinologyListItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<SinologyListItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_sinoloy_list);

    /**
     * Sent as "" and "0" when logged out; the repository constructor overwrites them only when
     * isLogin holds.
     */
    String token = "";
    String user_id = "0";

    private int mPage = 1;
    private int PAGE_SIZE = 10;
    private int totalPage = 1;

    public SinologyListViewModel(@NonNull Application application) {
        super(application);
    }

    public SinologyListViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);

        if (isLogin()) {
            token = model.getToken();
            user_id = model.getUserId();
        }
    }

    /**
     * All three of token, user id and user must be non-null and the token longer than 5
     * characters; a 5-character token counts as logged out.
     */
    public boolean isLogin() {
        //假设TOKEN少于5，就是没有登录
        return model.getToken() != null
                && model.getUserId() != null
                && model.getUser() != null
                && model.getToken().length() > 5;
    }

    public void getSinologyList() {
        addSubscribe(model.getSinologyList(token, user_id, type.get(), mPage)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<SinologyResultBean>>() {
                    @Override
                    public void accept(BaseResponse<SinologyResultBean> result) {
                        // Clearing here in the response handler, not before the request, keeps old
                        // rows visible until page 1 arrives.
                        if (mPage == 1) {
                            observableList.clear();
                        }
                        if (result != null && result.getData() != null && result.getData().getSinolog_list() != null) {
                            for (SinologyBean sinology : result.getData().getSinolog_list()) {
                                observableList.add(new SinologyListItemViewModel(SinologyListViewModel.this, sinology));
                            }

                            // Only a response that carries a list advances the page; a null body
                            // leaves mPage unchanged, so the next load-more asks for the same page
                            // again.
                            totalPage = result.getData().getTotal_page();
                            mPage++;
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    //刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mPage = 1;
            getSinologyList();
            // The finish event fires right after the request is started, not from the response
            // handler.
            uc.finishRefreshing.call();
        }
    });

    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Example: with totalPage 3, pages 1 to 3 load; after page 3 mPage becomes 4, so later
            // calls only close the footer.
            if (mPage <= totalPage) {
                getSinologyList();
            }
            uc.finishLoadmore.call();

        }
    });

    /**
     * 封装一个界面发生改变的观察者
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //刷新收起
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //加载更多收起
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
}
