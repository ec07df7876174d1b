/*
 * Order confirmation screen for a course. It reads the course ids from the launching intent's
 * extras, passes them to the view model and starts the course-info request. It then mirrors the
 * view model's agreement-checkbox event into the checkbox image and the submit button's enabled
 * state.
 */
package com.dalvolor.microclassroom.ui.english;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityConfirmOrderBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class ConfirmOrderActivity extends BaseActivity<ActivityConfirmOrderBinding, ConfirmOrderViewModel> {

    private String course_id;
    private String course_set_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, because the base activity creates the data binding there and
        // the toolbar view must exist before the bar can add a top margin to it.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_confirm_order;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public ConfirmOrderViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(ConfirmOrderViewModel.class);
    }

    @Override
    public void initData() {
        //使用公用的toolbar
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("确认订单");

        Bundle bundle = getIntent().getExtras();
        // With no extras, the ids stay null and no course info is requested, so the page stays
        // empty and submitting does nothing.
        if (bundle != null) {
            course_id = bundle.getString("course_id");
            course_set_id = bundle.getString("course_set_id");
            // The ids must be set on the view model before getData(), because the request reads
            // them from these fields.
            viewModel.course_id.set(course_id);
            viewModel.course_set_id.set(course_set_id);
            viewModel.getData();
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.uc.pSwitchEvent.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean aBoolean) {
                // Reads the event's current value rather than the callback argument. The submit
                // button is enabled only while the agreement box is ticked, so it starts disabled
                // until the first tap.
                if (viewModel.uc.pSwitchEvent.getValue()) {
                    binding.cbx.setImageResource(R.mipmap.icon_check);
                    binding.tvBtn.setEnabled(true);
                } else {
                    binding.cbx.setImageResource(R.mipmap.icon_uncheck);
                    binding.tvBtn.setEnabled(false);
                }
            }
        });
    }
}
