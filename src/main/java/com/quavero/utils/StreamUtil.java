package com.quavero.utils;

import com.quavero.room.Stream;

import java.util.Map;

/**
 * Stream look-ups over the room's stream maps.
 */
public class StreamUtil {

    /**
     * The first stream whose "type" attribute is type (e.g. "media"), or null; the scan holds the
     * given lock, the one the room's other stream-map helpers use.
     */
    public static Stream getStreamByType(Map<String, Stream> streams, String type, Object lock) {
        synchronized (lock) {
            for (Stream stream : streams.values()) {
                if (stream != null && type.equals(stream.attrMap.get("type"))) {
                    return stream;
                }
            }
            return null;
        }
    }
}
