/*
 * Shows one course with its lessons and joins the course's live room on request. initData copies
 * the class_id extra into the view model and starts the detail request and the lesson-list
 * request. When a lesson posts a RoomClickEvent on RxBus, a permission request runs, and only if
 * every permission is granted does loginRoom show a dialog and call RoomClient.joinRoom.
 * RoomClient answers through callBack, which reports the result code and closes the dialog, and
 * through the RoomNotify methods for kick-outs and for a class starting or ending. The activity
 * registers with the RoomClient singleton in onCreate and in onDestroy either detaches from it or
 * resets it.
 */
package com.dalvolor.microclassroom.ui.me;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalvolor.microclassroom.R;
import com.dalvolor.microclassroom.app.AppViewModelFactory;
import com.dalvolor.microclassroom.databinding.ActivityCourseDetailBinding;
import com.dalvolor.microclassroom.event.LogoutRxEvent;
import com.dalvolor.microclassroom.event.RoomClickEvent;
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
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import me.goldze.mvvmhabit.base.BaseActivity;
import me.goldze.mvvmhabit.bus.RxBus;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class CourseDetailActivity extends BaseActivity<ActivityCourseDetailBinding, CourseDetailViewModel> implements JoinRoomCallBack, RoomNotify {

    /**
     * Read from the "class_id" extra; it stays null when the intent has no extras.
     */
    private String class_id;

    /**
     * Kept so onDestroy can dispose it; otherwise room-click events would keep reaching this
     * activity after it is destroyed.
     */
    private Disposable roomClickSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Registers this activity as both the join-result callback and the room notification
        // listener; onDestroy undoes this.
        RoomClient.getInstance().regiestInterface(this, this);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        NotchScreenManager.getInstance().setDisplayInNotch(this);
        return R.layout.activity_course_detail;
    }

    @Override
    public int initVariableId() {
        return 8;
    }

    @Override
    public CourseDetailViewModel initViewModel() {
        AppViewModelFactory factory = AppViewModelFactory.getInstance(getApplication());
        return ViewModelProviders.of(this,factory).get(CourseDetailViewModel.class);
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Without extras, neither the view model's class_id nor any request is set up, so the
        // screen stays empty.
        if (null != bundle){
            class_id = bundle.getString("class_id");
            viewModel.class_id.set(class_id);
            viewModel.getData();
            viewModel.getList();
        }
    }

    @Override
    public void initViewObservable(){
        super.initViewObservable();
        // Each RoomClickEvent posted while this subscription is live, such as a lesson's room
        // click, starts the permission check and then a join.
        roomClickSubscription = RxBus.getDefault().toObservable(RoomClickEvent.class)
                .subscribe(new Consumer<RoomClickEvent>() {
                    @Override
                    public void accept(RoomClickEvent roomClickEvent) throws Exception {
                        getPermissions(roomClickEvent.getRoom_number(),roomClickEvent.getRoom_pwd(),roomClickEvent.getUser_id());
                    }
                });


    }

    private void getPermissions(String number, String pwd, String user_id){
        RxPermissions rxPermissions = new RxPermissions(this);
        // RxPermissions emits one Boolean, which is true only when all five permissions are
        // granted; errors and completion are ignored.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // A join is tried only when every permission is granted; any denial shows
                        // a message and does nothing else.
                        if (aBoolean) {
                            loginRoom(number, pwd, user_id);
                        } else {
                            Toast.makeText(CourseDetailActivity.this, getString(R.string.permissions_error), Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    public void loginRoom(String number, String pwd, String user_id) {
        // The join parameters are the web server host from BuildVars, port 443, fixed role and
        // client type values, the room number and password, the user id from the event, and the
        // nickname, which defaults to "匿名".
        Map<String, Object> userParams = new HashMap<String, Object>();
        userParams.put("host",BuildVars.getWebServer());
        userParams.put("port", 443);
        userParams.put("userrole", 2);
        userParams.put("clientType", "2");
        userParams.put("userid", user_id);
        userParams.put("serial", number);
        userParams.put("password", pwd);
        userParams.put("nickname", viewModel.userNickName.get());
        // The dialog is shown before joining, and callBack closes it whatever the result code.
        viewModel.showDialog();
        RoomClient.getInstance().joinRoom(CourseDetailActivity.this, userParams);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (roomClickSubscription != null && !roomClickSubscription.isDisposed()) {
            roomClickSubscription.dispose();
        }
        // The shared RoomClient is reset only when the launching intent carried nonzero flags.
        // With no flags, the instance is kept and this activity is unregistered from it.
        int causeID = getIntent().getFlags();
        if(0 != causeID){
            // 回收RoomClient实例对象
            RoomClient.getInstance().resetInstance();
        } else {
            RoomClient.getInstance().regiestInterface(null, null);
        }
    }

    @Override
    public void callBack(int code) {

        // Code 0 only closes the dialog; each listed code shows its own string resource, and any
        // other code shows a generic failure message.
        switch (code) {
            case 0:
                //进入直播成功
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
            case 4001:
                ToastUtils.showShort(R.string.ys_error_4001);
                break;
            case 4111:
                ToastUtils.showShort(R.string.ys_error_4111);
                break;
            case 4110:
                ToastUtils.showShort(R.string.ys_error_4110);
                break;
            case 4109:
                ToastUtils.showShort(R.string.ys_error_4109);
                break;
            case 4012:
                ToastUtils.showShort(R.string.ys_error_4012);
                break;
            case 4112:
                ToastUtils.showShort(R.string.ys_error_4112);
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
            default:
                ToastUtils.showShort("进入直播失败!");
                break;
        }
        // This runs for every code, success included, so the dialog from loginRoom closes whenever
        // a result arrives.
        viewModel.dismissDialog();
    }

    @Override
    public void onKickOut(int reason) {
        // Only the Kickout_ChairmanKickout and Kickout_Repeat reasons show a message; all other
        // reasons are ignored.
        if(reason == RoomVariable.Kickout_ChairmanKickout) {
            ToastUtils.showShort(R.string.kick_out_tip);
        }
        if (reason == RoomVariable.Kickout_Repeat) {
            // For Kickout_Repeat, the message depends on whether RoomInfo reports room type 6.
            if (RoomInfo.getInstance().getRoomType() == 6) {
                ToastUtils.showShort(R.string.meeting_chairman_kick_out);
            } else {
                ToastUtils.showShort(R.string.chairman_kick_out);
            }
        }
    }

    @Override
    public void onClassBegin(int type) {
        String warning = null;
        // Types 3, 4 and 6 each pick a string; any other type leaves warning null, and because
        // TextUtils.isEmpty(null) is true, no toast appears.
        if(type == 3) {
            warning = getString(R.string.class_started);
        } else if(type == 4) {
            warning = getString(R.string.live_started);
        } else if(type == 6) {
            warning = getString(R.string.meeting_started);
        }

        if (!TextUtils.isEmpty(warning)) {
            ToastUtils.showShort(warning);
        }
    }

    @Override
    public void onClassDismiss(int type) {
        String warning = null;
        // Types 3 and 4 also post a LogoutRxEvent on RxBus; type 6 only shows its message, and
        // unknown types do nothing.
        if(type == 3) {
            warning = getString(R.string.class_closeed);
            RxBus.getDefault().post(new LogoutRxEvent());
        } else if(type == 4) {
            warning = getString(R.string.live_closeed);
            RxBus.getDefault().post(new LogoutRxEvent());
        } else if(type == 6) {
            warning = getString(R.string.meeting_closeed);
        }

        if (!TextUtils.isEmpty(warning)) {
            ToastUtils.showShort(warning);
        }
    }
}
