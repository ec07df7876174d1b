/*
 * Displays one question and its answer, each with its own image list. initData installs the
 * toolbar and creates separate adapters for the question images and the answer images. It then
 * reads the "id" extra sent by the list screen and asks the view model to load that question. When
 * the extra is absent, nothing is loaded.
 */
package com.dalvolor.microclassroom.ui.question;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityQuestionDetailBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class QuestionDetailActivity extends BaseActivity<ActivityQuestionDetailBinding, QuestionDetailViewModel> {

    private  String  questionId ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds top margin to the toolbar so that it clears the status bar. This relies on binding
        // having been set up by super.onCreate.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_question_detail;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public QuestionDetailViewModel initViewModel() {
        return ViewModelProviders.of(QuestionDetailActivity.this, AppViewModelFactory.getInstance(getApplication())).get(QuestionDetailViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("问题详情");
        final BindingRecyclerViewAdapter adapter = new BindingRecyclerViewAdapter();
        binding.setQuestionAdapter(adapter);
        final BindingRecyclerViewAdapter adapterAnswer = new BindingRecyclerViewAdapter();
        binding.setAnswerAdapter(adapterAnswer);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            //获取问题ID
            questionId = bundle.getString("id");
            if(questionId != null){
                // question_id must be set before getQuestionDetail, which reads it when building
                // the request.
                viewModel.question_id.set(questionId);
                viewModel.getQuestionDetail();
            }
        }
    }

    @Override
    public void initViewObservable() {

    }
}
