/*
 * Builds classroom signalling messages and publishes or deletes them through the room interface
 * singleton. It covers video drag, scale and double-click state, class begin, and the raise-hand
 * flow, and also posts HTTP notices to the server when class starts or ends. Callers share one
 * instance from getInstance. Its only state is the message id stored by saveMessageId, which
 * sendRaiseHandResult and sendRaiseHand pass to pubMsg. If saveMessageId has not been called
 * first, both pass an empty string in its place.
 */
package com.daldatia.manage;

import android.view.View;
import android.widget.RelativeLayout;

import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;

import com.daldatia.common.RoomVariable;
import com.daldatia.popupwindow.VideoPollPopupWindow;
import com.daldatia.view.yswidget.YSVideoView;
import com.loopj.android.http.RequestParams;
import com.belbezo.bean.Msg_ToID_Type;
import com.ralvovo.tools.MediaUtil;
import com.belbezo.http.HttpHelp;
import com.belbezo.http.ResponseCallBack;
import com.ysresources.manage.ClassSizeInfo;
import com.belbezo.tools.ToolClass;

import org.json.JSONException;
import org.json.JSONObject;

public class SendingSignalling {
	private static SendingSignalling mInstance;
	/**
	 * Null until saveMessageId runs. It is read only by the two raise-hand senders.
	 */
	private String msg_hand_id;
	
	/**
	 * Lazy singleton. Locking on the class means concurrent first calls still create just one
	 * instance.
	 */
	public static SendingSignalling getInstance(){
		synchronized (SendingSignalling.class) {
			if (mInstance == null) {
				mInstance = new SendingSignalling();
			}
			return mInstance;
		}
	}
	/**
	 * 删除视频双击放大信令
	 */
	public void sendDoubleClickVideoRecovery(String pid){
		// The pid argument is not used. The deletion always targets the fixed id
		// "doubleClickVideo" for all users.
		YSRoomInterface.getInstance().delMsg("doubleClickVideo", "doubleClickVideo",
				 Msg_ToID_Type.__all.name(), "");
	}
	
	/**
	 * 搬动视频信令
	 */
	public void sendStudentMove(YSVideoView videoView,RelativeLayout mRlContain, View ll_topbar){
		try {
			JSONObject doubleJson = new JSONObject();
			// Free vertical travel is whiteboard height minus view height, e.g. 600 - 100 = 500.
			// If the view is as tall as the whiteboard this is 0, and the percentage below is
			// then taken as 0.
			double top = ClassSizeInfo.getInstance().getWhiteboardHeight() - videoView.getHeight();
			// Free horizontal travel, computed the same way as the vertical travel above.
			double left = ClassSizeInfo.getInstance().getWhiteboardWidth() - videoView.getWidth();
			// Width of the black border on each side of the whiteboard, using integer division,
			// e.g. (1000 - 800) / 2 = 100.
			int BlackWith = (ClassSizeInfo.getInstance().getContentWidth() - ClassSizeInfo.getInstance().getWhiteboardWidth()) / 2;	//白板黑边
			// Offset below the top bar divided by travel, e.g. (350 - 100) / 500 = 0.5. It goes
			// negative when the view's top is above the bottom of the top bar.
			double percentTop = top == 0 ? 0 : (videoView.getTop() - ll_topbar.getHeight()) / (top * 1.0);	//y轴百分比
			// Offset right of the border divided by travel, e.g. (300 - 100) / 400 = 0.5.
			double percentLeft = left == 0 ? 0 : (videoView.getLeft() - BlackWith)  / (left * 1.0);	//x轴百分比
			// View height relative to one sixth of the whiteboard height, e.g. 100 / (600 / 6.0) =
			// 1.0.
			double scale = videoView.getHeight() / (ClassSizeInfo.getInstance().getWhiteboardHeight() / 6.0);
			// The stream id takes the form peer:video:source, and it also forms the message id
			// below.
			String streamId = videoView.getPeerId() + ":" + "video" + ":" + videoView.getSourceId();
			doubleJson.put("percentTop", percentTop);
			doubleJson.put("percentLeft", percentLeft);
			doubleJson.put("isDrag", true);
			doubleJson.put("streamId", streamId);
			doubleJson.put("userId",  videoView.getPeerId());
			/** 添加scale、允许缩放  */
			doubleJson.put("scale", scale);
			String id = "VideoAttribute" + "_" + streamId;
			// A negative percentTop deletes the attribute message for this stream instead of
			// publishing new coordinates.
			if (percentTop < 0) {
				YSRoomInterface.getInstance().delMsg("VideoAttribute",
						id, Msg_ToID_Type.__all.name(), "");
			}else {
				// Records the dragged peer in the poll popup before the attribute is published to
				// everyone except the sender.
				VideoPollPopupWindow.getInstance().setAddDragPid(videoView.getPeerId());
				YSRoomInterface.getInstance().pubMsg("VideoAttribute", id, Msg_ToID_Type.__allExceptSender.name(),doubleJson.toString(), true, null, videoView.getPeerId());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	  
	}
	/**
	 * 学生停止搬动信令
	 */
	public void sendStudentNoMove(String pid){
		String id = "VideoAttribute" + "_" + pid;
		YSRoomInterface.getInstance().delMsg("VideoAttribute",
				id, Msg_ToID_Type.__all.name(), "");
	}
	
	/*缩放视频*/
	public void sendScaleVideoItem(String peerId,double scale){
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", peerId);
			jsonObject.put("scale", scale);
			String id = "VideoChangeSize" + "_" + peerId;
			String video_drag_id = "VideoDrag" + "_" + peerId;
			// The message id is keyed per peer, and VideoDrag_ plus the peer id goes in as an
			// extra argument.
			YSRoomInterface.getInstance().pubMsg("VideoChangeSize", id, Msg_ToID_Type.__allExceptSender.name(), jsonObject.toString(), true, video_drag_id, null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 开始上课信令
	 */
	public void startClass(){
		// Stored media URLs are cleared before class begins.
		MediaUtil.clearMediaUrls();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("recordchat", true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fixed id "ClassBegin" sent to all, with recordchat set true in the payload.
        YSRoomInterface.getInstance().pubMsg("ClassBegin", "ClassBegin",
                Msg_ToID_Type.__all.name(), jsonObject.toString(), true, "", "");

		// Only a role 0 user actually posts this notice; other roles return inside.
		sendClassBeginToPhp();
	}
	
	/**
	 * 给服务器发上课信令php
	 */
	private void sendClassBeginToPhp(){
		if (YSRoomInterface.getInstance().getMySelf().role != 0) {
			return;
		}
		// The endpoint URL is assembled from the configured protocol, host and port.
		String url = RoomVariable.protocol+RoomVariable.host+":"+RoomVariable.port+"/ClientAPI/roomstart";
		RequestParams params=new RequestParams();
		params.put("serial",RoomInfo.getInstance().getSerial());
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("userid",YSRoomInterface.getInstance().getMySelf().peerId);
		params.put("roleid", YSRoomInterface.getInstance().getMySelf().role);
		HttpHelp.getInstance().post(url,params, new ResponseCallBack() {
			
			@Override
			public void success(int statusCode, JSONObject data) {
				try {
					// The result field is read but not used. A missing key is only printed.
					data.getInt("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void failure(int statusCode, Throwable error,JSONObject json) {
			}
		});

	}
	
	/**
	 * 给服务器发下课信令php
	 */
	public void sendClassDissToPhp(){
		// Unlike the class-begin notice, there is no role check here, so any role posts it.
		MediaUtil.clearMediaUrls();
		
		String url = RoomVariable.protocol+RoomVariable.host+":"+RoomVariable.port+"/ClientAPI/roomover";
		RequestParams params=new RequestParams();
		params.put("act", 3);
		params.put("serial",RoomInfo.getInstance().getSerial());
		params.put("companyid", RoomInfo.getInstance().getCompanyid());
		params.put("userid",YSRoomInterface.getInstance().getMySelf().peerId);
		params.put("roleid", YSRoomInterface.getInstance().getMySelf().role);
		HttpHelp.getInstance().post(url,params, new ResponseCallBack() {
			
			@Override
			public void success(int statusCode, JSONObject data) {
				try {
					data.getInt("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void failure(int statusCode, Throwable error,JSONObject json) {
			}
		});
	}
	/**
	 * 发起抢答--老师发信令
	 */
	public void sendRaiseHandStart(){
		RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
		// Returns silently when there is no local user.
		if (myUser == null)  return;
		
		// Only role 0 can start the raise-hand round.
		if (myUser.role == 0) {
			try {
				JSONObject js = new JSONObject();
				JSONObject type = new JSONObject();
				js.put("maxSort", 300);  //抢答器开放人数
				js.put("subInterval", 2500);  //抢答器抢答白间隔
				type.put("type", "useSort");
				// The id joins the room serial with epoch seconds, so two starts within the same
				// second get the same id.
				YSRoomInterface.getInstance().pubMsg("RaiseHandStart", "RaiseHandStart" + "_"
				+RoomInfo.getInstance().getSerial()+"_"+System.currentTimeMillis()/1000, Msg_ToID_Type.__all.name(), js.toString(), 
						true, null , null,type.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 发起抢答结果 --老师发信令
	 */
	public void sendRaiseHandResult(boolean isReverse){
		RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
		if (myUser == null)  return;
		
		// Roles 0 and 1 may send results.
		if (myUser.role == 0 || myUser.role == 1) {
			try {
				JSONObject js = new JSONObject();
				JSONObject type = new JSONObject();
                js.put("min", 1);
				js.put("max", 300);
				// isReverse selects the subSort type; otherwise unsubSort is used.
				if (isReverse) {
                    type.put("type", "subSort");
                }else {
                    type.put("type", "unsubSort");
                }
				// Each result gets a fresh UUID. It is addressed to __none with the persist flag
				// false.
				YSRoomInterface.getInstance().pubMsg("RaiseHandResult", ToolClass.getUUID(),
                        Msg_ToID_Type.__none.name(), js.toString(), false,  msg_hand_id !=null ? msg_hand_id : "", null, type.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 发抢答信令---学生发信令
	 */
    public void sendRaiseHand(String peerId,boolean isRaise){
        RoomUser myUser = YSRoomInterface.getInstance().getMySelf();
        if (myUser == null)  return;

        // Only role 2 sends raise-hand entries.
        if (myUser.role == 2) {
            try {
                JSONObject js = new JSONObject();
                // The actions object maps this peerId to the user's nickname.
                js.put(peerId, myUser.nickName);
                JSONObject type = new JSONObject();
                type.put("type","sort");
                // modify 0 marks a raise and 1 marks a withdrawal.
                if (isRaise) {
                    type.put("modify", 0);
                }else {
                    type.put("modify", 1);
                }
                type.put("actions", js);
                YSRoomInterface.getInstance().pubMsg("RaiseHand",  ToolClass.getUUID(),
                        Msg_ToID_Type.__none.name(), null, false,  msg_hand_id != null ? msg_hand_id : "", peerId, type.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
	}

    /**
     * Stores the id that later raise-hand result and raise-hand messages pass to pubMsg.
     */
    public void saveMessageId(String messageId) {
        msg_hand_id = messageId;
    }
}
