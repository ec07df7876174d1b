/*
 * Hosts the settings screen. It lays out activity_setting, gets SettingViewModel from the app
 * factory and sets the toolbar title. The view model's commands handle the password change and
 * logout.
 */
package com.dalvolor.microclassroom.ui.setting;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivitySettingBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SettingActivity extends BaseActivity<ActivitySettingBinding, SettingViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the toolbar below the status bar for the immersive layout.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_setting;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public SettingViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(SettingViewModel.class);
    }

    @Override
    public void initData() {
        // Installs the toolbar as the action bar before the view model sets its title and icons.
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("设置");
    }


}
