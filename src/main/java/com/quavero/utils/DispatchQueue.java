package com.quavero.utils;

import android.os.HandlerThread;

/**
 * A named worker thread with its own Looper, started on creation.
 */
public class DispatchQueue extends HandlerThread {

    public DispatchQueue(String name) {
        super(name);
        start();
    }
}
