/*
 * Hosts the set-password screen: it inflates activity_set_pwd, gets SetPwdViewModel from the app's
 * factory, and in initData copies the "user_id" extra into the view model's userId before any
 * submit can happen. The included toolbar serves as the action bar and gets the status bar inset
 * in onCreate.
 */
package com.dalvolor.microclassroom.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivitySetPwdBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class SetPwdActivity extends BaseActivity<ActivitySetPwdBinding, SetPwdViewModel> {

    /**
     * Holds the id read from the launch extras; the view model gets its own copy in userId.
     */
    String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_set_pwd;
    }

    @Override
    public int initVariableId() {
        return 8;
    }


    @Override
    public SetPwdViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(SetPwdViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("修改密码");
        Bundle bundle = getIntent().getExtras();
        // Without extras, userId keeps its initial empty string, and that empty id is what the
        // view model later sends.
        if (bundle != null) {
            mUserId = bundle.getString("user_id");
            viewModel.userId.set(mUserId);
        }
    }

    @Override
    public void initViewObservable() {

    }

}
