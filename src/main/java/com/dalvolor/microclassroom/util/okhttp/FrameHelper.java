package com.dalvolor.microclassroom.util.okhttp;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The JSON POST used by APIWebRequest; it is HttpUtils.DoPost.
 */
public class FrameHelper {

    public static String DoPost(String url, JSONObject request) throws ClientProtocolException, IOException {
        return HttpUtils.DoPost(url, request);
    }
}
