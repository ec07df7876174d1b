package com.daldatia.interfaces;

/**
 * Room events for the screen that started the join: kicked out (reason), class begun or dismissed
 * (the room type: 3 class, 4 live, 6 meeting).
 */
public interface RoomNotify {
    void onKickOut(int reason);

    void onClassBegin(int roomType);

    void onClassDismiss(int roomType);
}
