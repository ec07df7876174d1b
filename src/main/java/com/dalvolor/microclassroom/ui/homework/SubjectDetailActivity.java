/*
 * Shows one question's analysis and answer, with previous and next buttons, a notice dialog and a
 * bug-report popup. initData copies the intent's code and id extras into the view model, then
 * requests the notice and the detail. initViewObservable renders each detail delivered through
 * uc.detailEvent into two WebViews and sets the mask and button states. Two RxBus subscriptions
 * reload the detail after a member payment and forward bug-report text to the view model; both
 * stay in mBusSubscriptions until onDestroy. Storage-write permission is requested again on every
 * resume.
 */
package com.dalvolor.microclassroom.ui.homework;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.bean.BookDetailBean;
import com.dalvolor.microclassroom.databinding.ActivitySubjectDetailBinding;
import com.dalvolor.microclassroom.event.DebugEvent;
import com.dalvolor.microclassroom.event.MemberPaySuccessRxEvent;
import com.dalvolor.microclassroom.ui.common.CustomEditTextBottomPopup;
import com.dalvolor.microclassroom.util.AppUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import jp.wasabeef.blurry.Blurry;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;

public class SubjectDetailActivity extends BaseActivity<ActivitySubjectDetailBinding, SubjectDetailViewModel> {

    private String mCode;     //章节代码
    private String mTitle;    //章节名称
    private String mId;  //题目ID
    /**
     * Holds the RxBus subscriptions made in initViewObservable, so onDestroy can drop them
     * together.
     */
    private final CompositeDisposable mBusSubscriptions = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Offsets the toolbar by the status bar height so it is not drawn underneath it.
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_subject_detail;
    }

    @Override
    public int initVariableId() {
        return 8;

    }

    @Override
    public SubjectDetailViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The factory supplies the repository-backed constructor, and ViewModelProviders returns
        // the same instance for this activity across configuration changes.
        return ViewModelProviders.of(this, factory).get(SubjectDetailViewModel.class);
    }

    @Override
    public void initData() {
        //将真实的toolbar与menu绑定，使其具有菜单的功能
        setSupportActionBar(binding.include.toolbar);
        Bundle extras = getIntent().getExtras();
        viewModel.getNotice();
        // Without extras, item_id and code are left as they are, yet getDetail below still runs.
        if (extras != null)
        {

            mCode = extras.getString("code");

            mId = extras.getString("id");
            viewModel.item_id.set(mId);
            viewModel.code.set(mCode);

        }
        viewModel.getDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, so a user who denied the permission sees the toast every time the
        // screen comes back.
        getPermissions();

    }

    private void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Only a denial has an effect; errors and completion are ignored.
                        if (!aBoolean) {
                            Toast.makeText(SubjectDetailActivity.this, getString(R.string.picture_jurisdiction), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Prepares a WebView for inline HTML. The white background is made fully transparent by alpha
     * 0, JavaScript is on, content is fitted to the width, and zoom and its controls are off. On
     * API 21 and later, mixed http and https content is allowed.
     */
    private void setWebViewClient(WebView webView) {

        webView.setBackgroundColor(getResources().getColor(R.color.white));
        webView.getBackground().setAlpha(0);
        // 设置WebView浏览器
        webView.setWebChromeClient(new WebChromeClient());
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        // 关闭缩放
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //5.0 以上开启混合模式，加载https和http混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public void initViewObservable() {


        // Both WebViews are configured before the observer below can load content into them.
        setWebViewClient(binding.webView);
        setWebViewClient(binding.webView1);
        viewModel.uc.detailEvent.observe(this, new android.arch.lifecycle.Observer<BookDetailBean>() {
                    @Override
                    public void onChanged(@Nullable BookDetailBean bean) {
                        // A null bean, or one without a title, counts as a failed load: the answer
                        // area is hidden and the network error layout is shown.
                        if (bean != null && bean.getTitle() != null) {
                            binding.tvMask.setVisibility(View.VISIBLE);
                            binding.ftyMask.setVisibility(View.VISIBLE);
                            // Unauthorized content keeps the mask frame and blurs the image
                            // already in imgMask, which must be a BitmapDrawable for the cast to
                            // work. Authorized content hides the frame while tvMask stays visible.
                            if(!bean.isAuthorized()) {

                                Bitmap bmp = ((BitmapDrawable) binding.imgMask.getDrawable()).getBitmap();
                                Blurry.with(SubjectDetailActivity.this)
                                        .from(bmp)
                                        .into(binding.imgMask);
                            }
                            else {
                                binding.ftyMask.setVisibility(View.GONE);
                            }
                            // The title comes from viewModel.detail rather than from bean, so
                            // detail must already hold a value when this event fires.
                            viewModel.initToolbar(viewModel.detail.get().getBook_name());
                            binding.rtyAnswer.setVisibility(View.VISIBLE);
                            binding.lytNetError.setVisibility(View.GONE);
                            // A previous id of null or "0" means there is none; for example, "0"
                            // disables the button and gives it the disabled colour. The next
                            // button follows the same rule below.
                            if (bean.getPrev_id() != null && !bean.getPrev_id().equals("0")) {
                                binding.tvPreBtn.setEnabled(true);
                                binding.tvPreBtn.setTextColor(getResources().getColor(R.color.btn_enable_color));
                            } else {
                                binding.tvPreBtn.setEnabled(false);
                                binding.tvPreBtn.setTextColor(getResources().getColor(R.color.btn_disable_color));
                            }
                            if (bean.getNext_id() == null) {
                                binding.tvNextBtn.setTextColor(getResources().getColor(R.color.btn_disable_color));
                                binding.tvNextBtn.setEnabled(false);
                            } else {

                                if (bean.getNext_id().equals("0")) {
                                    binding.tvNextBtn.setTextColor(getResources().getColor(R.color.btn_disable_color));
                                    binding.tvNextBtn.setEnabled(false);
                                } else {
                                    binding.tvNextBtn.setTextColor(getResources().getColor(R.color.btn_enable_color));
                                    binding.tvNextBtn.setEnabled(true);
                                }
                            }


                            // Both texts pass through AppUtil.getLatexString3 and are loaded as
                            // UTF-8 HTML with no base URL.
                            String analyze = AppUtil.getLatexString3(bean.getAnalyze());
                            binding.webView.loadDataWithBaseURL(null, analyze, "text/html", "utf-8", null);
                            String answer = AppUtil.getLatexString3(bean.getAnswer());
                            binding.webView1.loadDataWithBaseURL(null, answer, "text/html", "utf-8", null);

                        } else {
                            binding.rtyAnswer.setVisibility(View.GONE);
                            binding.lytNetError.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mBusSubscriptions.add(RxBus.getDefault().toObservable(MemberPaySuccessRxEvent.class)
                .subscribe(new Consumer<MemberPaySuccessRxEvent>() {
                    @Override
                    public void accept(MemberPaySuccessRxEvent event) throws Exception {
                        // Reloading after payment lets a result that is now authorized remove the
                        // mask.
                        viewModel.getDetail();

                    }
                }));
        mBusSubscriptions.add(RxBus.getDefault().toObservable(DebugEvent.class)
                .subscribe(new Consumer<DebugEvent>() {
                    @Override
                    public void accept(DebugEvent event) throws Exception {
                        // Events with null text are dropped.
                        if (event.getText() != null) {
                            viewModel.addQuestionBug(event.getText());
                        }
                    }
                }));

        binding.message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field itself is null-checked, so noticeInfo must already hold the
                // loaded notice when the button is tapped.
                if (viewModel.noticeInfo != null) {
                    AppUtil.showMsg(SubjectDetailActivity.this,
                            viewModel.noticeInfo.get().getNotice_title(),
                            viewModel.noticeInfo.get().getNotice_content());
                }
            }
        });

        // Opens a bottom popup with a text field; the keyboard is not opened automatically.
        binding.tvDebug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调试错误
                new XPopup.Builder(SubjectDetailActivity.this)
                        .autoOpenSoftInput(false)
                        .asCustom(new CustomEditTextBottomPopup(SubjectDetailActivity.this))
                        .show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Disposing the bus subscriptions stops events from calling into this activity and its
        // view model after destruction.
        mBusSubscriptions.clear();
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;

    }

}
