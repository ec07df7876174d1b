/*
 * One page of the category pager, listing articles of a single type passed in by newInstance under
 * "type_id". initParam reads the type. initData binds a RecyclerView adapter, gives the type to
 * the view model and loads the first page. initViewObservable closes the refresh layout's header
 * or footer when the view model signals that refreshing or loading more has finished.
 */
package com.dalvolor.microclassroom.ui.sinology;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentSinologyListBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

/**
 * 功    能: 国学列表
 */
public class SinologyListFragment extends BaseFragment<FragmentSinologyListBinding, SinologyListViewModel> {

    private String mType;

    @Override
    public void initParam() {
        super.initParam();

        // Locks the host activity to portrait each time this page sets up its parameters.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getArguments() != null) {
            //根据需要自行获取数据
            mType = getArguments().getString("type_id");
        }
    }

    /**
     * Stores the type in the fragment arguments rather than a field, so initParam can read it back
     * when the fragment is recreated.
     */
    public static SinologyListFragment newInstance(String type) {
        SinologyListFragment newsAndDoctorFragment = new SinologyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type_id", type);
        newsAndDoctorFragment.setArguments(bundle);
        return newsAndDoctorFragment;
    }

    @Override
    public SinologyListViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(SinologyListViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        binding.setAdapter(new BindingRecyclerViewAdapter<SinologyListItemViewModel>());

        // With no argument the view model keeps its default type "0".
        if (mType != null)
            viewModel.type.set(mType);
        viewModel.getSinologyList();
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
        return R.layout.fragment_sinology_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }
}
