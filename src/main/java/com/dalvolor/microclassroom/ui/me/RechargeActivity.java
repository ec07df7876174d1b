/*
 * Shows the recharge options loaded by RechargeViewModel and runs the payment for the option the
 * user taps. A tap arrives as a RechargeClickEvent on RxBus and opens a bottom dialog for choosing
 * WeChat or Alipay, which then calls viewModel.createOrder. The order that comes back through
 * viewModel.orderInfo is handed to the Alipay or WeChat pay SDK. A successful payment posts
 * RefUserAccountEvent, the WeChat path also posts MemberPaySuccessRxEvent, and the screen closes;
 * the bus subscription is held in rechargeSubscription and disposed in onDestroy.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.PayResultBean;
import com.dalvolor.microclassroom.databinding.ActivityRechargeBinding;
import com.dalvolor.microclassroom.event.MemberPaySuccessRxEvent;
import com.dalvolor.microclassroom.event.RechargeClickEvent;
import com.dalvolor.microclassroom.event.RefUserAccountEvent;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class RechargeActivity extends BaseActivity<ActivityRechargeBinding,RechargeViewModel>{
    /**
     * Bus subscription for RechargeClickEvent; it stays active until onDestroy disposes it,
     * because the RxBus stream is not tied to the view lifecycle.
     */
    private Disposable rechargeSubscription;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_recharge;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void initData() {
        // The toolbar comes from the included layout; initToolbar then sets its title and icons
        // through the view model before the list request starts.
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("充值");
        viewModel.getData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any RechargeClickEvent posted on the default bus reaches this screen while the
        // subscription is live, including the events from RechargeItemViewModel rows.
        rechargeSubscription = RxBus.getDefault().toObservable(RechargeClickEvent.class)
                .subscribe(new Consumer<RechargeClickEvent>() {
                    @Override
                    public void accept(RechargeClickEvent rechargeClickEvent) throws Exception {
                        // The dialog opens only when the event's item and its recharge value are
                        // both non-null; otherwise a parameter-error toast is shown and no order
                        // is created.
                        if(rechargeClickEvent.getData()!=null&&rechargeClickEvent.getData().getRecharge()!=null){
                            buyDialogFragment(rechargeClickEvent.getData().getRecharge());
                        }else {
                            ToastUtils.showShort("参数错误");
                        }
                    }
                });

        viewModel.orderInfo.observe(this, new Observer<PayResultBean>() {
            @Override
            public void onChanged(@Nullable PayResultBean payResultBean) {
                if(payResultBean!=null){
                    //有支付宝参数时走支付宝，否则走微信支付
                    if(payResultBean!=null&&payResultBean.getAlipay()!=null&&payResultBean.getAlipay().getSdk_query_string()!=null&&payResultBean.getAlipay().getSdk_query_string().length()>=5){
                        doAlipay(payResultBean.getAlipay().getSdk_query_string());
                    }else if(payResultBean.getWx()!=null){
                        // The WeChat bean is turned into a JSON tree and a "package" key is added
                        // from getPay_package, so the string handed to the SDK carries that value
                        // under exactly that key.
                        JsonObject jsonObject=new Gson().toJsonTree(payResultBean.getWx()).getAsJsonObject();
                        jsonObject.addProperty("package",payResultBean.getWx().getPay_package());
                        doWXPay(payResultBean.getWx().getAppid(),jsonObject.toString());
                    }
                }
            }
        });
    }


    /**
     * Builds a bottom sheet for the chosen recharge value. OK dismisses it and creates an order
     * with pay type 1 when the WeChat button is checked or 2 when the Alipay one is, and creates
     * nothing if neither is checked. Cancel, or a tap outside the sheet, only closes it.
     */
    private void buyDialogFragment(final String recharge){
        final BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        //对View进行操作
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView tv_ok=v.findViewById(R.id.tv_ok);
                        TextView tv_cancel=v.findViewById(R.id.tv_cancel);
                        final RadioButton rbt_zfb=v.findViewById(R.id.rbt_zfb);
                        final RadioButton rbt_wx=v.findViewById(R.id.rbt_wx);

                        tv_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissDialogFragment();
                            }
                        });
                        tv_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissDialogFragment();
                                //1:微信支付 2:支付宝支付
                                if(rbt_wx.isChecked()){
                                    viewModel.createOrder(1,recharge);
                                }else if(rbt_zfb.isChecked()){
                                    viewModel.createOrder(2,recharge);
                                }

                            }
                        });
                    }
                });
        //设置dialog布局资源
        dialog.setLayoutRes(R.layout.dialog_bottom_layout);
        //设置dim
        dialog.setDimAmount(0.5f);
        //设置tag
        dialog.setTag("BottomDialog");
        //设置点击外部是否关闭dialog
        dialog.setCancelOutside(true);
        //显示对话框
        dialog.show();
    }

    /**
     * Starts an Alipay payment with the query string from the order response. Success refreshes
     * the account through RefUserAccountEvent and finishes the activity, while the pending, error
     * and cancel callbacks only show a toast and keep the screen open.
     */
    private void doAlipay(String param){
        Alipay alipay = new Alipay(this, param, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                RxBus.getDefault().post(new RefUserAccountEvent());
                finish();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 each get their own message; any other code gets the generic
                // error toast.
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
     * Initialises the WeChat SDK with the order's appid before every payment, then pays with the
     * JSON built in initViewObservable; success posts MemberPaySuccessRxEvent before the account
     * refresh and the finish.
     */
    private void doWXPay(String appid, String parmas) {
        WXPay.init(getApplicationContext(), appid);
        WXPay.getInstance().doPay(parmas, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                RxBus.getDefault().post(new MemberPaySuccessRxEvent());
                RxBus.getDefault().post(new RefUserAccountEvent());
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Only codes 1 to 3 have a message here; any other code ends without a toast.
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

    @Override
    public RechargeViewModel initViewModel() {
        // The shared factory supplies RechargeViewModel with its repository, and
        // ViewModelProviders keeps one instance for this activity across configuration changes.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(RechargeViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops bus events from reaching a destroyed activity and opening dialogs
        // on it.
        if (rechargeSubscription != null && !rechargeSubscription.isDisposed()) {
            rechargeSubscription.dispose();
        }
        super.onDestroy();
    }

}
