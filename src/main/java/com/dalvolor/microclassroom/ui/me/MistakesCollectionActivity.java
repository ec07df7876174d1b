/*
 * Shows the mistakes collection screen. It binds activity_mistakes_collection to a
 * MistakesCollectionViewModel obtained from the app factory, moves the toolbar below the status
 * bar, and sets the title through the view model.
 */
package com.dalvolor.microclassroom.ui.me;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityMistakesCollectionBinding;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

public class MistakesCollectionActivity extends BaseActivity<ActivityMistakesCollectionBinding, MistakesCollectionViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImmersionBar adds a top margin to the included toolbar so it clears the status bar;
        // binding is used only after super.onCreate.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_mistakes_collection;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public MistakesCollectionViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // ViewModelProviders returns the same view model instance for this activity across
        // configuration changes, created through the shared factory.
        return ViewModelProviders.of(this, factory).get(MistakesCollectionViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("错题本");
    }
}
