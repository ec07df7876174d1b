/*
 * Runs the app's main screen, which swaps a home fragment and a "me" fragment under a two-item
 * bottom tab bar and shows a top bar with the grade label and the user avatar. onCreate checks
 * one-tap login support and starts pre-verification. initData builds the fragments and tabs,
 * requests the grade list and checks for an app update when a grade is already stored. onResume
 * refreshes user info when the network is up, and onPostResume schedules the grade picker if no
 * grade is set. RxBus subscriptions made in initViewObservable handle logout, grade change and
 * login requests, and are disposed in onDestroy. The grade picker records the user's choice in
 * mCurrGrade, and its confirm button saves that through the view model.
 */
package com.dalvolor.microclassroom.ui.main;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.TagAdapter;
import com.dalvolor.microclassroom.bean.AppUpdateBean;
import com.dalvolor.microclassroom.bean.GradeBean;
import com.dalvolor.microclassroom.databinding.ActivityMainBinding;
import com.dalvolor.microclassroom.event.ChangeGradeRxEvent;
import com.dalvolor.microclassroom.event.LoginRxEvent;
import com.dalvolor.microclassroom.event.LogoutRxEvent;
import com.dalvolor.microclassroom.event.RefAdEvent;
import com.dalvolor.microclassroom.event.RefUserAccountEvent;
import com.dalvolor.microclassroom.ui.common.BaseDialog;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.dalvolor.microclassroom.ui.home.HomeIndexFragment;
import com.dalvolor.microclassroom.ui.login.LoginYzmActivity;
import com.dalvolor.microclassroom.ui.login.MobLoginActivity;
import com.dalvolor.microclassroom.ui.me.MeIndexFragment;
import com.dalvolor.microclassroom.util.AppUtil;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.hhl.library.FlowTagLayout;
import com.hhl.library.OnTagSelectListener;
import com.jude.swipbackhelper.SwipeBackHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.mob.MobSDK;
import com.mob.secverify.PreVerifyCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.common.exception.VerifyException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.ToastUtils;
import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel>  implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Prefix for fragment tags, with the tab index appended: suffix "0" for home and "1" for "me".
     * A fragment restored by the FragmentManager after recreation is found again by this tag
     * instead of being added a second time.
     */
    private static String FRAGMENT_FLAG = "mainactivity_fragment_flag_";

    /**
     * Indexed by tab position, 0 home and 1 "me". initFragment fills it, and the tab listener
     * takes a fragment from it when no fragment with that tab's tag has been added yet.
     */
    private List<Fragment> mFragments;
    private NavigationController mNavigationController;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. At 0 the first press
     * always shows the hint, because the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    /**
     * The adapter for the middle-stage grades (CZ group); mXxAdatper below holds the primary-stage
     * grades (XX group). Both are rebuilt each time the picker popup is created.
     */
    private TagAdapter mCzAdatper;
    private TagAdapter mXxAdatper;
    private FlowTagLayout mTagGroup_XX;
    private FlowTagLayout mTagGroup_CZ;
    /**
     * The grade currently picked in the popup, or the one taken from the view model on a
     * grade-change event. Confirm saves it only when it has a grade code.
     */
    private GradeBean mCurrGrade;
    /**
     * The picker popup, if one is open. showChooseGrade dismisses any previous one before building
     * a new one, and onPause dismisses and clears it, so at most one exists at a time.
     */
    private BasePopupView popup;
    /**
     * Set once in onCreate and unboxed by the login handler, which routes straight to code login
     * when it is false.
     */
    private Boolean isVerifySupport; //判断是否支持一键登录
    private Disposable mLogoutDisposable;
    private Disposable mChangeGradeDisposable;
    private Disposable mLoginDisposable;
    /**
     * A new handler is created on every onPostResume. onPause removes its pending callbacks so the
     * delayed grade check does not run while the screen is paused.
     */
    private Handler mGradeHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off swipe-back, so a swipe gesture cannot dismiss the main screen.
        SwipeBackHelper.getCurrentPage(MainActivity.this).setSwipeBackEnable(false);
        //同意隐私政策验证
        MobSDK.submitPolicyGrantResult(true, null);

        //判断是否支持一键登录
        isVerifySupport = SecVerify.isVerifySupport();
        //进行预登录，耗时操作
        preVerify();
        //判断默认登录方式
        viewModel.validLoginType();
    }

    //app启动时调用
    private void preVerify() {
        // Nothing in this class reads the pre-verification result. The login handler decides only
        // from isVerifySupport, the network, the SIM state and the view model's isMobLogin flag.
        SecVerify.preVerify(new PreVerifyCallback() {
            @Override
            public void onComplete(Void data) {
                //预取号成功
            }

            @Override
            public void onFailure(VerifyException e) {
                //预取号失败
            }
        });
    }


    @Override
    public void initData() {
        // Must run before initBottomTab, because the tab listener reads mFragments by index.
        initFragment();
        initBottomTab();
        // showChooseGrade asks for the grade list again whenever the stage data is still missing
        // or empty.
        viewModel.getGradeList();

        // The update check runs only when a grade with a code is already stored. On a first launch
        // with no grade, this run does no update check, and the delayed grade picker appears
        // instead.
        if(viewModel.grade.get() != null && viewModel.grade.get().getGrade_code() != null) {
            updateApp();
        }
        binding.tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChooseGrade();
            }
        });

        // If the launching intent carries a "url" extra, the whole extras bundle is passed to the
        // web view activity, which opens on top of the main screen.
        Bundle bundle_main = getIntent().getExtras();
        if(bundle_main != null){
            if(bundle_main.getString("url") != null)
                startActivity(X5WebViewActivity.class, bundle_main);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, the user info and the avatar are left as they were.
        if(NetworkUtil.isNetworkAvailable(MainActivity.this)) {
            viewModel.getUserInfo();
            viewModel.refUserInfo();
            showUserIcon();
        }
    }

    /**
     * Loads the avatar through Glide with a circle crop, using the default icon as placeholder and
     * on error. With no user info or no avatar URL, the default icon is set directly.
     */
    private void showUserIcon(){
        if(viewModel.userInfo.get() != null && viewModel.userInfo.get().getUser_avatar() != null) {
            RequestOptions options = RequestOptions.circleCropTransform();
            Glide.with(this).load(viewModel.userInfo.get().getUser_avatar())
                    .apply(options.error(R.mipmap.user_icon).placeholder(R.mipmap.user_icon))
                    .into(binding.userIcon);
        }else{
            binding.userIcon.setImageDrawable(getDrawable(R.mipmap.user_icon));
        }
    }

    /**
     * 更新app
     */
    private void updateApp() {
        // Asks the version checker for app info. onRequestVersionSuccess turns the JSON into
        // UIData only when the server's version code is above the installed one. Returning null
        // means no update dialog is shown.
        AllenVersionChecker.getInstance()
                .requestVersion()
                .setRequestUrl("http://api.example/DDApi/mobile/getAppinfo?key=app_key&val=dodo_wxt")
                .request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess( String json) {
                        // A null response, or one of 30 characters or fewer, is treated as "no
                        // update" without parsing.
                        if(json != null && json.length() > 30) {
                            AppUpdateBean updateApp = null;
                            try {
                                Gson gson = new Gson();
                                updateApp = gson.fromJson(json, AppUpdateBean.class);
                                // The data block, version code and download URL must all be
                                // present, and a URL of 3 characters or fewer is rejected. Any
                                // parse exception also returns null.
                                if (updateApp != null && updateApp.getData() != null && updateApp.getData().getApp_version_code() != null
                                        && updateApp.getData().getApp_url() != null) {
                                    if (updateApp.getData().getApp_url().length() <= 3)
                                        return null;
                                }else
                                    return null;
                            } catch (Exception e) {
                                return null;
                            }

                            int versionCodeUpdate = 0;
                            try {
                                // The version code string is parsed as an int. A non-numeric value
                                // throws, and the catch below returns null. For example, a server
                                // code of 12 against an installed 11 gives a dialog, while 11
                                // against 11 falls through to null.
                                versionCodeUpdate = Integer.valueOf(updateApp.getData().getApp_version_code());
                                if(versionCodeUpdate > 0 && versionCodeUpdate > AppUtil.getAppVersionCode(getApplication().getApplicationContext())){
                                    String downUrl = updateApp.getData().getApp_url();
                                    // A relative download path is prefixed with the fixed file
                                    // base address, while absolute http(s) URLs are kept as they
                                    // are.
                                    if(!downUrl.startsWith("http")){
                                        downUrl = "http://files.example/photo/" + downUrl;
                                    }

                                    // The upgrade explanation is preferred. When it is null or
                                    // empty, the app description is used instead.
                                    String content_update = updateApp.getData().getApp_upgrade_explain();
                                    if(content_update == null || content_update.equals(""))
                                        content_update = updateApp.getData().getApp_desc();

                                    // The title is "V" followed by the server's version name. The
                                    // content and download URL feed the custom dialog from
                                    // createUpdateAppUi.
                                    return UIData.create().setTitle("V" + updateApp.getData().getApp_version_name())
                                            .setContent(content_update)
                                            .setDownloadUrl(downUrl);
                                }
                            }catch(Exception e){
                                return null;
                            }
                        }

                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String message) {

                    }
                })
                .setShowDownloadingDialog(true)//自定义是否显示正在下载的dialog
                .setForceRedownload(true)//强制下载,即使apk已存在并且版本一致
                .setCustomVersionDialogListener(createUpdateAppUi())//自定义ui更新提示 这里设置个性化弹出框
                .executeMission(this);

    }

    /**
     * 更新app自定义ui
     *
     * @return
     */
    private CustomVersionDialogListener createUpdateAppUi() {
        // The version checker calls this to build the update dialog. The title and content come
        // from the UIData returned in onRequestVersionSuccess.
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            textView.setText(versionBundle.getContent());
            TextView textTitle = baseDialog.findViewById(R.id.tv_title);
            textTitle.setText(versionBundle.getTitle());
            ImageView textClose = baseDialog.findViewById(R.id.btn_dialog_cancel);
            // The close icon runs the dialog's back handling and then dismisses it.
            textClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    baseDialog.onBackPressed();
                    baseDialog.dismiss();
                }
            });
            // A tap outside the dialog also closes it.
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    @Override
    protected void onDestroy() {
        // Cancels any version request or download tied to this activity, then disposes the three
        // bus subscriptions so events no longer reach a destroyed activity.
        AllenVersionChecker.getInstance().cancelAllMission(this);
        if (mLogoutDisposable != null) mLogoutDisposable.dispose();
        if (mChangeGradeDisposable != null) mChangeGradeDisposable.dispose();
        if (mLoginDisposable != null) mLoginDisposable.dispose();
        super.onDestroy();
    }

    /**
     * 一开始默认在队列中插入两个Fragment,这时第一个Fragment被选中
     */
    private void initFragment() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mFragments = new ArrayList<>();

        // After recreation the FragmentManager has already restored fragments. Looking them up by
        // tag reuses those instances instead of stacking new ones on top.
        Fragment home = fm.findFragmentByTag(FRAGMENT_FLAG + "0");
        Fragment me = fm.findFragmentByTag(FRAGMENT_FLAG + "1");
        mFragments.add(home != null ? home : new HomeIndexFragment());
        mFragments.add(me != null ? me : new MeIndexFragment());

        // On a fresh start only home is added, and "me" is added later on its first selection.
        // When restored, home is shown and "me" is hidden, so home is the visible fragment.
        if (home == null) {
            transaction.add(R.id.frameLayout, mFragments.get(0), FRAGMENT_FLAG + "0");
        } else {
            transaction.show(home);
            if (me != null) transaction.hide(me);
        }
        // commitAllowingStateLoss lets the commit go ahead even after state has been saved, at the
        // cost that this transaction may be missing from that saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds one bottom tab, with normal and checked icons and separate text colours for the two
     * states.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(getResources().getColor(R.color.homeNoSelected));
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.meTopBarColor));
        return normalItemView;
    }

    /**
     * 底部菜单，初始化数据
     */
    private void initBottomTab() {
        // The order of addItem calls sets the tab indices: 0 home and 1 "me". These match
        // mFragments and the tag suffixes.
        mNavigationController = binding.pagerBottomTab.custom()
                .addItem(newItem(R.mipmap.menu_icon_1, R.mipmap.menu_icon_1_a, getResources().getString(R.string.module_home)))
                .addItem(newItem(R.mipmap.menu_icon_3, R.mipmap.menu_icon_3_a, getResources().getString(R.string.module_me)))
                .build();

        mNavigationController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {

                //判断是否登录了，如果没有登录，默认判断最后一个tab
                int bottomMenuNums = mNavigationController.getItemCount();
                // The last tab needs a login. With two tabs, bottomMenuNums - 1 is 1, the "me"
                // tab. When not logged in, the login screen opens and the selection reverts to the
                // old tab, with no fragment change.
                if (index == bottomMenuNums - 1 && !viewModel.isLogin()) {
                    AppUtil.toLoginActivity(MainActivity.this);
                    mNavigationController.setSelect(old);
                    return;
                }

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();

                // Tags are looked up by index. The old fragment is hidden, and the new one is
                // shown, or added the first time. For example, the first switch from 0 to 1 finds
                // no fragment tagged with suffix "1", so mFragments.get(1) is added under that
                // tag; later switches only show it.
                Fragment fragment = fm.findFragmentByTag(FRAGMENT_FLAG + index);
                Fragment oldfragment = fm.findFragmentByTag(FRAGMENT_FLAG + old);
                if (oldfragment != null) {
                    transaction.hide(oldfragment);
                }

                if (fragment == null) {
                    fragment = mFragments.get(index);
                    transaction.add(R.id.frameLayout, fragment, FRAGMENT_FLAG + index);
                } else {
                    transaction.show(fragment);
                }
                transaction.commitAllowingStateLoss();

                // Only the home tab shows the top bar with the grade label and avatar. Both
                // branches apply the same status bar style.
                if (index == 0) {
                    binding.layoutTop.setVisibility(View.VISIBLE);
                    ImmersionBar.with(MainActivity.this)
                            .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                            .init();
                } else {
                    binding.layoutTop.setVisibility(View.GONE);
                    ImmersionBar.with(MainActivity.this)
                            .statusBarDarkFont(true, 0.2f) //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                            .init();
                    // Entering the last tab posts RefUserAccountEvent, and any other non-home tab
                    // posts RefAdEvent.
                    if (index == bottomMenuNums - 1) {
                        RxBus.getDefault().post(new RefUserAccountEvent());
                    } else {
                        RxBus.getDefault().post(new RefAdEvent());
                    }
                }
            }

            @Override
            public void onRepeat(int index) {
            }
        });
    }

    @Override
    public MainViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        // The view model is scoped to this activity and created through the app's factory.
        return ViewModelProviders.of(this, factory).get(MainViewModel.class);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        // A logout event sends the tab bar back to the first tab.
        mLogoutDisposable = RxBus.getDefault().toObservable(LogoutRxEvent.class).subscribe(new Consumer<LogoutRxEvent>() {
            @Override
            public void accept(LogoutRxEvent event) throws Exception {
                mNavigationController.setSelect(0);
            }
        });

        mChangeGradeDisposable = RxBus.getDefault().toObservable(ChangeGradeRxEvent.class).subscribe(new Consumer<ChangeGradeRxEvent>() {
            @Override
            public void accept(ChangeGradeRxEvent event) throws Exception {

                // Copies the view model's current grade into both the picker state and the
                // observable grade field.
                mCurrGrade = viewModel.getCurrGrade();
                viewModel.grade.set(viewModel.getCurrGrade());
            }
        });


        mLoginDisposable = RxBus.getDefault().toObservable(LoginRxEvent.class).subscribe(new Consumer<LoginRxEvent>() {
            @Override
            public void accept(LoginRxEvent event) throws Exception {
                // Login type is checked again before routing. Code login is used whenever one-tap
                // is unsupported, the device is offline, there is no SIM card, or isMobLogin is
                // false. MobLoginActivity opens only when all of these checks pass.
                viewModel.validLoginType();
                if(!isVerifySupport){
                    //如果不支持，则直接跳转到验证码登录页面
                    startActivity(LoginYzmActivity.class);
                }else {
                    if (!NetworkUtil.isNetworkAvailable(MainActivity.this)) {
                        //没网登录，判断使用默认验证码登陆
                        startActivity(LoginYzmActivity.class);
                    } else {
                        if (!AppUtil.isHaveSimCard(MainActivity.this)) {
                            //没有Sim卡也使用默认验证码登录
                            startActivity(LoginYzmActivity.class);
                        } else {
                            //判断登录的选项，是走一键登录还是跳转默认登录
                            if (viewModel.isMobLogin.get()) {
                                startActivity(MobLoginActivity.class);
                            } else {
                                startActivity(LoginYzmActivity.class);
                            }
                        }
                    }
                }
            }
        });

        //每当更新数据的时候就会触发改观察者的回调
        viewModel.uc.RefCall.observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                // Each RefCall emission refreshes user info and redraws the avatar.
                viewModel.refUserInfo();
                showUserIcon();

            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mGradeHandler = new Handler();
        // After 2000 ms the picker opens only if there is still no grade with a code. onPause
        // removes this pending check.
        mGradeHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewModel.grade.get() == null || viewModel.grade.get().getGrade_code() == null) {
                    showChooseGrade();
                }
            }
        }, 2000);
    }

    public void showChooseGrade() {
        // If the stage data is null, or its high, primary and middle lists are all null, this
        // requests the grade list and returns without a popup. Calling it again after the data
        // arrives shows the picker.
        if (viewModel.stage.get() == null) {
            viewModel.getGradeList();
            return;
        }

        if (viewModel.stage.get().getHigh() == null && viewModel.stage.get().getPrimary() == null
                && viewModel.stage.get().getMiddle() == null) {
            viewModel.getGradeList();
            return;
        }

        if (null != popup) {
            popup.dismiss();
            popup = null;
        }

        popup = new XPopup.Builder(this)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        // The views are found through the activity's findViewById once the popup
                        // layout exists. A stored grade is preselected. Otherwise the first
                        // primary grade is preselected: with primary grades [A, B] and none
                        // stored, A's code becomes choiceGradeCode and mCurrGrade becomes A, so
                        // confirming at once saves A.
                        mTagGroup_XX = (FlowTagLayout) findViewById(R.id.tag_xx);
                        mTagGroup_XX.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);

                        String choiceGradeCode = "";
                        if (viewModel.grade.get() != null && viewModel.grade.get().getGrade_code() != null) {
                            choiceGradeCode = viewModel.grade.get().getGrade_code();
                            mCurrGrade = viewModel.grade.get();
                        }

                        if (choiceGradeCode == null || choiceGradeCode.equals("")) {
                            if (viewModel.stage.get() != null && viewModel.stage.get().getPrimary() != null && viewModel.stage.get().getPrimary().size() > 0) {
                                choiceGradeCode = viewModel.stage.get().getPrimary().get(0).getGrade_code();
                                mCurrGrade = viewModel.stage.get().getPrimary().get(0);
                            }
                        }

                        // Both adapters receive the same chosen grade code.
                        mXxAdatper = new TagAdapter(MainActivity.this, choiceGradeCode);
                        mTagGroup_XX.setAdapter(mXxAdatper);

                        mTagGroup_XX.setOnTagSelectListener(new OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                // Picking in one group clears the other, so only one grade across
                                // both groups is selected at a time.
                                mTagGroup_CZ.clearAllOption();
                                if (selectedList != null && selectedList.size() > 0) {
                                    mCurrGrade = (GradeBean) mXxAdatper.getItem(selectedList.get(0));
                                }
                            }
                        });
                        // Only the primary and middle lists are displayed. The high list counts
                        // only in the emptiness check above.
                        if (viewModel.stage.get().getPrimary() != null)
                            mXxAdatper.onlyAddAll(viewModel.stage.get().getPrimary());

                        mTagGroup_CZ = (FlowTagLayout) findViewById(R.id.tag_cz);
                        mTagGroup_CZ.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE);
                        mCzAdatper = new TagAdapter(MainActivity.this, choiceGradeCode);
                        mTagGroup_CZ.setAdapter(mCzAdatper);

                        mTagGroup_CZ.setOnTagSelectListener(new OnTagSelectListener() {
                            @Override
                            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                                mTagGroup_XX.clearAllOption();
                                if (selectedList != null && selectedList.size() > 0) {
                                    mCurrGrade = (GradeBean) mCzAdatper.getItem(selectedList.get(0));
                                }
                            }
                        });
                        if (viewModel.stage.get().getMiddle() != null)
                            mCzAdatper.onlyAddAll(viewModel.stage.get().getMiddle());
                    }

                    @Override
                    public boolean onBackPressed() {
                        // Returning true consumes the back press, and autoDismiss(false) keeps the
                        // popup open after a confirm tap. The popup closes in onConfirm only once
                        // a grade with a code is picked, or in onPause.
                        return true;
                    }
                })
                .autoDismiss(false)
                .asConfirm("", "", "",
                        "确定", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // With no usable grade picked, a toast is shown and the popup
                                // stays open.
                                if (mCurrGrade != null && mCurrGrade.getGrade_code() != null) {
                                    viewModel.saveGrade(mCurrGrade);
                                    popup.dismiss();
                                } else {
                                    ToastUtils.showShort("请先选择年级");
                                }
                            }
                        }, null, true)
                .bindLayout(R.layout.my_confim_popup)
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Double-press exit. The first back press shows a hint and stores the time. A second press
        // within 2000 ms goes to the home screen instead of finishing this activity. For example,
        // presses at 10000 and 11500 are 1500 apart, so the second leaves the app.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.showShort("再按一次退出程序");
                exitTime = System.currentTimeMillis();
            } else {
                toHomeScreen(this);
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts the launcher's home activity. FLAG_ACTIVITY_NEW_TASK lets this start from any
     * Context, not only an Activity.
     */
    public static void toHomeScreen(Context mContext) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        mContext.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the pending delayed grade check and closes a showing picker, clearing the
        // reference so showChooseGrade builds a fresh one later.
        if (mGradeHandler != null) {
            mGradeHandler.removeCallbacksAndMessages(null);
        }
        if (null != popup && popup.isShow()) {
            popup.dismiss();
            popup = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
    }

    //布局文件id
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }
    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Every navigation item selection is consumed without any action.
        return true;
    }

}
