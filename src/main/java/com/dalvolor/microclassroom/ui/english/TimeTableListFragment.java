/*
 * Shows one type of timetable as a list with pull-to-refresh and load-more. The type id comes in
 * through newInstance arguments, is read in initParam, and is handed to the view model before its
 * first load in initData. The view model's finishRefreshing and finishLoadmore events stop the
 * refresh layout's spinners, and a ClassEndRxEvent on the shared bus triggers the refresh command
 * until the view is destroyed.
 */
package com.dalvolor.microclassroom.ui.english;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentTimeTableListBinding;
import com.dalvolor.microclassroom.event.ClassEndRxEvent;
import com.dalvolor.microclassroom.util.AutoHeightViewPager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;

public class TimeTableListFragment extends BaseFragment<FragmentTimeTableListBinding, TimeTableListViewModel> {
    /**
     * Stays null if the fragment was created without arguments.
     */
    private String mType;
    AutoHeightViewPager viewPager;
    /**
     * Held so the bus subscription can be disposed in onDestroyView; without disposal it would
     * keep reaching this fragment's view model.
     */
    private Disposable mClassEndSubscription;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void initParam() {
        super.initParam();

        //强制为竖屏模式
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (getArguments() != null) {
            mType = getArguments().getString("type_id");
        }
    }

    /**
     * Stores the type under "type_id", the key that initParam reads back.
     */
    public static TimeTableListFragment newInstance(String typeId) {
        TimeTableListFragment fragment = new TimeTableListFragment();
        Bundle args = new Bundle();
        args.putString("type_id", typeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_time_table_list;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public TimeTableListViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        return ViewModelProviders.of(this, factory).get(TimeTableListViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The adapter is set on the binding before the first load fills the list.
        binding.setAdapter(new BindingRecyclerViewAdapter<>());
        // mType must be set before getData so that the first request uses this fragment's type.
        viewModel.mType.set(mType);
        viewModel.getData();
    }

    @Override
    public void initViewObservable() {
        // The view model signals here when a page has finished, so the refresh layout can stop its
        // load-more spinner.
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

        mClassEndSubscription = RxBus.getDefault().toObservable(ClassEndRxEvent.class)
                .subscribe(new Consumer<ClassEndRxEvent>() {
                    @Override
                    public void accept(ClassEndRxEvent classEndRxEvent) throws Exception {
                        // A class end anywhere in the app reloads this list through the same
                        // command as pull-to-refresh.
                        viewModel.onRefreshCommand.execute();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so the subscription ends with the view, and nulled so it is not
        // disposed again.
        if (mClassEndSubscription != null) {
            mClassEndSubscription.dispose();
            mClassEndSubscription = null;
        }
        super.onDestroyView();
    }
}
