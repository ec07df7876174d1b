/*
 * Marker with no fields; an instance announces a completed login.
 */
package com.dalvolor.microclassroom.event;

/**
 * 登录
 */

public class LoginRxEvent {
    public LoginRxEvent() {
    }
}
