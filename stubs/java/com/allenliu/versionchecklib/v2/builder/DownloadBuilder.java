package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for AllenVersionChecker's mission: {@link #executeMission} sends the version request
 * (a GET with OkHttp), gives the reply's body to the RequestVersionListener on the main thread,
 * and when the listener offers an update shows the app's own dialog from the
 * CustomVersionDialogListener. A failed request (no connection, or a status other than 2xx) goes
 * to onRequestVersionFailure. Downloading and installing the APK is not done: this host has no
 * package installer, so the download settings are kept and the offered update stays an offer.
 */
public class DownloadBuilder {
    private final AllenVersionChecker checker;
    private final String requestUrl;
    private final RequestVersionListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean showDownloadingDialog;
    private boolean forceRedownload;
    private CustomVersionDialogListener customVersionDialogListener;
    private Context context;
    private Call call;
    private Dialog dialog;
    private boolean cancelled;

    DownloadBuilder(AllenVersionChecker checker, String requestUrl, RequestVersionListener listener) {
        this.checker = checker;
        this.requestUrl = requestUrl;
        this.listener = listener;
    }

    /** Whether a progress dialog would show while the APK downloads. */
    public DownloadBuilder setShowDownloadingDialog(boolean show) {
        this.showDownloadingDialog = show;
        return this;
    }

    /** Whether the APK would be downloaded again even if it is already there. */
    public DownloadBuilder setForceRedownload(boolean force) {
        this.forceRedownload = force;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.customVersionDialogListener = listener;
        return this;
    }

    public void executeMission(Context context) {
        this.context = context;
        checker.add(this);
        Request request = new Request.Builder().url(requestUrl).get().build();
        call = checker.client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        fail("HTTP " + response.code());
                        return;
                    }
                    final String body = response.body() != null ? response.body().string() : "";
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!cancelled) {
                                offer(listener.onRequestVersionSuccess(body));
                            }
                        }
                    });
                } finally {
                    response.close();
                }
            }
        });
    }

    private void fail(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                checker.remove(DownloadBuilder.this);
                if (!cancelled) {
                    listener.onRequestVersionFailure(message);
                }
            }
        });
    }

    private void offer(UIData uiData) {
        if (uiData == null || customVersionDialogListener == null) {
            checker.remove(this);
            return;
        }
        dialog = customVersionDialogListener.getCustomVersionDialog(context, uiData);
        if (dialog != null) {
            dialog.show();
        }
    }

    /** The context the mission was started with. */
    public Context getContext() {
        return context;
    }

    /** Stops the request if it is still out and closes the dialog if it is showing. */
    public void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
