package com.quavero.room;

/**
 * Answer of a start/stop stream-record request: the server's code and its data.
 */
public interface StreamRecordCallBack {
    void callback(int code, Object data);
}
