/*
 * Loads the signed-in user's orders page by page from DataSourceRepository into observableList,
 * wrapping each order in an OrderListItemViewModel bound through itemBinding to item_order_list.
 * mPage and totalPage are the shared paging state: onRefreshCommand resets mPage to 1 and
 * onLoadMoreCommand advances it only while totalPage is larger, and then both call getData, which
 * sends the current page and the id of the last loaded order. cancelOrder and cancelRefundOrder
 * post a request for one order and, when the server answers with code "0", run onRefreshCommand to
 * reload from page 1. uc carries one-shot events that tell the view to stop its refresh or
 * load-more indicator.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.bean.EnglishOrderResultBean;
import com.dalvolor.microclassroom.bean.ResultDataBean;
import com.dalvolor.microclassroom.event.RefOrderTimeEvent;
import com.dalvolor.microclassroom.model.DataSourceRepository;

import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class OrderListViewModel extends BaseViewModel<DataSourceRepository>{


    /**
     * Order type filter, read each time getData builds a request, so a change takes effect on the
     * next refresh or load-more.
     */
    public ObservableField<String>  order_type=new ObservableField<>();
    public ObservableList<OrderListItemViewModel> observableList = new ObservableArrayList<>();
    public ItemBinding<OrderListItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_order_list);



    /**
     * Stays 0 until the first response with data arrives, so a load-more before then fails the
     * totalPage > mPage check and shows the end tip instead of requesting.
     */
    private int totalPage = 0;//总页码
    /**
     * The page getData sends; when it is 1 the success handler replaces the list rather than
     * appending to it.
     */
    private int mPage = 1;//页码
    private int PAGE_SIZE = 10;//页面数量

    //下拉刷新完成
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //下拉刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        //加载完成
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    public OrderListViewModel(@NonNull Application application) {
        super(application);
    }

    public OrderListViewModel(@NonNull Application application, DataSourceRepository repository) {
        super(application, repository);
    }

    /**
     * Requests page mPage with PAGE_SIZE rows and passes the id of the last order already in the
     * list as last_id, which is empty when the list is empty or that order has no id. last_id is
     * read before any clearing, so a refresh still sends the id of the last order shown at that
     * moment. On success, page 1 replaces the list and later pages append, each non-null batch
     * posts RefOrderTimeEvent, and the server's total_page becomes totalPage.
     */
    public void getData(){
        String last_id="";
        if(observableList!=null&& observableList.size()>0&&observableList.get(observableList.size()-1).item.getId()!=null){
            last_id=observableList.get(observableList.size()-1).item.getId();
        }
        // Captured so the error handler can tell whether mPage still points at the page this
        // request asked for.
        final int requestedPage = mPage;
        addSubscribe(model.getMyOrderList(model.getToken(), model.getUserId(), order_type.get(), PAGE_SIZE,mPage,last_id)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load-more gives its page back so the next load-more asks for it again.
                        if (requestedPage > 1 && mPage == requestedPage) {
                            mPage--;
                        }
                        // The load-more footer is released on a failure too.
                        uc.finishLoadmore.call();
                    }
                })
                .subscribe(new Consumer<BaseResponse<EnglishOrderResultBean>>() {
                    @Override
                    public void accept(BaseResponse<EnglishOrderResultBean> resultBeans) throws Exception {
                        // Page 1 means a refresh, so the old rows are dropped; any later page
                        // keeps them and appends.
                        if(mPage==1){
                            observableList.clear();
                        }
                        if(resultBeans.getData()!=null){
                            if(resultBeans.getData().getData()!=null){
                                for(EnglishOrderBean selectEnglishBean:resultBeans.getData().getData()){
                                    OrderListItemViewModel itemViewModel=new OrderListItemViewModel(OrderListViewModel.this,selectEnglishBean);
                                    observableList.add(itemViewModel);
                                }
                                RxBus.getDefault().post(new RefOrderTimeEvent());
                            }
                            // Updated on every response that has data, so totalPage follows the
                            // server even if the number of pages changes between loads.
                            totalPage=resultBeans.getData().getTotal_page();
                        }
                        // Runs on every successful response, refreshes included, so a pending
                        // load-more footer is released either way.
                        uc.finishLoadmore.call();
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }

    //下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Resetting to 1 before getData makes the success handler clear the list instead of
            // appending.
            mPage = 1;
            getData();
            // Fired as soon as the request is started, not when it finishes, so the
            // pull-to-refresh indicator closes without waiting for the response.
            uc.finishRefreshing.call();
        }
    });

    //上拉加载更多
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Example: with totalPage 3 and mPage 2, mPage becomes 3 and page 3 is fetched; the
            // next call finds 3 > 3 false and shows the end tip.
            if (totalPage > mPage) {
                mPage++;
                getData();
            } else {
                ToastUtils.showLong(R.string.ref_end_tip);
                uc.finishLoadmore.call();
            }
        }
    });

    /**
     * Asks the server to cancel order_id and shows the server's msg as a toast when there is one.
     * The list is reloaded from page 1 only when the response code is the string "0"; any other
     * code leaves the list as it is.
     */
    public void cancelOrder(String order_id){
            addSubscribe(model.cancleOrder(model.getToken(),model.getUserId(),order_id)
                    .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                    .compose(RxUtils.schedulersTransformer()) //线程调度
                    .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                    .doOnSubscribe(getDisposableConsumer())
                    .doOnError(getThrowableConsumer())
                    .subscribe(new Consumer<BaseResponse<ResultDataBean>>() {
                        @Override
                        public void accept(BaseResponse<ResultDataBean>  resultBeans) throws Exception {
                            if(resultBeans.getData()!=null&&resultBeans.getData().getMsg()!=null){
                                ToastUtils.showShort(resultBeans.getData().getMsg());
                            }
                            if(resultBeans.getData()!=null&&resultBeans.getData().getCode()!=null&&resultBeans.getData().getCode().equals("0")){
                                onRefreshCommand.execute();
                            }
                        }
                    }, (Consumer) getResponseThrowableConsumer(), getAction()));

    }
    /**
     * Same flow as cancelOrder, but the request goes through model.cancleRefund for order_id.
     */
    public void cancelRefundOrder(String order_id){
        addSubscribe(model.cancleRefund(model.getToken(),model.getUserId(),order_id)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(RxUtils.schedulersTransformer()) //线程调度
                .compose(RxUtils.exceptionTransformer()) // 网络错误的异常转换
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .subscribe(new Consumer<BaseResponse<ResultDataBean>>() {
                    @Override
                    public void accept(BaseResponse<ResultDataBean>  resultBeans) throws Exception {
                        if(resultBeans.getData()!=null&&resultBeans.getData().getMsg()!=null){
                            ToastUtils.showShort(resultBeans.getData().getMsg());
                        }
                        if(resultBeans.getData()!=null&&resultBeans.getData().getCode()!=null&&resultBeans.getData().getCode().equals("0")){
                            onRefreshCommand.execute();
                        }
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));

    }

    public boolean isLogin() {
        // Requires the token, the user id and the user to be present and the token to be longer
        // than five characters; a five-character token returns false and a six-character one
        // passes.
        if (model.getToken() == null || model.getUserId() == null || model.getUser() == null || model.getToken().length() <= 5) {
            return false;
        }
        return true;
    }

}
