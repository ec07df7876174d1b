/*
 * Loads calligraphy entries for the current type and turns each one into a row view model in
 * observableList, which itemBinding renders with the row layout. Refresh sets mPage back to 1 and
 * reloads. Load more reloads only while mPage is at most totalPage. The token and user id are read
 * once in the constructor, while the type can change before each fetch. The fragment watches the
 * two events in uc to stop its refresh and load-more animations.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.CalligraphyBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class CalligraphyListViewModel extends BaseViewModel<DataSourceRepository> {

    /**
     * Default type "0" is used when the fragment supplies no type.
     */
    public ObservableField<String> type = new ObservableField<>("0");
    public ObservableList<CalligraphyListItemViewModel> observableList = new ObservableArrayList<>();
    //每个条目的样式
    public ItemBinding<CalligraphyListItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_calligraphy_list);

    /**
     * Empty strings stand in when the repository has no token or user id, so the request never
     * gets null for them.
     */
    String token = "";
    String userid = "";
    /**
     * mPage and totalPage both start at 1. With these values the load-more check passes, and
     * because mPage is 1 the response clears the list and replaces the rows.
     */
    private int mPage = 1;
    private int PAGE_SIZE = 10;
    private int totalPage = 1;

    /**
     * UI事件
     */
    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            mPage = 1;
            getDataList();
            // The finish event fires as soon as getDataList returns, not from the response
            // callback.
            uc.finishRefreshing.call();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            if (mPage <= totalPage) {
                getDataList();
            }
            // The finish event fires even when the page check skips the fetch, so the animation
            // always ends.
            uc.finishLoadmore.call();
        }
    });

    public CalligraphyListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The repository's token and user id are copied only here, so later login changes are not seen
     * by this instance.
     */
    public CalligraphyListViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
        if (model.getToken() != null) {
            token = model.getToken();
        }
        if (model.getUserId() != null) {
            userid = model.getUserId();
        }
    }

    /**
     * The token must also be longer than 5 characters. For example, a 5-character token returns
     * false even when the user id and user are set.
     */
    public boolean isLogin() {
        if (model.getToken() == null || model.getUserId() == null || model.getUser() == null || model.getToken().length() <= 5) {
            return false;
        }
        return true;
    }

    /**
     * The request is tied to the view model's lifecycle, runs through the thread and error
     * transformers, and passes subscribe, error and completion to the base class handlers.
     */
    public void getDataList() {
        addSubscribe(model.getCalligraphyList(token, userid, type.get())
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与ViewModel周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ArrayList<CalligraphyBean>>>() {
                    @Override
                    public void accept(BaseResponse<ArrayList<CalligraphyBean>> typeResponse) {
                        // On page 1 the old rows are cleared first, so the response replaces the
                        // list instead of adding to it.
                        if (mPage == 1) {
                            observableList.clear();
                        }
                        // A null response or null data leaves the list as it is; after a page-1
                        // clear that means an empty list.
                        if (typeResponse != null && typeResponse.getData() != null) {
                            for (CalligraphyBean bean : typeResponse.getData()) {
                                CalligraphyListItemViewModel DeviceItemViewModel = new CalligraphyListItemViewModel(CalligraphyListViewModel.this, bean);
                                //双向绑定动态添加Item
                                observableList.add(DeviceItemViewModel);
                            }
                        }
                    }
                }, (Consumer<? super Throwable>) getResponseThrowableConsumer(), getAction()));

    }

    /**
     * Single-shot events the fragment observes to end its pull-to-refresh and load-more
     * animations.
     */
    public class UIChangeObservable {
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
