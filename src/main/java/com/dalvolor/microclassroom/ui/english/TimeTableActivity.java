/*
 * Shows the class timetable as two tabs and joins a live room when a list item asks for it. A
 * RoomClickEvent on RxBus triggers a permission request; if it is granted, loginRoom builds the
 * join parameters and calls RoomClient.joinRoom while the view model's dialog is shown. RoomClient
 * reports back through the JoinRoomCallBack and RoomNotify methods that this activity implements,
 * registered in onCreate. Each of those methods dismisses the dialog, and most outcomes end in a
 * toast. onDestroy drops the bus subscription and may reset RoomClient.
 */
package com.dalvolor.microclassroom.ui.english;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.base.adapter.BaseFragmentPagerAdapter;
import com.dalvolor.microclassroom.databinding.ActivityTimeTableBinding;
import com.dalvolor.microclassroom.entity.KvItemData;
import com.dalvolor.microclassroom.event.LogoutRxEvent;
import com.dalvolor.microclassroom.event.RoomClickEvent;
import com.gyf.immersionbar.ImmersionBar;
import com.daldatia.common.BuildVars;
import com.daldatia.common.RoomVariable;
import com.daldatia.interfaces.JoinRoomCallBack;
import com.daldatia.interfaces.RoomNotify;
import com.daldatia.manage.RoomClient;
import com.smarx.notchlib.NotchScreenManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.daldatia.manage.RoomInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * 课表
 */
public class TimeTableActivity extends BaseActivity<ActivityTimeTableBinding, TimeTableViewModel> implements JoinRoomCallBack, RoomNotify {

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).titleBarMarginTop(binding.include.toolbar).init();
        // Registers this activity as both join callback and room notifier, so callBack, onKickOut,
        // onClassBegin and onClassDismiss all come here.
        RoomClient.getInstance().regiestInterface(this, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        return R.layout.activity_time_table;
    }


    @Override
    public TimeTableViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(TimeTableViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("课表列表");
        initTableAdapter();
    }

    /**
     * Fragments and titles are parallel lists: the title at index i labels the fragment at index
     * i.
     */
    private ArrayList<Fragment> mPageFragments = new ArrayList<>();
    private ArrayList<KvItemData> mPageTitles = new ArrayList<>();

    /**
     * The lists are filled before the adapter is built, and the tab strip is attached only after
     * the pager has its adapter.
     */
    private void initTableAdapter() {
        initTableTitle();

        BaseFragmentPagerAdapter adapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mPageFragments, mPageTitles);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setViewPager(binding.viewPager);

    }

    private void initTableTitle() {
        // Clearing first keeps a repeated call from adding a second pair of tabs. Each title key
        // matches the argument its fragment gets: "0" for classes still to come, "1" for finished
        // ones.
        mPageFragments.clear();
        mPageTitles.clear();
        mPageTitles.add(new KvItemData("0", "待上课"));
        mPageFragments.add(TimeTableListFragment.newInstance("0"));
        mPageTitles.add(new KvItemData("1", "已结束"));
        mPageFragments.add(TimeTableListFragment.newInstance("1"));
    }


    private Disposable mRoomClickSubscription;

    @Override
    public void initViewObservable() {
        // Kept in a field so that onDestroy can dispose it. Each event carries the room number,
        // password and user id, which are passed on to loginRoom.
        mRoomClickSubscription = RxBus.getDefault().toObservable(RoomClickEvent.class)
                .subscribe(new Consumer<RoomClickEvent>() {
                    @Override
                    public void accept(RoomClickEvent event) throws Exception {
                        getPermissions(event.getRoom_number(), event.getRoom_pwd(), event.getUser_id());
                    }
                });
    }


    //获取权限
    private void getPermissions(final String number, final String password, final String user_id) {
        // loginRoom runs only when the combined result for all five permissions is true. Otherwise
        // a permissions_error toast is shown and nothing else happens. Errors from the request are
        // ignored.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE
                        , Manifest.permission.CAMERA
                        , Manifest.permission.RECORD_AUDIO
                        , Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {//允许所有权限时
                            loginRoom(number, password, user_id);
                        } else { //只要有一个权限被拒绝，就会执行
                            Toast.makeText(TimeTableActivity.this, getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();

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
     * 进入直播间
     *
     * @param serial
     * @param pwd
     */
    public void loginRoom(String serial, String pwd, String user_id) {

        // Builds the map passed to joinRoom: the host comes from BuildVars, the nickname from the
        // view model, and the room number, password and user id from the clicked event.
        Map<String, Object> joinParam = new HashMap<>();
        final String host = BuildVars.getWebServer();//房间服务器地址
        final int port = 443;
        joinParam.put("host", host);
        joinParam.put("port", port);
        joinParam.put("userrole", 2);//用户身份
        joinParam.put("clientType", "2");//客户端类型
        joinParam.put("userid", user_id);//用户id
        joinParam.put("serial", serial);//房间号
        joinParam.put("password", pwd);//房间密码
        joinParam.put("nickname", viewModel.userNickName.get());
        // The dialog stays up until RoomClient calls one of the callbacks below, and each of them
        // dismisses it.
        viewModel.showDialog();
        RoomClient.getInstance().joinRoom(this, joinParam);
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops later RoomClickEvents from requesting permissions for a destroyed
        // activity.
        if (mRoomClickSubscription != null && !mRoomClickSubscription.isDisposed()) {
            mRoomClickSubscription.dispose();
        }
        super.onDestroy();
        // The shared RoomClient is reset only when the launching intent carried some flag. With
        // flags 0 it is left as it is.
        if (TimeTableActivity.this.getIntent().getFlags() != 0) {
            RoomClient.getInstance().resetInstance();
        }
    }

    /**
     * Result of joinRoom. 0 only dismisses the dialog. Each listed code shows its own string
     * resource, and any unlisted code shows a generic failure toast.
     */
    @Override
    public void callBack(int result) {
        viewModel.dismissDialog();
        switch (result) {
            case 0:
                //登录成功
                break;
            case 3001:
                ToastUtils.showShort(R.string.ys_error_3001);
                break;
            case 3002:
                ToastUtils.showShort(R.string.ys_error_3002);
                break;

            case 3003:
                ToastUtils.showShort(R.string.ys_error_3003);
                break;

            case 4001:
                ToastUtils.showShort(R.string.ys_error_4001);
                break;

            case -1:
                ToastUtils.showShort(R.string.ys_error__1);
                break;

            case 4007:
                ToastUtils.showShort(R.string.ys_error_4007);
                break;

            case 4008:
                ToastUtils.showShort(R.string.ys_error_4008);
                break;

            case 4012:
                ToastUtils.showShort(R.string.ys_error_4012);
                break;

            case 4109:
                ToastUtils.showShort(R.string.ys_error_4109);
                break;

            case 4110:
                ToastUtils.showShort(R.string.ys_error_4110);
                break;

            case 4111:
                ToastUtils.showShort(R.string.ys_error_4111);
                break;
            case 4112:
                ToastUtils.showShort(R.string.ys_error_4112);
                break;


            default:
                ToastUtils.showShort("进入直播失败!");
                break;

        }

    }

    @Override
    public void onKickOut(int i) {
        viewModel.dismissDialog();
        // Two kick-out reasons show a toast. For the repeat reason the text depends on RoomInfo's
        // room type, and type 6 picks a different string. Any other reason only dismisses the
        // dialog.
        if (i == RoomVariable.Kickout_ChairmanKickout) {

            ToastUtils.showShort(R.string.kick_out_tip);
        }
        if (i == RoomVariable.Kickout_Repeat) {
            if (RoomInfo.getInstance().getRoomType() == 6) {

                ToastUtils.showShort(R.string.meeting_chairman_kick_out);
            } else {

                ToastUtils.showShort(R.string.chairman_kick_out);
            }
        }
    }

    @Override
    public void onClassBegin(int classType) {
        viewModel.dismissDialog();
        String msg = null;
        // Class types 3, 4 and 6 each pick their own message. Any other type leaves msg null, and
        // TextUtils.isEmpty then skips the toast.
        if (classType == 3) {
            msg = this.getString(R.string.class_started);

        } else if (classType == 4) {
            msg = this.getString(R.string.live_started);
        } else if (6 == classType) {
            msg = this.getString(R.string.meeting_started);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onClassDismiss(int classType) {
        // Same mapping as onClassBegin, but types 3 and 4 also post LogoutRxEvent, while type 6
        // only shows its message.
        viewModel.dismissDialog();
        String msg = null;
        if (classType == 3) {
            msg = this.getString(R.string.class_closeed);
            RxBus.getDefault().post(new LogoutRxEvent());

        } else if (classType == 4) {
            msg = this.getString(R.string.live_closeed);
            RxBus.getDefault().post(new LogoutRxEvent());
        } else if (6 == classType) {
            msg = this.getString(R.string.meeting_closeed);
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShort(msg);
        }

    }

}
