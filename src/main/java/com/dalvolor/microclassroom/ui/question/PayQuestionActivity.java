/*
 * Lets the user pay for a question by Alipay or WeChat Pay. initData reads the question id from
 * the launch extras, hands it to the view model and loads the order details. Tapping buy opens a
 * bottom sheet whose confirm button asks the view model to create an order for the chosen method.
 * When orderInfo then changes, the observer picks Alipay if the reply has a usable query string
 * and otherwise WeChat, and starts that SDK. On success either path posts the submission event on
 * the bus, opens the online Q&A screen and closes this one.
 */
package com.dalvolor.microclassroom.ui.question;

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
import com.dalvolor.microclassroom.databinding.ActivityPayQuestionBinding;
import com.dalvolor.microclassroom.event.AddQuestionSuccessRxEvent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class PayQuestionActivity extends BaseActivity<ActivityPayQuestionBinding, PayQuestionViewModel>{
    /**
     * Set only when the launch intent has extras, and copied into the view model's question_id
     * before any load.
     */
    private String mQuestionId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式,需指定你的标题栏ID
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_pay_question;
    }
    @Override
    public int initVariableId() {
        return 8;
    }
    @Override
    public PayQuestionViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(PayQuestionViewModel.class);
    }
    @Override
    public void initData() {
        //设置标题栏
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("向老师提问");

        Bundle bundle=getIntent().getExtras();
        // Without extras no adapter is set and no order details are requested.
        if(bundle!=null){
            mQuestionId=bundle.getString("id");
            viewModel.question_id.set(mQuestionId);
            //注册Recycleview适配器
            binding.setAdapter(new BindingRecyclerViewAdapter<PayQuestionItemViewModel>());
            viewModel.getOrderQuestion();
        }
    }

    @Override
    public void initViewObservable() {
        //购买按钮点击事件
        binding.tvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyDialogFragment();
            }
        });
        //订单信息获取
        viewModel.orderInfo.observe(this, new Observer<PayResultBean>() {
            @Override
            public void onChanged(@Nullable PayResultBean payResultBean) {
                // Alipay is chosen only when its query string has at least five characters; a
                // shorter or missing string falls through to WeChat, and a reply with neither
                // starts no payment.
                if(payResultBean!=null){
                    //判断是否为支付宝
                    if(payResultBean.getAlipay()!=null && payResultBean.getAlipay().getSdk_query_string()!=null && payResultBean.getAlipay().getSdk_query_string().length()>=5){
                        doAlipay(payResultBean.getAlipay().getSdk_query_string());
                    }else if(payResultBean.getWx()!=null){
                        // Turns the WeChat bean into a JSON tree and adds a "package" property
                        // from getPay_package, a name no Java field can carry because package is a
                        // keyword; the resulting string goes to the WeChat helper with the app id.
                        Gson gson = new Gson();
                        JsonElement json = gson.toJsonTree(payResultBean.getWx());
                        JsonObject jsonObject = json.getAsJsonObject();
                        jsonObject.addProperty("package",payResultBean.getWx().getPay_package());
                        doWXPay(payResultBean.getWx().getAppid(),jsonObject.toString());
                    }
                }
            }
        });
    }
    /**
     * 支付方式
     */
    private void buyDialogFragment(){
        // Final so the inner click listeners can dismiss it.
        final BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        TextView tvOK = (TextView)v.findViewById(R.id.tv_ok);
                        TextView tvCancel = (TextView)v.findViewById(R.id.tv_cancel);
                        RadioButton rbtZfb = (RadioButton) v.findViewById(R.id.rbt_zfb);
                        RadioButton rbtWx = (RadioButton) v.findViewById(R.id.rbt_wx);

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissDialogFragment();
                            }
                        });
                        // Dismisses before ordering; with neither option checked the dialog just
                        // closes and no order is made. Code 1 goes with the WeChat button and 2
                        // with the Alipay button.
                        tvOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismissDialogFragment();
                                if(rbtWx.isChecked()){
                                    viewModel.createOrder(1);
                                }else if(rbtZfb.isChecked()){
                                    viewModel.createOrder(2);
                                }
                            }
                        });
                    }
                });
        // The layout must hold tv_ok, tv_cancel, rbt_zfb and rbt_wx, since bindView looks them up
        // and uses them directly.
        dialog.setLayoutRes(R.layout.dialog_bottom_layout);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        dialog.setCancelOutside(true);
        dialog.show();
    }
    //支付宝支付
    private void doAlipay(String data) {
        // On success the submission event is posted before the new OnLineActivity is started,
        // which closes any open instance; then this screen finishes.
        new Alipay(this, data, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                RxBus.getDefault().post(new AddQuestionSuccessRxEvent());
                startActivity(OnLineActivity.class);
                finish();
            }

            @Override
            public void onDealing() {
                Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each get their own message; any other code falls back to a generic
                // payment-error toast.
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
        }).doPay();
    }
    //微信支付
    private void doWXPay(String appId, String obj){
        // Initialised with the app id from the order reply on every payment, before doPay is
        // called.
        WXPay.init(getApplicationContext(), appId);  //要在支付前调用
        WXPay.getInstance().doPay(obj, new WXPay.WXPayResultCallBack() {
            @Override
            public void onSuccess() {
                Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
                RxBus.getDefault().post(new AddQuestionSuccessRxEvent());
                startActivity(OnLineActivity.class);
                finish();
            }
            @Override
            public void onError(int error_code) {
                // Only codes 1, 2 and 3 show a message; any other code passes without a toast.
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
