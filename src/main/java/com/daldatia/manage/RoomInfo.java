/*
 * Holds the current room's properties in one lazily created shared instance. setRoomInformation
 * copies them from the JSON returned by YSRoomInterface.getRoomProperties, snapping the video
 * aspect to 4:3 or 16:9. It also pushes a non-empty chairmancontrol value into the static
 * RoomControler.chairmanControl. cancellRoomInformation puts the main fields back to their
 * starting values, and the getters return whatever the last of these calls left.
 */
package com.daldatia.manage;

import com.quavero.room.YSRoomInterface;
import com.belbezo.manage.RoomControler;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONObject;

public class RoomInfo {
    private static RoomInfo mInstance = null;
    private String companyid;//公司id
    private String colourid;//colourid
    /**
     * Width and height parts of the video aspect; whenever setRoomInformation gets properties it
     * leaves them as 4:3 or 16:9.
     */
    private int wid_ratio = 4;// 默认是4:3
    private int hid_ratio = 3;
    private int maxVideo = -1;// 默认是-1
    private int videoSize = 7;// 默认是7
    private int roomType = -1;// 默认是-1
    private String serial;// 默认空
    private String _MP3Url;//mp3 地址 默认空
    private String roomName;//房间名称
    private Long starttime;//房间开始时间
    private Long endtime;//房间结束时间
    private String _tplId;//房间tplId
    private String whiteboardcolor;//白板背景颜色 默认空

    public Long getStarttime() {
        return starttime;
    }

    public Long getEndtime() {
        return endtime;
    }

    public String getWhiteboardcolor() {
        return whiteboardcolor;
    }

    public void setWhiteboardcolor(String whiteboardcolor) {
        this.whiteboardcolor = whiteboardcolor;
    }

    public static RoomInfo getInstance() {
        synchronized (RoomInfo.class) {
            if (mInstance == null) {
                mInstance = new RoomInfo();
            }
            return mInstance;
        }
    }

    /**
     * Clearing the static field makes the next getInstance build a new object with starting
     * values; references already held keep their old state.
     */
    public void resetInstance() {
        if (mInstance != null) {
            mInstance = null;
        }
    }

    public int getWid_ratio() {
        return wid_ratio;
    }

    public int getHid_ratio() {
        return hid_ratio;
    }

    public String getCompanyid() {
        return companyid;
    }

    public int getMaxVideo() {
        return maxVideo;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getColourid() {
        return colourid;
    }

    public String getSerial() {
        return serial;
    }

    public String get_MP3Url() {
        return _MP3Url;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getVideoSize() {
        return videoSize;
    }

    // 读取房间属性
    public void setRoomInformation() {
        // A null property object leaves every field as it was.
        JSONObject jsonObject = YSRoomInterface.getInstance().getRoomProperties();
        if (jsonObject != null) {
            //4:3 16:9其中一个
            if (jsonObject.has("videoheight") && jsonObject.has("videowidth")) {
                wid_ratio = jsonObject.optInt("videowidth");
                hid_ratio = jsonObject.optInt("videoheight");
            }
            double normalRatio = (double) 4 / 3;
            double extreRatio = (double) 16 / 9;
            double cacheRatio = (double) wid_ratio / (double) hid_ratio;
            // The nearer standard ratio wins, with ties going to 4:3. 1280x720 gives 1.78 and
            // becomes 16:9, while 800x600 (1.33) and 1.5 both become 4:3. A height of 0 gives
            // Infinity or NaN, the comparison is false, and 4:3 is chosen.
            if ((Math.abs(cacheRatio - normalRatio) > Math.abs(cacheRatio - extreRatio))) {
                wid_ratio = 16;
                hid_ratio = 9;
            } else {
                wid_ratio = 4;
                hid_ratio = 3;
            }

            // optInt returns 0 for a missing key, so an absent maxvideo or roomtype gives 0, not
            // -1.
            maxVideo = jsonObject.optInt("maxvideo");

            String chaimran = jsonObject.optString("chairmancontrol");
            // A missing or empty value leaves the static chairman control setting untouched.
            if (chaimran != null && !chaimran.isEmpty()) {
                RoomControler.chairmanControl = chaimran;
            }

            roomType = jsonObject.optInt("roomtype");

            serial = jsonObject.optString("serial");
            //mp3地址
            if (jsonObject.has("voicefile")) {
                _MP3Url = jsonObject.optString("voicefile", "");
            }
            //房间名称
            if (jsonObject.has("roomname")) {
                roomName = jsonObject.optString("roomname");
                // HTML entities in the name are decoded, e.g. "&amp;" becomes "&".
                roomName = StringEscapeUtils.unescapeHtml4(roomName);
            }
            if (jsonObject.has("tplId")) {
                _tplId = jsonObject.optString("tplId");
            }

            if (jsonObject.has("roomname")) {
                roomName = jsonObject.optString("roomname");
                roomName = StringEscapeUtils.unescapeHtml4(roomName);
            }

            if (jsonObject.has("whiteboardcolor")) {
                whiteboardcolor = jsonObject.optString("whiteboardcolor");
            }

            // optString and optLong fall back to an empty string and 0, so these fields are
            // overwritten even when their keys are absent.
            companyid = jsonObject.optString("companyid");

            colourid = jsonObject.optString("colourid");

            starttime = jsonObject.optLong("starttime");

            endtime = jsonObject.optLong("endtime");

        }
    }

    /**
     * Puts the ratio, counts and identifying fields back to the values the object starts with.
     */
    public void cancellRoomInformation() {
        wid_ratio = 4;// 默认是4:3
        hid_ratio = 3;
        maxVideo = -1;// 默认是-1
        roomType = -1;// 默认是-1
        serial = null;// 默认空
        _MP3Url = null;//mp3 地址 默认空
        roomName = null;//房间名称
        _tplId = null;//房间tplId
        companyid = null;
    }
}
