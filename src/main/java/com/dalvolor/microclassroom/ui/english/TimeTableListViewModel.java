/*
 * Loads a paged list of course entries from the repository and shows each one as an item view
 * model in the bound list. Refresh sets the page back to 1 and reloads. Load-more moves to the
 * next page only while the totalPage from the last response is larger than the current page.
 * getData is the single fetch path: a page-1 response replaces the list, later pages add to it,
 * and a failed request steps the page back. The UIChangeObservable events tell the view when to
 * stop its refresh and load-more indicators.
 */
package com.dalvolor.microclassroom.ui.english;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.TimeTableBean;
import com.dalvolor.microclassroom.bean.TimeTableResultBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.util.DateTimeUtil;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TimeTableListViewModel extends BaseViewModel<DataSourceRepository> {
    /**
     * Type code sent with every course request; only the value "0" lets the first item be marked
     * as today's course.
     */
    public ObservableField<String> mType = new ObservableField<>("0");

    public ObservableList<TimeTableListItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<TimeTableListItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_time_table_list);

    /**
     * Page count from the last successful response; it stays 0 until then, so load-more before any
     * data only shows the end tip.
     */
    private int totalPage = 0;
    /**
     * Page being requested, counted from 1; getData reads it, and the two commands and the error
     * handler change it.
     */
    private int mPage = 1;
    private int PAGE_SIZE = 10;

    public UIChangeObservable uc = new UIChangeObservable();

    public BindingCommand onRefreshCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            mPage = 1;
            getData();
            // This fires as soon as the request is subscribed, not when the response arrives,
            // because getData returns before the data comes back.
            uc.finishRefreshing.call();
        }
    });

    public BindingCommand onLoadMoreCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            //如果没到最后一页，就加载下一页
            if (totalPage > mPage) {
                // Example: with totalPage 3 and mPage 2 this requests page 3; at mPage 3 the else
                // branch runs instead.
                mPage++;
                getData();
            } else {
                ToastUtils.showLong(R.string.ref_end_tip);
                uc.finishLoadmore.call();
            }
        }
    });

    public TimeTableListViewModel(@NonNull Application application) {
        super(application);
    }

    public TimeTableListViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    public void getData() {
        // Without a user name no request is made, so neither the list nor finishLoadmore changes.
        if (model.getUserName() != null) {
            addSubscribe(model.getCourseList(model.getToken(), model.getUserId(), model.getUserName(), mType.get(), PAGE_SIZE, mPage)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                    .compose(RxUtils.schedulersTransformer())
                    .compose(RxUtils.exceptionTransformer())
                    .doOnSubscribe(getDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // 加载失败时回退页码，下次仍请求同一页
                            if (mPage > 1) {
                                // The page never drops below 1, so a failed refresh stays on page
                                // 1.
                                mPage--;
                            }
                        }
                    })
                    .subscribe(new Consumer<BaseResponse<TimeTableResultBean>>() {
                        @Override
                        public void accept(BaseResponse<TimeTableResultBean> baseResponse) {
                            // A page-1 response replaces the whole list, so a refresh drops
                            // earlier pages; every other page is added to the end.
                            if (mPage == 1) {
                                observableList.clear();
                            }
                            // The flag is false only for an item that would be first in the list,
                            // under type "0", whose begin_time parsed as a Long counts as today
                            // for DateTimeUtil.isToday.
                            boolean hasCurrency = true;
                            if (baseResponse.getData() != null) {
                                if (baseResponse.getData().getData() != null) {
                                    for (TimeTableBean timeTableBean : baseResponse.getData().getData()) {
                                        // 第一项为今天的课程时单独标记；解析失败时沿用上一项的值
                                        try {
                                            if (observableList.size() == 0 && mType.get().equals("0")
                                                    && DateTimeUtil.isToday(Long.valueOf(timeTableBean.getBegin_time()))) {
                                                hasCurrency = false;
                                            } else {
                                                hasCurrency = true;
                                            }
                                        } catch (Exception e) {
                                        }

                                        TimeTableListItemViewModel itemViewModel = new TimeTableListItemViewModel(TimeTableListViewModel.this, timeTableBean, hasCurrency);
                                        observableList.add(itemViewModel);
                                    }
                                }

                                // totalPage changes only when data is present; a response with
                                // null data keeps the previous count.
                                totalPage = baseResponse.getData().getTotal_page();
                            }

                            // Sent on every successful response, so it also fires after a refresh.
                            uc.finishLoadmore.call();
                        }
                    }, ((Consumer<Throwable>) getResponseThrowableConsumer()), getAction()));
        }
    }

    public boolean isLogin() {
        // Logged in means token, user id and user are all non-null and the token is longer than 5
        // characters.
        return (model.getToken() != null && model.getUserId() != null && model.getUser() != null && model.getToken().length() > 5);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * Events the view observes to stop its refresh and load-more animations.
     */
    public class UIChangeObservable {
        //刷新、结束刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();

    }
}
