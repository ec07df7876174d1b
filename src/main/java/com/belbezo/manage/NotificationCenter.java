package com.belbezo.manage;

import com.quavero.room.YSNotificationCenter;

/**
 * In-process notification bus of the whiteboard: WBSession re-posts the room's notifications here,
 * under its own ids, to the classroom fragments. It works as the room's bus does, with observers of
 * its own.
 */
public class NotificationCenter extends YSNotificationCenter {
    private static volatile NotificationCenter instance;

    public static NotificationCenter getInstance() {
        if (instance == null) {
            synchronized (NotificationCenter.class) {
                if (instance == null) {
                    instance = new NotificationCenter();
                }
            }
        }
        return instance;
    }
}
