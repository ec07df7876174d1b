package com.quavero.room;

import com.quavero.utils.AppRTCUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A user in the room: peer id, nickname, role and the properties the server keeps for him
 * (publishstate, hasaudio, hasvideo, candraw, ...), plus which of his streams are rendered and
 * whether as the small (":yssmall") stream.
 */
public class RoomUser {
    public static final int PUBLISH_STATE_NONE = 0;
    public static final int PUBLISH_STATE_AUDIOONLY = 1;
    public static final int PUBLISH_STATE_VIDEOONLY = 2;
    public static final int PUBLISH_STATE_BOTH = 3;
    public static final int PUBLISH_STATE_MUTE_ALL = 4;

    public static final int ROLE_TYPE_TEACHER = 0;
    public static final int ROLE_TYPE_STUDENT = 2;

    public static final int YSDeviceFaultNone = 0;
    public static final int YSDeviceFaultNotAuth = 2;
    public static final int YSDeviceFaultOccupied = 3;
    public static final int YSDeviceFaultStreamEmpty = 4;

    public String peerId = "";
    public String nickName = "";
    public int role = ROLE_TYPE_STUDENT;
    public ConcurrentHashMap<String, Object> properties = new ConcurrentHashMap<>();
    public int publishState = PUBLISH_STATE_NONE;
    public boolean hasAudio;
    public boolean hasVideo;
    public int afail;
    public int vfail;
    public boolean canDraw;
    public boolean disableaudio;
    public boolean disablevideo;
    public int audioPublished;
    public int videoPublished;
    public boolean enableDualStream;

    /** Rendered stream ids (without ":yssmall") and whether the small stream is the one in use. */
    private final Map<String, Boolean> smallStates = new ConcurrentHashMap<>();

    public RoomUser() {
    }

    /**
     * From a user entry of the server ({id, properties{nickname, role, publishstate, ...}}).
     */
    public RoomUser(JSONObject obj) {
        peerId = obj.optString("id");
        JSONObject props = obj.optJSONObject("properties");
        if (props == null) {
            return;
        }
        try {
            properties = AppRTCUtils.jsonToMap1(props);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nickName = props.optString("nickname");
        role = props.optInt("role");
        publishState = props.optInt("publishstate");
        hasAudio = props.optBoolean("hasaudio");
        hasVideo = props.optBoolean("hasvideo");
        canDraw = props.optBoolean("candraw");
        afail = props.optInt("afail");
        vfail = props.optInt("vfail");
        disableaudio = props.optBoolean("disableaudio");
        disablevideo = props.optBoolean("disablevideo");
    }

    public int getPublishState() {
        return publishState;
    }

    /**
     * Publish state of the camera extensionId ("publishstate:extensionId"), or the user's own when
     * it is empty.
     */
    public int getpublishstate(String extensionId) {
        if (extensionId == null || extensionId.isEmpty()) {
            return publishState;
        }
        Object v = properties.get("publishstate:" + extensionId);
        return v instanceof Number ? ((Number) v).intValue() : PUBLISH_STATE_NONE;
    }

    /** 1 when the user publishes video (state 2 or 3), else 0. */
    public int videoStatus() {
        return videoStatus("");
    }

    public int videoStatus(String extensionId) {
        int state = getpublishstate(extensionId);
        return state == PUBLISH_STATE_VIDEOONLY || state == PUBLISH_STATE_BOTH ? 1 : 0;
    }

    /** 1 when the user publishes audio (state 1 or 3), else 0. */
    public int audioStatus() {
        return publishState == PUBLISH_STATE_AUDIOONLY || publishState == PUBLISH_STATE_BOTH ? 1 : 0;
    }

    public boolean isSmall(String streamId) {
        Boolean small = smallStates.get(streamId);
        return small != null && small;
    }

    public void putState(String streamId, boolean small, boolean muteVideo, boolean muteAudio) {
        smallStates.put(streamId, small);
    }

    public void removeState(String streamId) {
        smallStates.remove(streamId.replace(":yssmall", ""));
    }

    public boolean hasState(String streamId) {
        return smallStates.containsKey(streamId);
    }
}
