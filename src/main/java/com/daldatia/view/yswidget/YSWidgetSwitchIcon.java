/*
 * Two-state control buttons that act on one room user or on the whole room: microphone, camera,
 * drawing permission, stage, focus layout, mirroring, and room-wide mute and chat bans.
 * buildFinish reads the current room state for the peer and calls setSwitch, so the widget starts
 * in the matching state without sending anything. On click the base class flips the state and
 * calls switchWidget, which turns the new state into a user property change or a published or
 * deleted room message through YSRoomInterface. Mirroring also stores its setting in the
 * RoomSetting preferences. setText and setSwitchText provide the two labels for each type.
 */
package com.daldatia.view.yswidget;

import android.content.Context;
import android.text.TextUtils;

import com.daldatia.R;
import com.daldatia.manage.RoomSession;
import com.daldatia.utils.Tools;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.quavero.room.YSVideoMirrorMode;
import com.belbezo.bean.Msg_ToID_Type;
import com.belbezo.manage.RoomControler;
import com.belbezo.utils.SPUtils;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YSWidgetSwitchIcon extends YSWidget {

    public YSWidgetSwitchIcon(Context context) {
        super(context);
    }

    @Override
    public void buildFinish(String peerId) {
        // Without a peer id or a known room user, the widget keeps its default unswitched state.
        if (TextUtils.isEmpty(peerId)) {
            return;
        }
        RoomUser userModel = YSRoomInterface.getInstance().getUser(peerId);
        if (userModel==null){
            return;
        }
        int publishstate = userModel.publishState;
        // The user's property map; here only the drawing case reads it.
        ConcurrentHashMap<String, Object> p = userModel.properties;
        switch (getType()) {
            // 麦克风
            case TYPE_WIDGET_SWITCH_AUDIO:
                // Switched means the microphone is off. Publishing both streams or audio only
                // counts as on.
                if (publishstate == RoomUser.PUBLISH_STATE_BOTH ||
                        publishstate == RoomUser.PUBLISH_STATE_AUDIOONLY) {
                    setSwitch(false);
                } else {
                    setSwitch(true);
                }
                break;
            // 麦克风 - 全体
            case TYPE_WIDGET_SWITCH_AUDIO_ALL:
                // The room-wide cases read RoomSession flags, not the peer's own state.
                if (RoomSession.isAllNoAudio) {
                    setSwitch(true);
                } else {
                    setSwitch(false);
                }
                break;
            // 文字聊天 - 全体
            case TYPE_WIDGET_SWITCH_CHAT_ALL:
                // Switched when the room-wide speak flag is false.
                if (RoomSession._possibleSpeak) {
                    setSwitch(false);
                } else {
                    setSwitch(true);
                }
                break;
            // 摄像头
            case TYPE_WIDGET_SWITCH_VIDEO:
                // Switched means the camera is off. Publishing both streams or video only counts
                // as on.
                if (publishstate == RoomUser.PUBLISH_STATE_BOTH ||
                        publishstate == RoomUser.PUBLISH_STATE_VIDEOONLY) {
                    setSwitch(false);
                } else {
                    setSwitch(true);
                }
                break;
            // 画笔
            case TYPE_WIDGET_SWITCH_DRAW:
                // If the user has no candraw property, the state is left unchanged. Otherwise
                // switched means drawing is not allowed.
                if (p.containsKey("candraw")) {
                    boolean b = Tools.isTrue(p.get("candraw"));
                    setSwitch(!b);
                }
                break;
            // 上台
            case TYPE_WIDGET_SWITCH_STAGE:
                // A publish state of zero or less counts as off stage and is shown as switched.
                if (publishstate <= 0) {
                    setSwitch(true);
                } else {
                    setSwitch(false);
                }
                break;
            // 焦点
            case TYPE_WIDGET_SWITCH_FOCUS:
                // Switched when this peer is the one stored in RoomSession.Pid.
                if (peerId.equals(RoomSession.Pid)) {
                    setSwitch(true);
                } else {
                    setSwitch(false);
                }
                break;
            // 镜像
            case TYPE_WIDGET_SWITCH_TRANSFORM:
                if (mContext==null){
                    return;
                }
                // The preference defaults to true, so with nothing stored the widget starts
                // switched.
                Object transform = SPUtils.get(mContext, "RoomSetting", "YS_TRANSFORM", true);
                if (transform!=null && (boolean)transform) {
                    setSwitch(true);
                }else {
                    setSwitch(false);
                }
                break;
        }
    }


    /**
     * 命令所有人全部都静音 / 取消全部都静音
     */
    private void banAllOrcancelall() {
        // Uses the current room flag, not the click state: while the room is muted the
        // LiveAllNoAudio message is deleted, otherwise it is published to everyone.
        if (RoomSession.isAllNoAudio) {
            YSRoomInterface.getInstance().delMsg("LiveAllNoAudio",
                    "LiveAllNoAudio",
                    Msg_ToID_Type.__all.name(),
                    "");
        } else {
            YSRoomInterface.getInstance().pubMsg("LiveAllNoAudio",
                    "LiveAllNoAudio",
                    Msg_ToID_Type.__all.name(),
                    "",
                    true,
                    null,
                    null);
        }
    }

    //命令所有人在直播房间内全部都禁言，取消禁言
    private void allNoOrSendMessage() {
        try {
            // The payload carries the current speak flag under the isAllBanSpeak key.
            JSONObject data = new JSONObject();
            data.put("isAllBanSpeak", RoomSession._possibleSpeak);
            // While speaking is allowed the ban message is published, otherwise it is deleted. The
            // switch state is not consulted.
            if (RoomSession._possibleSpeak) {
                YSRoomInterface.getInstance().pubMsg("LiveAllNoChatSpeaking", "LiveAllNoChatSpeaking", Msg_ToID_Type.__all.name(), data.toString(), true, null, null);
            } else {
                YSRoomInterface.getInstance().delMsg("LiveAllNoChatSpeaking", "LiveAllNoChatSpeaking", Msg_ToID_Type.__all.name(), data.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void switchWidget(boolean switchStatus, String peerId) {
        // Nothing is sent without a peer id, a known target user and the local user.
        if (TextUtils.isEmpty(peerId)) {
            return;
        }
        RoomUser userModel = YSRoomInterface.getInstance().getUser(peerId);
        RoomUser mySelf = YSRoomInterface.getInstance().getMySelf();
        if (userModel==null || mySelf==null){
            return;
        }
        String sendId = "";
        // The publish state is the one from before the click, so the value sent depends on what
        // the user was sending.
        int state = userModel.publishState;
        switch (getType()) {
            // 麦克风
            case TYPE_WIDGET_SWITCH_AUDIO:
                // While the room-wide mute is on, only a local user with role 0 gets past here to
                // change a microphone.
                if (RoomSession.isAllNoAudio&&mySelf.role!=0) {
                    return;
                }
                //开关开了：关闭麦克风
                if (switchStatus) {
                    // Turning the microphone off sends 2, or 4 when the user was audio only.
                    int s = 2;
                    if (state == RoomUser.PUBLISH_STATE_AUDIOONLY) {
                        s=4;
                    }
                    sendId = Msg_ToID_Type.__all.name();
                    YSRoomInterface.getInstance().changeUserProperty(getPeerId(),
                            sendId,
                            "publishstate",
                            s);
                } else {
                    // Turning it on gives a user who sends nothing or is fully muted 1, audio
                    // only, as the comment below says. Anyone else gets 3.
                    int s = 3;
                    if (state == RoomUser.PUBLISH_STATE_NONE
                            || state == RoomUser.PUBLISH_STATE_MUTE_ALL) {
                        //只发音频
                        s=1;
                    }
                    sendId = Msg_ToID_Type.__all.name();
                    YSRoomInterface.getInstance().changeUserProperty(getPeerId(),
                            sendId,
                            "publishstate",
                            s);
                }
                break;
            // 麦克风 - 全体
            case TYPE_WIDGET_SWITCH_AUDIO_ALL:
                banAllOrcancelall();
                break;
            // 文字聊天 - 全体
            case TYPE_WIDGET_SWITCH_CHAT_ALL:
                allNoOrSendMessage();
                break;
            // 摄像头
            case TYPE_WIDGET_SWITCH_VIDEO:
                //开关开了：关闭摄像头
                if (switchStatus) {
                    // Turning the camera off sends 1, or 4 when the user was video only.
                    int s = 1;
                    if (state == RoomUser.PUBLISH_STATE_VIDEOONLY) {
                        s=4;
                    }
                    sendId = Msg_ToID_Type.__all.name();
                    YSRoomInterface.getInstance().changeUserProperty(getPeerId(),
                            sendId,
                            "publishstate",
                            s);
                } else {
                    // Turning it on from nothing or muted gives 2, video only. Anyone else gets 3.
                    int s = 3;
                    if (state == RoomUser.PUBLISH_STATE_NONE
                            || state == RoomUser.PUBLISH_STATE_MUTE_ALL) {
                        //只发视频
                        s=2;
                    }
                    sendId = Msg_ToID_Type.__all.name();
                    YSRoomInterface.getInstance().changeUserProperty(getPeerId(),
                            sendId,
                            "publishstate",
                            s);
                }
                break;
            // 画笔
            case TYPE_WIDGET_SWITCH_DRAW:
                // candraw is set to the opposite of the new state, so switched means drawing is
                // revoked.
                YSRoomInterface.getInstance().changeUserProperty(
                        userModel.peerId,
                        Msg_ToID_Type.__all.name(),
                        "candraw",
                        !switchStatus ? true : false);
                break;
            // 上台
            case TYPE_WIDGET_SWITCH_STAGE:
                // Switched takes the user off stage with PUBLISH_STATE_NONE; unswitched brings
                // them on stage with both streams.
                YSRoomInterface.getInstance().changeUserProperty(
                        userModel.peerId,
                        Msg_ToID_Type.__all.name(),
                        "publishstate",
                        switchStatus ? RoomUser.PUBLISH_STATE_NONE : RoomUser.PUBLISH_STATE_BOTH);
                if (switchStatus) {
                    // 同时清除画笔权限
                    YSRoomInterface.getInstance().changeUserProperty(userModel.peerId,
                            Msg_ToID_Type.__all.name(),
                            "candraw",
                            false);
                }
                break;
            // 焦点
            case TYPE_WIDGET_SWITCH_FOCUS:
                // Switched publishes focusLayout with this peer as focusVideoId. Unswitched
                // publishes videoLayout with no focus id. Both use the same SetRoomLayout name and
                // id, sent to everyone.
                JSONObject data = new JSONObject();
                try {
                    if (switchStatus) {
                        data.put("roomLayout", "focusLayout");
                        data.put("focusVideoId", getPeerId());
                        YSRoomInterface.getInstance().pubMsg("SetRoomLayout",
                                "SetRoomLayout",
                                Msg_ToID_Type.__all.name(),
                                data.toString(),
                                true,
                                null,
                                null);
                    }else{
                        data.put("roomLayout", "videoLayout");
                        YSRoomInterface.getInstance().pubMsg("SetRoomLayout",
                                "SetRoomLayout",
                                Msg_ToID_Type.__all.name(),
                                data.toString(),
                                true,
                                null,
                                null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 镜像
            case TYPE_WIDGET_SWITCH_TRANSFORM:
                if (mContext==null){
                    return;
                }
                // The stored value, not switchStatus, decides the direction. When it is true,
                // mirroring is turned off and false is stored. In any other case mirroring is
                // turned on and true is stored.
                Object b = SPUtils.get(mContext, "RoomSetting", "YS_TRANSFORM", true);
                if (b!=null && (boolean)b) {
                    YSRoomInterface.getInstance().setLocalVideoMirrorMode(YSVideoMirrorMode.YSVideoMirrorModeDisabled);
                    SPUtils.put(mContext, "RoomSetting", "YS_TRANSFORM", false);
                }else {
                    YSRoomInterface.getInstance().setLocalVideoMirrorMode(YSVideoMirrorMode.YSVideoMirrorModeEnable);
                    SPUtils.put(mContext, "RoomSetting", "YS_TRANSFORM", true);
                }
                // When forced mirroring is on, the new mirror value, derived from the old stored
                // value b, is also set on the local user for everyone except the sender.
                if (RoomControler.forceMirrorOrNot()){
                    YSRoomInterface.getInstance().changeUserProperty(YSRoomInterface.getInstance().getMySelf().peerId, Msg_ToID_Type.__allExceptSender.name(), "isVideoMirror", (boolean)b?false:true);
                }
                break;
        }
    }


    @Override
    public int setIconRes() {
        // Selector drawables let the base class show both states by toggling the image's selected
        // flag. The plain chat type shares the chat selector.
        int res = -1;
        switch (getType()) {
            case TYPE_WIDGET_SWITCH_AUDIO:
            case TYPE_WIDGET_SWITCH_AUDIO_ALL:
                res = R.drawable.ys_selector_switch_audio;
                break;
            case TYPE_WIDGET_SWITCH_CHAT:
            case TYPE_WIDGET_SWITCH_CHAT_ALL:
                res = R.drawable.ys_selector_switch_chat;
                break;
            case TYPE_WIDGET_SWITCH_VIDEO:
                res = R.drawable.ys_selector_switch_video;
                break;
            case TYPE_WIDGET_SWITCH_DRAW:
                res = R.drawable.ys_selector_switch_draw;
                break;
            case TYPE_WIDGET_SWITCH_STAGE:
                res = R.drawable.ys_selector_switch_stage;
                break;
            case TYPE_WIDGET_SWITCH_FOCUS:
                res = R.drawable.ys_selector_switch_focus;
                break;
            case TYPE_WIDGET_SWITCH_TRANSFORM:
                res = R.drawable.ys_selector_switch_transform;
                break;
            default:
                // Unknown types fall back to the answer icon.
                res = R.mipmap.ys_icon_q_a;
                break;
        }
        return res;
    }

    @Override
    public String setText() {
        // Normal label for each type; types without a case get an empty label.
        String content = "";
        switch (getType()) {
            case TYPE_WIDGET_SWITCH_AUDIO:
                content = getResources().getString(R.string.ys_audio_off);
                break;
            case TYPE_WIDGET_SWITCH_AUDIO_ALL:
                content = getResources().getString(R.string.ys_all_mute);
                break;
            case TYPE_WIDGET_SWITCH_CHAT:
                // The plain chat type uses literal strings here and in setSwitchText instead of
                // string resources.
                content = "禁言";
                break;
            case TYPE_WIDGET_SWITCH_CHAT_ALL:
                content = getResources().getString(R.string.ys_all_no_cha);
                break;
            case TYPE_WIDGET_SWITCH_VIDEO:
                content = getResources().getString(R.string.ys_video_off);
                break;
            case TYPE_WIDGET_SWITCH_DRAW:
                content = getResources().getString(R.string.ys_no_operation);
                break;
            case TYPE_WIDGET_SWITCH_STAGE:
                content = getResources().getString(R.string.ys_stop_interact);
                break;
            case TYPE_WIDGET_SWITCH_FOCUS:
                content = getResources().getString(R.string.ys_focus_on);
                break;
            case TYPE_WIDGET_SWITCH_TRANSFORM:
                content = getResources().getString(R.string.ys_transform);
                break;
        }
        return content;
    }

    @Override
    public String setSwitchText() {
        // Switched label for each type. For a type without a case the result stays empty, and
        // updateView then leaves the label alone.
        String content = "";
        switch (getType()) {
            case TYPE_WIDGET_SWITCH_AUDIO:
                content = getResources().getString(R.string.ys_audio_on);
                break;
            case TYPE_WIDGET_SWITCH_AUDIO_ALL:
                content = getResources().getString(R.string.ys_all_numute);
                break;
            case TYPE_WIDGET_SWITCH_CHAT:
                content = "取消禁言";
                break;
            case TYPE_WIDGET_SWITCH_CHAT_ALL:
                content = getResources().getString(R.string.ys_all_cha);
                break;
            case TYPE_WIDGET_SWITCH_VIDEO:
                content = getResources().getString(R.string.ys_video_on);
                break;
            case TYPE_WIDGET_SWITCH_DRAW:
                content = getResources().getString(R.string.ys_operation);
                break;
            case TYPE_WIDGET_SWITCH_STAGE:
                content = getResources().getString(R.string.ys_start_interact);
                break;
            case TYPE_WIDGET_SWITCH_FOCUS:
                content = getResources().getString(R.string.ys_focus_off);
                break;
            case TYPE_WIDGET_SWITCH_TRANSFORM:
                content = getResources().getString(R.string.ys_no_transform);
                break;
        }
        return content;
    }
}
