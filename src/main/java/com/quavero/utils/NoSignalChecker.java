package com.quavero.utils;

/**
 * Frame watchdog of one local device (camera or microphone). While started and not paused, a second
 * with no frame after the last one turns the state to NoSignaling_ON; the next frame turns it back
 * to NoSignaling_OFF. handle() is called once a second and returns the change since its last call
 * (NoSignaling_ON, NoSignaling_OFF) or NoSignaling_NONE.
 */
public class NoSignalChecker {
    public static final int NoSignaling_NONE = 0;
    public static final int NoSignaling_ON = 1;
    public static final int NoSignaling_OFF = 2;

    private static final long TIMEOUT_MS = 3000;

    private boolean started;
    private boolean paused;
    private boolean noSignal;
    private boolean reported;
    private long lastFrame;

    public synchronized void start() {
        started = true;
        paused = false;
        lastFrame = System.currentTimeMillis();
    }

    public synchronized void stop() {
        started = false;
        noSignal = false;
        reported = false;
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        lastFrame = System.currentTimeMillis();
    }

    /** A frame arrived. */
    public synchronized void onFrame() {
        lastFrame = System.currentTimeMillis();
        noSignal = false;
    }

    /** The device said outright that it gives no frames. */
    public synchronized void onNoFrame() {
        noSignal = true;
    }

    /** True while started and not paused, i.e. while frames are expected. */
    public synchronized boolean isWating() {
        return started && !paused;
    }

    public synchronized int handle() {
        if (!isWating()) {
            return NoSignaling_NONE;
        }
        if (System.currentTimeMillis() - lastFrame > TIMEOUT_MS) {
            noSignal = true;
        }
        if (noSignal != reported) {
            reported = noSignal;
            return noSignal ? NoSignaling_ON : NoSignaling_OFF;
        }
        return NoSignaling_NONE;
    }
}
