/*
 * getInstance creates one shared instance on first use with double-checked locking; the volatile
 * field makes sure other threads see it fully built. Adding and removing observers locks the
 * instance. Posting copies the id's list under the same lock and then calls the observers outside
 * it. An observer can therefore add or remove observers during delivery without a
 * ConcurrentModificationException.
 */
package com.quavero.room;

import android.util.SparseArray;

import java.util.ArrayList;

/**
 * In-process notification bus between the room and the whiteboard: observers register for an id
 * (1001-1024, see YSNotificationName) and get every notification posted under it, in the order
 * they registered.
 */
public class YSNotificationCenter {
    private static volatile YSNotificationCenter instance;
    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, Object... args);
    }

    public static YSNotificationCenter getInstance() {
        if (instance == null) {
            synchronized (YSNotificationCenter.class) {
                if (instance == null) {
                    instance = new YSNotificationCenter();
                }
            }
        }
        return instance;
    }

    public synchronized void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(id, list);
        }
        // An observer registered twice for one id is kept once, so it gets each notification once.
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * Removes the observer under every id; lists left empty stay in the map.
     */
    public synchronized void removeObserver(NotificationCenterDelegate observer) {
        for (int i = 0; i < observers.size(); i++) {
            observers.valueAt(i).remove(observer);
        }
    }

    public void postNotificationName(int id, Object... args) {
        ArrayList<NotificationCenterDelegate> copy;
        synchronized (this) {
            ArrayList<NotificationCenterDelegate> list = observers.get(id);
            // Posting to an id with no observers does nothing.
            if (list == null || list.isEmpty()) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (NotificationCenterDelegate d : copy) {
            d.didReceivedNotification(id, args);
        }
    }
}
