/*
 * Gives each room and playback event its own integer code, numbered one after another from 1001 to
 * 1024, so an event can be identified by a single int.
 */
package com.quavero.room;

public class YSNotificationName {
    public static final int onPlayBackRoomJson = 1001;
    public static final int onCheckRoom = 1002;
    public static final int onFileList = 1003;
    public static final int onRemoteMsg = 1004;
    public static final int onRoomConnected = 1005;
    public static final int onUserJoined = 1006;
    public static final int onUserLeft = 1007;
    public static final int onUserChanged = 1008;
    public static final int onRoomLeaved = 1009;
    public static final int onPlayBackClearAll = 1010;
    public static final int onRoomConnectFaild = 1011;
    public static final int participantEvicted = 1012;
    public static final int duration = 1013;
    public static final int playbackEnd = 1014;
    public static final int playback_updatetime = 1015;
    public static final int participantPublished = 1016;
    public static final int onWhiteBoardUrl = 1017;
    public static final int onShareMediaState = 1018;
    public static final int onUpdateAttributeStream = 1019;
    public static final int onFirstVideoFrame = 1020;
    /**
     * The later codes continue the same run with no gaps or repeats, so a new event should take
     * 1025 to keep every name mapped to a distinct value.
     */
    public static final int msgList=1021;
    public static final int onGetConfigReady=1022;
    public static final int onGetReadyEnterRoom=1023;
    public static final int onConnectionLost = 1024;
}
