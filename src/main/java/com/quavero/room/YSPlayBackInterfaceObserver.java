/*
 * Extends the room observer with playback callbacks: clearing all, room JSON results, duration,
 * end of playback and time updates.
 */
package com.quavero.room;

public interface YSPlayBackInterfaceObserver extends YSRoomInterfaceObserver {

    void onPlayBackClearAll();

    void onPlayBackRoomJson(int code, String data);

    void onPlayBackDuration(long currentTime, long totalTime);

    void onPlayBackEnd();

    void onPlayBackUpdateTime(long updateTime);
}
