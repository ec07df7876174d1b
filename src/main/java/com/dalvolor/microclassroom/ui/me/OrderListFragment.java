/*
 * Shows one filtered list of orders and keeps the remaining time of unpaid ones current.
 * newInstance stores a type id that initParam reads back and initData hands to OrderListViewModel
 * as order_type before the first load. A RefOrderTimeEvent starts a one-second loop on the handler
 * that rewrites each unpaid item's countdown text, marks expired ones as cancelled locally and
 * redraws the list. Bus events from the item view models make the list view model cancel an order
 * or a refund, and RefOrderListEvent triggers a full refresh. The bus subscriptions last as long
 * as the view, the loop until the fragment is destroyed.
 */
package com.dalvolor.microclassroom.ui.me;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentOrderListBinding;
import com.dalvolor.microclassroom.event.CancelOrderEvent;
import com.dalvolor.microclassroom.event.CancelRefundOrderEvent;
import com.dalvolor.microclassroom.event.RefOrderListEvent;
import com.dalvolor.microclassroom.event.RefOrderTimeEvent;
import com.dalvolor.microclassroom.util.AutoHeightViewPager;
import com.dalvolor.microclassroom.util.DateUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class OrderListFragment extends BaseFragment<FragmentOrderListBinding, OrderListViewModel> {
    AutoHeightViewPager viewPager;
    private String mType;
    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void initParam() {
        super.initParam();
        //禁止横屏
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getArguments() != null) {
            this.mType = getArguments().getString("type_id");
        }
    }

    /**
     * The type is kept under "type_id" in the arguments bundle, so it survives the fragment being
     * recreated.
     */
    public static OrderListFragment newInstance(String param1) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("type_id", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_order_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public OrderListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(OrderListViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.order_type.set(mType);
        // The adapter is set on the binding before loading, so rows render as soon as
        // observableList fills.
        binding.setAdapter(new BindingRecyclerViewAdapter<OrderListItemViewModel>());
        viewModel.getData();
    }
    /**
     * A no-argument Handler attaches to the looper of the thread that creates the fragment, so the
     * loop below runs on that thread, the same one that updates the views.
     */
    Handler handler = new Handler();
    /**
     * Holds the bus subscriptions made in initViewObservable; clear() in onDestroyView disposes
     * them but keeps the container usable for the next view, which dispose() would not.
     */
    private CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Each pass first blanks every item's countdown text, then refills it only for unpaid items
     * (status 1). If dateDiffer2 returns 125, the text becomes formateTime(125) followed by the
     * auto-cancel suffix; at 0 or below, the item is switched to status 3 with its cancelled
     * label. The cancellation changes only the bean; no request is made here.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            for(int i=0;i<viewModel.observableList.size();i++){
                viewModel.observableList.get(i).item.setDead_time("");
                if(viewModel.observableList.get(i).item.getPay_status()==1){
                    try {
                        int second = DateUtils.dateDiffer2(Long.valueOf(viewModel.observableList.get(i).item.getDeadline()));
                        if(second>0){
                            String dead_time = DateUtils.formateTime(second)+"后自动取消";
                            viewModel.observableList.get(i).item.setDead_time(dead_time);
                        }else{
                            viewModel.observableList.get(i).item.setPay_status(3);
                            viewModel.observableList.get(i).item.setPay_status_des("已取消");
                            viewModel.observableList.get(i).item.setDead_time("");
                        }
                    }catch (Exception e){
                       viewModel.observableList.get(i).item.setDead_time("");
                    }
                }
            }
            binding.rcView.getAdapter().notifyDataSetChanged();
            // Reschedules itself, so the loop repeats every second until onDestroy removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onDestroyView() {
        // The bus subscriptions belong to this view: initViewObservable subscribes again when the
        // pager builds the view anew.
        mDisposables.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stops the loop; without this the handler would keep running the runnable and
            // touching the binding after the fragment is gone.
            handler.removeCallbacks(runnable);
        }catch (Exception e){

        }
    }

    @Override
    public void initViewObservable() {
        //监听下拉刷新完成
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        mDisposables.add(RxBus.getDefault().toObservable(RefOrderTimeEvent.class)
                .subscribe(new Consumer<RefOrderTimeEvent>() {
                    @Override
                    public void accept(RefOrderTimeEvent orderTimeEvent) throws Exception {
                        // Starts the countdown loop one second after the event arrives.
                        handler.postDelayed(runnable, 1000);
                    }
                }));
        mDisposables.add(RxBus.getDefault().toObservable(RefOrderListEvent.class)
                .subscribe(new Consumer<RefOrderListEvent>() {
                    @Override
                    public void accept(RefOrderListEvent orderTimeEvent) throws Exception {
                        // Posted by the detail screen after a successful cancel, so this list
                        // reloads from the server.
                        viewModel.onRefreshCommand.execute();
                    }
                }));
        mDisposables.add(RxBus.getDefault().toObservable(CancelOrderEvent.class)
                .subscribe(new Consumer<CancelOrderEvent>() {
                    @Override
                    public void accept(CancelOrderEvent orderTimeEvent) throws Exception {
                        // The item view model posts the bean it wraps; without an order id nothing
                        // is requested and a short error toast is shown.
                        if(orderTimeEvent.getData()!=null&&orderTimeEvent.getData().getOrder_id()!=null){
                            viewModel.cancelOrder(orderTimeEvent.getData().getOrder_id());
                        }else{
                            ToastUtils.showShort("参数错误");
                        }
                    }
                }));

        mDisposables.add(RxBus.getDefault().toObservable(CancelRefundOrderEvent.class)
                .subscribe(new Consumer<CancelRefundOrderEvent>() {
                    @Override
                    public void accept(CancelRefundOrderEvent orderTimeEvent) throws Exception {
                        // Same check before withdrawing a refund request.
                        if(orderTimeEvent.getData()!=null&&orderTimeEvent.getData().getOrder_id()!=null){
                            viewModel.cancelRefundOrder(orderTimeEvent.getData().getOrder_id());
                        }else{
                            ToastUtils.showShort("参数错误");
                        }
                    }
                }));
    }
}
