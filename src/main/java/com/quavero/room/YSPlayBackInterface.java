/*
 * Exposes the playback-room API as a lazily created singleton that forwards calls to the shared
 * YSRoomInterfaceImpl instance fetched in its constructor. Each instance method checks that
 * reference first. When it is null, the method returns a fixed fallback: -1 for int results, null
 * for objects, false for flags, or nothing for void calls. Observer registration writes straight
 * into the impl's callback fields, so events arrive from the impl, not from this class. Static
 * init and setLoggerInfo bypass the instance, and destroy tears down the impl and clears the
 * singleton so the next getInstance builds a fresh facade.
 */
package com.quavero.room;

import android.content.Context;

import com.quavero.room.bean.LogInfo;
import com.quavero.utils.XlogUtil;
import com.yswebrtc.RendererCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YSPlayBackInterface {

    /**
     * Volatile so the double-checked read in getInstance sees a fully constructed object; destroy
     * resets it to null.
     */
    private static volatile YSPlayBackInterface Instance;
    /**
     * Read once at construction; if the impl is later replaced, this facade keeps the old
     * reference until destroy and a new getInstance.
     */
    private YSRoomInterfaceImpl manager;
    /**
     * These copy the impl's static strings when this class loads, so a later reassignment on
     * either side is not reflected in the other.
     */
    public static String autoSubAV = YSRoomInterfaceImpl.autoSubAV;
    public static String AudioSource = YSRoomInterfaceImpl.AudioSource;
    public static String max_reconnect_count = YSRoomInterfaceImpl.max_reconnect_count;
    public static String hasWhiteboard = YSRoomInterfaceImpl.hasWhiteboard;

    public YSPlayBackInterface() {
        this.manager = YSRoomInterfaceImpl.getInstance();
    }

    public void setInBackGround(boolean isBack) {
        if (manager != null) {
            manager.setInBackGround(isBack);
        }
    }

    public boolean isAudioOnlyRoom() {
        if (manager != null) {
            // The impl stores the flag as an int; only exactly 1 counts as audio-only, so 0 or any
            // other value gives false.
            return manager.isAudioOnlyRoom == 1 ? true : false;
        }
        return false;
    }

    public boolean isMuteAllStream() {
        if (manager != null) {
            return manager.isMuteAllStream;
        }
        return false;
    }

    /**
     * Static, so it reaches the impl directly and works before any facade instance exists.
     */
    public static void init(Context context, String appKey, HashMap<String, Object> options) {
        YSRoomInterfaceImpl.init(context, appKey, options);
    }

    public static void setLoggerInfo(int level, String directoryPath) {
        LogInfo logInfo = new LogInfo();
        logInfo.filter = level;
        logInfo.logFilePath = directoryPath;
        // Logcat output is always switched on here; only the level filter and the file directory
        // come from the caller.
        logInfo.isOutPutLogcat = true;
        XlogUtil.initXlog(logInfo);
    }


    public static YSPlayBackInterface getInstance() {
        // Reading the volatile field into a local keeps the already-created path to a single
        // volatile read, and the second check inside the lock stops two racing threads from each
        // creating an instance.
        YSPlayBackInterface inst = Instance;
        if (inst == null) {
            synchronized (YSPlayBackInterface.class) {
                inst = Instance;
                if (inst == null) {
                    Instance = inst = new YSPlayBackInterface();
                }
            }
        }
        return inst;
    }

    public void registerRoomObserver(YSPlayBackInterfaceObserver cbk) {
        if (manager != null) {
            // Only one observer is held: a second registration replaces the first, and the call
            // does nothing when there is no impl.
            manager._cbk = cbk;
        }
    }

    public void registerMediaFrameObserver(YSMediaFrameObserver mlistener) {
        if (manager != null) {
            manager._mfo = mlistener;
        }
    }

    public void switchService(String custID) {
        if (manager != null) {
            manager.switchService(custID);
        }
    }

    public int joinPlayBackRoom(String roomID, int userType, String realName, Map<String, Object> avRenderMap, Map<String, Object> extMap) {
        if (manager != null) {
            return manager.joinPlayBackRoom(roomID, userType, realName, avRenderMap, extMap);
        }
        return -1;
    }

    public int leaveRoom() {
        return leaveRoom(false);
    }

    private int leaveRoom(boolean waitServerLeaveRoomNotice) {
        if (manager != null) {
            return manager.leaveRoom();
        }
        return -1;
    }

    public final JSONObject getRoomProperties() {
        if (manager != null) {
            // Returns the impl's own object rather than a copy, so changes made through it are
            // seen by the impl.
            return manager._room_properties;
        }
        return null;
    }

    public final RoomUser getMySelf() {
        if (manager != null) {
            return manager._myself;
        }
        return null;
    }

    public final RoomUser getUser(String userID) {
        if (manager != null) {
            return manager.getUser(userID);
        }
        return null;
    }

    public final Map<String, RoomUser> getUsers() {
        if (manager != null) {
            // Copies the entries into a new map so callers can iterate or modify it without
            // affecting the impl's map; the RoomUser objects themselves are still shared.
            Map<String, RoomUser> users = new HashMap<String, RoomUser>();
            users.putAll(manager._users);
            return users;
        }
        return null;
    }

    public int playVideo(String userId, Object renderer, RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playVideo(userId, renderer, scalingType);
        }
        return -1;
    }

    /**
     * Same as the three-argument form but passes pbDefinition through to the impl.
     */
    public int playVideo(String userId, Object renderer, RendererCommon.ScalingType scalingType, String pbDefinition) {
        if (manager != null) {
            return manager.playVideo(userId, renderer, scalingType, pbDefinition);
        }
        return -1;
    }

    public int unPlayVideo(String userId) {
        if (manager != null) {
            return manager.unPlayVideo(userId);
        }
        return -1;
    }

    public int unPlayVideo(String userId, String pbDefinition) {
        if (manager != null) {
            return manager.unPlayVideo(userId, pbDefinition);
        }
        return -1;
    }

    public int playMedia(final String userId, final Object renderer, final RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playMedia(userId, renderer, scalingType);
        }
        return -1;
    }

    public int playScreen(final String userId, final Object renderer, final RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playScreen(userId, renderer, scalingType);
        }
        return -1;
    }

    public int playFile(String userId, Object renderer, RendererCommon.ScalingType scalingType) {
        if (manager != null) {
            return manager.playFile(userId, renderer, scalingType);
        }
        return -1;
    }


    public int unPlayScreen(String userId) {
        if (manager != null) {
            return manager.unPlayScreen(userId);
        }
        return -1;
    }

    public int unPlayFile(String userId) {
        if (manager != null) {
            return manager.unPlayFile(userId);
        }
        return -1;
    }

    public int unPlayMedia(String userId) {
        if (manager != null) {
            return manager.unPlayMedia(userId);
        }
        return -1;
    }

    public int playAudio(String userID) {
        if (manager != null) {
            return manager.playAudio(userID);
        }
        return -1;
    }

    public int unPlayAudio(final String userId) {
        if (manager != null) {
            return manager.unPlayAudio(userId);
        }
        return -1;
    }

    public int useLoudSpeaker(boolean enabled) {
        if (manager != null) {
            return manager.useLoudSpeaker(enabled);
        }
        return -1;
    }


    public String getVersion() {
        if (manager != null) {
            // The version is a static constant, yet it is returned only while an impl is present;
            // otherwise the result is null.
            return YSRoomInterfaceImpl.SDKVERSION;
        }
        return null;
    }

    /**
     * Unlike the playMedia overload that takes a user and renderer, this one only forwards the
     * resume flag and returns nothing.
     */
    public void playMedia(boolean resume) {
        if (manager != null) {
            manager.playMedia(resume);
        }
    }


    public void seekPlayback(long value) {
        if (manager != null) {
            manager.seekPlayback(value);
        }
    }

    public void pausePlayback() {
        if (manager != null) {
            manager.pausePlayback();
        }
    }

    public void resumePlayBack() {
        if (manager != null) {
            manager.resumePlayBack();
        }
    }

    public void getPlayBackRoomJson(String srcType) {
        if (manager != null) {
            manager.getPlayBackRoomJson(srcType);
        }
    }

    public void destroy() {
        if (manager != null) {
            manager.destroy();
        }
        // Clearing the singleton after destroying the impl makes the next getInstance construct a
        // new facade and fetch the impl again; callers still holding this object keep the old
        // manager reference.
        Instance = null;
    }


}
