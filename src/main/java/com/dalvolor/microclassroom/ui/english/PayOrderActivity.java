/*
 * Shows one order and pays it from the account balance, through Alipay or through WeChat Pay.
 * initData takes order_id from the launching intent and asks PayOrderViewModel to load the order.
 * When the view model posts RefOrderEvent, showOrder starts a countdown to the order's deadline.
 * The result of the view model's pay() reaches the orderInfo observer, which either closes a
 * finished balance payment or hands the signed data to the Alipay or WeChat SDK. Bus events reload
 * the order or mark it timed out, and onDestroy stops the countdown and drops the bus
 * subscriptions.
 */
package com.dalvolor.microclassroom.ui.english;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.PayResultBean;
import com.dalvolor.microclassroom.databinding.ActivityPayOrderBinding;
import com.dalvolor.microclassroom.event.MemberPaySuccessRxEvent;
import com.dalvolor.microclassroom.event.OrderPayTimeOutEvent;
import com.dalvolor.microclassroom.event.RefOrderEvent;
import com.dalvolor.microclassroom.event.RefUserAccountEvent;
import com.dalvolor.microclassroom.util.DateUtils;
import com.dalvolor.microclassroom.util.OrderPayTimer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class PayOrderActivity extends BaseActivity<ActivityPayOrderBinding, PayOrderViewModel> {
    /**
     * Created by startTime and kept in a field so that onDestroy can cancel it and stop it writing
     * into tvTime.
     */
    private OrderPayTimer orderPayTimer;
    /**
     * Order id from the intent extras. It stays null when the activity starts without extras, and
     * then no order is loaded.
     */
    private String order_id;
    /**
     * Holds the three RxBus subscriptions made in initViewObservable; they are disposed together
     * in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_order;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImmersionBar pushes the toolbar down by the status bar height so the title is not drawn
        // under it.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public PayOrderViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(PayOrderViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("支付");
        // Without extras, neither order_id nor the view model is set and no request is made.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            order_id = b.getString("order_id");
            // order_id must be in the view model before getOrderInfo is called, because that call
            // reads it for the request.
            viewModel.order_id.set(order_id);
            viewModel.getOrderInfo();
        }
    }

    /**
     * Counts down to the loaded order's deadline. The deadline string is parsed as a long, and
     * DateUtils.dateDiffer's result is treated as seconds: a result of 90 gives a 90000 ms timer
     * that ticks every 1000 ms and writes into tvTime. A deadline that is not a number makes
     * Long.valueOf throw NumberFormatException.
     */
    private void startTime() {
        if (viewModel.item.get() != null) {
            if (viewModel.item.get().getDeadline() != null) {
                int time = DateUtils.dateDiffer(Long.valueOf(viewModel.item.get().getDeadline()));
                orderPayTimer = new OrderPayTimer(time * 1000, 1000L, binding.tvTime);
                orderPayTimer.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling first keeps the timer from touching tvTime after the views are gone.
        if (orderPayTimer != null) {
            orderPayTimer.cancel();
            orderPayTimer = null;
        }
        // Stops bus events from calling into this activity after it is destroyed.
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Runs on each RefOrderEvent, which the view model posts only after it has stored the loaded
     * order in item.
     */
    public void showOrder() {
        if (viewModel.item.get() != null) {
            startTime();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        //用户信息
        disposables.add(RxBus.getDefault().toObservable(RefUserAccountEvent.class)
                .subscribe(new Consumer<RefUserAccountEvent>() {
                    @Override
                    public void accept(RefUserAccountEvent refUserAccountEvent) throws Exception {
                        // A RefUserAccountEvent posted from anywhere reloads the order. A
                        // successful reload posts RefOrderEvent again, which leads back to
                        // showOrder.
                        viewModel.getOrderInfo();
                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(RefOrderEvent.class)
                .subscribe(new Consumer<RefOrderEvent>() {
                    @Override
                    public void accept(RefOrderEvent refOrderEvent) throws Exception {
                        showOrder();
                    }
                }));

        disposables.add(RxBus.getDefault().toObservable(OrderPayTimeOutEvent.class)
                .subscribe(new Consumer<OrderPayTimeOutEvent>() {
                    @Override
                    public void accept(OrderPayTimeOutEvent orderPayTimeOutEvent) throws Exception {
                        // On timeout the countdown text is replaced by the timeout message and
                        // tvPay is hidden.
                        ToastUtils.showShort("订单已超时");
                        binding.tvTime.setText("订单已超时");
                        binding.tvPay.setVisibility(View.GONE);
                    }
                }));


        // orderInfo carries the server's answer to pay(). The branches are tried in order: a
        // recharge result wins over Alipay, and Alipay wins over WeChat. So a response with an
        // Alipay string shorter than 5 characters and with WeChat data goes to WeChat.
        viewModel.orderInfo.observe(this, new Observer<PayResultBean>() {
            @Override
            public void onChanged(@Nullable PayResultBean item) {
                if (item != null) {
                    if (item.getRecharge() != null && item.getRecharge().getCode() != null) {
                        // The code treats "0" as paid: the success screen gets the order id under
                        // "id" and this activity closes. Any other code only shows a failure
                        // toast.
                        if (item.getRecharge().getCode().equals("0")) {
                            Bundle b = new Bundle();
                            b.putString("id", viewModel.order_id.get());
                            viewModel.startActivity(CourseBuySuccessActivity.class, b);
                            finish();
                        } else {
                            ToastUtils.showShort("支付失败");
                        }
                    } else if (item.getAlipay() != null && item.getAlipay().getSdk_query_string() != null && item.getAlipay().getSdk_query_string().length() >= 5) {
                        //支付宝支付
                        doAlipay(item.getAlipay().getSdk_query_string());
                    } else if (item.getWx() != null) {
                        //微信支付
                        JsonObject j = new Gson().toJsonTree(item.getWx()).getAsJsonObject();
                        // Java cannot name a field "package", so the value is copied from
                        // pay_package into that key of the JSON handed to WXPay. A response that
                        // is neither a recharge, an Alipay string of at least 5 characters nor
                        // WeChat data starts no payment.
                        j.addProperty("package", item.getWx().getPay_package());
                        doWXPay(item.getWx().getAppid(), j.toString());
                    }
                }
            }
        });

        binding.rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Sets pay_way to "1" for WeChat and "2" for Alipay. Any other id leaves pay_way
                // unchanged, so it keeps its "2" default until a button is checked.
                switch (i) {
                    case R.id.rbt_wx:
                        viewModel.pay_way.set("1");
                        break;
                    case R.id.rbt_zfb:
                        viewModel.pay_way.set("2");

                        break;
                    default:

                        break;

                }
            }


        });
    }

    /**
     * Starts Alipay with the order string from the server. Only onSuccess leaves the screen: it
     * opens the success screen with the order id, posts RefUserAccountEvent and then finishes.
     * Error codes 1, 2 and 3 each get their own toast, and any other code gets a generic one.
     */
    private void doAlipay(String param) {
        Alipay alipay = new Alipay(this, param, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Bundle b = new Bundle();
                b.putString("id", viewModel.order_id.get());
                viewModel.startActivity(CourseBuySuccessActivity.class, b);
                //通知用户余额更新
                RxBus.getDefault().post(new RefUserAccountEvent());
                finish();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "支付错误:支付宝支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        alipay.doPay();
    }

    /**
     * Same flow as doAlipay for WeChat Pay, except that success also posts MemberPaySuccessRxEvent
     * before RefUserAccountEvent.
     */
    private void doWXPay(String appid, String signParam) {
        WXPay.init(getApplicationContext(), appid);        //要在支付前调用
        // signParam is the JSON built in the orderInfo observer, passed on unchanged.
        WXPay.getInstance().doPay(signParam, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Bundle b = new Bundle();
                b.putString("id", viewModel.order_id.get());
                viewModel.startActivity(CourseBuySuccessActivity.class, b);
                //通知支付成功
                RxBus.getDefault().post(new MemberPaySuccessRxEvent());
                //通知用户余额更新
                RxBus.getDefault().post(new RefUserAccountEvent());
                finish();
            }

            @Override
            public void onError(int error_code) {

                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
