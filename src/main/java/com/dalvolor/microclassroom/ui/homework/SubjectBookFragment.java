/*
 * One pager page that lists the books of a single subject. The subject code arrives through
 * fragment arguments, is copied into SubjectBookViewModel, and then the view model is asked to
 * load books into a binding-driven recycler adapter.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentSubjectBookBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class SubjectBookFragment extends BaseFragment<FragmentSubjectBookBinding, SubjectBookViewModel> {
    private String mSubjectCode;

    @Override
    public void initParam() {
        super.initParam();
        // The host activity is locked to portrait each time this fragment reads its parameters.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (getArguments() != null) {
            // The value stays null when no arguments were set, and it is then passed on to the
            // view model as is.
            mSubjectCode = getArguments().getString("type_id");
        }
    }

    /**
     * Use this factory rather than the constructor, so the arguments survive the fragment being
     * recreated.
     */
    public static SubjectBookFragment newInstance(String typeId, String type) {
        SubjectBookFragment fragment = new SubjectBookFragment();
        Bundle args = new Bundle();
        args.putString("type_id", typeId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_subject_book;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SubjectBookViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(SubjectBookViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is set before loading, so rows appear as soon as the view model fills its
        // list.
        binding.setAdapter(new BindingRecyclerViewAdapter<SubjectBookItemViewModel>());
        // The code is set before getBookList so the request uses this page's subject.
        viewModel.subject_code.set(mSubjectCode);
        viewModel.getBookList();

    }

}
