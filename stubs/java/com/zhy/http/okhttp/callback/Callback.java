package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback: reports onBefore, turns the response into T on the network thread, then
 * reports onResponse or onError, and always onAfter, on the main thread.
 */
public abstract class Callback<T> {

    /** Called on the main thread before the request is sent. */
    public void onBefore(Request request) {
    }

    /** Reads the body of a successful response; runs on the network thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Called on the main thread after onResponse or onError. */
    public void onAfter() {
    }
}
