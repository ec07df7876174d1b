/*
 * Shows the scan result screen: it reads a scanned code and a parcelable book list from the
 * launching intent's extras and hands them to BookDetailViewModel. Data binding then renders the
 * toolbar, the code, the count and one row per book.
 */
package com.dalvolor.microclassroom.ui.read;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.BookBean;
import com.dalvolor.microclassroom.databinding.ActivityBookDetailBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
* 扫码结果
*/
public class BookDetailActivity extends BaseActivity<ActivityBookDetailBinding, BookDetailViewModel> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only after super.onCreate, since the binding's toolbar is used here; ImmersionBar
        // pushes the toolbar down by the status bar height so it is not covered.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }

    @Override
    public BookDetailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // Going through ViewModelProviders with the app factory returns the same view model for
        // this activity across configuration changes instead of a fresh one.
        return ViewModelProviders.of(this, factory).get(BookDetailViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("扫码结果");

        // Without extras nothing is set, so the code stays empty and the count stays at its
        // initial "0".
        Bundle bundle= getIntent().getExtras();//得到传过来的bundle
        if(bundle != null ) {
            ArrayList<BookBean> list = bundle.getParcelableArrayList("book_list");
            viewModel.code.set(bundle.getString("code"));
            viewModel.setData(list);
        }
    }

    @Override
    public void initViewObservable() {

    }
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_book_detail;
    }

    @Override
    public int initVariableId() {
        return 8;
    }


}
