/*
 * Shows the list of subject teachers with pull-to-refresh and load-more, driven by events from
 * ChooseSubjectTeacherViewModel. When the view model publishes askInfo for a tapped teacher, a
 * bottom sheet shows the price and any free VIP questions left. Confirming opens
 * AddQuestionActivity with that teacher's id, name and subject. An RxBus subscription closes this
 * screen once a question is added, and it is disposed in onDestroy.
 */
package com.dalvolor.microclassroom.ui.question;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.AskQuestionStatusBean;
import com.dalvolor.microclassroom.databinding.ActivityChooseSubjectTeacherBinding;
import com.dalvolor.microclassroom.event.AddQuestionSuccessRxEvent;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 类描述: 选择老师
 */
public class ChooseSubjectTeacherActivity extends BaseActivity<ActivityChooseSubjectTeacherBinding, ChooseSubjectTeacherViewModel> {
    /**
     * Listens for AddQuestionSuccessRxEvent; set in initViewObservable and disposed in onDestroy.
     */
    private Disposable addQuestionSubscription;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super releases the bus subscription so the destroyed activity is no
        // longer called back.
        if (addQuestionSubscription != null) {
            addQuestionSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_choose_subject_teacher;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public ChooseSubjectTeacherViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel，如果不重写该方法，则默认会调用ChooseSubjectTeacherViewModel(@NonNull Application application)构造方法
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(ChooseSubjectTeacherViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("选择学科");
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        // The teacher list loads once when the screen is created; refresh and load-more then come
        // from the view model.
        viewModel.getTeacherData();
    }

    @Override
    public void initViewObservable() {

        //加载更多数据事件
        viewModel.uc.finishLoadmore.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishLoadmore();
            }
        });
        //刷新数据事件
        viewModel.uc.finishRefreshing.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                binding.twinklingRefreshLayout.finishRefreshing();
            }
        });
        //提问信息
        viewModel.askInfo.observe(this, new Observer<AskQuestionStatusBean>() {
            @Override
            public void onChanged(@Nullable AskQuestionStatusBean askInfo) {
                // Null values are skipped, so a cleared askInfo does not open an empty sheet.
                if (askInfo != null) {
                    showDialog(askInfo);
                }
            }
        });
        //提问成功
        addQuestionSubscription = RxBus.getDefault().toObservable(AddQuestionSuccessRxEvent.class)
                .subscribe(new Consumer<AddQuestionSuccessRxEvent>() {
                    @Override
                    public void accept(AddQuestionSuccessRxEvent addQuestionSuccessRxEvent) throws Exception {
                        // Fires after AddQuestionViewModel posts success, so going back from the
                        // next screen skips this chooser.
                        finish();
                    }
                });


    }

    private void showDialog(AskQuestionStatusBean askInfo) {
        BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                RelativeLayout lytMember = (RelativeLayout) v.findViewById(R.id.tv_member);
                TextView tvMsg = (TextView) v.findViewById(R.id.tv_msg);
                // Status 0 shows the membership row instead of the message. Any other status shows
                // the remaining free questions, and status 2 also colors that text.
                if (askInfo.getStatus() == 0) {
                    tvMsg.setVisibility(View.GONE);
                    lytMember.setVisibility(View.VISIBLE);
                } else {
                    tvMsg.setVisibility(View.VISIBLE);
                    lytMember.setVisibility(View.GONE);
                    tvMsg.setText("使用会员特权，剩余：" + askInfo.getRemain_free_question_number());
                    if (askInfo.getStatus() == 2) {
                        tvMsg.setTextColor(getResources().getColor(R.color.ask_zero_text_color));
                    }
                }
                // The confirm button shows the ask amount followed by "元提问".
                tvOk.setText(askInfo.getAsk_amount() + "元提问");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                    }
                });
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismissDialogFragment();
                        Bundle bundle = new Bundle();
                        // teacherInfo must hold a value by this point, because its id, name and
                        // subject code become the extras that AddQuestionActivity reads in
                        // initData.
                        bundle.putString("user_id", viewModel.teacherInfo.getValue().getAnswer_user_id());
                        bundle.putString("user_name", viewModel.teacherInfo.getValue().getUser_name());
                        bundle.putString("subject_code", viewModel.teacherInfo.getValue().getSubject_code());
                        startActivity(AddQuestionActivity.class, bundle);
                    }
                });
                lytMember.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the membership screen, then closes the sheet.
                        startActivity(MemberActivity.class);
                        dialog.dismissDialogFragment();
                    }
                });
            }
        });
        dialog.setLayoutRes(R.layout.dialog_question_bottom_layout)
                .setDimAmount(0.5F)  //0~1 变暗程度
                .setTag("BottomDialog")
                .setCancelOutside(true)   //点击外部dismiss
                .show();
    }

}
