/*
 * Applies per-user room settings after entering a classroom: the video mirror property from
 * preferences, the gift count lookup, crash-report user data, auto-publishing video and the pen
 * colour. Most methods read the local user from the room interface and return early when it is
 * null. buglyUserData instead falls back to empty strings. The class is a singleton, and
 * resetInstance drops it.
 */
package com.daldatia.manage;

import android.content.Context;
import android.text.TextUtils;

import gardavex.bean.RoomUser;
import gardavex.room.YSRoomInterface;

import com.tencent.bugly.crashreport.CrashReport;
import com.ralvovo.Config;
import com.ralvovo.bean.MsgType;
import com.ralvovo.manage.RoomControler;
import com.ralvovo.manage.RoomInfo;
import com.ralvovo.utils.SPUtils;

import java.util.Random;

public class SetRoomInfo {
	private static SetRoomInfo mInstance;
	public static SetRoomInfo getInstance() {
		synchronized(SetRoomInfo.class) {
			if (mInstance == null) {
				mInstance = new SetRoomInfo();
			}
			return mInstance;
		}
	}

	/**
	 * After reset, the next getInstance call builds a new instance. References already held keep
	 * the old one.
	 */
	public void resetInstance() {
		if (mInstance != null) {
			mInstance = null;
		}
	}
	/*进教室后，设置房间信令或其他信令*/
	public void setRoomInformation(Context mContext){
		RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
		if (myUser == null)  return;
		
		/**视频镜像处理*/
		if (RoomControler.forceMirrorOrNot()) {
			// The preference defaults to false, and the instanceof check skips stored values that
			// are not Boolean.
			Object mirror = SPUtils.get(mContext, "classroom", "isVideoMirror", false);

			if (mirror instanceof Boolean) {
                YSRoomInterface.getInstance().changeUserProperty(myUser.peerId, MsgType.__allExceptSender.name(), "isVideoMirror", (boolean)mirror);
			}
		}
		//礼物数量设置
		RoomDeviceSet.getGiftNum(RoomInfo.getInstance().getSerial(), myUser.peerId, mContext);
		/*bugly统计数据*/
		buglyUserData(mContext);
	}

	//bugly 统计用户数据
	public void buglyUserData(Context mContext){
		String serial = RoomInfo.getInstance().getSerial();
		String pid = "";
		String uname = "";
		RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
		if (myUser != null) {
			pid = myUser.peerId;
			uname = myUser.nickName;
		}
		CrashReport.putUserData(mContext, "serial", serial);
		CrashReport.putUserData(mContext, "peerid", pid);
		CrashReport.putUserData(mContext, "nickname", uname);
	}


	/**
	 * 是否需要上课后发布视频
	 */
	public void publishVideoAfterClass(){
		RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
		if (myUser == null)  return;
		
		// Role 0 always publishes. Role 2 publishes only with automatic-up enabled and fewer
		// videos than the maximum, e.g. 5 of 6 publishes while 6 of 6 does not.
		if (myUser.role == 0) {
            YSRoomInterface.getInstance().changeUserProperty(myUser.peerId,MsgType.__all.name(), "publishstate" ,1);
        } else if (myUser.role == 2 && RoomControler.isAutomaticUp() && RoomSession.videoList.size() < RoomInfo.getInstance().getMaxVideo()){
            YSRoomInterface.getInstance().changeUserProperty(myUser.peerId,MsgType.__all.name(), "publishstate" ,1);
		}
	}
	/**设置自己画笔颜色*/
	public void setUserPenColor(RoomUser localUser){
		RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
		// Acts only when localUser is the local user itself.
		if ((localUser == null || myUser == null) || !localUser.peerId.equals(myUser.peerId)) return;
		/*一对一白板，老师画笔颜色为红色*/
		if (RoomInfo.getInstance().isOneToOne()) {
			if (localUser.role == 0) {
				YSRoomInterface.getInstance().changeUserProperty(myUser.peerId, MsgType.__all.name(), "primaryColor", "#FF0000");
			}else {
				YSRoomInterface.getInstance().changeUserProperty(myUser.peerId, MsgType.__all.name(), "primaryColor", "#000000");
			}
		}else {
			/*自定义白板，画笔颜色随机，未设置白板颜色时顺延一位*/
			if (RoomControler.isCustomizeWhiteboard()) {
				Random random = new Random();
				// The index ranges from 0 to 23, so Config.mColor needs at least 24 entries.
				int index = random.nextInt(24);

				// With no whiteboard colour, the index shifts up by one and wraps, so 23 becomes
				// 0.
				if (TextUtils.isEmpty(RoomInfo.getInstance().getWhiteboardcolor())){
					index += 1;
					index = index % 24;
				}
				YSRoomInterface.getInstance().changeUserProperty(myUser.peerId, MsgType.__all.name(), "primaryColor", Config.mColor[index]);
			}else {	//普通白板，画笔颜色随机
				Random random = new Random();
				int index = random.nextInt(24);
				// Index 2 is never used; it becomes 3, so 3 is picked twice as often.
				if (index == 2) {
					index += 1;
				}
				YSRoomInterface.getInstance().changeUserProperty(myUser.peerId, MsgType.__all.name(), "primaryColor", Config.mColor[index]);
			}
		}
	}

}
