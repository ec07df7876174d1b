/*
 * Each send call starts a new thread that runs sendHttpMessage, and the callbacks run on that
 * thread, not on the caller's. setData counts only if it is called before send, and its bytes
 * replace the message text.
 */
package com.quavero.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * One HTTP request on its own thread. The body is the form text given to the constructor, or the
 * bytes given to setData; the answer text goes to onHttpComplete when the status is 200, anything
 * else (other status, no connection, timeout) to onHttpError.
 */
public class AsyncHttpURLConnection {
    private static final int TIMEOUT_MS = 8000;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final String method;
    private final String url;
    private final String message;
    private final AsyncHttpEvents events;
    private byte[] data;

    public interface AsyncHttpEvents {
        void onHttpError(String errorMessage);

        void onHttpComplete(String response);
    }

    public AsyncHttpURLConnection(String method, String url, String message, AsyncHttpEvents events) {
        this.method = method;
        this.url = url;
        this.message = message;
        this.events = events;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void send() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendHttpMessage();
            }
        }, "AsyncHttpURLConnection").start();
    }

    private void sendHttpMessage() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Bytes win over text: when both are set, the bytes are sent as
            // application/octet-stream.
            byte[] body = data != null ? data : message != null ? message.getBytes(UTF8) : null;
            connection.setRequestMethod(method);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Only POST writes a body; for other methods, e.g. GET, the message and data are not
            // sent.
            if ("POST".equals(method) && body != null) {
                connection.setDoOutput(true);
                // Fixed-length mode sends Content-Length up front instead of buffering or chunking
                // the body.
                connection.setFixedLengthStreamingMode(body.length);
                connection.setRequestProperty("Content-Type", data != null
                        ? "application/octet-stream" : "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // getHeaderField(null) gives the status line, e.g. "HTTP/1.1 404 Not Found", which
                // ends the error text.
                events.onHttpError("Non-200 response to " + method + " to URL: " + url + " : "
                        + connection.getHeaderField(null));
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int n;
            // read returns -1 at end of stream.
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
            in.close();
            events.onHttpComplete(new String(buffer.toByteArray(), UTF8));
        } catch (Exception e) {
            // Catches bad URLs, connect or read timeouts after 8 seconds, and I/O failures, and
            // reports the exception's own message.
            events.onHttpError("HTTP " + method + " to " + url + " error: " + e.getMessage());
        } finally {
            // Runs on success, on a non-200 status and on an exception alike, so the connection is
            // always released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
