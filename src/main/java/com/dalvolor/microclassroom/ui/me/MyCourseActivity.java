/*
 * Shows the user's course lists. After setting up the toolbar it asks MyCourseViewModel to load
 * courses, and it loads them again whenever a ClassEndRxEvent arrives on RxBus. The bus
 * subscription is kept in a field so onDestroy can dispose it before the base teardown.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityMyCourseBinding;
import com.dalvolor.microclassroom.event.ClassEndRxEvent;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

public class MyCourseActivity extends BaseActivity<ActivityMyCourseBinding, MyCourseViewModel> {

    /**
     * Held only so the RxBus subscription can be disposed; left open, the consumer would keep
     * calling into this activity's view model.
     */
    private Disposable classEndSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_course;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public MyCourseViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(MyCourseViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("我的课程");

        // The first load happens here; later loads come from class-end events.
        viewModel.getData();
    }

    @Override
    public void initViewObservable() {
        // 课程结束后刷新课程列表
        classEndSubscription = RxBus.getDefault().toObservable(ClassEndRxEvent.class)
                .subscribe(new Consumer<ClassEndRxEvent>() {
                    @Override
                    public void accept(ClassEndRxEvent event) throws Exception {
                        // Reloads both lists, so they follow the server's split between ongoing
                        // and finished classes after a class ends.
                        viewModel.getData();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The null check covers the case where the activity is destroyed before initViewObservable
        // has run.
        if (classEndSubscription != null) {
            classEndSubscription.dispose();
        }
        super.onDestroy();
    }
}
