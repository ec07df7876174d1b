package com.allenliu.versionchecklib.v2;

import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.OkHttpClient;

/**
 * Stand-in for AllenVersionChecker (v2), an app-update checker: it asks the app's version address,
 * lets the app read the reply, and offers the update in the app's own dialog (see
 * {@link DownloadBuilder}). It does not download or install the APK: this host has no package
 * installer.
 */
public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    private final OkHttpClient client = new OkHttpClient();
    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public RequestVersionBuilder requestVersion() {
        return new RequestVersionBuilder(this);
    }

    /** Cancels every mission started with this context (request and dialog). */
    public void cancelAllMission(Context context) {
        synchronized (missions) {
            Iterator<DownloadBuilder> it = missions.iterator();
            while (it.hasNext()) {
                DownloadBuilder mission = it.next();
                if (mission.getContext() == context) {
                    mission.cancel();
                    it.remove();
                }
            }
        }
    }

    public OkHttpClient client() {
        return client;
    }

    public void add(DownloadBuilder mission) {
        synchronized (missions) {
            missions.add(mission);
        }
    }

    public void remove(DownloadBuilder mission) {
        synchronized (missions) {
            missions.remove(mission);
        }
    }
}
