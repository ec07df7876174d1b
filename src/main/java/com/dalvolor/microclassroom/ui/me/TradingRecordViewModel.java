/*
 * Loads the user's trade records page by page and keeps them as row view models in observableList,
 * which itemBinding binds to the row layout. Pull-to-refresh resets to page one and load-more
 * advances the page while the server's total page count allows it. getData requests mPage,
 * replaces the list when on page one and appends otherwise. The uc events tell the activity when
 * to stop its refresh and load-more indicators.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.TradeRecordBean;
import com.dalvolor.microclassroom.bean.TradeRecordResultBean;
import com.dalvolor.microclassroom.model.DataSourceRepository;
import com.dalvolor.microclassroom.vm.ToolbarViewModel;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class TradingRecordViewModel extends ToolbarViewModel<DataSourceRepository> {

    public ObservableList<TradingRecordItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<TradingRecordItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_trading_record_list);
    /**
     * Total page count from the latest reply; stays 0 until one arrives, so load-more before that
     * only shows the end tip.
     */
    private int totalPage = 0;
    /**
     * 1-based page that getData requests.
     */
    private int mPage = 1;
    private int PAGE_SIZE = 10;
    public UIChangeObservable uc = new UIChangeObservable();

    public TradingRecordViewModel(@NonNull Application application) {
        super(application);
    }

    public TradingRecordViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    //初始化Toolbar
    public void initToolbar(String title){
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Going back to page 1 makes the reply clear the list before adding rows.
            mPage = 1;
            getData();
            uc.finishRefreshing.call();
        }
    });
    //加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // For example with totalPage 3: at page 2 this requests page 3; at page 3 it shows the
            // end tip and releases the footer.
            if (totalPage>mPage) {
                mPage +=1;
                getData();
            }else{
                ToastUtils.showLong(R.string.ref_end_tip);
                uc.finishLoadmore.call();
            }
        }
    });

    public void getData() {
        // Remembers which page this request is for, so the error handler can tell whether mPage
        // has moved since.
        final int page = mPage;
        //从网络获取
        addSubscribe(model.getMyTradeRecord(model.getToken(), model.getUserId(), PAGE_SIZE, mPage)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换, 这里可以换成自己的ExceptionHandle
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If page 3 fails while mPage is still 3, mPage goes back to 2 so the next
                        // load-more asks for page 3 again; page 1 is never rolled back.
                        if (page > 1 && mPage == page) {
                            mPage = page - 1;
                        }
                        // The load-more footer is released on a failure too.
                        uc.finishLoadmore.call();
                    }
                })
                .subscribe(new Consumer<BaseResponse<TradeRecordResultBean>>() {
                    @Override
                    public void accept(BaseResponse<TradeRecordResultBean> responseBean) throws Exception {
                        // Reads mPage when the reply arrives, not the captured page.
                        if(mPage == 1){
                            observableList.clear();
                        }
                        if(responseBean.getData() != null) {
                            // Each record becomes its own row view model, appended in the order
                            // the server sent them.
                            for (TradeRecordBean record : responseBean.getData().getData()) {
                                TradingRecordItemViewModel itemViewModel = new TradingRecordItemViewModel(TradingRecordViewModel.this, record);
                                observableList.add(itemViewModel);
                            }
                            // Updated on every reply with data, so the load-more limit follows the
                            // latest count.
                            totalPage = responseBean.getData().getTotal_page();
                        }
                        uc.finishLoadmore.call();
                    }
                },(Consumer) getResponseThrowableConsumer(),getAction()));

    }

    /**
     * Single-fire signals the activity observes; their payload is not used.
     */
    public class UIChangeObservable {
        //刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent<>();
        //加载更多
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent<>();
    }
}
