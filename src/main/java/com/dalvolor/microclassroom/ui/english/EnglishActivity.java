/*
 * Container activity for the English one-to-one section. It applies the immersive status bar to
 * the shared toolbar and titles that toolbar. It also sets the toolbar's right text in bold. All
 * other behaviour comes from its layout and view model, and it observes nothing itself.
 */
package com.dalvolor.microclassroom.ui.english;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Typeface;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityEngLishBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class EnglishActivity extends BaseActivity<ActivityEngLishBinding, EnglishViewModel> {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //默认着色状态栏，支持设置颜色和相关flag
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();

    }


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_eng_lish;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public EnglishViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(EnglishViewModel.class);
    }

    @Override
    public void initData() {
        //使用公用的toolbar
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("英语1对1");
        // The typeface is set here rather than in the shared toolbar layout, so the bold style
        // applies to this screen only.
        binding.include.tvRightText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    @Override
    public void initViewObservable() {

    }
}
