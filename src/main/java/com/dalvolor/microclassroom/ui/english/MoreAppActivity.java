/*
 * Hosts a test screen that joins a live room through RoomClient. Tapping tvRoom requests storage,
 * camera, audio and phone-state permissions, and only when they are granted does loginRoom show a
 * dialog and call joinRoom with fixed parameters. The activity registers itself at creation as
 * both the join-result callback and the room notifier. callBack turns the join status into a toast
 * and closes the dialog. Kick-out, class-start and class-end events arrive as toasts, and
 * onDestroy releases the registration.
 */
package com.dalvolor.microclassroom.ui.english;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityMoreAppBinding;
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

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class MoreAppActivity extends BaseActivity<ActivityMoreAppBinding, MoreAppViewModel> implements JoinRoomCallBack, RoomNotify {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pads the included toolbar so it clears the status bar.
        ImmersionBar.with(this)
                .titleBarMarginTop(binding.include.toolbar)
                .init();
        // Registers this activity for both join results and room notifications; onDestroy undoes
        // this.
        RoomClient.getInstance().regiestInterface(this, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // Enables drawing into the display notch before the layout is returned.
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        return R.layout.activity_more_app;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public MoreAppViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance(getApplication())).get(MoreAppViewModel.class);
    }

    @Override
    public void initData() {
        setSupportActionBar(binding.include.toolbar);
        viewModel.initToolbar("直播测试");
        binding.tvRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getPermissions();
            }
        });
    }

    /**
     * 功能描述：请求权限
     *
     */
    private void getPermissions() {
        // onNext gets one granted flag for the whole request; a refusal shows a toast and leaves
        // the room unjoined.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean granted) {
                        if (granted) {
                            loginRoom();
                        } else {
                            Toast.makeText(MoreAppActivity.this, getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();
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

    public void loginRoom() {
        // Connection parameters for joinRoom; the dialog shown below stays up until callBack
        // reports a status.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("host", BuildVars.getWebServer());
        hashMap.put("port", 443);
        hashMap.put("userrole", 2);
        hashMap.put("clientType", "2");
        hashMap.put("serial", "YOUR_ROOM_SERIAL");
        hashMap.put("password", "YOUR_ROOM_PASSWORD");
        hashMap.put("nickname", "测试学生");
        viewModel.showDialog();
        RoomClient.getInstance().joinRoom(MoreAppActivity.this, hashMap);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A launch with any intent flags set resets the whole RoomClient instance; otherwise only
        // this activity's registration is cleared with nulls.
        if (this.getIntent().getFlags() != 0) {
            RoomClient.getInstance().resetInstance();
        } else {
            RoomClient.getInstance().regiestInterface(null, null);
        }
    }

    //进入教室错误码回调接口
    @Override
    public void callBack(int status_code) {
        // Known status codes map to their own string resources, 0 shows nothing, and any other
        // code shows a generic failure toast. Whatever the code, the loading dialog is dismissed
        // afterwards.
        switch (status_code) {
            case -1:
                ToastUtils.showShort(R.string.ys_error__1);
                break;
            case 0://无错误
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
        viewModel.dismissDialog();
    }

    @Override
    public void onKickOut(int errorCode) {
        // Only these two kick-out reasons produce a message; any other reason is ignored. In the
        // repeat case the text depends on whether the room type is 6.
        if (errorCode == RoomVariable.Kickout_ChairmanKickout) {
            ToastUtils.showShort(R.string.kick_out_tip);
        }
        if (errorCode == RoomVariable.Kickout_Repeat) {
            // 6: 会议房间
            if(RoomInfo.getInstance().getRoomType() == 6){
                ToastUtils.showShort(R.string.meeting_chairman_kick_out);
            }else{
                ToastUtils.showShort(R.string.chairman_kick_out);
            }
        }
    }

    //上课回调
    @Override
    public void onClassBegin(int classType) {
        // Class types 3, 4 and 6 each pick a message; any other type leaves str null, which
        // TextUtils.isEmpty treats as empty, so no toast appears.
        String str = null;
        if (classType == 3) {
            str = getString(R.string.class_started);
        } else if (classType == 4) {
            str = getString(R.string.live_started);
        } else if(classType == 6) {
            str = getString(R.string.meeting_started);
        }
        if(!TextUtils.isEmpty(str)){
            ToastUtils.showShort(str);
        }
    }

    //下课回调
    @Override
    public void onClassDismiss(int classType) {
        // Mirrors onClassBegin with the closing messages, and unknown types again show nothing.
        String str = null;
        if (classType == 3) {
            str = getString(R.string.class_closeed);
        } else if (classType == 4) {
            str = getString(R.string.live_closeed);
        } else if(classType == 6) {
            str = getString(R.string.meeting_closeed);
        }
        if(!TextUtils.isEmpty(str)){
            ToastUtils.showShort(str);
        }
    }
}
