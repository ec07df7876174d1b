/*
 * Shows one subject's paged list of test papers with pull-to-refresh and load-more. newInstance
 * stores the subject id under "type_id", initParam reads it back, and initData copies it into the
 * view model's subject_code before asking for the first page. That order matters because the
 * request reads subject_code when it is built. The view model fills the list and raises its uc
 * events, which initViewObservable turns into finishRefreshing and finishLoadmore calls on
 * twinklingRefreshLayout.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentSubjectTestPaperBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SubjectTestPaperFragment extends BaseFragment<FragmentSubjectTestPaperBinding, SubjectTestPaperViewModel> {

    private String mTypeId;

    @Override
    public void initParam() {
        super.initParam();
        // Forces the hosting activity into portrait whenever this fragment reads its parameters.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getArguments() != null){
            // Without arguments mTypeId stays null, and the list request then goes out with a null
            // subject code.
            this.mTypeId = getArguments().getString("type_id");
        }
    }

    public static SubjectTestPaperFragment newInstance(String type_id){
        SubjectTestPaperFragment fragment = new SubjectTestPaperFragment();
        Bundle args = new Bundle();
        args.putString("type_id",type_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SubjectTestPaperViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this,factory).get(SubjectTestPaperViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Supplies the adapter instance used by the binding. The rows themselves come from the
        // view model's observableList.
        binding.setAdapter(new BindingRecyclerViewAdapter<SubjectTestPaperItemViewModel>());
        viewModel.subject_code.set(mTypeId);
        viewModel.getTestPaperList();
    }

    @Override
    public void initViewObservable() {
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

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_subject_test_paper;
    }

    @Override
    public int initVariableId() {
        return 8;
    }
}
