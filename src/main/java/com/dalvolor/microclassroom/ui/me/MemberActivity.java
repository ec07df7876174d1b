/*
 * Shows the membership plans and takes payment for one. initData reads an optional "activity"
 * extra, sets up the toolbar and asks the view model for the notice and the plan list. The buy
 * button opens a bottom dialog, and the chosen method becomes createOrder(1) or createOrder(2).
 * The server's reply then arrives through the orderInfo observer, which hands it to doAlipay or
 * doWXPay. A successful payment with either SDK posts MemberPaySuccessRxEvent on RxBus, then
 * either closes this screen or reloads the plans, depending on the activity field.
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
import com.dalvolor.microclassroom.databinding.ActivityMemberBinding;
import com.dalvolor.microclassroom.event.MemberPaySuccessRxEvent;
import com.dalvolor.microclassroom.util.AppUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class MemberActivity extends BaseActivity<ActivityMemberBinding, MemberViewModel> {

    /**
     * Only whether this is null matters: when the screen was opened with an "activity" extra, a
     * successful payment calls finish(); otherwise it refreshes the plan list and stays open.
     */
    private String activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so binding is already available; the toolbar gets a top margin
        // so it sits below the status bar.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }
    @Override
    public MemberViewModel initViewModel() {
        // ViewModelProviders returns the same MemberViewModel for this activity across
        // configuration changes, built by the app-wide factory.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(MemberViewModel.class);
    }

    @Override
    public void initData() {
        // With no extras at all, activity keeps its null default, which selects the "reload plans"
        // branch after payment.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            activity = bundle.getString("activity",null);
        }
        setSupportActionBar(binding.include.toolbar);
        // getNotice fills viewModel.noticeInfo, which the message click in initViewObservable
        // reads later.
        viewModel.initToolbar("会员中心");
        viewModel.getNotice();
        initAdapter();
    }
    private void initAdapter() {
        // The adapter starts empty; rows come from the view model's list once getMemberData
        // returns.
        binding.setAdapter(new BindingRecyclerViewAdapter<MemberItemViewModel>());
        viewModel.getMemberData();
    }

    @Override
    public void initViewObservable() {
        // The buy button only opens the payment-method dialog; the order is created from the
        // dialog's confirm button.
        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyDialogFragment();
            }
        });
        //订单信息
        viewModel.orderInfo.observe(this, new Observer<PayResultBean>() {
            @Override
            public void onChanged(@Nullable PayResultBean payResultBean) {
                // Alipay is used only when the query string exists and has at least 5 characters.
                // Any other result, including a shorter string, goes to WeChat Pay when it carries
                // WeChat data; a reply with neither starts no payment.
                if(payResultBean != null){
                    if(payResultBean.getAlipay() != null &&
                            payResultBean.getAlipay().getSdk_query_string() != null &&
                            payResultBean.getAlipay().getSdk_query_string().length() >= 5) {
                        doAlipay(payResultBean.getAlipay().getSdk_query_string());
                    }else if(payResultBean.getWx() != null) {
                        // Gson serialises the WeChat bean by its field names. The value from
                        // getPay_package is then added under "package", because a Java field
                        // cannot have that keyword as its name. The resulting JSON string and the
                        // appid go to doWXPay.
                        JsonObject jsonObject = new Gson().toJsonTree(payResultBean.getWx()).getAsJsonObject();
                        jsonObject.addProperty("package", payResultBean.getWx().getPay_package());
                        doWXPay(payResultBean.getWx().getAppid(), jsonObject.toString());
                    }
                }
            }
        });
        // Shows the title and content of the notice loaded by getNotice in a message dialog.
        binding.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(viewModel.noticeInfo != null){
                    AppUtil.showMsg(MemberActivity.this,viewModel.noticeInfo.get().getNotice_title(),viewModel.noticeInfo.get().getNotice_content());
                }

            }
        });
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_member;
    }
    @Override
    public int initVariableId() {
        return 8;
    }
    /**
     * 购买
     */
    private void buyDialogFragment() {
        // A new dialog is built on each tap of the buy button. The layout, dim level, tag and
        // listener are all set before show().
        final BottomDialogFragment showWalletDialog = new BottomDialogFragment();
        showWalletDialog.setFragmentManager(getSupportFragmentManager());
        showWalletDialog.setViewListener(new BottomDialogFragment.ViewListener() {

            @Override
            public void bindView(View view) {
                TextView tvOk = view.findViewById(R.id.tv_ok);
                TextView tvCancel = view.findViewById(R.id.tv_cancel);
                final RadioButton rbtZfb = view.findViewById(R.id.rbt_zfb);
                final RadioButton rbtWx = view.findViewById(R.id.rbt_wx);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showWalletDialog.dismissDialogFragment();
                    }
                });
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the order request. WeChat is checked first and
                        // sends 1, Alipay sends 2. If neither button is checked, the dialog just
                        // closes and no order is created.
                        showWalletDialog.dismissDialogFragment();
                        if (rbtWx.isChecked()) {//微信
                            viewModel.createOrder(1);
                        } else if (rbtZfb.isChecked()) {//支付宝
                            viewModel.createOrder(2);
                        }
                    }
                });
            }
        });
        showWalletDialog.setLayoutRes(R.layout.dialog_bottom_layout);
        showWalletDialog.setDimAmount(0.5f);
        showWalletDialog.setTag("BottomDialog");
        // A tap outside the dialog dismisses it as well.
        showWalletDialog.setCancelOutside(true);
        showWalletDialog.show();
    }
    /**
     * 支付宝支付
     *
     * @param result
     */
    private void doAlipay(String result) {
        //第二个参数是服务器端返回的支付参数字符串
        //第三个参数是支付的回调结果
        Alipay alipay = new Alipay(MemberActivity.this, result, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                // The event lets any RxBus subscriber refresh membership state. Then, for example,
                // a screen opened with an "activity" extra finishes, while one opened without it
                // reloads the plans.
                Toast.makeText(MemberActivity.this.getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                //会员购买成功 后刷新列表
                RxBus.getDefault().post(new MemberPaySuccessRxEvent());
                if(activity != null){
                    finish();
                }else{
                    viewModel.getMemberData();
                }
            }

            @Override
            public void onDealing() {
                // Payment is still pending, so neither the event nor the refresh happens here.
                Toast.makeText(MemberActivity.this.getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 map to a result-parse error, an Alipay failure and a network
                // error; any other code shows a generic error.
                switch (error_code) {
                    case 1:
                        Toast.makeText(MemberActivity.this.getApplication(), "支付失败:支付结果解析错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(MemberActivity.this.getApplication(), "支付失败:网络连接错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(MemberActivity.this.getApplication(), "支付错误:支付宝支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(MemberActivity.this.getApplication(), "支付错误", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(MemberActivity.this.getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
        // Starts the Alipay flow with the server's query string; the result comes back through one
        // of the four callbacks above.
        alipay.doPay();
    }

    /**
     * 微信支付
     *
     * @param appID
     * @param result
     */
    private void doWXPay(String appID, String result) {
        // The appid comes from the server's reply, so the SDK is set up again on every payment.
        WXPay.init(getApplicationContext(), appID);//要在支付前调用
        WXPay.getInstance().doPay(result, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(MemberActivity.this.getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                // Success handling matches the Alipay path: post the event, then finish or reload
                // the plans.
                RxBus.getDefault().post(new MemberPaySuccessRxEvent());
                if(activity != null){
                    finish();
                }else{
                    viewModel.getMemberData();
                }

            }

            @Override
            public void onError(int error_code) {
                // Codes 1, 2 and 3 mean WeChat is missing or too old, bad parameters, and a failed
                // payment; any other code shows nothing.
                switch (error_code) {
                    case 1:
                        Toast.makeText(MemberActivity.this.getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(MemberActivity.this.getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(MemberActivity.this.getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onCancel() {
                Toast.makeText(MemberActivity.this.getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
