/*
 * A horizontal classroom action bar that inflates its buttons, shows or hides each one from the
 * local user's role and the class state, and turns clicks into room signalling: starting or ending
 * class, switching the room layout, switching cameras and running video polling. The constructor
 * fills the view fields first, then sets their initial state, then attaches the click handler.
 * Shared popup singletons report back through onPopWindowDiss, which unchecks the matching box;
 * this view registers with them on attach and clears them on detach. The polling flow shares
 * statusPoll, PollSendId and a member count rebuilt from the room's current users on each query.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldatia.R;
import com.daldatia.dialog.DialogTool;
import com.daldatia.dialog.YSDialog;
import com.daldatia.dialog.YSNoticeDialog;
import com.daldatia.listener.OnPopWindowListener;
import com.daldatia.listener.OnYSWidgetClickListener;
import com.daldatia.manage.RoomInfo;
import com.daldatia.manage.RoomSession;
import com.daldatia.manage.SendingSignalling;
import com.daldatia.popupwindow.FilePopupWindow;
import com.daldatia.popupwindow.PhotoUploadPpWindow;
import com.daldatia.popupwindow.RosterPopupWindow;
import com.daldatia.popupwindow.VideoPollPopupWindow;
import com.daldatia.utils.ResourcesUtils;
import com.daldatia.utils.Tools;
import com.daldatia.utils.toast.ToastUtils;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.bean.Msg_ToID_Type;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义课堂动作条控件
 */
public class YSActionbar extends LinearLayout implements View.OnClickListener, OnPopWindowListener {

    private Context mContext;

    private TextView mTvRoom;      //房间号
    private YSTimerView mTimerView;//计时器
    /**
     * The file and roster boxes stay checked while their popups are open; onPopWindowDiss unchecks
     * them when a popup closes by itself, so the next click opens it again.
     */
    private CheckBox mCbUpload, mCbSwitch, mCbExit, mCbRoster, mCbFile, mCbTool, mCbAll, mCbLayout;//照片上传,摄像头切换,退出课堂,花名册,上传文件,工具箱,技能,切换布局
    private Button mBtClass;    //课程结束/开始
    /**
     * Starts true, so the first press of the switch button selects the back camera.
     */
    private boolean isFrontCamera = true;//是否前置摄像头
    private OnYSWidgetClickListener mListener;   //切换布局回调
    private ImageView mIvPolling;
    /**
     * 0 means polling can't be opened, 1 means the polling popup can be opened, and 2 means
     * polling is running. onClick does nothing while the value is 0.
     */
    private int statusPoll = 0; //视频轮巡状态
    /**
     * A reused buffer that getMemberSize clears and refills on every call, so it holds only the
     * latest count's users.
     */
    private ArrayList<RoomUser> memberList = new ArrayList<>();  //老师和学生列表
    /**
     * The sender of the last polling-start signal. It is stored before any guard, so it is set
     * even when the signal is ignored, and removeRoomuser compares departing role-1 users against
     * it.
     */
    private String PollSendId;
    public YSActionbar(Context context) {
        this(context, null);
    }

    public YSActionbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init must run first because initData and initListener use the view fields that it assigns.
     */
    public YSActionbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
        initData();
        initListener();
    }

    private void initListener() {
        mCbUpload.setOnClickListener(this);
        mCbSwitch.setOnClickListener(this);
        mCbExit.setOnClickListener(this);
        mCbRoster.setOnClickListener(this);
        mCbFile.setOnClickListener(this);
        mCbTool.setOnClickListener(this);
        mCbAll.setOnClickListener(this);
        mCbLayout.setOnClickListener(this);
        mBtClass.setOnClickListener(this);
        mIvPolling.setOnClickListener(this);

        // Lets the shared popups call onPopWindowDiss on this view. onAttachedToWindow repeats
        // this after a detach has cleared it.
        FilePopupWindow.getInstance().setFileWindowListener(this);
        RosterPopupWindow.getInstance().setOnRosterListener(this);
        YSToolsPopupWindow.getInstance().setToolsWindowListener(this);
    }

    private void initData() {
        // The label is the room-id prefix string followed by the room serial, with no separator.
        mTvRoom.setText(String.format("%s%s", getResources().getString(R.string.wifi_roomid), RoomInfo.getInstance().getSerial()));

        //根据身份设置相关的工具是否可以使用
        updateUnloadPhotoState();//刷新照片上传是否有权限
        updateCameraState();//刷新切换摄像头是否有权限
        //工具类并传入上下文
        YSToolsPopupWindow.getInstance().init(mContext);
    }

    private void init() {
        // Inflating with attachToRoot true adds the layout's children straight into this
        // LinearLayout, so findViewById below finds them on this view.
        LayoutInflater.from(mContext).inflate(R.layout.ys_action_bar, this, true);
        mTvRoom = (TextView) findViewById(R.id.ab_room);
        mTimerView = (YSTimerView) findViewById(R.id.ab_timer);
        mCbUpload = (CheckBox) findViewById(R.id.ab_upload);
        mCbSwitch = (CheckBox) findViewById(R.id.ab_switch_camera);
        mCbExit = (CheckBox) findViewById(R.id.ab_exit);
        mCbRoster = (CheckBox) findViewById(R.id.ab_roster);
        mCbFile = (CheckBox) findViewById(R.id.ab_file);
        mCbTool = (CheckBox) findViewById(R.id.ab_tool);
        mCbAll = (CheckBox) findViewById(R.id.ab_all);
        mCbLayout = (CheckBox) findViewById(R.id.ab_layout);
        mBtClass = (Button) findViewById(R.id.bt_class);
        mIvPolling = (ImageView) findViewById(R.id.ab_polling);

        setBackgroundColor(mContext.getResources().getColor(R.color.actionbar_bg));
        setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(HORIZONTAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));    //设置布局
    }

    //开启课堂计时
    public void starTimer() {
        mTimerView.starTimer();
    }

    //关闭上课计时
    public void stopTimer() {
        mTimerView.stopTimer();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // Each branch is chosen by the clicked view's id. Ids that match no branch are ignored.
        if (vId == R.id.ab_upload) {
            PhotoUploadPpWindow.getInstance().initPopupWindow(mContext, mCbUpload);    //照片上传
        } else if (vId == R.id.ab_switch_camera) {
            switchCameras();
        } else if (vId == R.id.ab_exit) {
            DialogTool.signOutDialog(mContext);

        } else if (vId == R.id.bt_class) {
            classIsOverOrStart();

        } else if (vId == R.id.ab_layout) {//切换布局
            switchLayout();

        } else if (vId == R.id.ab_all) {//技能按钮
            YSToolsPopupWindow.getInstance().showClassControllerView(mCbAll, false, YSRoomInterface.getInstance().getMySelf().peerId);

        } else if (vId == R.id.ab_tool) {//工具箱
            YSToolsPopupWindow.getInstance().showToolsBoxControllerView(mCbTool, false, YSRoomInterface.getInstance().getMySelf().peerId);

        } else if (vId == R.id.ab_file) {
            // A CheckBox toggles its checked state before onClick runs, so checked here means the
            // user has just asked to open the popup.
            if (mCbFile.isChecked())
                FilePopupWindow.getInstance().showFilePop(mContext);
            else
                FilePopupWindow.getInstance().dismiss();

        } else if (vId == R.id.ab_roster) {
            if (mCbRoster.isChecked())
                RosterPopupWindow.getInstance().showRosterPop(mContext);
            else
                RosterPopupWindow.getInstance().dismiss();
        } else if (vId == R.id.ab_polling) {
            // In state 1 the popup opens with onPollingStatus as its callback. In state 2 the
            // shared VideoPolling message is deleted for everyone, the popup is released and the
            // state drops back to 1. State 0 does nothing.
            if (statusPoll == 1) {
                VideoPollPopupWindow.getInstance().showPollingPop(mContext,onPollingStatus);
            }else if(statusPoll == 2){
                YSRoomInterface.getInstance().delMsg("VideoPolling", "VideoPolling",Msg_ToID_Type.__all.name(),null);
                VideoPollPopupWindow.getInstance().release();
                statusPoll = 1;

            }
        }
    }

    /**
     * Only a user with role 0 can act. If class hasn't begun it starts at once; ending it first
     * needs confirmation in a dialog.
     */
    private void classIsOverOrStart() {
        RoomUser item = YSRoomInterface.getInstance().getMySelf();
        if (item != null) {
            if (item.role == 0) {
                if (!RoomSession.isClassBegin) {
                    SendingSignalling.getInstance().startClass();

                } else {

                    YSNoticeDialog dialog = new YSNoticeDialog(mContext);
                    dialog.setTitle(mContext.getString(R.string.ys_notice));
                    dialog.setMessage(ResourcesUtils.getStrings(mContext , R.string.ys_notice_classofover));
                    // The dialog can't be dismissed by tapping outside it, so ending class needs
                    // an explicit choice.
                    dialog.canceledOnTouchOutside(false);
                    dialog.setListener(new YSDialog.OnYSDialogListener() {
                        @Override
                        public void onSureClick(String edt) {
                            //发送下课广播，接收广播后，再下课,后台广播
                            YSRoomInterface.getInstance().delMsg("ClassBegin", "ClassBegin",Msg_ToID_Type.__all.name(), new HashMap<>());
                            SendingSignalling.getInstance().sendClassDissToPhp();
                        }
                    });
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }
            }
        }
    }

    /**
     * 切换布局
     */
    public void switchLayout() {
        // Runs after the box has toggled, and room type 6 reverses what checked means. In type 6,
        // checked notifies the listener and deletes SetRoomLayout, while unchecked publishes
        // aroundLayout. In other rooms, checked notifies the listener and publishes
        // {"roomLayout":"videoLayout"}, while unchecked deletes SetRoomLayout.
        JSONObject result = new JSONObject();
        try {
            if(RoomInfo.getInstance().getRoomType() == 6){
                if (mCbLayout.isChecked()) {
                    if(mListener != null){
                        mListener.onWidgetClick(1);
                    }
                    //关闭排它互动信号
                    YSRoomInterface.getInstance().delMsg("SetRoomLayout", "SetRoomLayout",Msg_ToID_Type.__all.name(), "");
                } else {
                    result.put("roomLayout", "aroundLayout");
                    YSRoomInterface.getInstance().pubMsg("SetRoomLayout", "SetRoomLayout", Msg_ToID_Type.__all.name(), result.toString(), true, null, null);
                }
            }else{
                if (mCbLayout.isChecked()) {
                    if(mListener != null){
                        mListener.onWidgetClick(1);
                    }
                    result.put("roomLayout", "videoLayout");
                    YSRoomInterface.getInstance().pubMsg("SetRoomLayout", "SetRoomLayout",Msg_ToID_Type.__all.name(), result.toString(), true, null, null);
                } else {
                    //关闭排它互动信号
                    YSRoomInterface.getInstance().delMsg("SetRoomLayout", "SetRoomLayout",Msg_ToID_Type.__all.name(), "");
                }
            }
        } catch (JSONException e) {
            // Only the JSON put calls throw this. The error is printed and no message is sent.
            e.printStackTrace();
        }
    }
    //切换本地音频的状态
    private void switchSelfAudio() {
        // Publish states map 1↔4 and 2↔3, so applying this twice gives back the starting state.
        // Any other state, such as 0, is left as it is.
        RoomUser localUser = YSRoomInterface.getInstance().getMySelf();
        if (localUser != null) {
            // 切换音频
            switch (localUser.getPublishState()) {
                case 1://音视频
                    YSRoomInterface.getInstance().changeUserProperty(localUser.peerId,Msg_ToID_Type.__all.name(), "publishstate", 4);
                    break;
                case 2://纯视频
                    YSRoomInterface.getInstance().changeUserProperty(localUser.peerId,Msg_ToID_Type.__all.name(), "publishstate", 3);
                    break;
                case 3://纯音频
                    YSRoomInterface.getInstance().changeUserProperty(localUser.peerId,Msg_ToID_Type.__all.name(), "publishstate", 2);
                    break;
                case 4://上麦但是都无
                    YSRoomInterface.getInstance().changeUserProperty(localUser.peerId,Msg_ToID_Type.__all.name(), "publishstate", 1);
                    break;
            }
        }
    }

    /**
     * 切换摄像头
     */
    private void switchCameras() {
        // The front/back flag flips only when the local user has video. Otherwise a toast is shown
        // and the flag stays the same.
        if ( YSRoomInterface.getInstance().getMySelf().hasVideo ) {
            if ( isFrontCamera ) {
                isFrontCamera = false;
                YSRoomInterface.getInstance().selectCameraPosition(false);
            }else{
                isFrontCamera = true;
                YSRoomInterface.getInstance().selectCameraPosition(true);
            }
        }else {
            ToastUtils.show(mContext,mContext.getString(R.string.tips_camera));
        }
    }


    /**
     * 更新控件状态，根据身份控制控件是否可用
     * fileState :文件管理
     * toolState:工具箱
     * all:技能A
     * layoutState:布局
     * classState:上课状态
     */
    public void updateActionbarState(boolean fileState, boolean toolState, boolean all, boolean layoutState, boolean classState) {
        // The first four refreshes depend only on role and session state. The rest take the
        // caller's flags, which the role checks inside each updater may still override.
        updateCameraState();//刷新摄像头
        updateUnloadPhotoState();//刷新上传文图片是否可用
        updateRosterState();//刷新花名册
        updatePollingStatus();

        updateFileState(fileState);//刷新文件管理
        updateToolState(toolState);//刷新工具箱
        updateAllState(all);
        updateLayoutState(layoutState);//刷新布局
        updateBtClassState(classState);//上课按钮
    }

    private void updatePollingStatus(){
        RoomUser roomUser = YSRoomInterface.getInstance().getMySelf();
        if(roomUser != null && mIvPolling != null){
            // Only role 0 sees the polling icon. Every other role has it removed from the layout
            // (GONE).
            if(roomUser.role == 0){
                mIvPolling.setVisibility(VISIBLE);
            }else{
                mIvPolling.setVisibility(GONE);
            }
        }
    }

    /**
     * 上下课按钮
     *
     * @param isClass
     */
    private void updateBtClassState(boolean isClass) {
        RoomUser item = YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        // For role 0 the label follows isClass: true shows the class-end text and false shows the
        // class-begin text. Other roles don't see the button at all.
        if (item.role == 0) {
            if (isClass)
                mBtClass.setText(ResourcesUtils.getStrings(mContext,R.string.ys_class_end));
            else
                mBtClass.setText(ResourcesUtils.getStrings(mContext,R.string.ys_class_begin));
            setViewState(true, mBtClass);
        } else
            setViewState(false, mBtClass);
    }

    /**
     * 刷新文件列表和花名册列表
     */
    public void refreshList() {
        // Only popups that are open, judged by their checked boxes, are refreshed.
        if (mCbFile.isChecked())
            FilePopupWindow.getInstance().refreshList();//刷新文件列表
        if (mCbRoster.isChecked())
            RosterPopupWindow.getInstance().refreshList();//刷新花名册列表
    }

    /**
     * 切换布局
     *
     * @param state
     */
    private void updateLayoutState(boolean state) {
        RoomUser item =  YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        // Role 0 follows the caller's flag. Every other role has the layout switch hidden.
        if (item.role == 0) {
            setViewState(state, mCbLayout);
        }else
            setViewState(false, mCbLayout);
    }

    /**
     * 技能A
     *
     * @param state
     */
    private void updateAllState(boolean state) {
        RoomUser item =  YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        if (item.role == 0) {
            setViewState(state, mCbAll);
        } else {
            setViewState(false, mCbAll);
        }
    }

    /**
     * 工具箱菜单
     *
     * @param state
     */
    private void updateToolState(boolean state) {
        RoomUser item =  YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        // Role 0 follows the flag only outside room type 6, and in type 6 the box is left as it
        // was. Role 2 is hidden. Other roles are left unchanged.
        if (item.role == 0){
            if(RoomInfo.getInstance().getRoomType() != 6){
                setViewState(state, mCbTool);
            }
        } else if (item.role == 2) {
            setViewState(false, mCbTool);
        }
    }


    /**
     * 刷新布局状态
     * @param isChecked
     */
    public void updateSwitchLayoutState(boolean isChecked){
        if(mCbLayout != null){
            mCbLayout.setChecked(isChecked);
        }
    }

    /**
     * 切换布局回调
     * @param listener
     */
    public void setListener(OnYSWidgetClickListener listener) {
        mListener = listener;
    }

    /**
     * 刷新花名册是否有权限
     */
    private void updateRosterState() {
        RoomUser item =  YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        // Roles 0 and 4 see the roster. Every other role has it hidden.
        if (item.role == 0 || item.role == 4) {
            setViewState(true, mCbRoster);
        } else
            setViewState(false, mCbRoster);
    }

    /**
     * 设置控件是否显示
     *
     * @param state
     * @param view
     */
    private void setViewState(boolean state, View view) {
        // Switches only between GONE and VISIBLE. A view that is INVISIBLE is left unchanged
        // whichever state is asked for.
        if (state) {
            if (view.getVisibility() == View.GONE)
                view.setVisibility(View.VISIBLE);
        } else {
            if (view.getVisibility() == View.VISIBLE)
                view.setVisibility(View.GONE);
        }
    }


    /**
     * 刷新文件状态是否隐藏
     */
    public void updateFileState(boolean state){
        RoomUser item =  YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        // Roles 0 and 4 follow the flag and role 2 is hidden. Other roles keep their current
        // visibility.
        if (item.role == 0 || item.role == 4) {
            setViewState(state, mCbFile);
        } else if(item.role ==2){
            setViewState(false, mCbFile);
        }
    }

    /**
     * 切换摄像头是否有权限
     */
    public void updateCameraState() {
        RoomUser item =  YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        // Shown when class hasn't begun and the role isn't 4, or when the user is publishing
        // (publishState above 0). For example, role 4 with publishState 0 is hidden even before
        // class, and any role publishing state 3 is shown.
        if ((!RoomSession.isClassBegin && item.role != 4) || item.publishState > 0) {
            setViewState(true, mCbSwitch);
        } else {
            setViewState(false, mCbSwitch);
        }
    }

    /**
     * 刷新照片是否可用
     */
    public void updateUnloadPhotoState() {
        RoomUser item =  YSRoomInterface.getInstance().getMySelf();
        if (item == null)
            return;
        // Role 2 sees upload only after class begins and only when its candraw property is true.
        // Role 1 never sees it. Other roles are left unchanged.
        if (item.role == 2) {
            if (RoomSession.isClassBegin && Tools.isTrue( item.properties.get("candraw"))) {
                setViewState(true, mCbUpload);
            } else {
                setViewState(false, mCbUpload);
            }
        } else if (item.role == 1) {
            setViewState(false, mCbUpload);
        }
    }

    /**
     * release方法
     */
    public void release() {
        if (mTimerView != null)
            mTimerView.release();
    }

    @Override
    public void onPopWindowDiss(int from) {
        // Codes 1 to 4 stand for the file, roster, tools and skills popups. Unknown codes are
        // ignored.
        switch (from) {
            case 1://文件菜单
                if (mCbFile != null)
                    mCbFile.setChecked(false);
                break;
            case 2://花名册
                if (mCbRoster != null)
                    mCbRoster.setChecked(false);
                break;
            case 3://工具箱
                if (mCbTool != null)
                    mCbTool.setChecked(false);
                break;
            case 4://技能表
                if (mCbAll != null)
                    mCbAll.setChecked(false);
                break;
        }
    }

    /**
     * Only status 1 is handled. It sets state 1 and then lets upDatePollImageResource lower it to
     * 0 if there are too few members.
     */
    VideoPollPopupWindow.onPollingStatus onPollingStatus = new VideoPollPopupWindow.onPollingStatus() {
        @Override
        public void setStatus(int status) {
            if(status == 1){
                statusPoll = 1;
                upDatePollImageResource();
            }
        }
    };

    public void upDatePollImageResource(){
        // Returns without change before class, in a big room, while polling runs (state 2) or when
        // the local user is role 2. Otherwise the member count sets the state. For example, with a
        // max video of 6, seven members give state 1 and the open icon, while five give state 0
        // and the not-clickable icon.
        if(!RoomSession.isClassBegin){
            return;
        }
        if(RoomSession._bigroom){
            return;
        }
        if(statusPoll == 2){
            return;
        }
        RoomUser item = YSRoomInterface.getInstance().getMySelf();
        if (item != null && item.role == 2)
            return;
        int size =  getMemberSize();
        if(size >= RoomInfo.getInstance().getMaxVideo()){
            statusPoll = 1;
            if((mIvPolling != null)){
                mIvPolling.setImageResource(R.mipmap.ys_polling_open);
            }
        }else{
            statusPoll = 0;
            if((mIvPolling != null)){
                mIvPolling.setImageResource(R.mipmap.ys_polling_not_click);
            }
        }
    }

    /**
     * Only role-2 users join the polling list, and the icon is then recomputed from the new count.
     */
    public void AddRoomuser(RoomUser mRoomuser){
        if(RoomSession._bigroom){
            return;
        }
        if(mRoomuser == null){
            return;
        }
        if(mRoomuser.role != 2){
            return;
        }
        VideoPollPopupWindow.getInstance().AddRoomuser(mRoomuser);
        upDatePollImageResource();

    }
    //接收视频轮巡开启信令
    public void acceptSignalingPollingStatu(String sendId, boolean isRole1){
        // Switches to the running state (2) and the close icon only when class has begun, the room
        // isn't big, both users are known, the local user is role 0 and the members number at
        // least the max video. When isRole1 is true, the sender must also be role 1.
        PollSendId = sendId;
        if(!RoomSession.isClassBegin){
            return;
        }
        if(RoomSession._bigroom){
            return;
        }
        RoomUser roomUser = YSRoomInterface.getInstance().getMySelf();
        RoomUser roomUser1 = YSRoomInterface.getInstance().getUser(sendId);
        if(roomUser == null || roomUser1 == null){
            return;
        }
        if(roomUser.role != 0){
            return;
        }
        int size =  getMemberSize();
        if(size < RoomInfo.getInstance().getMaxVideo()){
            return;
        }
        if(isRole1){
            if(roomUser1.role != 1){
                return;
            }
        }
        mIvPolling.setImageResource(R.mipmap.ys_polling_bar_close);
        statusPoll = 2;
    }

    //接收视频轮巡关闭信令
    public void acceptSignalingPollingStatuClose(){
        if(!RoomSession.isClassBegin){
            return;
        }
        if(RoomSession._bigroom){
            return;
        }
        RoomUser roomUser = YSRoomInterface.getInstance().getMySelf();
        if(roomUser == null ){
            return;
        }
        if(roomUser.role != 0){
            return;
        }
        int size =  getMemberSize();
        // Same as size < max video: with fewer members there is no polling to close.
        if((size - RoomInfo.getInstance().getMaxVideo()) <0){
            return;
        }
        // Setting 1 first matters because upDatePollImageResource returns early in state 2. With
        // size at or above max it keeps 1 and shows the open icon.
        statusPoll = 1;
        upDatePollImageResource();
        VideoPollPopupWindow.getInstance().release();
    }

    //重置视频轮巡状态
    public void setBigRoom(){
        // Unlike the other polling methods, this has no big-room guard, so it resets the state,
        // icon and popup every time.
        statusPoll = 0;
        if(mIvPolling != null){
            mIvPolling.setImageResource(R.mipmap.ys_polling_not_click);
        }
        VideoPollPopupWindow.getInstance().release();
    }

    public void removeRoomuser(RoomUser mRoomuser){
        if(RoomSession._bigroom){
            return;
        }
        if(mRoomuser == null){
            return;
        }
        RoomUser roomUser = YSRoomInterface.getInstance().getMySelf();
        if(roomUser == null ){
            return;
        }
        if(roomUser.role != 0){
            return;
        }

        // Only role-2 users are in the polling list. Roles 0 and 2 are also removed from the
        // dragged set.
        if(mRoomuser.role == 2){
            VideoPollPopupWindow.getInstance().removeRoomuser(mRoomuser);
        }
        if(mRoomuser.role == 0 || mRoomuser.role == 2){
            setDragRoomuserRemove(mRoomuser.peerId);
        }
        if(mRoomuser.role == 1){
            // If the role-1 user who started polling leaves, the state resets to 0 and is then
            // recomputed from the member count.
            if(!TextUtils.isEmpty(PollSendId)){
                if(mRoomuser.peerId.equals(PollSendId)){
                    statusPoll = 0;
                    upDatePollImageResource();
                }
            }
        }
            // 如果学生掉线后 房间内学生人数人数小于设置值 人数
            int size =  getMemberSize();
            // At or below max video, polling is torn down and the state set to 1, then recomputed.
            // For example, with max 6, six remaining members keep state 1 with the open icon, and
            // five drop it to 0.
            if(size <= RoomInfo.getInstance().getMaxVideo()){
                statusPoll = 1;
                VideoPollPopupWindow.getInstance().delMsgPolling();
                VideoPollPopupWindow.getInstance().release();
                upDatePollImageResource();
            }

    }

    //老师进入后添加到轮训
    public void TeacherAddRoomuser(RoomUser mRoomuser){
        // Forwards only role-2 users and, unlike AddRoomuser, doesn't recompute the icon.
        if(RoomSession._bigroom){
            return;
        }
        if(mRoomuser == null){
            return;
        }
        if(mRoomuser.role != 2){
            return;
        }
        VideoPollPopupWindow.getInstance().TeacherAddRoomuser(mRoomuser);
    }
    //当主播老师或者主讲老师在轮巡列表中主动拖动视频后，剔除当前学生
    public void setDragRoomuserRemove(String peerId){
        // Does nothing in a big room, where polling isn't used.
        if(RoomSession._bigroom){
            return;
        }
        VideoPollPopupWindow.getInstance().removeDragPid(peerId);
    }
    //当主播老师或者主讲老师在轮巡列表中主动拖动视频后，添加当前学生
    public void setDragPidAdd(String peerId){
        if(RoomSession._bigroom){
            return;
        }
        VideoPollPopupWindow.getInstance().setAddDragPid(peerId);
    }

    //房间内老师和学生数量
    public int getMemberSize(){
        // Counts only roles 2 and 0 from the room's current users, rebuilt on every call.
        memberList.clear();
        for (RoomUser mUser:YSRoomInterface.getInstance().getUsers().values()) {
            if(mUser.role ==2 || mUser.role == 0){
                memberList.add(mUser);
            }
        }
        return memberList.size();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again because onDetachedFromWindow clears these listeners, so a view that is
        // detached and then reattached still gets popup-dismiss callbacks.
        FilePopupWindow.getInstance().setFileWindowListener(this);
        RosterPopupWindow.getInstance().setOnRosterListener(this);
        YSToolsPopupWindow.getInstance().setToolsWindowListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the listeners stops the shared popups from calling back into this view after it
        // leaves the window. The polling callback is removed as well.
        FilePopupWindow.getInstance().setFileWindowListener(null);
        RosterPopupWindow.getInstance().setOnRosterListener(null);
        YSToolsPopupWindow.getInstance().setToolsWindowListener(null);
        VideoPollPopupWindow.getInstance().clearStatusListener(onPollingStatus);
    }
}
