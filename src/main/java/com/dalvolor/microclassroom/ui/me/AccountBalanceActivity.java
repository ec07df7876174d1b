/*
 * Hosts the account balance screen the same way as the About screen: the view model comes from the
 * factory, and initData makes the bound toolbar the action bar and then has the view model set it
 * up with the title "我的帐户".
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityAccountBalanceBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class AccountBalanceActivity extends BaseActivity<ActivityAccountBalanceBinding, AccountBalanceViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushes the included toolbar below the status bar, the same as on the other toolbar
        // screens.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public AccountBalanceViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(AccountBalanceViewModel.class);
    }

    @Override
    public void initData(){
        // The toolbar must be the support action bar before initToolbar sets its title and the
        // right-hand "交易记录" text.
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("我的帐户");
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_account_balance;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

}
