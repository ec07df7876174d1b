package com.yswebrtc;

import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the renamed WebRTC MediaConstraints: mandatory and optional key/value pairs.
 */
public class MediaConstraints {

    /**
     * Lacks WebRTC's equals and hashCode, so list lookups match pairs by identity only.
     */
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public String toString() {
            return key + ": " + value;
        }
    }

    public final List<KeyValuePair> mandatory = new LinkedList<>();
    public final List<KeyValuePair> optional = new LinkedList<>();

    @Override
    public String toString() {
        return "mandatory: " + mandatory + ", optional: " + optional;
    }
}
