package com.quavero.utils;

import org.json.JSONObject;

/**
 * Reads the company switches of a room: its "chairmancontrol" string holds one '0'/'1' character
 * per switch, switch n at index n.
 */
public class CompanyConfigUtil {

    public static boolean getChairmanConfigure(JSONObject roomProperties, int index) {
        if (roomProperties == null) {
            return false;
        }
        String control = roomProperties.optString("chairmancontrol");
        return control.length() > index && control.charAt(index) == '1';
    }
}
