/*
 * Lets the user type a barcode instead of scanning it. The first time the window gains focus, an
 * InputCodePopWindow opens over flyContent; a finished entry is given the isbn_start prefix if it
 * lacks it, then passed to InputCodeViewModel.getBookList. Empty input, and the view model's
 * scanResult event when no books come back, both end in the same not-found dialog. On a hit the
 * view model opens the book detail screen and finishes, and onDestroy dismisses the pop window if
 * one was created.
 */
package com.dalvolor.microclassroom.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityInputCodeBinding;
import com.dalvolor.microclassroom.ui.common.BaseDialog;
import com.dalvolor.microclassroom.ui.common.InputCodePopWindow;
import com.gyf.immersionbar.ImmersionBar;

import me.goldze.mvvmhabit.base.BaseActivity;

/**
 * 编码输入
 */
public class InputCodeActivity extends BaseActivity<ActivityInputCodeBinding, InputCodeViewModel> {
    /**
     * Created on first focus, so it stays null if the activity is destroyed before that.
     */
    private InputCodePopWindow mInputPopWindow;
    /**
     * Focus returns each time a dialog over this window closes; this flag keeps the input window
     * to a single opening.
     */
    private boolean isFirst = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar)
                .barColor(R.color.white_color).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_input_code;
    }

    @Override
    public int initVariableId() {
        return 8;
    }


    @Override
    public InputCodeViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(InputCodeViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("输入条码");
    }

    @Override
    public void initViewObservable() {
        //弹出提示窗
        viewModel.uc.scanResult.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                //扫码结果未找到
                showNoBookTip();
            }
        });

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Waiting for focus means the activity's window is already showing when the pop window is
        // attached to flyContent.
        if (hasFocus && isFirst) {
            //首次获得焦点时弹出输入框
            showNumberPopWindow();
        }
    }

    //输入条形码弹框
    public void showNumberPopWindow() {
        // Cleared first, so the focus that comes back after the not-found dialog closes does not
        // open a second input window.
        isFirst = false;
        mInputPopWindow = new InputCodePopWindow(this, binding.flyContent, new InputCodePopWindow.IOnInputFinishListener() {
            @Override
            public void onInputFinish(String scanResult) {
                //输入框文字输入完成
                if (scanResult != null && scanResult.length() > 0) {
                    Bundle bundle = new Bundle();
                    String codeStr = scanResult;
                    // The code is made to always start with the isbn_start resource: with prefix
                    // P, "123" becomes "P123", while "P123" is left as is.
                    if(!scanResult.startsWith(getResources().getString(R.string.isbn_start))){
                        codeStr =  getResources().getString(R.string.isbn_start)+scanResult;
                    }
                    viewModel.getBookList(codeStr);
                } else {
                    // Null or empty input skips the request and goes straight to the not-found
                    // dialog.
                    showNoBookTip();
                }
            }
        });
    }

    //未找到书籍提示窗
    public void showNoBookTip(){
        //创建对话框
        final BaseDialog baseDialog = new BaseDialog(this,R.style.popDialog,R.layout.custom_scan_result_layout);
        //获取控件对象
        TextView commitBtn = (TextView) baseDialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        //点击确定按钮
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭对话框
                baseDialog.dismiss();
            }
        });

        //透明背景
        ColorDrawable dw1 = new ColorDrawable(0x00FFFFFF);

        baseDialog.getWindow().setBackgroundDrawable(dw1);
        // Touches outside do not close the dialog; the commit button's listener dismisses it.
        baseDialog.setCanceledOnTouchOutside(false);
        //显示对话框
        baseDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the pop window does not outlive the activity that hosts it.
        if (mInputPopWindow != null) {
            mInputPopWindow.dismiss();
        }
        super.onDestroy();
    }

}
