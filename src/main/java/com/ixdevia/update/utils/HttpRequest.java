/*
 * Opens an HTTP GET to the given address and returns its response body stream only for status 200,
 * or null otherwise.
 */
package com.ixdevia.update.utils;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest {

    public static InputStream get(String u){
        URL url = null;
        HttpURLConnection connection = null;
        InputStream is = null;
        try {
            url = new URL(u);
            connection = (HttpURLConnection) url.openConnection();
            // Both connecting and reading give up after 30 seconds.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("TimeOut", "the connection is timeout, maybe the server was closed.");
        } finally {
            // Only a connection whose stream was not returned is disconnected; a returned stream
            // stays open and the caller must close it.
            if (is == null && connection != null) {
                connection.disconnect();
            }
        }
        return is;
    }
}
