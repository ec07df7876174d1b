/*
 * Marker with no fields; an instance announces that the user logged out.
 */
package com.dalvolor.microclassroom.event;

/**
 * 退出登录
 */

public class LogoutRxEvent {
    public LogoutRxEvent() {
    }
}
