/*
 * Shows one test paper in a web view and runs its download flow. initData reads the "paper"
 * parcelable from the intent, stores it in viewModel.testPaperPara, uses its title for the toolbar
 * and loads its PDF view URL. When the view model posts a user status, status 0 opens
 * MemberActivity, and any other value opens a bottom sheet with an email option and two file-share
 * options. Share-success events from RxBus are passed to viewModel.shareCount until onDestroy
 * disposes the subscription. The back key steps through web history before leaving the screen.
 */
package com.dalvolor.microclassroom.ui.testpaper;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.AskQuestionStatusBean;
import com.dalvolor.microclassroom.bean.TestPaperBean;
import com.dalvolor.microclassroom.databinding.ActivityTestPaperDetailBinding;
import com.dalvolor.microclassroom.event.ShareSuccessEvent;
import com.dalvolor.microclassroom.ui.common.ProgressWebView;
import com.dalvolor.microclassroom.ui.me.MemberActivity;
import com.dalvolor.microclassroom.util.AppUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.pedaily.yc.ycdialoglib.fragment.BottomDialogFragment;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.IOException;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class TestPaperDetailActivity extends BaseActivity<ActivityTestPaperDetailBinding, TestPaperDetailViewModel> {
    private ProgressWebView webView;
    private Disposable shareSubscription;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_test_paper_detail;
    }

    @Override
    public int initVariableId() {
        return 8;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
    }
    @Override
    public void initViewObservable() {
        // SingleLiveEvent delivers each value once, so one download request opens at most one
        // screen or dialog. Null values are ignored.
        viewModel.userStatusInfo.observe(this, new Observer<AskQuestionStatusBean>() {
            @Override
            public void onChanged(@Nullable AskQuestionStatusBean askQuestionStatusBean) {
                if(askQuestionStatusBean!=null){
                    if(askQuestionStatusBean.getStatus()==0){
                        Bundle bundle=new Bundle();
                        // MemberActivity is told the request came from this screen through the
                        // "activity" extra.
                        bundle.putString("activity","testPaper");
                        startActivity(MemberActivity.class,bundle);
                    }else{
                        showDialog();
                    }
                }
            }
        });
        shareSubscription = RxBus.getDefault().toObservable(ShareSuccessEvent.class)
                .subscribe(new Consumer<ShareSuccessEvent>() {
                    @Override
                    public void accept(ShareSuccessEvent shareSuccessEvent) throws Exception {
                        viewModel.shareCount(shareSuccessEvent.getType());
                    }
                });
    }

    @Override
    public void initData() {
        //初始化toolbar
        setSupportActionBar(binding.include.toolbar);
        webView = binding.webView;
        // AppUtil.setWebView configures the web view before any URL is loaded into it.
        AppUtil.setWebView(this,webView);
        viewModel.initToolbar("试卷详情");
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // The parcelable is stored even when it is null. Without a title the default toolbar
            // title stays, and without a view URL nothing is loaded.
            TestPaperBean paper = bundle.getParcelable("paper");
            viewModel.testPaperPara.setValue(paper);
            if(paper!=null && paper.getPaper_title()!=null){
                viewModel.initToolbar(paper.getPaper_title());
            }
            if(paper!=null && paper.getPdf_view_url()!=null){
                loadUrl(paper.getPdf_view_url());
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (shareSubscription != null) {
            shareSubscription.dispose();
        }
        super.onDestroy();
    }

    @Override
    public TestPaperDetailViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(TestPaperDetailViewModel.class);
    }
    private void loadUrl(String url){
        webView.loadUrl(url);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back first walks the web view's own history. Only when there is none does the activity
        // handle the key and close.
        if(keyCode == KeyEvent.KEYCODE_BACK
                && webView.canGoBack()) { //表示按返回键 时的操作
            webView.goBack(); //后退
            return true; //已处理
        }else{
            return super.onKeyDown(keyCode, keyEvent);
        }
    }
    private void showDialog(){
        // Declared final so that each click listener can dismiss this same dialog.
        final BottomDialogFragment dialog = new BottomDialogFragment();
        dialog.setFragmentManager(getSupportFragmentManager());
        dialog.setViewListener(new BottomDialogFragment.ViewListener() {
            @Override
            public void bindView(View v) {
                TextView tv_email=(TextView) v.findViewById(R.id.tv_email);
                TextView tv_qq=(TextView) v.findViewById(R.id.tv_qq);
                TextView tv_wx=(TextView) v.findViewById(R.id.tv_wx);
                TextView tv_cancel=(TextView) v.findViewById(R.id.tv_cancel);
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                    }
                });
                tv_email.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each option dismisses the sheet before acting. The email screen receives
                        // testPaperInfo, which the view model sets just before posting the status
                        // that opened this sheet.
                        dialog.dismissDialogFragment();
                        Bundle bundle=new Bundle();
                        bundle.putParcelable("paper",viewModel.testPaperInfo.getValue());
                        startActivity(SendEmailActivity.class,bundle);
                    }
                });
                tv_qq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                        try {
                            if(viewModel.testPaperInfo.getValue()!=null && viewModel.testPaperInfo.getValue().getPdf_url()!=null){
                                // The second argument picks the share target: 0 here, 1 for the
                                // other button. An IOException is reported to the user.
                                AppUtil.shareFile(TestPaperDetailActivity.this,0,viewModel.testPaperInfo.getValue().getPdf_url());
                            }else{
                                ToastUtils.showLong("文件路径错误!");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showLong("文件分享失败!");
                        }
                    }
                });
                tv_wx.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismissDialogFragment();
                        try {
                            // Same checks as the other share button. A missing paper or PDF URL
                            // shows an error toast instead of sharing.
                            if(viewModel.testPaperInfo.getValue()!=null && viewModel.testPaperInfo.getValue().getPdf_url()!=null){
                                AppUtil.shareFile(TestPaperDetailActivity.this,1,viewModel.testPaperInfo.getValue().getPdf_url());
                            }else{
                                ToastUtils.showLong("文件路径错误!");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtils.showLong("文件分享失败!");
                        }
                    }
                });
            }
        });
        // The sheet dims the screen behind it to half and closes on a tap outside.
        dialog.setLayoutRes(R.layout.dialog_bottom_email_layout)
                .setDimAmount(0.5f)
                .setTag("BottomDialog")
                .setCancelOutside(true)
                .show();
    }
}
