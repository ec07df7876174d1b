/*
 * Shows a pull-to-refresh list of calligraphy entries for one type id. newInstance stores the type
 * id in the fragment arguments, and initParam reads it back and locks the screen to portrait.
 * initData then hands the type to the view model before the first fetch. initViewObservable turns
 * the view model's two finish events into ending the refresh and load-more animations on the
 * refresh layout.
 */
package com.dalvolor.microclassroom.ui.calligraphy;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentCalligraphyListBinding;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class CalligraphyListFragment extends BaseFragment<FragmentCalligraphyListBinding, CalligraphyListViewModel> {

    /**
     * Type id taken from the arguments; it stays null when the fragment was created without
     * arguments.
     */
    private String mType;

    @Override
    public void initParam() {
        super.initParam();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Arguments exist only when the fragment was built through newInstance or was given a
        // bundle some other way.
        if (getArguments() != null) {
            mType = getArguments().getString("type_id");
        }
    }

    /**
     * Puts the type id under "type_id", the same key initParam reads, so the value also comes back
     * when the fragment is recreated.
     */
    public static CalligraphyListFragment newInstance(String type_id) {
        CalligraphyListFragment fragment = new CalligraphyListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type_id", type_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_calligraphy_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public CalligraphyListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(CalligraphyListViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is bound before any rows arrive, so rows added to the view model's list show
        // up without further setup.
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        // With no type id, the view model keeps its own default type of "0".
        if (mType != null) {
            viewModel.type.set(mType);
        }
        // The first fetch runs after the type is set, so it already uses this fragment's type.
        viewModel.getDataList();
    }

    @Override
    public void initViewObservable() {
        // Each event only stops the matching animation; the rows themselves arrive through data
        // binding.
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
