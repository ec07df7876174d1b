/*
 * Screen for editing the nickname: it inflates its layout, gets a SetNickNameViewModel through the
 * application's view-model factory, and sets up the toolbar. All save logic lives in the view
 * model.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivitySetNickNameBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SetNickNameActivity extends BaseActivity<ActivitySetNickNameBinding, SetNickNameViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_set_nick_name;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SetNickNameViewModel initViewModel() {
        // ViewModelProviders scopes the view model to this activity, so the same instance is
        // returned across configuration changes.
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SetNickNameViewModel.class);
    }

    @Override
    public void initData() {
        // The toolbar is registered first, then the view model hides the right text, shows the
        // back icon and sets the title.
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("修改昵称");
    }
}
