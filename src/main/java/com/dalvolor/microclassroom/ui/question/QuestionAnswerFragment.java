/*
 * Shows a pull-to-refresh, paged list of either the user's questions or the user's answers, chosen
 * by the type_id argument. newInstance stores the type in the fragment's arguments. initParam
 * reads it back and locks portrait orientation, and initData pushes it into the view model before
 * requesting the first page. The view model's finishRefreshing and finishLoadmore events are
 * forwarded to the refresh layout so that its loading indicators stop.
 */
package com.dalvolor.microclassroom.ui.question;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentQuestionAnswerBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class QuestionAnswerFragment extends BaseFragment<FragmentQuestionAnswerBinding, QuestionAnswerViewModel> {
     private String mType;

    public QuestionAnswerFragment(){
    }
    @Override
    public void initParam() {
        super.initParam();
        // Forces the host activity into portrait each time this fragment's parameters are
        // initialised.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if(getArguments() != null){
            // Without arguments, mType stays null. The view model calls equals on its type before
            // loading, so create this fragment through newInstance.
            mType = getArguments().getString("type_id");
        }
    }

    public static QuestionAnswerFragment newInstance(String typeId) {
        Bundle args = new Bundle();
        QuestionAnswerFragment fragment = new QuestionAnswerFragment();
        args.putString("type_id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_question_answer;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public QuestionAnswerViewModel initViewModel() {
        // The view model is scoped to this fragment, so each fragment instance gets its own view
        // model and page counter.
        return ViewModelProviders.of(QuestionAnswerFragment.this, AppViewModelFactory.getInstance(getActivity().getApplication())).get(QuestionAnswerViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        //关闭滑动
        binding.rcView.setNestedScrollingEnabled(false);
        binding.rcView.setHasFixedSize(false);
        binding.rcView.setFocusable(false);
        final BindingRecyclerViewAdapter adapter = new BindingRecyclerViewAdapter();
        binding.setAdapter(adapter);
        // type must be set before getQuestionList, which chooses the endpoint from it.
        viewModel.type.set(mType);
        viewModel.getQuestionList();
    }

    @Override
    public void initViewObservable() {
        // Both events are fired by the view model. Each observer just ends the matching loading
        // state of the refresh layout.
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
    }

}
