/*
 * Loads the user's membership purchase records page by page from the repository and exposes them
 * as an observable list of row view models. mPage is the page last asked for and totalPage comes
 * from the latest successful response. A refresh resets mPage to 1, and load-more advances it only
 * while pages remain. A page-1 response replaces the list and later pages append to it. Every
 * response or error fires finishLoadmore so the activity can stop the spinner.
 */
package com.dalvolor.microclassroom.ui.me;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.support.annotation.NonNull;
import android.view.View;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.bean.BuyRecordBean;
import com.dalvolor.microclassroom.bean.OrderBean;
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

public class MemberBuyRecordViewModel extends ToolbarViewModel<DataSourceRepository> {

    //观察列表
    public ObservableList<MemberBuyRecordItemViewModel> observableList = new ObservableArrayList<>();
    /**
     * Each row inflates item_member_buy_record and is bound under variable id 8, the same id the
     * activities return from initVariableId.
     */
    public ItemBinding<MemberBuyRecordItemViewModel> itemBinding = ItemBinding.of(8, R.layout.item_member_buy_record);

    //当前页 总页面
    private int totalPage = 0;
    private int mPage = 1;
    private int PAGE_SIZE = 10;

    //UI事件
    public UIChangeObservable uc = new UIChangeObservable();

    public class UIChangeObservable {
        //关闭下拉刷新
        public SingleLiveEvent finishRefreshing = new SingleLiveEvent();
        //关闭上拉加载
        public SingleLiveEvent finishLoadmore = new SingleLiveEvent();
    }

    public MemberBuyRecordViewModel(@NonNull Application application) {
        super(application);

    }

    public MemberBuyRecordViewModel(@NonNull Application application, DataSourceRepository model) {
        super(application, model);
    }

    // 下拉刷新
    public BindingCommand onRefreshCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Say the user has scrolled to page 3: refresh sets mPage to 1, so the response clears
            // the list before adding rows.
            mPage = 1;
            getRecordList();
            // Called right after the request is issued, not when it completes.
            uc.finishRefreshing.call();
        }
    });

    //上拉加载
    public BindingCommand onLoadMoreCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // With totalPage 3: at mPage 2 the page becomes 3 and is loaded; at mPage 3 the end
            // tip shows and the spinner stops.
            if (totalPage > mPage) {
                mPage++;
                getRecordList();
            } else {
                ToastUtils.showLong(R.string.ref_end_tip);
                uc.finishLoadmore.call();
            }
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initToolbar(String title) {
        setRightTextVisible(View.GONE);
        setLeftIconVisibleObservable(View.VISIBLE);
        setTitleText(title);
    }

    /**
     * 获取购买记录
     */
    public void getRecordList() {
        // Sends token, user id, current page and size of 10. The stream is tied to the view
        // lifecycle, with scheduling and exception mapping done by RxUtils. Errors pass through
        // the base error consumer, then the page rollback below, then the response-error consumer
        // in subscribe.
        addSubscribe(model.vipOrderList(model.getToken(), model.getUserId(), mPage, PAGE_SIZE)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider()))
                .compose(RxUtils.schedulersTransformer())
                .compose(RxUtils.exceptionTransformer())
                .doOnSubscribe(getDisposableConsumer())
                .doOnError(getThrowableConsumer())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed load-more gives its page back so it is requested again.
                        if (mPage > 1) {
                            // For example, if loading page 3 fails, mPage goes back to 2, so the
                            // next pull-up asks for 3 again; page 1 is never decremented.
                            mPage--;
                        }
                        //结束加载
                        uc.finishLoadmore.call();
                    }
                })
                .subscribe(new Consumer<BaseResponse<BuyRecordBean>>() {
                    @Override
                    public void accept(BaseResponse<BuyRecordBean> bean) {
                        // Clearing only on page 1 makes a refresh replace the rows while later
                        // pages append.
                        if (mPage == 1) {
                            observableList.clear();
                        }
                        // A response with no data or no order list adds nothing and leaves
                        // totalPage unchanged, though page 1 has already cleared the list.
                        if(bean.getData() != null &&
                                bean.getData().getVip_order()!= null) {
                            for (OrderBean itemBean : bean.getData().getVip_order()) {
                                MemberBuyRecordItemViewModel itemViewModel = new MemberBuyRecordItemViewModel(MemberBuyRecordViewModel.this, itemBean);
                                observableList.add(itemViewModel);
                            }
                            //总页面数
                            totalPage = bean.getData().getTotal_page();
                        }
                        //结束加载
                        uc.finishLoadmore.call();
                    }
                }, (Consumer) getResponseThrowableConsumer(), getAction()));
    }
}
