package com.belbezo.interfaces;

/** Where the boards' drawn shapes are sent to the room (SharePadMgr). */
public interface FaceShareControl {
    void SendActions(int actionType, Object actionObj);
}
