/*
 * Shows the teachers for one subject and lets a logged-in user start a paid or member-free
 * question to one of them. The subject code travels from newInstance through the fragment
 * arguments into SubjectTeacherViewModel.getTeacherData, which fills the list. A tap on a teacher
 * makes the view model fetch the user's question status; when askInfo fires, this fragment opens a
 * bottom dialog whose buttons lead to AddQuestionActivity or MemberActivity. onResume refreshes
 * the cached user on each return to the screen.
 */
package com.dalvolor.microclassroom.ui.home;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.AskQuestionStatusBean;
import com.dalvolor.microclassroom.databinding.FragmentSubjectTeacherBinding;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.dalvolor.microclassroom.ui.question.AddQuestionActivity;
import com.dalvolor.microclassroom.util.AutoHeightViewPager;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SubjectTeacherFragment extends BaseFragment<FragmentSubjectTeacherBinding, SubjectTeacherViewModel> {

    AutoHeightViewPager viewPager;
    /**
     * Read from the "type_id" argument in initParam and used in initData; it stays null when the
     * fragment was created without arguments.
     */
    private String mSubjectCode;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initParam() {
        super.initParam();
        // The hosting activity is locked to portrait while this fragment sets it up.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getArguments() != null) {
            mSubjectCode = getArguments().getString("type_id");
        }
    }

    public static SubjectTeacherFragment newInstance(String subjectCode) {
        SubjectTeacherFragment fragment = new SubjectTeacherFragment();
        Bundle args = new Bundle();
        // The key must match the one initParam reads, or the subject code is lost.
        args.putString("type_id", subjectCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SubjectTeacherViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(SubjectTeacherViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // A plain binding adapter is enough because the view model's itemBinding selects the item
        // layout.
        binding.setAdapter(new BindingRecyclerViewAdapter<SubjectTeacherItemViewModel>());
        viewModel.getTeacherData(mSubjectCode);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The user may have logged in or changed membership on another screen, so the cached user
        // is reloaded each time the fragment resumes.
        viewModel.refUser();
    }

    @Override
    public void initViewObservable() {
        viewModel.askInfo.observe(this, new Observer<AskQuestionStatusBean>() {
            @Override
            public void onChanged(@Nullable AskQuestionStatusBean askInfo) {
                // A null value, as from a bare call on the event, is ignored so no empty dialog is
                // shown.
                if (askInfo != null) {
                    showDialog(askInfo);
                }
            }
        });
    }

    private void showDialog(AskQuestionStatusBean askInfo) {
        final BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getChildFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
                TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.tv_member);
                TextView tv_msg = (TextView) v.findViewById(R.id.tv_msg);
                // Status 0 hides the message and shows the membership row; any other status shows
                // the remaining free question count, drawn in ask_zero_text_color when the status
                // is 2.
                if (askInfo.getStatus() == 0) {
                    tv_msg.setVisibility(View.GONE);
                    layout.setVisibility(View.VISIBLE);
                } else {
                    tv_msg.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.GONE);
                    tv_msg.setText("使用会员特权，剩余：" + askInfo.getRemain_free_question_number());
                    if (askInfo.getStatus() == 2) {
                        tv_msg.setTextColor(getResources().getColor(R.color.ask_zero_text_color));
                    }
                }
                // The button text is the ask amount followed by "元提问", for example an amount of 5
                // gives "5元提问".
                tv_ok.setText(askInfo.getAsk_amount() + "元提问");
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                    }
                });
                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                        Bundle bundle = new Bundle();
                        // teacherInfo is read here without a null check; getUserInfo sets it
                        // before askInfo, so it already holds the tapped teacher by the time this
                        // dialog exists.
                        bundle.putString("user_id", viewModel.teacherInfo.getValue().getAnswer_user_id());
                        bundle.putString("user_name", viewModel.teacherInfo.getValue().getUser_name());
                        bundle.putString("subject_code", viewModel.teacherInfo.getValue().getSubject_code());
                        startActivity(AddQuestionActivity.class, bundle);
                    }
                });
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(MemberActivity.class);
                        dialog.dismissDialogFragment();
                    }
                });
            }
        });
        dialog.setLayoutRes(R.layout.dialog_question_bottom_layout);
        dialog.setDimAmount(0.5f);
        dialog.setTag("BottomDialog");
        // Half-dimmed background, and a tap outside the dialog dismisses it.
        dialog.setCancelOutside(true);
        dialog.show();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_subject_teacher;
    }

    @Override
    public int initVariableId() {
        // Binding variable id 8, the same id the view models pass to ItemBinding.of.
        return 8;
    }
}
