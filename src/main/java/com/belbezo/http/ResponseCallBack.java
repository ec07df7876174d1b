package com.belbezo.http;

import org.json.JSONObject;

/**
 * Answer of a HttpHelp post: the HTTP status with the JSON body, or the failure.
 */
public abstract class ResponseCallBack {
    public abstract void success(int code, JSONObject jsonObject);

    public abstract void failure(int code, Throwable error, JSONObject content);
}
