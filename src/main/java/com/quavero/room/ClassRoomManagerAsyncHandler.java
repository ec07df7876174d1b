package com.quavero.room;

/**
 * Result of one asynchronous room step (enter room, file list): ret is 0 on success, else the
 * server's result code or a local error code; data is the step's payload or error text.
 */
public interface ClassRoomManagerAsyncHandler {
    void onComplete(int ret, Object data);
}
