package com.quavero.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Small helpers of the room: bitrate for a video size, id and number conversions.
 */
public class Tool {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)$");

    /**
     * Upper video bitrate in kbit/s for pixels per frame at fps: about 0.1 bit per pixel, kept
     * between 128 and 2048.
     */
    public static int getMaxBPS(int pixels, int fps) {
        long bps = (long) pixels * fps / 10 / 1000;
        return (int) Math.max(128, Math.min(2048, bps));
    }

    public static boolean isIp(String host) {
        return host != null && IPV4.matcher(host).matches();
    }

    /** "peer:camera:yssmall" and the like → "peer" (the part before the first ':'). */
    public static String getPeerIdBygetExtensionId(String extensionId) {
        if (extensionId == null) {
            return null;
        }
        int i = extensionId.indexOf(':');
        return i < 0 ? extensionId : extensionId.substring(0, i);
    }

    public static int optInt(Map map, String key) {
        Object v = map.get(key);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        try {
            return v == null ? 0 : Integer.parseInt(v.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toLong(Object value) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0 : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Now, in seconds. */
    public static long getTs() {
        return System.currentTimeMillis() / 1000;
    }

    public static JSONObject toJson(String key, Object value) {
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
