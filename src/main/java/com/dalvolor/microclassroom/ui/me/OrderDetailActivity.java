/*
 * Shows one order's details and keeps its header color and payment countdown in step with the
 * loaded data. initData copies the order id and pay status from the intent extras into
 * OrderDetailViewModel and loads the order, and onResume loads it again each time the screen
 * returns. Each successful load posts a RefOrderEvent, which this screen answers by coloring the
 * header for the loaded status and, for status 1, starting a countdown in tvTime. A payment
 * timeout event triggers another load, and the view model's phone event opens a bottom sheet whose
 * call option asks for call permission before dialing. The timer and both bus subscriptions are
 * released in onDestroy.
 */
package com.dalvolor.microclassroom.ui.me;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.config.AppConfig;
import com.dalvolor.microclassroom.databinding.ActivityOrderDetailBinding;
import com.dalvolor.microclassroom.event.OrderPayTimeOutEvent;
import com.dalvolor.microclassroom.event.RefOrderEvent;
import com.dalvolor.microclassroom.util.DateUtils;
import com.dalvolor.microclassroom.util.OrderPayTimer;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

public class OrderDetailActivity extends BaseActivity<ActivityOrderDetailBinding, OrderDetailViewModel> {
    private String orderId;
    private int payStatus;
    /**
     * Countdown that writes into binding.tvTime; null when no countdown has been started or after
     * it was cancelled.
     */
    private OrderPayTimer orderPayTimer;
    /**
     * Bus subscriptions opened in initViewObservable; RxBus is app-wide, so they stay live until
     * onDestroy disposes them.
     */
    private Disposable payTimeOutSubscription;
    private Disposable refOrderSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the order id is read here; initData reads the extras again and also takes
        // pay_status.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("order_id");
        }
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_order_detail;
    }

    /**
     * Chooses the header background from the loaded order's status: 2, 3 and 4 share one color,
     * while 5 and any other value leave the background as it was.
     */
    private void showTopBar(int payStatus) {
        switch (payStatus) {
            case 1://等待付款
                binding.viewTopBg.setBackgroundResource(R.color.order_status_1);
                break;
            case 2:
            case 3://已取消
            case 4:
                binding.viewTopBg.setBackgroundResource(R.color.order_status_2);
                break;
            case 6:
                binding.viewTopBg.setBackgroundResource(R.color.order_status_3);
                break;
            case 7:
                binding.viewTopBg.setBackgroundResource(R.color.order_status_4);
                break;

        }
        // Runs after the switch, so every status, including one with no case, gets the light
        // status bar font.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();

    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public OrderDetailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(OrderDetailViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getString("order_id");
            // getInt yields 0 when the extra is missing, so the request then goes out with status
            // 0.
            payStatus = bundle.getInt("pay_status");
            viewModel.orderId.set(orderId);
            viewModel.payStatus.set(payStatus);
            // Loads only when extras exist; with no bundle the view model keeps an empty order id
            // and nothing is requested here.
            viewModel.getData();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, for example after paying or asking for a refund
        // in a screen started from here, so the status and countdown reflect the latest server
        // data.
        viewModel.getData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The view model flips televent on each tap, so every tap changes its value and reaches
        // this observer; the value itself is ignored.
        viewModel.televent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                showPhoneDialog();
            }
        });
        // Another screen reports that the payment window has ended; reloading fetches the new
        // status, and the RefOrderEvent that follows recolors the header.
        payTimeOutSubscription = RxBus.getDefault().toObservable(OrderPayTimeOutEvent.class)
                .subscribe(new Consumer<OrderPayTimeOutEvent>() {
                    @Override
                    public void accept(OrderPayTimeOutEvent orderTimeEvent) throws Exception {
                        viewModel.getData();
                    }
                });
        // getData posts this event only after item has been set, so item.get() is non-null when
        // the header is recolored here.
        refOrderSubscription = RxBus.getDefault().toObservable(RefOrderEvent.class)
                .subscribe(new Consumer<RefOrderEvent>() {
                    @Override
                    public void accept(RefOrderEvent refOrderEvent) throws Exception {
                        showTopBar(viewModel.item.get().getPay_status());
                        // Only unpaid orders (status 1) get a countdown.
                        if (viewModel.item.get().getPay_status() == 1) {
                            startTime();
                        }
                    }
                });
    }

    /**
     * Starts the payment countdown from the order's deadline. The deadline string is parsed as a
     * long and passed to DateUtils.dateDiffer, whose result the timer treats as seconds: a result
     * of 90 gives a 90000 ms timer ticking every 1000 ms. A result at or above
     * AppConfig.ORDER_TIME_OUT clears the label and cancels any running timer instead. Nothing
     * happens when the order or its deadline is null.
     */
    private void startTime() {
        if (viewModel.item.get() != null && viewModel.item.get().getDeadline() != null) {
            int second = DateUtils.dateDiffer(Long.valueOf(viewModel.item.get().getDeadline()));
            if (second < AppConfig.ORDER_TIME_OUT) {
                orderPayTimer = new OrderPayTimer(second * 1000, 1000, binding.tvTime);
                orderPayTimer.start();
            } else {
                binding.tvTime.setText("");
                if (orderPayTimer != null) {
                    orderPayTimer.cancel();
                    orderPayTimer = null;
                }
            }
        }
    }

    /**
     * Builds a bottom sheet from dialog_bottom_phone; cancel only closes it, while the phone
     * option closes it and then starts the call flow. The sheet dims the screen behind it by 0.5
     * and closes on a touch outside.
     */
    private void showPhoneDialog() {
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_phone = (TextView) v.findViewById(R.id.tv_phone);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                    }
                });
                tv_phone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                        call();
                    }
                });
            }
        }).setLayoutRes(R.layout.dialog_bottom_phone)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .setCancelOutside(true)
                .show();
    }

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE runtime permission, so the intent is
     * started only when RxPermissions reports it granted; otherwise a short toast shows the
     * permissions_error string.
     */
    private void call() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.CALL_PHONE)
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            final Intent intent = new Intent(
                                    Intent.ACTION_CALL, Uri.parse("tel:5550100"));
                            startActivity(intent);
                        } else {
                            Toast.makeText(OrderDetailActivity.this, getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        // Cancels the countdown so it stops writing into a view that is going away, and disposes
        // both bus subscriptions so later events on the app-wide bus no longer reach this
        // destroyed activity.
        if (orderPayTimer != null) {
            orderPayTimer.cancel();
            orderPayTimer = null;
        }
        if (payTimeOutSubscription != null) {
            payTimeOutSubscription.dispose();
        }
        if (refOrderSubscription != null) {
            refOrderSubscription.dispose();
        }
        super.onDestroy();
    }
}
