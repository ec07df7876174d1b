/*
 * Shows one timetable entry and lets the user watch its recording or join its live room. On start
 * the activity reads "schedule_id" from the intent extras and passes it to the view model, which
 * loads the entry into viewModel.item. The room button asks for runtime permissions and then calls
 * loginRoom, which opens the view model's dialog and asks RoomClient to join. RoomClient reports
 * back through callBack, which closes that dialog, and through the RoomNotify methods, which show
 * toasts and may reload the entry.
 */
package com.dalvolor.microclassroom.ui.english;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityTimeTableDetailBinding;
import com.dalvolor.microclassroom.event.LogoutRxEvent;
import com.dalvolor.microclassroom.ui.common.X5WebViewActivity;
import com.gyf.immersionbar.ImmersionBar;
import com.daldatia.common.BuildVars;
import com.daldatia.common.RoomVariable;
import com.daldatia.interfaces.JoinRoomCallBack;
import com.daldatia.interfaces.RoomNotify;
import com.daldatia.manage.RoomClient;
import com.luck.picture.lib.permissions.RxPermissions;
import com.smarx.notchlib.NotchScreenManager;
import com.daldatia.manage.RoomInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

/**
 * Registered with RoomClient as both the join-result callback and the room event listener, so all
 * of the room's replies arrive on this activity.
 */
public class TimeTableDetailActivity extends BaseActivity<ActivityTimeTableDetailBinding, TimeTableDetailViewModel> implements JoinRoomCallBack, RoomNotify {
    /**
     * Copied from the launch extras and also stored in the view model, whose getData reads the
     * view model's copy.
     */
    private String schedule_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Places the toolbar below the status bar, since the layout draws into the bar area.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();

        // Registers this activity for join results and room events before any join can start, so
        // early replies are not missed.
        RoomClient.getInstance().regiestInterface(this, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Runs before the layout is inflated, so the content can extend into a display notch.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        return R.layout.activity_time_table_detail;
    }

    @Override
    public int initVariableId() {
        // Id of the layout variable that the base activity binds the view model to; the list's
        // ItemBinding uses the same id 8.
        return 8;
    }

    @Override
    public TimeTableDetailViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this, factory).get(TimeTableDetailViewModel.class);
    }

    @Override
    public void initViewObservable() {
        binding.tvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A replay link is accepted only if it is non-null and longer than 3 characters;
                // "abc" (3 characters) shows the error toast instead.
                if (viewModel.item.get().getMp4recordurl() != null && viewModel.item.get().getMp4recordurl().length() > 3) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", viewModel.item.get().getMp4recordurl());
                    bundle.putString("title", viewModel.item.get().getCos_title());
                    startActivity(X5WebViewActivity.class, bundle);
                } else {
                    ToastUtils.showShort("回放地址错误");
                }
            }
        });

        binding.tvRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining is gated on permissions; loginRoom only runs from the grant result.
                getPermissions();
            }
        });
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("课程详情");

        // With no extras, schedule_id stays null, nothing is loaded, and item stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            schedule_id = bundle.getString("schedule_id");
            viewModel.schedule_id.set(schedule_id);

            viewModel.getData();
        }
    }

    /**
     * RxPermissions.request with several permissions emits one combined result, which is true only
     * when all five are granted.
     */
    private void getPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        // On a partial denial no join is attempted, and only the permission error
                        // toast is shown.
                        if (granted) {
                            loginRoom();
                        } else {
                            Toast.makeText(TimeTableDetailActivity.this, getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();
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
     * Expects viewModel.item to be loaded already, because the coach id, room number and password
     * are all taken from it.
     */
    public void loginRoom() {
        Map<String, Object> opts = new HashMap<>();
        // Port 443 and the role and client type values are fixed for every join from this screen.
        opts.put("host", BuildVars.getWebServer());
        opts.put("port", 443);
        opts.put("userrole", 2);
        opts.put("clientType", "2");
        opts.put("userid", viewModel.item.get().getCoach_user_id());
        opts.put("serial", viewModel.item.get().getRoom_number());
        opts.put("password", viewModel.item.get().getConfuser_pwd());
        // Holds the "匿名" default unless the repository supplied a user nickname.
        opts.put("nickname", viewModel.userNickName.get());

        // This dialog stays open until RoomClient answers through callBack, which dismisses it for
        // every code.
        viewModel.showDialog();
        RoomClient.getInstance().joinRoom(this, opts);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Intent intent = getIntent();
        int flags = intent.getFlags();
        // The shared RoomClient is reset only when the launching intent carried flags; with flags
        // 0 the instance is kept.
        if (flags != 0) {
            RoomClient.getInstance().resetInstance();
        }
    }

    @Override
    public void callBack(int error) {
        // Known join error codes each map to their own string resource, and any unlisted nonzero
        // code gets a generic failure toast.
        switch (error) {
            case -1:
                ToastUtils.showShort(R.string.ys_error__1);
                break;
            case 3002:
                ToastUtils.showShort(R.string.ys_error_3002);
                break;
            case 3003:
                ToastUtils.showShort(R.string.ys_error_3003);
                break;
            case 3001:
                ToastUtils.showShort(R.string.ys_error_3001);
                break;
            case 4001:
                ToastUtils.showShort(R.string.ys_error_4001);
                break;
            case 4007:
                ToastUtils.showShort(R.string.ys_error_4007);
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
            case 4008:
                ToastUtils.showShort(R.string.ys_error_4008);
                break;
            case 4111:
                ToastUtils.showShort(R.string.ys_error_4111);
                break;
            case 4112:
                ToastUtils.showShort(R.string.ys_error_4112);
                break;
            // Code 0 shows no toast and only reaches the dialog dismissal below.
            case 0:
                break;
            default:
                ToastUtils.showShort("进入直播失败!");
        }
        // Runs for every code, 0 included, closing the dialog opened in loginRoom.
        viewModel.dismissDialog();
    }

    @Override
    public void onKickOut(int type) {
        // The two checks are independent ifs, so a type matching neither shows no message.
        if (type == RoomVariable.Kickout_ChairmanKickout) {
            ToastUtils.showShort(R.string.kick_out_tip);
        }
        // For this kick-out type the message depends on the current room type read from RoomInfo.
        if (type == RoomVariable.Kickout_Repeat) {

            // 6: meeting room
            if (RoomInfo.getInstance().getRoomType() == 6) {
                ToastUtils.showShort(R.string.meeting_chairman_kick_out);
            } else {
                ToastUtils.showShort(R.string.chairman_kick_out);
            }
        }
    }

    @Override
    public void onClassBegin(int roomtype) {

        String strTip = null;
        // Types 3, 4 and 6 each choose a tip; any other type leaves strTip null and shows nothing.
        if (roomtype == 3) {
            strTip = getString(R.string.class_started);
        } else if (roomtype == 4) {
            strTip = getString(R.string.live_started);
        } else if (roomtype == 6) {
            strTip = getString(R.string.meeting_started);
        }
        if (!TextUtils.isEmpty(strTip)) {
            ToastUtils.showShort(strTip);
        }
    }

    @Override
    public void onClassDismiss(int roomtype) {
        String strTip = null;

        if (roomtype == 3) {
            strTip = getString(R.string.class_closeed);
            // For types 3 and 4 the detail is reloaded so its status and replay link refresh, and
            // a LogoutRxEvent goes out on the shared bus.
            viewModel.getData();

            RxBus.getDefault().post(new LogoutRxEvent());
        } else if (roomtype == 4) {
            strTip = getString(R.string.live_closeed);
            viewModel.getData();

            RxBus.getDefault().post(new LogoutRxEvent());
        } else if (roomtype == 6) {
            // Type 6 only shows a toast; no reload and no event.
            strTip = getString(R.string.meeting_closeed);
        }
        if (!TextUtils.isEmpty(strTip)) {
            ToastUtils.showShort(strTip);
        }
    }
}
