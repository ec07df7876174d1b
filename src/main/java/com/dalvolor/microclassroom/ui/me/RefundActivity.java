/*
 * Shows a refund request screen for one course order. initData reads the order id and order bean
 * from the launching intent, writes a lessons summary into the bean, hands both to RefundViewModel
 * and asks it to load the refund details. Tapping the description view opens a bottom sheet
 * listing the refund reasons the view model fetched. Picking one stores it in the view model's
 * refundType, which the view model's refund command needs before it will submit. The view model's
 * fields are the only state this screen and its dialog share.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.RefundAdapter;
import com.dalvolor.microclassroom.bean.EnglishOrderBean;
import com.dalvolor.microclassroom.databinding.ActivityRefundBinding;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import me.goldze.mvvmhabit.base.BaseActivity;

public class RefundActivity extends BaseActivity<ActivityRefundBinding, RefundViewModel> {

    private FlowTagLayout tagLayout;
    private String order_id;
    private EnglishOrderBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offsets the included toolbar by the status bar height so it is not drawn under the
        // immersive status bar.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_refund;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public RefundViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(RefundViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("退款申请");
        //获取跳转时设置的值
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is loaded: order_id stays null and no request is made.
        if(bundle != null){
            order_id = bundle.getString("order_id");
            data = bundle.getParcelable("order");
            if(data != null) {
                // Builds the summary from the total and attended lesson counts; for example a
                // total of "20" with 5 attended gives 共20课时 已上5课时 剩余15课时, the remainder being 20 −
                // 5. The total goes through Integer.valueOf, so it must hold a plain integer.
                data.setRefund_explain("共" + data.getCourse_total_number() + "课时 已上" + data.getCourse_has_number() + "课时 剩余" + (Integer.valueOf(data.getCourse_total_number()) - data.getCourse_has_number()) + "课时");
            }
            // item is set even when the order extra is missing, so the bindings then see null.
            viewModel.item.set(data);
            viewModel.order_id.set(order_id);
            // getData reads order_id from the view model, so it has to run after the id is set
            // above.
            viewModel.getData();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The description view is the only way into the reason picker.
        binding.tvDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFragment();
            }
        });
    }

    /**
     * 显示DialogFragment
     */
    private void showDialogFragment() {
        // A new sheet is built on every tap, so the list below is rebuilt from the view model each
        // time.
        BottomDialogFragment bottomDialogFragment = new BottomDialogFragment();
        bottomDialogFragment.setFragmentManager(getSupportFragmentManager());
        bottomDialogFragment.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvClose = (TextView) v.findViewById(R.id.tv_close);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomDialogFragment.dismiss();
                    }
                });
                // The list is filled only once getData has delivered reasons; before that, or when
                // the server sends none, only the close action is wired.
                if(viewModel.refund.get() != null && viewModel.refund.get().getRefund_reson_type() != null && viewModel.refund.get().getRefund_reson_type().size() > 0) {
                    RecyclerView recycler = v.findViewById(R.id.rc_view);
                    recycler.setLayoutManager(new LinearLayoutManager(RefundActivity.this));
                    final RefundAdapter reAdapter = new RefundAdapter(RefundActivity.this, viewModel.refund.get().getRefund_reson_type());
                    recycler.setAdapter(reAdapter);
                    // Highlights the reason already held in refundType, which getData presets to
                    // the first entry.
                    if(viewModel.refundType.get() != null && viewModel.refundType.get().getType() != null) {
                        reAdapter.setSelectValue(viewModel.refundType.get().getType());
                        reAdapter.notifyDataSetChanged();
                    }
                    reAdapter.setmOnItemClickListener(new RefundAdapter.OnItemClickListener() {
                        @Override
                        public void OnItemClickListener(int position) {
                            // Stores the picked reason in the view model, where refundClick checks
                            // it before submitting, then marks it in the list and closes the
                            // sheet.
                            viewModel.refundType.set(viewModel.refund.get().getRefund_reson_type().get(position));
                            reAdapter.setSelectValue(viewModel.refundType.get().getType());
                            reAdapter.notifyDataSetChanged();
                            bottomDialogFragment.dismiss();
                        }
                    });
                }
            }
        }).setLayoutRes(R.layout.dialog_refund_layout)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .setCancelOutside(true)
                .show();
    }
}
