/*
 * Shows the password-login screen bound to LoginPwdViewModel, obtained through
 * AppViewModelFactory. It only sets up the layout, the status-bar-aware toolbar and the title, and
 * registers no view observers of its own.
 */
package com.dalvolor.microclassroom.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityLoginPwdBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 密码登录
 */
public class LoginPwdActivity extends BaseActivity<ActivityLoginPwdBinding, LoginPwdViewModel> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds top margin to the included toolbar for the status bar, the same as the
        // forgot-password screen.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_pwd;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public LoginPwdViewModel initViewModel() {

        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(LoginPwdViewModel.class);
    }

    @Override
    public void initData() {
        //使用TitleBar控件
        setSupportActionBar(binding.include.toolbar);
        // Sets the title through the ViewModel after the toolbar has become the action bar.
        viewModel.initToolbar("密码登录");
        //调用ViewModel的方法初始化标题栏

    }

    @Override
    public void initViewObservable() {

    }
}
