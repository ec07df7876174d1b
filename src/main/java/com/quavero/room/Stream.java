/*
 * The constructor reads the fixed fields from the server JSON once. Callers then set the mute
 * state, the first-audio and local flags, and the subscription counters. attrMap holds the
 * attributes converted by AppRTCUtils.jsonToMap, with nested objects as maps and arrays as lists.
 */
package com.quavero.room;

import com.quavero.utils.AppRTCUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * A stream of the room as the server lists it ({id, extensionId, audio, video, attributes{...}}),
 * with the local bookkeeping of its subscription (retry counters, connected, mute state).
 */
public class Stream {
    private final String streamId;
    private final String extensionId;
    private final boolean audio;
    private final boolean video;
    private boolean muteAudio;
    private boolean muteVideo;
    private boolean firstAudio;
    private boolean local;
    public HashMap<String, Object> attrMap = new HashMap<>();
    public int subCount;
    public int subTime = 1;
    public boolean isConnected;

    public Stream(JSONObject obj) {
        // The id is read as a number and turned into text, so a missing or non-numeric id becomes
        // "0".
        streamId = obj.optLong("id") + "";
        extensionId = obj.optString("extensionId");
        audio = obj.optBoolean("audio");
        video = obj.optBoolean("video");
        JSONObject attributes = obj.optJSONObject("attributes");
        if (attributes != null) {
            try {
                // If the conversion throws, attrMap keeps the empty map it was created with.
                attrMap = AppRTCUtils.jsonToMap(attributes);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public String getStreamId() {
        return streamId;
    }

    public String getExtensionId() {
        return extensionId;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isMuteAudio() {
        return muteAudio;
    }

    public void setMuteAudio(boolean muteAudio) {
        this.muteAudio = muteAudio;
    }

    public boolean isMuteVideo() {
        return muteVideo;
    }

    public void setMuteVideo(boolean muteVideo) {
        this.muteVideo = muteVideo;
    }

    public boolean isFirstAudio() {
        return firstAudio;
    }

    public void setFirstAudio(boolean firstAudio) {
        this.firstAudio = firstAudio;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
