package com.quavero.utils;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.Executor;

/**
 * Runs tasks one after another on its own Looper thread (started by requestStart); a task given
 * from that thread itself runs at once.
 */
public class LooperExecutor implements Executor {
    private HandlerThread thread;
    private Handler handler;

    public synchronized void requestStart() {
        if (thread != null) {
            return;
        }
        thread = new HandlerThread("LooperExecutor");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    @Override
    public synchronized void execute(Runnable command) {
        if (handler == null) {
            return;
        }
        if (Thread.currentThread() == thread) {
            command.run();
        } else {
            handler.post(command);
        }
    }
}
