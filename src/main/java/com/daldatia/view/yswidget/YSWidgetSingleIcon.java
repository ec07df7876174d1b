/*
 * One-shot action buttons (answer, photo upload, trophy, reset, timer, contest) that reuse the
 * base switch plumbing but ignore its state. The peer id is captured when build runs. Each click
 * dispatches on the type: trophies go to the room operation layer as a map of recipients, and a
 * single reset sends a stop-moving signal for that peer. No switch text is provided, so the label
 * stays fixed, while the base class still flips the icon's selected state on every click.
 */
package com.daldatia.view.yswidget;

import android.content.Context;

import com.daldatia.R;
import com.daldatia.manage.RoomOperation;
import com.daldatia.manage.RoomSession;
import com.daldatia.manage.SendingSignalling;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;

import java.util.HashMap;

public class YSWidgetSingleIcon extends YSWidget {

    /**
     * Copy of the peer id taken in buildFinish. A later setPeerId does not reach the actions below
     * unless build runs again.
     */
    private String mPeerID;

    public YSWidgetSingleIcon(Context context) {
        super(context);
    }

    @Override
    public void buildFinish(String peerId) {
        mPeerID = peerId;
    }

    @Override
    public void switchWidget(boolean switchStatus, String peerId) {
        // The switch state passed in is ignored and only the type picks the action. Types with an
        // empty case or no case do nothing here, so the click listener called right after is their
        // only reaction.
        switch (getType()) {
            // 答题器
            case TYPE_WIDGET_SINGLE_ANSWER:
                break;
            // 上传图片 - 拍照
            case TYPE_WIDGET_SINGLE_UPLOAD_CAMERA:
                break;
            // 上传图片 - 相册
            case TYPE_WIDGET_SINGLE_UPLOAD_ALBUM:
                break;
            // 奖杯 - 个人
            case TYPE_WIDGET_SINGLE_GIFT:
                // 1 selects the single-user path in sendGift and 2 selects all students.
                sendGift(1);
                break;
            // 奖杯 - 全体
            case TYPE_WIDGET_SINGLE_GIFT_ALL:
                sendGift(2);
                break;
            // 复位 - 个人
            case TYPE_WIDGET_SINGLE_BACKOUT:
                // Sends the stop-moving signal for the peer captured at build time.
                videoRecoveryLocation();
                break;
            // 复位 - 全体
            case TYPE_WIDGET_SINGLE_BACKOUT_ALL:
                allVideoRecoveryLocation();
                break;
        }
    }

    @Override
    public int setIconRes() {

        // Every branch, including the default, overwrites this, so -1 is never returned.
        int res = -1;
        switch (getType()) {
            case TYPE_WIDGET_SINGLE_ANSWER:
                res =R.mipmap.ys_icon_q_a ;
                break;
            case TYPE_WIDGET_SINGLE_UPLOAD_CAMERA:
                res = R.mipmap.ys_icon_upload_camera;
                break;
            case TYPE_WIDGET_SINGLE_UPLOAD_ALBUM:
                res = R.mipmap.ys_icon_upload_album;
                break;
            case TYPE_WIDGET_SINGLE_GIFT:
                res = R.mipmap.ys_icon_gift_trophy;
                break;
            case TYPE_WIDGET_SINGLE_GIFT_ALL:
                res = R.mipmap.ys_icon_gift_trophy;
                break;
            case TYPE_WIDGET_SINGLE_BACKOUT:
                res = R.mipmap.ys_icon_backout;
                break;
            case TYPE_WIDGET_SINGLE_BACKOUT_ALL:
                res = R.mipmap.ys_icon_backout;
                break;
            case TYPE_WIDGET_SINGLE_TIMER:
                res = R.mipmap.ys_timer_actionbar_icon;
                break;
            case TYPE_WIDGET_SINGLE_CONTEST:
                res=R.mipmap.ys_icon_contest;
                break;
            // Unknown types fall back to the answer icon.
            default:
                res = R.mipmap.ys_icon_q_a;
                break;
        }
        return res;
    }

    @Override
    public String setText() {
        // Types without a case get an empty label.
        String content = "";
        switch (getType()) {
            case TYPE_WIDGET_SINGLE_ANSWER:
                content = getResources().getString(R.string.ys_clicker);
                break;
            case TYPE_WIDGET_SINGLE_UPLOAD_CAMERA:
                content = getResources().getString(R.string.photo_upload);
                break;
            case TYPE_WIDGET_SINGLE_UPLOAD_ALBUM:
                content = getResources().getString(R.string.select_photo);
                break;
            case TYPE_WIDGET_SINGLE_GIFT:
                content = getResources().getString(R.string.ys_award);
                break;
            case TYPE_WIDGET_SINGLE_GIFT_ALL:
                content = getResources().getString(R.string.ys_all_award);
                break;
            case TYPE_WIDGET_SINGLE_BACKOUT:
                content = getResources().getString(R.string.ys_restore);
                break;
            case TYPE_WIDGET_SINGLE_BACKOUT_ALL:
                content = getResources().getString(R.string.ys_all_restore);
                break;
            case TYPE_WIDGET_SINGLE_TIMER:
                content = getResources().getString(R.string.ys_timer);
                break;
            case TYPE_WIDGET_SINGLE_CONTEST:
                content = getResources().getString(R.string.ys_pop_responder);
                break;
        }
        return content;
    }

    @Override
    public String setSwitchText() {
        // Returning null keeps updateView from ever swapping the label.
        return null;
    }

    /**
     * 视频移动位置 复位 【单个】
     */
    private void videoRecoveryLocation() {
        // 发送数据
        SendingSignalling.getInstance().sendStudentNoMove(mPeerID);
    }

    /**
     * 视频移动位置 复位 【全部】
     */
    private void allVideoRecoveryLocation() {
    }

    /**
     * 发送奖杯：1 个人，2 全体学生
     *
     */
    private void sendGift(int type) {
        // Recipients are keyed by peer id, so each user appears at most once.
        HashMap<String, RoomUser> mInreantListMap = new HashMap<>();
        if (type == 1) {
            // The single user is looked up live in the room; if no user is found, the map stays
            // empty.
            RoomUser roomUsers = YSRoomInterface.getInstance().getUser(mPeerID);
            if (roomUsers != null) {
                mInreantListMap.put(mPeerID, roomUsers);
            }
        } else if (type == 2) {
            // Collects every user in the session video list whose role is 2.
            for (RoomUser u : RoomSession.videoList.values()) {
                if (u.role == 2) {
                    mInreantListMap.put(u.peerId, u);
                }
            }
        }
        // Nothing is sent when no recipient was found, for example a gift-all click with no role 2
        // users in the video list.
        if (mInreantListMap.size() > 0) {
            RoomOperation.getInstance().sendGift(mInreantListMap);
        }
    }

}
