/*
 * Room-entry checks kept in one lazily created shared instance. It shows a toast when the local
 * room user lacks camera or audio, applies a three-minute kick-out block read from stored
 * preferences, and requests a device-model list from the API server. The camera and microphone
 * checks read the local user from YSRoomInterface and do nothing when it is null. getmobilename
 * writes its results into static RoomVariable fields, so any code reading those fields sees them
 * once the callback has run.
 */
package com.daldatia.manage;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.daldatia.common.RoomVariable;
import com.daldatia.utils.toast.ToastUtils;
import com.quavero.room.RoomUser;
import com.quavero.room.YSRoomInterface;
import com.belbezo.http.HttpHelp;
import com.belbezo.http.ResponseCallBack;
import com.belbezo.utils.SPUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomCheck {
    private static RoomCheck mInstance = null;

    /**
     * Creation and return both happen inside a lock on the class, so concurrent first calls get
     * one instance.
     */
    public static RoomCheck getInstance() {
        synchronized (RoomCheck.class) {
            if (mInstance == null) {
                mInstance = new RoomCheck();
            }
            return mInstance;
        }
    }

    /**
     * Clearing the static field makes the next getInstance build a new object; references callers
     * already hold stay usable.
     */
    public void resetInstance() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * 手机权限检查 检查摄像头
     */
    public void checkCamera(Context mContext) {
        RoomUser mRoomMine = YSRoomInterface.getInstance().getMySelf();
        if (mRoomMine != null && !mRoomMine.hasVideo) {
            ToastUtils.show(mContext, "请在手机的“设置”选项中，允许访问你的摄像头。");
        }
    }

    /**
     * 检查麦克风
     */
    public void checkMicrophone(Context mContext) {
        RoomUser mRoomMine = YSRoomInterface.getInstance().getMySelf();
        if (mRoomMine != null && !mRoomMine.hasAudio) {
            ToastUtils.show(mContext, "请在手机的“设置”选项中，允许访问你的麦克风。");
        }
    }

    /**
     * 检查是否被踢房间
     */
    public boolean checkKickOut(Context mContext, String roomId) {
        // Missing keys give an empty room number and time 0, and an empty room number makes the
        // method return false.
        String roomNum = (String) SPUtils.get(mContext, "KickOutPersonInfo", "RoomNumber", ""); // 被踢人的房间号码
        long kickOutTime = (long) SPUtils.get(mContext, "KickOutPersonInfo", "Time", (long) 0); // 被踢时间
        if (TextUtils.isEmpty(roomNum)) {
            return false;
        } else {
            if (!roomId.equals(roomNum)) {
                return false;
            } else {
                // The block lasts 180000 ms: kicked at T, a check at T+120000 returns true and one
                // at T+200000 returns false.
                if (System.currentTimeMillis() - kickOutTime <= 3 * 60 * 1000L) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    public void getmobilename(String apiServerAddress, int _apiPort) {
        // With port 8080 the URL ends in ":8080/ClientAPI/getmobilename"; the protocol prefix
        // comes from RoomVariable.
        String mUrl = RoomVariable.protocol + apiServerAddress + ":" + _apiPort + "/ClientAPI/getmobilename";
        HttpHelp.getInstance().post(mUrl, new ResponseCallBack() {
            @Override
            public void success(int code, JSONObject jsonObject) {
                try {
                    if (jsonObject.getInt("result") == 0) {
                        JSONArray mobilenameArray = jsonObject.optJSONArray("mobilename");
                        // The array is kept as its JSON text and parsed again below; a missing
                        // array leaves RoomVariable.mobilename unchanged and skips the model
                        // check.
                        String mobilename = mobilenameArray != null ? mobilenameArray.toString() : null;
                        if (mobilename != null) {
                            RoomVariable.mobilename = mobilename;
                        }
                        try {
                            String model = android.os.Build.MODEL;
                            if (mobilename != null && !mobilename.isEmpty()) {
                                JSONArray mJSONArray = new JSONArray(mobilename);
                                for (int i = 0; i < mJSONArray.length(); i++) {
                                    String title = mJSONArray.optString(i);
                                    // Model names match case-insensitively; a match only clears
                                    // mobilenameNotOnList, and this method never sets it to true.
                                    if (model.toLowerCase().equals(title.toLowerCase())) {
                                        RoomVariable.mobilenameNotOnList = false;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the static fields keep whatever they held before.
            @Override
            public void failure(int code, Throwable error, JSONObject content) {

            }
        });
    }
}
