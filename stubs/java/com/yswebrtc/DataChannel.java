package com.yswebrtc;

import java.nio.ByteBuffer;

/**
 * Stand-in for the renamed WebRTC DataChannel: a channel that is never opened.
 */
public class DataChannel {

    /** Channel options. */
    public static class Init {
    }

    /** One message. */
    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    private Observer observer;

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }
}
