package com.daldatia.interfaces;

/**
 * Result of RoomClient.joinRoom: 0 when the room is entered, else the room server's or the SDK's
 * error code.
 */
public interface JoinRoomCallBack {
    void callBack(int resultCode);
}
