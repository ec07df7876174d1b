package com.yswebrtc;

/**
 * Stand-in for the renamed WebRTC EglBase: an EGL context holder with no GL behind it.
 */
public class EglBase {
    /** The shareable context. */
    public interface Context {
    }

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void release() {
    }
}
