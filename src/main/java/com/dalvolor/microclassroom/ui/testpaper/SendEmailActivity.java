/*
 * Hosts the screen that mails one test paper to an address. It reads the paper passed in the
 * launching intent under the key "paper" and hands it to SendEmailViewModel through its item
 * field. Checking the input and sending are left to that view model.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.TestPaperBean;
import com.dalvolor.microclassroom.databinding.ActivitySendEmailBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class SendEmailActivity extends BaseActivity<ActivitySendEmailBinding, SendEmailViewModel> {

    private TestPaperBean mTestPaper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so binding is available. It pushes the toolbar down by
        // the status bar height so it is not drawn under the immersive status bar.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("发送邮箱");
        Bundle bundle = getIntent().getExtras();
        // With no extras the screen stays empty and no message is shown. An intent without a
        // "paper" parcelable shows the error toast instead. In both cases the send command later
        // rejects the null item.
        if (bundle != null){
            this.mTestPaper = bundle.getParcelable("paper");
            if (this.mTestPaper != null){
                viewModel.item.set(this.mTestPaper);
            } else {
                ToastUtils.showShort("参数错误");
            }
        }
    }

    @Override
    public SendEmailViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(SendEmailViewModel.class);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_send_email;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public void initViewObservable() {

    }
}
