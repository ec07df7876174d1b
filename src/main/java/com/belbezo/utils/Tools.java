package com.belbezo.utils;

import android.view.MotionEvent;

import com.quavero.utils.AppRTCUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Random;

/**
 * Small helpers of the whiteboard: board instance ids ("docModule_" + fileid, "default" for the
 * whiteboard), loose booleans of the signaling, JSON to map, pinch distance, random positions.
 */
public class Tools {
    private static final Random RANDOM = new Random();

    /** "docModule_42" gives "42"; "default" (the whiteboard) gives "0". */
    public static String getFileIdFromInstanceId(String instanceId) {
        if (instanceId == null || instanceId.isEmpty() || "default".equals(instanceId)) {
            return "0";
        }
        int i = instanceId.lastIndexOf('_');
        return i >= 0 ? instanceId.substring(i + 1) : instanceId;
    }

    /** The file id of a deleted ShowPage message id ("…_docModule_42" gives "42"). */
    public static String getDelShowPageID(String msgId) {
        if (msgId == null) return null;
        if (msgId.endsWith("_ShowPage") || msgId.endsWith("_default")) return "0";
        return getFileIdFromInstanceId(msgId);
    }

    /** true for Boolean true, "true" / "1", or a non-zero number. */
    public static boolean isTure(Object value) {
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        if (value instanceof String) return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        return false;
    }

    /** The members of a JSON object text; null for an empty or broken text. */
    public static HashMap<String, Object> toHashMap(String json) {
        if (json == null || json.isEmpty()) return null;
        try {
            return new HashMap<>(AppRTCUtils.jsonToMap1(new JSONObject(json)));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Distance between the first two fingers. */
    public static float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) return 0;
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** A random int in [min, max]. */
    public static int getRandom(int min, int max) {
        if (max <= min) return min;
        return min + RANDOM.nextInt(max - min + 1);
    }
}
