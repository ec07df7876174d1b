/*
 * Fetches a file over HTTP with one shared OkHttpClient into a "ysdoc" folder under the app cache,
 * names it by the last path segment of its URL, and reports the outcome to the delegate on the
 * main thread. Each start method captures the delegate at call time, picks the target file and
 * hands download a success Runnable and a failure Runnable. download enqueues the call and posts
 * one of them. Page downloads report the key "fileid-currpage" with the page bean, while capture
 * downloads report only the capture and the file.
 */
package com.belbezo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.belbezo.bean.CaptureImg;
import com.belbezo.bean.ShowPageBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads document pages (and screen captures) from the document server into the app's cache and
 * tells the delegate on the main thread. A page's key is "fileid-page".
 */
public class FileDownLoad {
    /**
     * Created on the first getInstance; resetInstance drops it and its delegate, so the next
     * getInstance builds a fresh instance with a new client and handler.
     */
    private static FileDownLoad instance;
    /**
     * Read once in each start call, so changing it later does not redirect a download already
     * under way.
     */
    public FileDownLoadDelegate delegate;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so every delegate callback runs on the UI thread whatever thread
     * OkHttp finishes on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface FileDownLoadDelegate {
        void didFinishLoadingFile(String key, File file, ShowPageBean showPageBean);

        void didFinishLoadingFile(CaptureImg captureImg, File file);

        void didChangedLoadProgress(float progress);

        void didFailedLoadingFile();

        void didFailedLoadingFile(String key, ShowPageBean showPageBean, boolean isRefreshUI);
    }

    public static synchronized FileDownLoad getInstance() {
        if (instance == null) {
            instance = new FileDownLoad();
        }
        return instance;
    }

    public static synchronized void resetInstance() {
        if (instance != null) {
            instance.delegate = null;
            instance = null;
        }
    }

    /** Downloads the current page of showPage; paths holds the pages already in the cache. */
    public void start(Map<String, String> paths, Context context, final ShowPageBean showPage, String url,
                      final boolean isRefresh) {
        // For example, file id 42 on current page 3 gives the key "42-3".
        final String key = showPage.getFiledata().getFileid() + "-" + showPage.getFiledata().getCurrpage();
        final File file = target(context, url);
        // Capturing the delegate ties the result to whoever was listening when the download began;
        // if it was null, the result is dropped.
        final FileDownLoadDelegate d = delegate;
        download(url, file, new Runnable() {
            @Override
            public void run() {
                if (d != null) d.didFinishLoadingFile(key, file, showPage);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (d != null) d.didFailedLoadingFile(key, showPage, isRefresh);
            }
        });
    }

    /** Downloads a screen capture. */
    public void start(Context context, final CaptureImg captureImg, String url) {
        final File file = target(context, url);
        final FileDownLoadDelegate d = delegate;
        download(url, file, new Runnable() {
            @Override
            public void run() {
                if (d != null) d.didFinishLoadingFile(captureImg, file);
            }
        }, new Runnable() {
            @Override
            public void run() {
                if (d != null) d.didFailedLoadingFile();
            }
        });
    }

    /**
     * Files whose URLs end in the same last segment share one cache file and overwrite each other;
     * for example ".../7/3.jpg" and ".../9/3.jpg" both become ysdoc/3.jpg.
     */
    private static File target(Context context, String url) {
        File dir = new File(context.getCacheDir(), "ysdoc");
        dir.mkdirs();
        return new File(dir, url.substring(url.lastIndexOf('/') + 1));
    }

    private void download(String url, final File file, final Runnable done, final Runnable failed) {
        Request request;
        try {
            // The builder throws IllegalArgumentException for a malformed or non-HTTP URL; posting
            // failed instead lets callers handle it like a network error.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            handler.post(failed);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(failed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response and its body on every path, including the
                // early return below.
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        handler.post(failed);
                        return;
                    }
                    try (InputStream in = r.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        int n;
                        // read returns -1 at the end of the stream, which ends the copy.
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    // done is posted only after the output stream has closed, so the delegate
                    // receives a complete file.
                    handler.post(done);
                } catch (IOException e) {
                    // The partly written file is removed, so a failed copy does not leave a
                    // truncated page in the cache.
                    file.delete();
                    handler.post(failed);
                }
            }
        });
    }
}
