/*
 * Shows the course index account page. It locks the activity to portrait and gets its
 * CourseIndexViewModel from the shared AppViewModelFactory. The balance is loaded once in initData
 * and again whenever a RefUserAccountEvent arrives on RxBus. That subscription is made in
 * initViewObservable and disposed in onDestroyView. User info is reread from the repository on
 * every onResume, so edits made on other screens show up when the user returns.
 */
package com.dalvolor.microclassroom.ui.course;

import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.FragmentCourseIndexBinding;
import com.dalvolor.microclassroom.event.RefUserAccountEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.bus.RxBus;

public class CourseIndexFragment extends BaseFragment<FragmentCourseIndexBinding, CourseIndexViewModel> {

    /**
     * Kept so onDestroyView can dispose it; otherwise bus events would still call into the view
     * model after the view is gone.
     */
    private Disposable refUserAccountSubscription;


    @Override
    public void initParam() {
        super.initParam();
        // Locks the hosting activity to portrait, not just this fragment.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public CourseIndexViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getActivity().getApplication());
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        return ViewModelProviders.of(this, factory).get(CourseIndexViewModel.class);
    }

    //注册RxBus
    @Override
    public void initViewObservable() {
        super.initViewObservable();
        refUserAccountSubscription = RxBus.getDefault().toObservable(RefUserAccountEvent.class)
                .subscribe(new Consumer<RefUserAccountEvent>() {
                    @Override
                    public void accept(@NonNull RefUserAccountEvent refUserAccountEvent) throws Exception {
                        viewModel.refUserAccountBalance();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        if (refUserAccountSubscription != null) {
            refUserAccountSubscription.dispose();
            refUserAccountSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {
        // The currency suffix must be set before the first balance request, because
        // refUserAccountBalance appends dodoMoney to the number it receives.
        viewModel.dodoMoney.set(getResources().getString(R.string.money_dodo));
        viewModel.refUserAccountBalance();
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel.refUserInfo();
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_course_index;
    }

    @Override
    public int initVariableId() {
        // The base class binds viewModel into fragment_course_index under this variable id, so it
        // must match the layout's variable.
        return 8;
    }
}
