/*
 * Wraps one shared asynchronous HTTP client behind a lazily created singleton and adapts its JSON
 * callbacks to ResponseCallBack. A JSON object answer goes to success, and both failure forms go
 * to failure.
 */
package com.belbezo.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * Posts form requests to the room server with loopj's client and hands the JSON answer to a
 * ResponseCallBack.
 */
public class HttpHelp {
    /**
     * volatile so that the double-checked locking in getInstance hands a fully built instance to
     * other threads.
     */
    private static volatile HttpHelp instance;
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static HttpHelp getInstance() {
        if (instance == null) {
            synchronized (HttpHelp.class) {
                if (instance == null) {
                    instance = new HttpHelp();
                }
            }
        }
        return instance;
    }

    public void post(String url, ResponseCallBack callBack) {
        // Sends an empty form, so the server sees a POST with no parameters.
        post(url, new RequestParams(), callBack);
    }

    public void post(String url, RequestParams params, final ResponseCallBack callBack) {
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                callBack.success(statusCode, response);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                callBack.failure(statusCode, throwable, errorResponse);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                callBack.failure(statusCode, throwable, null);
            }
        });
    }
}
